package com.lorlanex.android.tiku.estimatescore.data.entity;

import com.google.gson.annotations.SerializedName;

/**
 * A subject of an estimate activity: the activity (es_id), this subject's own id (the esc id the
 * paper list asks by) and the question-bank category it stands for.
 */
public class EstimateCategoryInfo {
    @SerializedName("es_id")
    public String esId;
    public String id;
    /** The question-bank category id, as text. */
    public String category;
    @SerializedName("category_name")
    public String categoryName;
}
