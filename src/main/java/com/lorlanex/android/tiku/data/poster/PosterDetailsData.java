package com.lorlanex.android.tiku.data.poster;

/**
 * A share poster's texts: the title and body templates filled by ReportTemplateHelper.
 */
public class PosterDetailsData {

    private String textTitle;
    private String textBody;
    /** The card's style (e.g. PracticeScreenShot), its background image and its line of encouragement. */
    private String styleType;
    private String backImg;
    private String inspiringPhrase;

    public String getTextTitle() {
        return textTitle;
    }

    public String getTextBody() {
        return textBody;
    }

    public String getStyleType() {
        return styleType;
    }

    public String getBackImg() {
        return backImg;
    }

    public String getInspiringPhrase() {
        return inspiringPhrase;
    }
}
