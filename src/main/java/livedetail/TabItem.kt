package livedetail

/** One tab of the live detail: its id, title and the kind of page it shows (1 intro, 2 recommendations). */
class TabItem(val id: Int, val title: String, val type: Int)
