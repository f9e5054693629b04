/*
 * Exposes collection helpers under the JVM class name CollectionsKt, each a stateless forwarder
 * that hands its receiver and arguments unchanged to one of the CollectionsKt__ or
 * CollectionsKt___ classes. The joinTo wrapper returns the buffer it was given rather than the
 * delegate's result. Read-only builders and transforms return new lists or sets, while addAll,
 * removeAll, removeFirst, sort and sortWith change the receiver in place.
 */
@file:JvmName("CollectionsKt")

package kotlin.collections

import java.util.Comparator
import kotlin.ranges.IntRange
import kotlin.sequences.Sequence

/**
 * True only if the collection changed, so adding only duplicates to a set gives false.
 */
public fun <T> MutableCollection<in T>.addAll(elements: Iterable<T>): Boolean {
    return CollectionsKt__MutableCollectionsKt.addAll(this, elements)
}

public fun <T> MutableCollection<in T>.addAll(elements: Array<out T>): Boolean {
    return CollectionsKt__MutableCollectionsKt.addAll(this, elements)
}

public fun <T> arrayListOf(vararg elements: T): ArrayList<T> {
    return CollectionsKt__CollectionsKt.arrayListOf(*elements)
}

public fun <T> Iterable<T>.asSequence(): Sequence<T> {
    return CollectionsKt___CollectionsKt.asSequence(this)
}

// Default-argument bridge: mask selects the arguments that take their default values
public fun <T : Comparable<T>> `binarySearch$default`(
    list: List<T?>,
    element: T?,
    fromIndex: Int,
    toIndex: Int,
    mask: Int,
    marker: Any?
): Int {
    // The list must be sorted ascending; a miss returns -(insertion point) - 1, so searching for 4
    // in [1, 3, 5] gives -3.
    return CollectionsKt__CollectionsKt.`binarySearch$default`(list, element, fromIndex, toIndex, mask, marker)
}

public fun <T> Iterable<T>.collectionSizeOrDefault(defaultSize: Int): Int {
    // Uses the real size when the receiver is a Collection, otherwise defaultSize.
    return CollectionsKt__IterablesKt.collectionSizeOrDefault(this, defaultSize)
}

public operator fun <T> Iterable<T>.contains(element: T): Boolean {
    return CollectionsKt___CollectionsKt.contains(this, element)
}

public fun <T> List<T>.dropLast(n: Int): List<T> {
    // Throws IllegalArgumentException for a negative n; an n at or beyond size gives an empty
    // list.
    return CollectionsKt___CollectionsKt.dropLast(this, n)
}

public fun <T> emptyList(): List<T> {
    return CollectionsKt__CollectionsKt.emptyList()
}

public fun <T> List<T>.first(): T {
    // Throws NoSuchElementException on an empty list, where firstOrNull returns null instead.
    return CollectionsKt___CollectionsKt.first(this)
}

public fun <T> List<T>.firstOrNull(): T? {
    return CollectionsKt___CollectionsKt.firstOrNull(this)
}

public fun Collection<*>.getIndices(): IntRange {
    return CollectionsKt__CollectionsKt.getIndices(this)
}

public fun <T> List<T>.getLastIndex(): Int {
    // -1 for an empty list.
    return CollectionsKt__CollectionsKt.getLastIndex(this)
}

public fun <T> List<T>.getOrNull(index: Int): T? {
    // Null for any index outside 0..lastIndex, including negative ones.
    return CollectionsKt___CollectionsKt.getOrNull(this, index)
}

public fun <T> List<T>.indexOf(element: T): Int {
    return CollectionsKt___CollectionsKt.indexOf(this, element)
}

// Default-argument bridge: mask selects the arguments that take their default values
public fun `joinTo$default`(
    iterable: Iterable<Any?>,
    buffer: Appendable,
    separator: CharSequence?,
    prefix: CharSequence?,
    postfix: CharSequence?,
    limit: Int,
    truncated: CharSequence?,
    transform: ((Any?) -> CharSequence)?,
    mask: Int,
    marker: Any?
): Appendable {
    CollectionsKt___CollectionsKt.`joinTo$default`(iterable, buffer, separator, prefix, postfix, limit, truncated,
        transform, mask, marker)
    // Returns the same buffer that was passed in, so appends accumulate in it.
    return buffer
}

