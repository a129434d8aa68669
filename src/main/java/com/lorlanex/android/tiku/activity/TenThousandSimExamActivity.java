package com.lorlanex.android.tiku.activity;

/**
 * The ten-thousand-people mock exam. Its screen is the older version's; what the current code
 * keeps of it are the statics that the paper and the home page share: the exam's course and
 * goods, and whether the home page should offer to apply once.
 */
public class TenThousandSimExamActivity {
    public static long courseId;
    public static long goodsId;
    public static boolean showApplyDialog;
}
