package com.lorlanex.android.platform.kt.ext

/**
 * 用空对象方式表达可无的值，减少空值判断代码
 *
 * 一般使用 [optionWhen] 构造空对象
 */
sealed class Option<out T> {
    /**
     * Single shared instance. Because T is covariant, Option<Nothing> fits every Option<T>.
     */
    object None : Option<Nothing>()
    /**
     * value is a var, so the content can be reassigned after construction.
     */
    class Some<T>(var value: T) : Option<T>()
}
