package mall

import model.GoodsDetailBundle

/** The goods detail on screen, kept for the pages it opens (null once it closes). */
object GoodsDetailCache {
    @JvmStatic
    var current: GoodsDetailBundle? = null
        private set

    @JvmStatic
    fun save(bundle: GoodsDetailBundle?) {
        current = bundle
    }
}
