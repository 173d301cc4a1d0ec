/*
 * Checks ActivitySettings, which hosts a framework SettingsFragment: the theme list, the promo
 * rows in its list view, and what a tap or a theme pick does. The controller is built per test.
 * fragment() looks the fragment up anew each time, because picking a theme recreates the activity
 * and replaces it.
 */
package com.norvelio.metalcharts.frame

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.preference.ListPreference
import android.widget.ListView
import app.util.DisplayUtils
import com.norvelio.metalcharts.fragments.SettingsFragment
import com.norvelio.metalcharts.R
import com.norvelio.metalcharts.activities.ActivitySettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    private val controller = Robolectric.buildActivity(ActivitySettings::class.java).setup()

    private fun fragment() =
        controller.get().fragmentManager.findFragmentById(R.id.frameLayoutFragment) as SettingsFragment

    @Test
    fun listsThemesAndPromoAppsAndATapOpensTheStorePage() {
        val themes = fragment().findPreference("pref_theme") as ListPreference
        assertEquals(6, themes.entries.size)
        val list = controller.get().findViewById<ListView>(android.R.id.list)
        // The list view holds two rows, and row 1 carries the promo apps.
        assertEquals(2, list.adapter.count)

        // Row 1 is built directly from the adapter rather than taken from a laid-out list, so its
        // click handler runs without any layout pass.
        val promo = list.adapter.getView(1, null, list)
        promo.findViewById<android.view.View>(R.id.promo_item_3).performClick()
        val intent = shadowOf(controller.get()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        // The tap opens the promoted app's store page through a market URI.
        assertEquals(Uri.parse("market://details?id=com.norvelio.currencyconverter"), intent.data)
    }

    @Test
    fun pickingAThemeRecreatesWithIt() {
        val before = controller.get()
        (fragment().findPreference("pref_theme") as ListPreference).value = "3"
        shadowOf(Looper.getMainLooper()).idle()

        val after = controller.get()
        assertNotSame(before, after)
        // After recreation exactly one settings fragment exists, and the primary color attribute
        // resolves to bronze_primary.
        assertEquals(1, after.fragmentManager.fragments.count { it is SettingsFragment })
        assertEquals(after.getColor(R.color.bronze_primary), DisplayUtils.getThemeColor(after, R.attr.primaryColor))
    }
}
