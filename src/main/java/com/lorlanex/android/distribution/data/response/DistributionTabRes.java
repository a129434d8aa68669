package com.lorlanex.android.distribution.data.response;

import com.lorlanex.android.distribution.data.bean.DistributionTabModel;
import com.lorlanex.android.platform.server.BaseRes;

import java.util.ArrayList;

/** The exams whose goods an ambassador promotes, one tab each. */
public class DistributionTabRes extends BaseRes {

    public ArrayList<DistributionTabModel> data;
}
