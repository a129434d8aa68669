/*
 * Response carrying a list of Knowledge storage beans as its data.
 */
package com.lorlanex.android.tiku.data.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.lorlanex.android.tiku.storage.bean.Knowledge;

import java.util.List;

public class KnowledgeListRes extends BaseRes {
    public List<Knowledge> data;
}
