package ext.optional

import java.util.Optional

import kotlin.W0_2
import kotlin.r_2

/**
 * Returns a [Sequence] holding the value if present, or an empty sequence otherwise.
 */
@W0_2(r_2::class)
@SinceKotlin("1.8")
public inline fun <T> Optional<out T>.toStream(): Sequence<T> {
    // An empty Optional gives an empty sequence, never one holding null.
    return if (isPresent) sequenceOf(this.get()) else emptySequence()
}

@W0_2(r_2::class)
@SinceKotlin("1.8")
public inline fun <T> Optional<out T>.getOrElseValue(defaultValue: T): T {
    // The caller evaluates defaultValue even when a value is present. Use getOrElse to defer that
    // work.
    return if (isPresent) this.get() else defaultValue
}

@W0_2(r_2::class)
@SinceKotlin("1.8")
public inline fun <T> Optional<out T>.getOrElse(defaultValue : () -> T) : T {
    // The lambda runs only when the Optional is empty.
    return if (isPresent) this.get() else defaultValue()
}

@W0_2(r_2::class)
@SinceKotlin("1.8")
public inline fun <T> Optional<T>.asNullable(): T? {
    // An empty Optional maps to null.
    return this.orElse(null)
}

/**
 * Adds the value, if present, to the given [destination] collection.
 */
@W0_2(r_2::class)
@SinceKotlin("1.8")
public inline fun <T, C : MutableCollection<in T>> Optional<T>.toCollection(destination: C): C {
    // The destination is changed in place and returned, even when nothing was added.
    if (isPresent) destination.add(this.get())
    return destination
}

/**
 * Returns a [List] holding the value if present, or an empty list otherwise.
 */
@W0_2(r_2::class)
@SinceKotlin("1.8")
public inline fun <T> Optional<out T>.toList(): List<T> {
    return if (isPresent)
        listOf(this.get())
    else
        emptyList()
}

/**
 * Returns a [Set] holding the value if present, or an empty set otherwise.
 */
@W0_2(r_2::class)
@SinceKotlin("1.8")
public inline fun <T> Optional<out T>.toSet(): Set<T> {
    return if (isPresent)
        setOf(this.get())
    else
        emptySet()
}
