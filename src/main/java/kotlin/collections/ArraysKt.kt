/*
 * Exposes array extension functions under the JVM class name ArraysKt, each forwarding its
 * receiver and arguments unchanged to ArraysKt___ArraysJvmKt or ArraysKt___ArraysKt, with no state
 * of its own. The copyInto variants return the destination they were handed instead of the
 * delegate's result, and the $default variants pass their mask and marker straight through.
 * Behavior on empty arrays or out-of-range indices is that of the delegates.
 */
@file:JvmName("ArraysKt")

package kotlin.collections

import java.util.Comparator
import kotlin.ranges.IntRange

/**
 * The list is a view over the array, so a write through either one shows in the other.
 */
public fun <T> Array<out T>.asList(): List<T> {
    return ArraysKt___ArraysJvmKt.asList(this)
}

public operator fun IntArray.contains(element: Int): Boolean {
    return ArraysKt___ArraysKt.contains(this, element);
} // IntArray.contains

/**
 * Copies elements from startIndex up to endIndex, exclusive, into destination starting at
 * destinationOffset, then returns the caller's destination itself so calls can chain.
 */
public fun ByteArray.copyInto(destination: ByteArray, destinationOffset: Int, startIndex: Int, endIndex: Int): ByteArray {
    ArraysKt___ArraysJvmKt.copyInto(this, destination, destinationOffset, startIndex, endIndex)
    return destination
}

// Default-argument bridge: mask selects the arguments that take their default values
public fun `copyInto$default`(
    source: ByteArray,
    destination: ByteArray,
    destinationOffset: Int,
    startIndex: Int,
    endIndex: Int,
    mask: Int,
    marker: Any?
): ByteArray {
    ArraysKt___ArraysJvmKt.`copyInto$default`(source, destination, destinationOffset, startIndex, endIndex, mask, marker)
    return destination
}

// Default-argument bridge: mask selects the arguments that take their default values
public fun `copyInto$default`(
    source: Array<Any?>,
    destination: Array<Any?>,
    destinationOffset: Int,
    startIndex: Int,
    endIndex: Int,
    mask: Int,
    marker: Any?
): Array<Any?> {
    ArraysKt___ArraysJvmKt.`copyInto$default`(source, destination, destinationOffset, startIndex, endIndex, mask, marker)
    return destination
}

/**
 * toIndex is exclusive: fromIndex 1 with toIndex 3 yields a 2-element array.
 */
public fun ByteArray.copyOfRange(fromIndex: Int, toIndex: Int): ByteArray {
    return ArraysKt___ArraysJvmKt.copyOfRange(this, fromIndex, toIndex)
}

public fun <T> Array<T>.copyOfRange(fromIndex: Int, toIndex: Int): Array<T> {
    return ArraysKt___ArraysJvmKt.copyOfRange(this, fromIndex, toIndex)
}

public fun <T> Array<T>.fill(element: T, fromIndex: Int, toIndex: Int) {
    ArraysKt___ArraysJvmKt.fill(this, element, fromIndex, toIndex)
}

// Default-argument bridge: mask selects the arguments that take their default values
public fun `fill$default`(array: IntArray, element: Int, fromIndex: Int, toIndex: Int, mask: Int, marker: Any?) {
    ArraysKt___ArraysJvmKt.`fill$default`(array, element, fromIndex, toIndex, mask, marker)
}

// Default-argument bridge: mask selects the arguments that take their default values
public fun `fill$default`(array: Array<Any?>, element: Any?, fromIndex: Int, toIndex: Int, mask: Int, marker: Any?) {
    ArraysKt___ArraysJvmKt.`fill$default`(array, element, fromIndex, toIndex, mask, marker)
}

/**
 * For a 4-element array this is 0..3, and it is empty for an empty array.
 */
public fun <T> Array<T>.getIndices(): IntRange {
    return ArraysKt___ArraysKt.getIndices(this)
}

/**
 * This is size minus 1, so -1 for an empty array.
 */
public fun <T> Array<T>.getLastIndex(): Int {
    return ArraysKt___ArraysKt.getLastIndex(this);
}

/**
 * Throws when the array is empty or holds more than one element.
 */
public fun CharArray.single(): Char {
    return ArraysKt___ArraysKt.single(this);
}

/**
 * Null when the array is empty or has more than one element.
 */
public inline fun <T> Array<out T>.singleOrNull(): T? {
    return ArraysKt___ArraysKt.singleOrNull(this);
}

/**
 * Returns a new list and leaves the receiver array in its original order.
 */
public fun <T> Array<out T>.sortedWith(comparator: Comparator<in T>): List<T> {
    return ArraysKt___ArraysKt.sortedWith(this, comparator)
}

public fun <T> Array<out T>.toList(): List<T> {
    return ArraysKt___ArraysKt.toList(this);
}

public fun <T> Array<out T>.toMutableList(): MutableList<T> {
    return ArraysKt___ArraysKt.toMutableList(this);
}

public fun <T> Array<out T>.toSet(): Set<T> {
    return ArraysKt___ArraysKt.toSet(this);
}
