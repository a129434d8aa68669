package com.lorlanex.android.base.module.viewpager

import androidx.fragment.app.Fragment

/** One page of a tabbed pager: its fragment and its tab's title. */
class PagerItem(val fragment: Fragment, val title: String?)
