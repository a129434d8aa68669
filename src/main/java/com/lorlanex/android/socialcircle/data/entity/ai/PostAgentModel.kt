package com.lorlanex.android.socialcircle.data.entity.ai

/** An intelligent agent attached to a post; the list shows one and how many more ("+2"). */
class PostAgentModel {
	var totalCountStr: String? = null
}
