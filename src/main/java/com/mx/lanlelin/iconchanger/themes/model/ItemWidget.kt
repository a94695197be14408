/*
 * Parcelable holder for one theme widget: a category number plus nullable calendar, digital clock
 * and analog clock configurations. writeToParcel writes the int and then the three objects in a
 * fixed order, and the Parcel constructor reads them back in that same order, so both must change
 * together.
 */
package com.mx.lanlelin.iconchanger.themes.model

import android.os.Parcel
import android.os.Parcelable

class ItemWidget(
    var category: Int,
    var calendar: Calendar?,
    var digital_clock: DigitalClock?,
    var analog_clock: AnalogClock?
) : Parcelable {
    /**
     * A null written by writeParcelable is read back as null, so unused widget kinds survive the
     * round trip.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readParcelable(ItemWidget::class.java.classLoader),
        parcel.readParcelable(ItemWidget::class.java.classLoader),
        parcel.readParcelable(ItemWidget::class.java.classLoader)
    ) {

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(category)
        parcel.writeParcelable(calendar, flags)
        parcel.writeParcelable(digital_clock, flags)
        parcel.writeParcelable(analog_clock, flags)
    }

    companion object CREATOR : Parcelable.Creator<ItemWidget> {
        override fun createFromParcel(parcel: Parcel): ItemWidget {
            return ItemWidget(parcel)
        }

        override fun newArray(size: Int): Array<ItemWidget?> {
            return arrayOfNulls(size)
        }
    }
}
