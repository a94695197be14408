/*
 * Models a category whose id and name Gson maps from category_id and category_name. It is
 * Parcelable, writing the id and then the name and reading them back in that order.
 */
package com.mx.lanlelin.iconchanger.themes.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class Category(@SerializedName("category_id") val categoryId: Int, @SerializedName("category_name") val categoryName: String) :
  Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeInt(this.categoryId)
    out.writeString(this.categoryName)
  }

  /**
   * Naming the companion CREATOR gives the static field the Parcelable framework looks for.
   */
  companion object CREATOR : Parcelable.Creator<Category> {
    override fun createFromParcel(parcel: Parcel): Category {
      return Category(parcel.readInt(), parcel.readString()!!)
    }

    override fun newArray(size: Int): Array<Category?> {
      return arrayOfNulls(size)
    }
  }
}
