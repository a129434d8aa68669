/*
 * Holds the parameters for displaying a goods detail (type, names, image, link and teacher list)
 * in a form that can be passed through Android Parcels. writeToParcel and the Parcel constructor
 * handle the fields in the same order, and CREATOR rebuilds instances through that constructor.
 */
package com.zaltenex.newclass.mall.goodsdetail.v2.entity

import android.os.Parcel
import android.os.Parcelable
import com.velrono.data.server.entity.GoodsGroupListBean.TeachersBean as GoodsGroupTeacher

class GoodsDetailParams : Parcelable {
    var type = 0
    var name: String? = null
    var nickname: String? = null
    var imageUrl: String? = null
    var url: String? = null
    var teachers: List<GoodsGroupTeacher>? = null

    constructor()

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match the read order in the Parcel constructor; if one changes without
     * the other, the fields are read into the wrong properties.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(type)
        dest.writeString(name)
        dest.writeString(nickname)
        dest.writeString(imageUrl)
        dest.writeString(url)
        dest.writeList(teachers)
    }

    /**
     * teachers is set to a new ArrayList before readList fills it, so after reading from a Parcel
     * it is a list, never null.
     */
    constructor(`in`: Parcel) {
        type = `in`.readInt()
        name = `in`.readString()
        nickname = `in`.readString()
        imageUrl = `in`.readString()
        url = `in`.readString()
        val list = ArrayList<GoodsGroupTeacher>()
        teachers = list
        // The teacher class's loader is used to read the list elements.
        `in`.readList(list, GoodsGroupTeacher::class.java.getClassLoader())
    }

    /**
     * Android finds this companion object under the name CREATOR when it rebuilds a
     * GoodsDetailParams from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<GoodsDetailParams> {
        override fun createFromParcel(source: Parcel): GoodsDetailParams {
            return GoodsDetailParams(source)
        }

        override fun newArray(size: Int): Array<GoodsDetailParams?> {
            return arrayOfNulls<GoodsDetailParams>(size)
        }
    }
}
