// Stand-in for EasyFloat (not served): the float's default enter and exit animation; the stand-in
// float (floatwindow.FloatWindow) shows without animating.
package com.lzf.easyfloat.anim

class DefaultAnimator
