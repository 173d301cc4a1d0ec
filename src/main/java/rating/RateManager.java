/*
 * Keeps the rating card's state in a private preferences file: markRated and dismissForever set
 * flags that nothing here clears, postpone bumps a counter and stamps the time, and isDue combines
 * all three. Each getInstance call makes a new object, but all of them read the same file.
 */
package rating;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The rating card's state: rated, dismissed for good, or postponed. "No thanks" is offered only once the
 * user has postponed at least once; before that the second button only postpones.
 */
public class RateManager {

    private static final String PREFS = "rater";
    private static final String KEY_RATED = "rated";
    private static final String KEY_DISMISSED = "dismissed";
    private static final String KEY_POSTPONED = "postponed";
    private static final String KEY_POSTPONED_AT = "postponed_at";
    /**
     * Three days in milliseconds: 3 × 24 × 60 × 60 × 1000 = 259,200,000.
     */
    private static final long POSTPONE_MS = 3L * 24 * 60 * 60 * 1000;

    private final SharedPreferences prefs;

    private RateManager(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static RateManager getInstance(Context context) {
        return new RateManager(context.getApplicationContext());
    }

    public boolean isNoThanksAllowed() {
        return prefs.getInt(KEY_POSTPONED, 0) > 0;
    }

    public void markRated() {
        prefs.edit().putBoolean(KEY_RATED, true).apply();
    }

    public void dismissForever() {
        prefs.edit().putBoolean(KEY_DISMISSED, true).apply();
    }

    public void postpone() {
        // The counter goes up on every postpone, so after the first one isNoThanksAllowed is true;
        // the stamp restarts the three-day wait.
        prefs.edit().putInt(KEY_POSTPONED, prefs.getInt(KEY_POSTPONED, 0) + 1)
                .putLong(KEY_POSTPONED_AT, System.currentTimeMillis()).apply();
    }

    /** Neither rated nor dismissed, and any postponement is over. */
    public boolean isDue() {
        // With no postponement the stamp reads 0, so the difference is the whole current time and
        // the card is due at once.
        return !prefs.getBoolean(KEY_RATED, false) && !prefs.getBoolean(KEY_DISMISSED, false)
                && System.currentTimeMillis() - prefs.getLong(KEY_POSTPONED_AT, 0L) >= POSTPONE_MS;
    }
}
