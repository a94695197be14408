/*
 * Bundles a Widget with two URL strings and a serial so they can travel through a Parcel. The
 * Widget is written first by its own writeToParcel. createFromParcel must therefore let
 * Widget.CREATOR consume those fields before it reads the three strings in the same order.
 */
package com.mx.lanlelin.iconchanger.themes.model

import android.os.Parcel
import android.os.Parcelable

class WidgetSeclected(
    var widget: Widget,
    var urlSmall: String,
    var urlMedium: String,
    var serial: String
) :
    Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        widget.writeToParcel(parcel, flags)
        parcel.writeString(urlSmall)
        parcel.writeString(urlMedium)
        parcel.writeString(serial)
    }

    companion object CREATOR : Parcelable.Creator<WidgetSeclected> {
        override fun createFromParcel(parcel: Parcel): WidgetSeclected {
            return WidgetSeclected(
                Widget.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<WidgetSeclected?> {
            return arrayOfNulls(size)
        }
    }
}
