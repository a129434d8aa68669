package com.lorlanex.android.base.module.viewpager

import androidx.fragment.app.Fragment

/** One page of a tabbed pager: its fragment, its tab's title and the id its page is found by. */
class PagerItem @JvmOverloads constructor(val fragment: Fragment, var title: String?, val id: Long = 0)
