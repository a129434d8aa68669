package sharemodel;

import android.graphics.Bitmap;

/** One poster of a solution's share: the screenshot of the question, the background and the phrase. */
public class ReportPosterItem {
    private Bitmap bitmap;
    private String backImg;
    private String inspiringPhrase;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public String getBackImg() {
        return backImg;
    }

    public void setBackImg(String backImg) {
        this.backImg = backImg;
    }

    public String getInspiringPhrase() {
        return inspiringPhrase;
    }

    public void setInspiringPhrase(String inspiringPhrase) {
        this.inspiringPhrase = inspiringPhrase;
    }
}
