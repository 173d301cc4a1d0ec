/*
 * Writes a Rate to a Parcel, rewinds it and checks that createFromParcel rebuilds an equal Rate,
 * which holds only if both sides use the same field order.
 */
package history

import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RateTest {

    @Test
    fun parcelRoundTrip() {
        val rate = Rate("XAU", 2034.5, 1700000000L)
        val parcel = Parcel.obtain()
        rate.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        assertEquals(rate, Rate.createFromParcel(parcel))
    }
}
