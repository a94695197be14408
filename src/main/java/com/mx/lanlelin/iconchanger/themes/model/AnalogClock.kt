/*
 * Holds a style number, five text values and optional drawable and colour options, and passes them
 * through an Android Parcel. The parcel constructor must read the twelve values in exactly the
 * order writeToParcel writes them; booleans travel as 1 or 0 and come back by testing for
 * non-zero.
 */
package com.mx.lanlelin.iconchanger.themes.model

import android.os.Parcel
import android.os.Parcelable

class AnalogClock (
    var style: Int,
    var cl_time: String,
    var cl_month: String,
    var cl_dow: String,
    var cl_dom: String,
    var cl_date: String,
    var is_drawable: Boolean = false,
    var code_drawable: Int = 0,
    var color_filter: String? = "#000000",
    var is_transparent_background: Boolean = false,
    var is_background_color: Boolean = false,
    var background_color: String? = "#FFFFFF"
) : Parcelable {
    /**
     * The five cl_ strings are asserted non-null, so a null in any of them throws
     * NullPointerException; the colour strings may return null, and the defaults never apply on
     * this path.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(style)
        parcel.writeString(cl_time)
        parcel.writeString(cl_month)
        parcel.writeString(cl_dow)
        parcel.writeString(cl_dom)
        parcel.writeString(cl_date)
        parcel.writeInt(if (is_drawable) 1 else 0)
        parcel.writeInt(code_drawable)
        parcel.writeString(color_filter)
        parcel.writeInt(if (is_transparent_background) 1 else 0)
        parcel.writeInt(if (is_background_color) 1 else 0)
        parcel.writeString(background_color)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up the static CREATOR field to rebuild instances; newArray returns an array of
     * nulls of the requested size.
     */
    companion object CREATOR : Parcelable.Creator<AnalogClock> {
        override fun createFromParcel(parcel: Parcel): AnalogClock {
            return AnalogClock(parcel)
        }

        override fun newArray(size: Int): Array<AnalogClock?> {
            return arrayOfNulls(size)
        }
    }
}
