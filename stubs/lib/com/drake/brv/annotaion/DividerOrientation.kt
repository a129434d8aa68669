// Stand-in for BRV's divider orientation (com.drake.brv.annotaion, not served here): the values the app uses.
package com.drake.brv.annotaion

enum class DividerOrientation {
    /** Lines between the rows of a vertical list. */
    HORIZONTAL,
    /** Gaps between the cells of a grid, across and down. */
    GRID
}
