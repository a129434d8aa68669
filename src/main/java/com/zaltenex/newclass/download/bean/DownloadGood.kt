package com.zaltenex.newclass.download.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The downloaded goods a material page belongs to, handed to the page in its intent. */
@Parcelize
class DownloadGood() : Parcelable
