/*
 * Holds one widget entry and flattens it into an Android Parcel so it can be passed between
 * components. writeToParcel and CREATOR.createFromParcel must handle the fields in the same order,
 * and the nested ItemWidget is written and read last through its own parcel methods.
 */
package com.mx.lanlelin.iconchanger.themes.model

import android.os.Parcel
import android.os.Parcelable

class Widget(
    var id: Int,
    var url: String,
    var is_premium: Boolean,
    var serial: String,
    var category_id: Int,
    var item_widget: ItemWidget
) :
    Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(url)
        // Parcel has no Boolean slot, so the flag goes in as 1 or 0. On reading, any nonzero Int
        // counts as true.
        parcel.writeInt(if (is_premium) 1 else 0)
        parcel.writeString(serial)
        parcel.writeInt(category_id)
        item_widget.writeToParcel(parcel, flags)
    }

    companion object CREATOR : Parcelable.Creator<Widget> {
        override fun createFromParcel(parcel: Parcel): Widget {
            return Widget(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readInt(),
                ItemWidget.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<Widget?> {
            return arrayOfNulls(size)
        }
    }
}
