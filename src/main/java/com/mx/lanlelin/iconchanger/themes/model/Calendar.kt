/*
 * Carries a calendar widget's style number, colour strings and background flags as a Parcelable,
 * so they can travel in Intents or Bundles. writeToParcel and CREATOR.createFromParcel must keep
 * the same field order and types, so adding a field means changing both.
 */
package com.mx.lanlelin.iconchanger.themes.model

import android.os.Parcel
import android.os.Parcelable

class Calendar(
    var style: Int,
    var cl_month: String,
    var cl_day: String,
    var cl_day_selected: String,
    var cl_bg_day_selected: String,
    var cl_title_dow: String,
    var cl_dow: String,
    var cl_dom: String,
    var is_transparent_background: Boolean = false,
    var is_background_color: Boolean = false,
    var background_color: String? = "#FFFFFF",
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(this.style)
        out.writeString(this.cl_month)
        out.writeString(this.cl_day)
        out.writeString(this.cl_day_selected)
        out.writeString(this.cl_bg_day_selected)
        out.writeString(this.cl_title_dow)
        out.writeString(this.cl_dow)
        out.writeString(this.cl_dom)
        // Booleans travel as ints, 1 for true and 0 for false, and reading treats any nonzero
        // value as true.
        out.writeInt(if (this.is_transparent_background) 1 else 0)
        out.writeInt(if (this.is_background_color) 1 else 0)
        // background_color may be null; its readString on the way back is not forced with !!, so
        // null survives the round trip.
        out.writeString(background_color)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Calendar> = object : Parcelable.Creator<Calendar> {
            override fun createFromParcel(parcel: Parcel): Calendar {
                return Calendar(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<Calendar?> {
                return arrayOfNulls(size)
            }
        }
    }
}
