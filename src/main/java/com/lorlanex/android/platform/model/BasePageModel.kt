/*
 * Keeps a page's content as an ordered list of pairs, each pairing an Int type key with its item
 * list. Every method reads and writes through getPairs, so a subclass that overrides it changes
 * the storage for all of them.
 */
package com.lorlanex.android.platform.model

import androidx.core.util.Pair

import java.util.ArrayList

open class BasePageModel {
    protected var mPairs: MutableList<Pair<Int, List<*>>> = ArrayList(4)

    /**
     * Replaces the first pair with the same key at the same index, keeping section order. With no
     * match, the pair is appended.
     */
    open fun putPair(pair: Pair<Int, List<*>>) {
        for (i in getPairs().indices) {
            if (getPairs()[i].first == pair.first) {
                getPairs().removeAt(i)
                getPairs().add(i, pair)
                return
            }
        }
        getPairs().add(pair)
    }

    /**
     * Unlike putPair, this and addPair never check for an existing key, so the same key can appear
     * twice.
     */
    fun insertPair(index: Int, pair: Pair<Int, List<*>>) {
        getPairs().add(index, pair)
    }

    fun addPair(pair: Pair<Int, List<*>>) {
        getPairs().add(pair)
    }

    open fun createPair(type: Int, list: List<*>): Pair<Int, List<*>> {
        return Pair(type, list)
    }

    open fun <T> createSinglePair(type: Int, o: T?): Pair<Int, List<*>> {
        val list = ArrayList<Any>()
        // A null item gives an empty list, not a list holding null.
        o?.let { list.add(it) }
        return Pair(type, list)
    }

    open fun getPairs(): MutableList<Pair<Int, List<*>>> {
        return mPairs
    }

    fun <T> BasePageModel.findItems(type: Int): List<T> {
        for (i in getPairs().indices) {
            if (getPairs()[i].first == null) {
                continue
            }
            if (getPairs()[i].first == type) {
                val items = getPairs()[i].second
                // Returns the first matching pair's list. The cast checks only that it is a List,
                // not its element type. A missing type gives a new empty list.
                return (items as? List<T>) ?: ArrayList()
            }
        }
        return ArrayList()
    }

    /**
     * 返回当前的 pairs 数据
     */
    fun getPairsView(): List<Pair<Int, List<*>>> {
        return getPairs()
    }

    fun hasType(type: Int): Boolean {
        for (i in getPairs().indices) {
            if (getPairs()[i].first == null) {
                continue
            }
            if (getPairs()[i].first == type) {
                return true
            }
        }
        return false
    }

    fun getItemCount(position: Int): Int {
        // Position is an index into the pair list, not a type key. An index out of range throws.
        val items = getPairs()[position].second
        return items?.size ?: 0
    }

    open fun setPairs(pairs: MutableList<Pair<Int, List<*>>>) {
        // Keeps the caller's list itself, so the caller's later changes show up here.
        this.mPairs = pairs
    }

    /**
     * 重置所有数据，重新填入pairs数组
     */
    fun resetPairs(pairs: MutableList<Pair<Int, List<*>>>) {
        setPairs(pairs)
    }
}