// Default-argument bridge: mask selects the arguments that take their default values
public fun `joinToString$default`(
    iterable: Iterable<Any?>,
    separator: CharSequence?,
    prefix: CharSequence?,
    postfix: CharSequence?,
    limit: Int,
    truncated: CharSequence?,
    transform: ((Any?) -> CharSequence)?,
    mask: Int,
    marker: Any?
): String {
    // A non-negative limit keeps that many elements and then appends truncated; a negative limit
    // keeps them all.
    return CollectionsKt___CollectionsKt.`joinToString$default`(iterable, separator, prefix, postfix, limit,
        truncated, transform, mask, marker)
}

public fun <T> List<T>.last(): T {
    return CollectionsKt___CollectionsKt.last(this)
}

public fun <T> List<T>.lastOrNull(): T? {
    return CollectionsKt___CollectionsKt.lastOrNull(this)
}

public fun <T> listOf(element: T): List<T> {
    return CollectionsKt__CollectionsJVMKt.listOf(element)
}

public fun <T> listOf(vararg elements: T): List<T> {
    return CollectionsKt__CollectionsKt.listOf(*elements)
}

public fun <T : Any> listOfNotNull(vararg elements: T?): List<T> {
    // Drops nulls: (1, null, 2) gives [1, 2].
    return CollectionsKt__CollectionsKt.listOfNotNull(*elements)
}

public fun <T : Comparable<T>> Iterable<T>.minOrNull(): T? {
    return CollectionsKt___CollectionsKt.minOrNull(this)
}

public fun <T> mutableListOf(vararg elements: T): MutableList<T> {
    return CollectionsKt__CollectionsKt.mutableListOf(*elements)
}

public fun <T> List<T>.optimizeReadOnlyList(): List<T> {
    // Size 0 becomes emptyList, size 1 becomes a single-element list, and larger lists are
    // returned as they are.
    return CollectionsKt__CollectionsKt.optimizeReadOnlyList(this)
}

public operator fun <T> Collection<T>.plus(elements: Iterable<T>): List<T> {
    // Builds a new list and leaves the receiver unchanged.
    return CollectionsKt___CollectionsKt.plus(this, elements)
}

public operator fun <T> Collection<T>.plus(element: T): List<T> {
    return CollectionsKt___CollectionsKt.plus(this, element)
}

public fun <T> MutableIterable<T>.removeAll(predicate: (T) -> Boolean): Boolean {
    // True if at least one element matched and was removed.
    return CollectionsKt__MutableCollectionsKt.removeAll(this, predicate)
}

public fun <T> MutableList<T>.removeAll(predicate: (T) -> Boolean): Boolean {
    return CollectionsKt__MutableCollectionsKt.removeAll(this, predicate)
}

public fun <T> MutableList<T>.removeFirst(): T {
    // Throws NoSuchElementException on an empty list.
    return CollectionsKt__MutableCollectionsKt.removeFirst(this)
}

public fun <T> Iterable<T>.reversed(): List<T> {
    return CollectionsKt___CollectionsKt.reversed(this)
}

public fun <T> Iterable<T>.single(): T {
    // Throws if the receiver is empty or has more than one element.
    return CollectionsKt___CollectionsKt.single(this)
}

public fun <T : Comparable<T>> MutableList<T>.sort() {
    // Sorts the receiver in place by natural order.
    CollectionsKt__MutableCollectionsJVMKt.sort(this)
}

public fun <T> MutableList<T>.sortWith(comparator: Comparator<in T>) {
    CollectionsKt__MutableCollectionsJVMKt.sortWith(this, comparator)
}

public fun <T : Comparable<T>> Iterable<T>.sorted(): List<T> {
    return CollectionsKt___CollectionsKt.sorted(this)
}

public fun throwCountOverflow(): Nothing {
    // Always throws ArithmeticException; the return type Nothing marks that control never comes
    // back.
    CollectionsKt__CollectionsKt.throwCountOverflow()
}

public fun throwIndexOverflow(): Nothing {
    CollectionsKt__CollectionsKt.throwIndexOverflow()
}

public fun <T> Iterable<T>.toList(): List<T> {
    return CollectionsKt___CollectionsKt.toList(this)
}

public fun <T> Collection<T>.toMutableList(): MutableList<T> {
    return CollectionsKt___CollectionsKt.toMutableList(this)
}

public fun <T> Iterable<T>.toMutableSet(): MutableSet<T> {
    // Keeps elements in the order they are first seen and drops duplicates.
    return CollectionsKt___CollectionsKt.toMutableSet(this)
}

public fun <T> Iterable<T>.toSet(): Set<T> {
    // The order of first occurrences is kept, and an empty receiver gives an empty set.
    return CollectionsKt___CollectionsKt.toSet(this)
}
