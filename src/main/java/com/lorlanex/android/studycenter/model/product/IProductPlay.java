package com.lorlanex.android.studycenter.model.product;

/** A product item that plays (a recording or a live playback). */
public interface IProductPlay {
}
