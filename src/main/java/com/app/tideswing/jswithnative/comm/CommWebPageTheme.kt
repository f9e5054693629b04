package com.app.tideswing.jswithnative.comm

import android.os.Parcel
import android.os.Parcelable

/**
 *  Description: 通用WebActivity页面样式
 */

// No parcelize compiler plugin runs in this build, so the Parcelable members @Parcelize would
// generate are written out here: title, then isFullScreen as an int.
data class CommWebPageTheme(
    val title: String? = null,
    val isFullScreen: Boolean = false
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeInt(if (isFullScreen) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CommWebPageTheme> = object : Parcelable.Creator<CommWebPageTheme> {
            override fun createFromParcel(source: Parcel): CommWebPageTheme =
                CommWebPageTheme(source.readString(), source.readInt() != 0)

            override fun newArray(size: Int): Array<CommWebPageTheme?> = arrayOfNulls(size)
        }
    }
}
