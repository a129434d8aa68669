/*
 * Turns lifecycle callbacks into open hooks with no arguments. Once the observer is added to an
 * owner's lifecycle, each of start, resume, pause and destroy calls its hook, which subclasses
 * override. Create and stop keep DefaultLifecycleObserver's empty defaults.
 */
package com.lorlanex.android.platform.widgets.viewpager

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/** Hears an activity's start, resume, pause and destroy once added to its lifecycle. */
open class ActivityLifecycleObserver : DefaultLifecycleObserver {

    open fun onActivityStart() {}

    open fun onActivityResume() {}

    open fun onActivityPause() {}

    open fun onActivityDestory() {}

    override fun onStart(owner: LifecycleOwner) = onActivityStart()

    override fun onResume(owner: LifecycleOwner) = onActivityResume()

    override fun onPause(owner: LifecycleOwner) = onActivityPause()

    override fun onDestroy(owner: LifecycleOwner) = onActivityDestory()
}
