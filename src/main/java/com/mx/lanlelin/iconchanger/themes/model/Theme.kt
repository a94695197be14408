/*
 * Theme record read from JSON through Gson field names and passed between components as a
 * Parcelable. Each list is written as its size followed by each element's own fields, and the
 * Parcel constructor reads fields in exactly the order writeToParcel writes them.
 */
package com.mx.lanlelin.iconchanger.themes.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class Theme(
    val id: Int,
    val name: String,
    val url: String,
    val downloads: Int,
    @SerializedName("is_premium") val isPremium: Boolean,
    val categorys: ArrayList<Category>,
    @SerializedName("total_icon") val totalIcon: Int,
    val widgets: ArrayList<ItemWidget>,
    @SerializedName("create_at") val createAt: String
) : Comparable<Theme>, Parcelable {
    /**
     * Returns 0 only when both id and name match and 1 otherwise, so it answers same-or-different
     * but gives no ordering.
     */
    override fun compareTo(other: Theme): Int {
        return if (other.id == id && other.name == name) {
            0
        } else {
            1
        }
    }

    /**
     * readString with !! throws if a null string was written.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt() != 0,
        mutableListOf<Category>().apply {
            // Reads the count and then that many Category entries via its creator, because
            // elements were written without a class name.
            repeat(parcel.readInt()) {
                add(Category.createFromParcel(parcel))
            }
        } as ArrayList<Category>,
        parcel.readInt(),
        mutableListOf<ItemWidget>().apply {
            repeat(parcel.readInt()) {
                add(ItemWidget.createFromParcel(parcel))
            }
        } as ArrayList<ItemWidget>,
        parcel.readString()!!
    ) {

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(url)
        parcel.writeInt(downloads)
        // The boolean is stored as 1 or 0 and read back as non-zero equals true.
        parcel.writeInt(if (isPremium) 1 else 0)
        val size = categorys.size
        parcel.writeInt(size)
        categorys.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeInt(totalIcon)
        val widgetSize = widgets.size
        parcel.writeInt(widgetSize)
        // Writes widget fields directly, matching ItemWidget.createFromParcel on the reading side.
        widgets.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeString(createAt)
    }

    companion object CREATOR : Parcelable.Creator<Theme> {
        override fun createFromParcel(parcel: Parcel): Theme {
            return Theme(parcel)
        }

        override fun newArray(size: Int): Array<Theme?> {
            return arrayOfNulls(size)
        }
    }
}
