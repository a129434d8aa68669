package com.zaltenex.edu.module.goods.recommend.presenter;

import android.util.LongSparseArray;

import com.zaltenex.edu.module.goods.recommend.entity.BaseCategoryGroupInfo;
import com.zaltenex.edu.module.goods.recommend.entity.GoodsCategoryGroupInfo;

import java.util.Comparator;

/** The orders of the room's goods panel: categories, groups in a list, group ids by position. */
public interface GoodsComparatorProvider {
    GoodsSortProvider.GroupListComparator getGroupListComparator();

    Comparator<GoodsCategoryGroupInfo> getSortComparator();

    GoodsSortProvider.PositionComparator createPositionComparator(LongSparseArray<Integer> idInSections);

    Comparator<BaseCategoryGroupInfo> getIdComparator();

    Comparator<BaseCategoryGroupInfo> getCategoryComparator();
}
