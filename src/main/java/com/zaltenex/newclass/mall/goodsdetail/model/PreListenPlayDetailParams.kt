/*
 * Holds the values passed to the trial-listen playback page and carries them across Android Parcel
 * boundaries. The Parcel constructor reads the fields in exactly the order writeToParcel writes
 * them: nine ints and strings, then startTime as a long. CREATOR rebuilds instances through that
 * constructor.
 */
package com.zaltenex.newclass.mall.goodsdetail.model

import android.os.Parcel
import android.os.Parcelable

/**
 * <pre>
 *     desc   : 试听播放页参数
 * </pre>
 */
class PreListenPlayDetailParams() : Parcelable {

    var type = 0
    var duration = 0
    var title: String? = null
    var price = 0
    var position = 0
    var status = 0
    var coverUrl: String? = null
    var videoUrl: String? = null
    var teacherName: String? = null
    var subject: String? = null
    var startTime: Long = 0

    /**
     * The reads must mirror writeToParcel slot for slot. A field added to one side but not the
     * other shifts every later value and corrupts the object.
     */
    constructor(parcel: Parcel) : this() {
        type = parcel.readInt()
        duration = parcel.readInt()
        title = parcel.readString()
        price = parcel.readInt()
        position = parcel.readInt()
        status = parcel.readInt()
        coverUrl = parcel.readString()
        videoUrl = parcel.readString()
        teacherName = parcel.readString()
        subject = parcel.readString()
        startTime = parcel.readLong()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(type)
        parcel.writeInt(duration)
        parcel.writeString(title)
        parcel.writeInt(price)
        parcel.writeInt(position)
        parcel.writeInt(status)
        parcel.writeString(coverUrl)
        parcel.writeString(videoUrl)
        parcel.writeString(teacherName)
        parcel.writeString(subject)
        parcel.writeLong(startTime)
    }

    /**
     * Zero flags that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PreListenPlayDetailParams> {
        override fun createFromParcel(parcel: Parcel): PreListenPlayDetailParams {
            return PreListenPlayDetailParams(parcel)
        }

        /**
         * Slots stay null until the framework fills them.
         */
        override fun newArray(size: Int): Array<PreListenPlayDetailParams?> {
            return arrayOfNulls(size)
        }
    }
}
