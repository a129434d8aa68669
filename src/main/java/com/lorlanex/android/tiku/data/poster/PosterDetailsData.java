package com.lorlanex.android.tiku.data.poster;

/**
 * A share poster's texts: the title and body templates filled by ReportTemplateHelper.
 */
public class PosterDetailsData {

    private String textTitle;
    private String textBody;

    public String getTextTitle() {
        return textTitle;
    }

    public String getTextBody() {
        return textBody;
    }
}
