package com.lorlanex.android.tiku.data.histroyreal;

import com.lorlanex.android.platform.server.BaseRes;

public class PaperListRes extends BaseRes {
}
