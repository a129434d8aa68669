package com.lorlanex.android.platform.share

import com.lorlanex.android.platform.model.ShareType

/** The channel lists of the share sheets. */
object ShareDataProvider {

    @JvmStatic
    fun defaultTypes(): List<ShareType> = listOf(
        ShareType.SHARE_WECHAT, ShareType.SHARE_WECHAT_FRIEND, ShareType.SHARE_COPY_LINK
    )

    @JvmStatic
    fun getDefaultShareIcons(): ArrayList<ShareType> = ArrayList(defaultTypes())

    @JvmStatic
    fun getPictureTypeShareIcons(): ArrayList<ShareType> = arrayListOf(
        ShareType.SHARE_WECHAT, ShareType.SHARE_WECHAT_FRIEND, ShareType.SHARE_SAVE_ALBUM
    )

    @JvmStatic
    fun getShareIcons(types: List<ShareType>?): List<ShareType> = filterTypes(types)

    /** The types without repeats, in their order; an empty list for null. */
    @JvmStatic
    fun filterTypes(types: List<ShareType>?): List<ShareType> = types?.distinct() ?: emptyList()
}
