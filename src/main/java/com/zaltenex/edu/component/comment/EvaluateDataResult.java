package com.zaltenex.edu.component.comment;

import java.util.List;

/**
 * One page of a teacher's evaluations, and how many there are.
 */
public class EvaluateDataResult {
    public List<EvaluateBean> dataList;
    public int total;
}
