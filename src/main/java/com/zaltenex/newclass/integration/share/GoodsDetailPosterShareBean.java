/*
 * Holds the data for a goods share poster as pairs of a url and the bitmap loaded from it, plus
 * the sharer's nick name. ShareBitmapSubscriber receives a filled bean in onNext and passes it to
 * GoodsDetailShareHelper.generatePosterBitmap. Each field stays null until its setter runs, and
 * setters store the given reference as it is.
 */
package com.zaltenex.newclass.integration.share;

import android.graphics.Bitmap;

/** What a credit goods' share poster shows: the sharer, the goods' cover and the mini program code, by url and once loaded. */
public class GoodsDetailPosterShareBean {
    private String nickName;
    private String avatarUrl;
    private String coverUrl;
    private String miniProgramCodeUrl;
    /**
     * The bitmaps are held by reference, and the bean never recycles them.
     */
    private Bitmap avatarBitmap;
    private Bitmap coverBitmap;
    private Bitmap miniProgramCodeBitmap;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getMiniProgramCodeUrl() {
        return miniProgramCodeUrl;
    }

    public void setMiniProgramCodeUrl(String miniProgramCodeUrl) {
        this.miniProgramCodeUrl = miniProgramCodeUrl;
    }

    public Bitmap getAvatarBitmap() {
        return avatarBitmap;
    }

    public void setAvatarBitmap(Bitmap avatarBitmap) {
        this.avatarBitmap = avatarBitmap;
    }

    public Bitmap getCoverBitmap() {
        return coverBitmap;
    }

    public void setCoverBitmap(Bitmap coverBitmap) {
        this.coverBitmap = coverBitmap;
    }

    public Bitmap getMiniProgramCodeBitmap() {
        return miniProgramCodeBitmap;
    }

    public void setMiniProgramCodeBitmap(Bitmap miniProgramCodeBitmap) {
        this.miniProgramCodeBitmap = miniProgramCodeBitmap;
    }
}
