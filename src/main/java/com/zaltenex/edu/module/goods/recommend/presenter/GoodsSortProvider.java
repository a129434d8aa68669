/*
 * Supplies the comparators used to order recommended goods: categories by type, category groups by
 * sort value, groups by a fixed id priority, group ids by position, and group lists by index. The
 * position comparator is one shared instance whose lookup table is replaced on every
 * createPositionComparator call. The position and list comparators both read
 * GoodsCardPresenter.topGroupId and put a positive match first.
 */
package com.zaltenex.edu.module.goods.recommend.presenter;

import android.util.LongSparseArray;

import com.zaltenex.edu.module.goods.recommend.entity.BaseCategoryGroupInfo;
import com.zaltenex.edu.module.goods.recommend.entity.GoodsCategoryGroupInfo;
import com.zaltenex.edu.module.goods.recommend.entity.GoodsGroupListBean;

import java.util.Comparator;

public class GoodsSortProvider implements GoodsComparatorProvider {
    /**
     * Type 0 groups sort before type 1 groups. Two type 0 groups fall back to sort order, and two
     * type 1 groups fall back to the id priority. A type 0 group on the left against anything but
     * type 1 casts both sides to GoodsCategoryGroupInfo. The fields it calls are declared below
     * but are read only when compare runs, after construction has set them.
     */
    private Comparator<BaseCategoryGroupInfo> categoryComparator = new Comparator<BaseCategoryGroupInfo>() {
        @Override
        public int compare(BaseCategoryGroupInfo lGroup, BaseCategoryGroupInfo rGroup) {
            if (lGroup.getType() == 0) {
                if (rGroup.getType() == 1) {
                    return -1;
                } else {
                    return sortComparator.compare((GoodsCategoryGroupInfo)lGroup, (GoodsCategoryGroupInfo)rGroup);
                }
            } else {
                if (rGroup.getType() == 1) {
                    return priorityIdComparator.compare(lGroup, rGroup);
                } else {
                    return 1;
                }

            }
        }
    };
    private Comparator<GoodsCategoryGroupInfo> sortComparator = new Comparator<GoodsCategoryGroupInfo>() {
        @Override
        public int compare(GoodsCategoryGroupInfo lGroup, GoodsCategoryGroupInfo rGroup) {
            // Ascending by sort: sorts 2 and 5 give -3, so the group with sort 2 comes first.
            return lGroup.getSort() - rGroup.getSort();
        }
    };
    // groups with these ids come first, in this order
    private Comparator<BaseCategoryGroupInfo> priorityIdComparator = new Comparator<BaseCategoryGroupInfo>() {
        @Override
        public int compare(BaseCategoryGroupInfo lGroup, BaseCategoryGroupInfo rGroup) {
            // Each id is tested on the left before the right, so when both sides are listed ids
            // the earlier one in the chain wins. For example, left 5607 against right 775 reaches
            // the right-side 775 test first and returns 1.
            if (lGroup.getId() == 5583) {
                return -1;
            }
            if (rGroup.getId() == 5583) {
                return 1;
            }
            if (lGroup.getId() == 775) {
                return -1;
            }
            if (rGroup.getId() == 775) {
                return 1;
            }
            if (lGroup.getId() == 5607) {
                return -1;
            }
            if (rGroup.getId() == 5607) {
                return 1;
            }
            if (lGroup.getId() == 5632) {
                return -1;
            }
            if (rGroup.getId() == 5632) {
                return 1;
            }
            if (lGroup.getId() == 5633) {
                return -1;
            }
            if (rGroup.getId() == 5633) {
                return 1;
            }
            if (lGroup.getId() == 7344) {
                return -1;
            }
            if (rGroup.getId() == 7344) {
                return 1;
            }
            if (lGroup.getId() == 7349) {
                return -1;
            }
            if (rGroup.getId() == 7349) {
                return 1;
            }
            if (lGroup.getId() == 5609) {
                return -1;
            }
            if (rGroup.getId() == 5609) {
                return 1;
            }
            // Unlisted ids compare by id: 100 against 250 gives -150, putting 100 first.
            return lGroup.getId() - rGroup.getId();
        }
    };
    private GroupListComparator groupListComparator = new GroupListComparator();
    private PositionComparator positionComparator = new PositionComparator();

    @Override
    public GroupListComparator getGroupListComparator() {
        return groupListComparator;
    }

    @Override
    public Comparator<GoodsCategoryGroupInfo> getSortComparator() {
        return sortComparator;
    }

    /**
     * Stores the map on the shared comparator and returns that same instance rather than a new
     * one.
     */
    @Override
    public PositionComparator createPositionComparator(LongSparseArray<Integer> idInSections) {
        positionComparator.setPositions(idInSections);
        return positionComparator;
    }

    @Override
    public Comparator<BaseCategoryGroupInfo> getIdComparator() {
        return priorityIdComparator;
    }

    @Override
    public Comparator<BaseCategoryGroupInfo> getCategoryComparator() {
        return categoryComparator;
    }

    public class PositionComparator implements Comparator<Long> {

        private LongSparseArray<Integer> positions;

        public void setPositions(LongSparseArray<Integer> positions) {
            this.positions = positions;
        }

        /**
         * Null ids sort last. A positive topGroupId puts that id ahead of all others. The rest
         * sort by position descending, and ids missing from positions count as 0. With positions 3
         * on the left and 1 on the right, 1 - 3 = -2 puts the left id first.
         */
        @Override
        public int compare(Long lGroup, Long rGroup) {
            if (lGroup == null) {
                return 1;
            }
            if (rGroup == null) {
                return -1;
            }
            if (GoodsCardPresenter.topGroupId > 0) {
                if (lGroup == GoodsCardPresenter.topGroupId) {
                    return -1;
                }
                if (rGroup == GoodsCardPresenter.topGroupId) {
                    return 1;
                }

                int lInGroup = 0;
                if (positions != null) {
                    lInGroup = positions.get(lGroup, 0);
                }
                int rInGroup = 0;
                if (positions != null) {
                    rInGroup = positions.get(rGroup, 0);
                }
                return rInGroup - lInGroup;
            } else {
                int lInGroup = 0;
                if (positions != null) {
                    lInGroup = positions.get(lGroup, 0);
                }
                int rInGroup = 0;
                if (positions != null) {
                    rInGroup = positions.get(rGroup, 0);
                }
                return rInGroup - lInGroup;
            }
        }
    }

    /**
     * Null entries sort last, and a positive topGroupId puts the matching id first. The rest sort
     * by listIndex descending: left 4 against right 2 gives 2 - 4 = -2, so 4 comes first.
     */
    public class GroupListComparator implements Comparator<GoodsGroupListBean> {
        @Override
        public int compare(GoodsGroupListBean lGroup, GoodsGroupListBean rGroup) {
            if (lGroup == null) {
                return 1;
            }
            if (rGroup == null) {
                return -1;
            }
            if (GoodsCardPresenter.topGroupId > 0) {
                if (lGroup.id == GoodsCardPresenter.topGroupId) {
                    return -1;
                }
                if (rGroup.id == GoodsCardPresenter.topGroupId) {
                    return 1;
                }

                return rGroup.listIndex - lGroup.listIndex;
            } else {
                return rGroup.listIndex - lGroup.listIndex;
            }
        }
    }


}
