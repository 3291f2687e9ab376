/*
 * Holds the fields of one discount offer (a price, display texts, three Int type codes and start
 * and end times kept as strings) and passes it between Android components as a Parcelable.
 * writeToParcel and CREATOR.createFromParcel must handle the fields in exactly the same order and
 * with the same types. Nullable Double and Int fields are written as an int presence flag,
 * followed by the value only when it is present. Strings go through writeString, which carries
 * null by itself. If a field moves or changes type in only one method, every later field is
 * misread.
 */
package com.ralbenex.accountservices.moudle.v2

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class DiscountData(
    var price: Double? = null,
    var supDesc: String? = null,
    var buttonDesc: String? = null,
    var discountName: String? = null,

    var discountType: Int? = null,

    var discountSampleType: Int? = null,

    var discountSamplePeriod: Int? = null,

    var discountDesc: String? = null,
    var discountStartTime: String? = null,
    var discountEndTime: String? = null
) : Parcelable {

    /**
     * Write order is price, supDesc, buttonDesc, discountName, discountType, discountSampleType,
     * discountSamplePeriod, discountDesc, discountStartTime, discountEndTime. For example, price
     * 9.9 writes int 1 then double 9.9, while a null price writes only int 0, so the next item in
     * the parcel is supDesc's string.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            // Nullable values are preceded by a presence flag (0 = null, 1 = value follows)
            val priceValue = price
            if (priceValue == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeDouble(priceValue)
            }
            writeString(supDesc)
            writeString(buttonDesc)
            writeString(discountName)
            val discountTypeValue = discountType
            if (discountTypeValue == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(discountTypeValue)
            }
            val discountSampleTypeValue = discountSampleType
            if (discountSampleTypeValue == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(discountSampleTypeValue)
            }
            val discountSamplePeriodValue = discountSamplePeriod
            if (discountSamplePeriodValue == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(discountSamplePeriodValue)
            }
            writeString(discountDesc)
            writeString(discountStartTime)
            writeString(discountEndTime)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DiscountData> {
        override fun createFromParcel(parcel: Parcel): DiscountData {
            // Named arguments are evaluated in the order they are written, so this list must
            // follow the write order. Each flag is read first, and the value is read only when the
            // flag is not 0, mirroring the writer.
            return DiscountData(
                price = if (parcel.readInt() == 0) null else parcel.readDouble(),
                supDesc = parcel.readString(),
                buttonDesc = parcel.readString(),
                discountName = parcel.readString(),
                discountType = if (parcel.readInt() == 0) null else parcel.readInt(),
                discountSampleType = if (parcel.readInt() == 0) null else parcel.readInt(),
                discountSamplePeriod = if (parcel.readInt() == 0) null else parcel.readInt(),
                discountDesc = parcel.readString(),
                discountStartTime = parcel.readString(),
                discountEndTime = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<DiscountData?> {
            return arrayOfNulls(size)
        }
    }

}
