/*
 * Application class that gives out a process-wide Context through its companion, listens for
 * device unlocks with a runtime receiver, and configures the Purchases SDK at startup.
 */
package com.norvelio.metalcharts.core

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.revenuecat.purchases.LogLevel
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesConfiguration
import prefs.WidgetPreferences

class App : Application() {

    /**
     * Set in the constructor, before onCreate, so getAppContext works once the Application object
     * exists; an earlier call throws because instance is lateinit.
     */
    init {
        instance = this
    }

    override fun onCreate() {
        super.onCreate()

        registerUserPresentReceiver()

        Purchases.logLevel = LogLevel.DEBUG
        Purchases.configure(PurchasesConfiguration.Builder(this, "goog_REVENUECAT_API_KEY").build())
    }

    private fun registerUserPresentReceiver() {
        val filter = IntentFilter(Intent.ACTION_USER_PRESENT)
        // Registered on the application context, so the receiver stays registered for the life of
        // the process.
        applicationContext.registerReceiver(UserPresentReceiver(), filter)
    }

    class UserPresentReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            WidgetPreferences.refresh(context)
        }
    }

    companion object {
        private lateinit var instance: App

        fun getAppContext(): Context = instance.applicationContext
    }
}
