/*
 * Turns a flat chapter list into a forest of sorted nodes that know their depth. toNodeList wraps
 * each chapter in a LazyLoadTreeNode. buildTree links each child to its parent by id, then sorts
 * children and assigns levels from each root downward.
 */
package com.lorlanex.android.tiku.presenter

import com.lorlanex.android.tiku.storage.bean.Chapter
import com.lorlanex.android.tiku.widgets.recyclertree.LazyLoadTreeNode
import com.lorlanex.android.tiku.widgets.recyclertree.TreeNode

/**
 * Roots get level 1, their children 2, and so on down every branch.
 */
fun <M : ChapterNode> setLevelRecursively(node: TreeNode<M>, level: Int) {
    node.content.level = level;
    node.childList.forEach {
        setLevelRecursively(it, level + 1)
    }
}

/**
 *
 * func: 将列表数据转为树形结构
 * @param nodes 章节列表
 * @return 根节点
 *
 */
fun <M : ChapterNode> buildTree(nodes: List<LazyLoadTreeNode<M>>): MutableList<LazyLoadTreeNode<M>> {
    val roots = mutableListOf<LazyLoadTreeNode<M>>()
    // If ids repeat, associateBy keeps the last node with that id as the parent target. A node
    // whose nonzero parentId matches no id is attached nowhere, so it drops out of the result.
    val nodeMap = nodes.associateBy { it.content.id }
    nodes.forEach { tn ->
        if (tn.content.parentId == 0L) {
            roots.add(tn)
        } else {
            nodeMap[tn.content.parentId]?.addChild(tn)
        }
    }

    // Only children lists are sorted; the roots stay in input order.
    roots.forEach { root ->
        sortChildrenByKey(root)
        setLevelRecursively(root, 1)
    }
    return roots
}

fun <M : ChapterNode> toNodeList(
    chapterList: List<Chapter>,
    createModel: (Chapter, Int) -> M
): MutableList<LazyLoadTreeNode<M>> {
    val nodeList = mutableListOf<LazyLoadTreeNode<M>>()
    chapterList.forEach {
        val node: LazyLoadTreeNode<M> = LazyLoadTreeNode(
            createModel.invoke(it, 0),
            false
        )
        nodeList.add(node)
    }
    return buildTree(nodeList)
}

/**
 * func: 递归给树形结构的子节点排序
 * @param node 树形结构的根节点
 */
fun <M : ChapterNode> sortChildrenByKey(node: TreeNode<M>) {
    val childSiblings = node.childList
    // sortBy is stable, so siblings with equal sort keep their input order.
    if (childSiblings.size > 1) {
        childSiblings.sortBy { it.content.sort }
    }
    node.childList.forEach { sortChildrenByKey(it) }
}
