/*
 * Holds an append-only, ordered list of (section type, item list) pairs.
 */
package com.zaltenex.edu.module.goods.recommend.list

import androidx.core.util.Pair

class SectionPairList {
    private val pairs: MutableList<Pair<Int, List<*>?>> = ArrayList()

    fun addPair(pair: Pair<Int, List<*>?>) {
        pairs.add(pair)
    }

    fun getPairs(): List<Pair<Int, List<*>?>> {
        // Returns the backing list itself, so later addPair calls show up in it.
        return pairs
    }

    fun hasPairs(): Boolean {
        return pairs.size > 0
    }
}
