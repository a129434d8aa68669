package com.zaltenex.edu.module.share.view

import android.graphics.Bitmap

/** The pictures of a live's share poster: its cover, the teacher's avatar and the mini program's code. */
class ShareLiveCircleModel {
    var coverBitmap: Bitmap? = null
    var avatarBitmap: Bitmap? = null
    var miniProgramCodeBitmap: Bitmap? = null
}
