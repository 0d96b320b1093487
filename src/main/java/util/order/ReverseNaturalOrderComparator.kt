/*
 * Orders comparables descending by swapping the compareTo operands; reversed() returns the
 * ascending singleton.
 */
package util.order

import java.util.Comparator

object ReverseNaturalOrderComparator : Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int = b.compareTo(a)

    override fun reversed(): Comparator<Comparable<Any>> = NaturalOrderComparator
}
