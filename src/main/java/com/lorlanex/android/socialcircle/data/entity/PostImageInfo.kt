package com.lorlanex.android.socialcircle.data.entity

/** An image of a post; the last one shown in a list carries how many more there are ("+3"). */
class PostImageInfo {
	var totalCountStr: String? = null
}
