package listener

/** Told which page of a pager became the one shown. */
interface OnFragmentVisibleListener {
    fun onFragmentVisible(position: Int)
}
