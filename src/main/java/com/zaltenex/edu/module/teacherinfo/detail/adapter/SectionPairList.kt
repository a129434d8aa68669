package com.zaltenex.edu.module.teacherinfo.detail.adapter

import androidx.core.util.Pair
import java.util.ArrayList

/**
 * Description: Section数据集合，(type, list)<br>
 */
class SectionPairList {

    // Read as a property by its users: the backing list itself, so later addPair calls show
    // through it.
    val pairs: MutableList<Pair<Int, List<*>>> = ArrayList()

    fun addPair(pair: Pair<Int, List<*>>) {
        pairs.add(pair)
    }

    fun hasPairs(): Boolean {
        return pairs.size > 0
    }

}
