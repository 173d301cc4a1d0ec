/*
 * Holds one exchange rate as a symbol, price and timestamp, and makes it Parcelable by writing and
 * reading the three fields in one fixed order.
 */
package history

import android.os.Parcel
import android.os.Parcelable

data class Rate(val symbol: String, val price: Double, val timeStamp: Long) : Parcelable {

    companion object CREATOR : Parcelable.Creator<Rate> {
        override fun createFromParcel(parcel: Parcel): Rate {
            // Reads must follow the order of writeToParcel. A null symbol throws here.
            val symbol = parcel.readString()!!
            val price = parcel.readDouble()
            val timeStamp = parcel.readLong()
            return Rate(symbol, price, timeStamp)
        }

        override fun newArray(size: Int): Array<Rate?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(symbol)
        dest.writeDouble(price)
        dest.writeLong(timeStamp)
    }
}
