/*
 * Maps numeric quality codes to display names, where a smaller code means a sharper picture: 1 is
 * ultra, 2 is high and 3 is standard.
 */
package com.lorlanex.android.playercontroller;

/**
 * 视频画质配置
 * <p>
 *     以标清、高清、超清进行统一命名
 * </p>
 */
public class VideoQuality {

    /**
     * 标清
     */
    public static final int QUALITY_STANDARD = 3;

    /**
     * 高清
     */
    public static final int QUALITY_HIGH = 2;

    /**
     * 超清
     */
    public static final int QUALITY_ULTRA = 1;

    public static final String QUALITY_NAME_STANDARD = "标清";
    public static final String QUALITY_NAME_HIGH = "高清";
    public static final String QUALITY_NAME_ULTRA = "超清";

    /**
     * Any code outside 1 to 3, such as 0, gets the high-quality name, the same as code 2.
     */
    public static String getQualityName(int quality) {
        switch (quality) {
            case QUALITY_ULTRA:
                return QUALITY_NAME_ULTRA;
            case QUALITY_STANDARD:
                return QUALITY_NAME_STANDARD;

            case QUALITY_HIGH:
            default:
                return QUALITY_NAME_HIGH;

        }
    }

}
