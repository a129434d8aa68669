package com.lorlanex.android.socialcircle.data.entity

/** A course attached to a post. */
class PostCourseModel
