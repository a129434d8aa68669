package com.lorlanex.android.platform.share

import res.R

object ShareConstants {

    /** The mini program that goods and report shares open. */
    const val MINI_PROGRAM_ID = "gh_000000000000"

    object StringResources {
        @JvmField
        val DEFAULT_DESCRIPTION = R.string.share_default_description
    }

    object TagKeys {
        /** View tag key marking a view shared to Xiaohongshu. */
        @JvmField
        val XHS_SHARE_FLAG = R.id.xhs_share_flag
    }
}
