/*
 * One icon path, optionally linked to an app, that can be checked, copied, compared and parcelled;
 * the AppItem crosses the parcel as a Serializable.
 */
package com.mx.lanlelin.iconchanger.themes.model

import android.os.Parcel
import android.os.Parcelable

class AppIcon(
    var iconPath:String= "",
    var appItem:AppItem?,
    var isChecked:Boolean = false,
    var isInstalled:Boolean = false,
) : Comparable<AppIcon>, Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readSerializable() as AppItem?,
        parcel.readInt() != 0,
        parcel.readInt() != 0
    ) {
    }

    fun clone():AppIcon{
        // The copy shares the same appItem object and always sets isInstalled to false.
        return AppIcon(this.iconPath, this.appItem, this.isChecked, false)
    }

    /**
     * Returns only 0 or 1, never negative: 0 when isChecked matches and both appItems are null or
     * share a packageName; a checked and an unchecked icon give 1 in either order.
     */
    override fun compareTo(other: AppIcon): Int {
        if (other.isChecked!=isChecked){
            return 1
        }

        return if ((other.appItem==null)==(appItem==null)){
            if (appItem!=null && other.appItem!!.packageName!=appItem!!.packageName){
                1
            } else 0
        } else 1
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(iconPath)
        parcel.writeSerializable(appItem)
        parcel.writeInt(if (isChecked) 1 else 0)
        parcel.writeInt(if (isInstalled) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AppIcon> {
        override fun createFromParcel(parcel: Parcel): AppIcon {
            return AppIcon(parcel)
        }

        override fun newArray(size: Int): Array<AppIcon?> {
            return arrayOfNulls(size)
        }
    }

}
