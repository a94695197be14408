/*
 * Carries a digital clock widget's style, three colour strings and background settings as a
 * Parcelable. Fields are written and read in one fixed order: style, the three strings, the two
 * flags as 1 or 0 ints, then the nullable background colour.
 */
package com.mx.lanlelin.iconchanger.themes.model

import android.os.Parcel
import android.os.Parcelable

class DigitalClock(
  var style: Int,
  var cl_time: String,
  var cl_date: String,
  var cl_dow: String,
  var is_transparent_background: Boolean = false,
  var is_background_color: Boolean = false,
  var background_color: String? = "#FFFFFF",

  ) : Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeInt(this.style)
    out.writeString(this.cl_time)
    out.writeString(this.cl_date)
    out.writeString(this.cl_dow)
    out.writeInt(if (this.is_transparent_background) 1 else 0)
    out.writeInt(if (this.is_background_color) 1 else 0)
    out.writeString(background_color)
  }

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<DigitalClock> {
      override fun createFromParcel(parcel: Parcel): DigitalClock {
        return DigitalClock(
          parcel.readInt(), parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
          parcel.readInt() != 0,
          parcel.readInt() != 0,
          parcel.readString()
        )
      }

      override fun newArray(size: Int): Array<DigitalClock?> {
        return arrayOfNulls(size)
      }
    }
  }
}
