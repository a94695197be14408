/*
 * Parcelable model so an icon pack can be passed in an Intent or Bundle: writeToParcel writes the
 * three fields and the CREATOR companion rebuilds an Icon from them.
 */
package com.mx.lanlelin.iconchanger.themes.model

import android.os.Parcel
import android.os.Parcelable

/**
 * An icon pack on the server: its files lie under url (icon_prv_<id>.png, <id>.zip) and the zip
 * holds total icons.
 */
class Icon(var id: Int, var url: String, var total: Int) : Parcelable {

    override fun describeContents(): Int {
        // Zero, since no file descriptors are written.
        return 0
    }

    /**
     * createFromParcel reads these back in the same order: id, url, total.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(url)
        parcel.writeInt(total)
    }

    companion object CREATOR : Parcelable.Creator<Icon> {
        override fun createFromParcel(parcel: Parcel): Icon {
            // The !! throws if the string slot holds null.
            return Icon(parcel.readInt(), parcel.readString()!!, parcel.readInt())
        }

        override fun newArray(size: Int): Array<Icon?> {
            return arrayOfNulls(size)
        }
    }
}
