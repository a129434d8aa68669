package com.lorlanex.android.studycenter.model.product;

/** The room of a live lesson. */
public interface IProductLiveRoom {
}
