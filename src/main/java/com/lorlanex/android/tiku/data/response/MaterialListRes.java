/*
 * Response carrying a list of Materiale storage beans as its data.
 */
package com.lorlanex.android.tiku.data.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.lorlanex.android.tiku.storage.bean.Materiale;

import java.util.List;

public class MaterialListRes extends BaseRes {
    public List<Materiale> data;
}
