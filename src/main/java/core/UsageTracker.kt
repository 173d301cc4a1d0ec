/*
 * Keeps a session counter in the default shared preferences: recordSession reads it, adds one and
 * writes it back, and shouldShowRater is true only at three or more sessions while RateManager
 * also reports the card as due. Each get call builds a new tracker, so instances share state only
 * through the preferences.
 */
package core

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import rating.RateManager

/**
 * Counts the sessions the main screen records; the rating card waits for enough of them and for RateManager.
 */
class UsageTracker private constructor(private val prefs: SharedPreferences, private val rater: RateManager) {

    fun getSessionCount(): Long = prefs.getLong(KEY_SESSIONS, 0L)

    fun recordSession() {
        prefs.edit().putLong(KEY_SESSIONS, getSessionCount() + 1).apply()
    }

    fun shouldShowRater(): Boolean = getSessionCount() >= RATER_SESSIONS && rater.isDue()

    companion object {
        private const val KEY_SESSIONS = "session_count"
        private const val RATER_SESSIONS = 3L

        fun get(context: Context) =
            UsageTracker(PreferenceManager.getDefaultSharedPreferences(context), RateManager.getInstance(context))
    }
}
