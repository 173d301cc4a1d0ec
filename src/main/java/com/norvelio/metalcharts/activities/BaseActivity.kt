/*
 * Base for the app's activities: it turns on edge-to-edge drawing, applies the saved colour theme,
 * and recreates the activity when the theme preference changes or a PremiumStatusChangedEvent
 * arrives. onCreate registers the activity as a shared-preference listener and EventBus
 * subscriber, and onDestroy removes both, so each live subclass instance reacts to those changes
 * only between those two calls. It also handles RevenueCat paywall activity results by showing a
 * toast and finishing.
 */
package com.norvelio.metalcharts.activities

import app.util.DisplayUtils

import android.content.SharedPreferences
import android.os.Bundle
import android.preference.PreferenceManager
import android.widget.Toast

import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate

import com.revenuecat.purchases.ui.revenuecatui.activity.PaywallResult
import com.revenuecat.purchases.ui.revenuecatui.activity.PaywallResultHandler

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import v3.PremiumManager
import v3.PremiumStatusChangedEvent

abstract class BaseActivity : AppCompatActivity(), SharedPreferences.OnSharedPreferenceChangeListener, PaywallResultHandler {

    val isPremium: Boolean
        get() = PremiumManager.isPremium()

    private fun showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Open for subclasses to override. Every result, including Cancelled, which shows no toast,
     * ends in finish(), so the activity that received the result closes.
     */
    open fun handleResult(result: PaywallResult) {
        when (result) {
            is PaywallResult.Purchased -> {
                showToast("Success")
            }
            is PaywallResult.Restored -> {
                showToast("Restored")
            }
            is PaywallResult.Cancelled -> {
            }
            is PaywallResult.Error -> {
                showToast("Purchase Error: ${result.error.message}")
            }
        }

        finish()
    }

    /**
     * enableEdgeToEdge runs before super.onCreate. applyTheme runs after it but before a subclass
     * calls setContentView, because a theme set after the views are inflated does not restyle
     * them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        applyTheme()
        //Register shared preference listener
        PreferenceManager.getDefaultSharedPreferences(this).registerOnSharedPreferenceChangeListener(this)
        // Register event bus
        EventBus.getDefault().register(this)
    }

    /**
     * Maps the stored number to a style: 1 Silver, 2 Platinum, 3 Bronze, 4 Palladium, 5 Primary, 6
     * App. Any other value sets nothing and leaves the theme the activity already had. For
     * example, a stored 3 matches only the Bronze branch.
     */
    fun applyTheme() {
        if (DisplayUtils.getSelectedTheme(applicationContext) == 1) {
            setTheme(com.norvelio.metalcharts.R.style.SilverTheme)
        }
        if (DisplayUtils.getSelectedTheme(applicationContext) == 2) {
            setTheme(com.norvelio.metalcharts.R.style.PlatinumTheme)
        }
        if (DisplayUtils.getSelectedTheme(applicationContext) == 3) {
            setTheme(com.norvelio.metalcharts.R.style.BronzeTheme)
        }
        if (DisplayUtils.getSelectedTheme(applicationContext) == 4) {
            setTheme(com.norvelio.metalcharts.R.style.PalladiumTheme)
        }
        if (DisplayUtils.getSelectedTheme(applicationContext) == 6) {
            setTheme(com.norvelio.metalcharts.R.style.AppTheme)
        }
        if (DisplayUtils.getSelectedTheme(applicationContext) == 5) {
            setTheme(com.norvelio.metalcharts.R.style.PrimaryTheme)
        }
    }

    override fun onActivityResult(result: PaywallResult) {
        handleResult(result)
    }

    /**
     * Balances the registers in onCreate; EventBus keeps a reference to the activity until
     * unregistered.
     */
    public override fun onDestroy() {
        // Un-Register EventBus
        EventBus.getDefault().unregister(this)
        PreferenceManager.getDefaultSharedPreferences(this).unregisterOnSharedPreferenceChangeListener(this)
        super.onDestroy()
    }

    /**
     * Only the pref_theme key triggers recreate; the new instance goes through onCreate, where
     * applyTheme reads the new value. Other keys are ignored.
     */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String?) {
        if (key == "pref_theme") {
            recreate()
        }
    }

    /**
     * Delivered on the main thread to every registered activity, so each open screen recreates and
     * re-reads premium status, which includes ActivityPremium choosing its placeholder.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPremiumStatusChanged(event: PremiumStatusChangedEvent) {
        recreate()
    }

    companion object {
        /**
         * Runs once when the class is initialised, before any subclass instance is created, so
         * AppCompat can load vector drawables from resources for every activity.
         */
        init {
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        }
    }
}
