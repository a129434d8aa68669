package com.lorlanex.android.platform.kt.ext

/**
 * 判断不为 null
 */
fun Any?.isNotNull(): Boolean {
    return this != null
}

fun <T> Collection<T>?.isNotEmptyCollection(): Boolean {
    // True only for a non-null collection with at least one element.
    return !this.isNullOrEmpty()
}


/**
 * 只有在[predicate]不满足的时候, 才会执行[block], 创建一个有值的[Option]
 */
inline fun <T> optionWhen(predicate: Boolean, block: () -> T): Option<T> =
    if (predicate) Option.None else Option.Some(block())

/**
 * 对 [Option] 值进行取值操作，若为(空)[Option]则执行[block]，否则对[Option]取值
 */
inline fun <T> Option<T>.getOrElse(block: () -> T): T {
    return when (this) {
        is Option.None -> block()
        is Option.Some -> this.value
    }
}

/**
 * 只有满足 [predicate] 的时候, 才会执行 [block], 创建一个有值的 [Option]
 */
inline fun <T> optionUnless(predicate: Boolean, block: () -> T): Option<T> {
    // A true predicate runs block and wraps the result; false gives None without running block.
    return if (predicate) {
        Option.Some(block())
    } else {
        Option.None
    }
}

/**
 * 为 true 时执行 [block], 创建一个有值的 [Option]; 否则为空 [Option], 由 [otherwise] 接着处理
 */
inline fun <T> Boolean.ifTrue(block: () -> T): Option<T> = optionUnless(this, block)

/**
 * 为空 [Option] 时执行 [block], 否则取其值
 */
inline fun <T> Option<T>.otherwise(block: () -> T): T = getOrElse(block)
