/*
 * Base model for tree content: id, a parent link where 0 marks a root, a sort key among siblings,
 * and a mutable depth that buildTree fills in.
 */
package com.lorlanex.android.tiku.presenter

open class ChapterNode(val id: Long, val parentId: Long = 0, val sort: Int, var level : Int = 0)
