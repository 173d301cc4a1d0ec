/*
 * App-wide helpers: a short toast from a string resource, and a paywall gate that checks only
 * connectivity.
 */
package utils

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes
import app.util.NetworkUtils

object AppUtils {

    fun showMessage(context: Context, @StringRes message: Int) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    // The paywall loads its offering from the network, so it can't be shown offline.
    fun canShowPaywall(context: Context): Boolean = NetworkUtils.isOnline(context)
}
