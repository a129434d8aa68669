package com.zaltenex.newclass.download.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The study center's material category a material page belongs to, handed to the page in its intent. */
@Parcelize
class DownloadCategoryBean() : Parcelable
