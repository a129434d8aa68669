package com.lorlanex.android.tiku.data.mockexam.response;

import com.lorlanex.android.platform.server.BaseRes;

public class MockCoverInfoRes extends BaseRes {
}
