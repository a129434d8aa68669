package com.lorlanex.android.tiku.data.poster;

public class PosterDetailsData {
}
