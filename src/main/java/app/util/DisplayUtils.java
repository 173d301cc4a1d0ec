/*
 * Reads one attribute at a time from the context's theme with obtainStyledAttributes, recycling
 * each TypedArray before returning. It also reads the theme choice from the default preferences.
 */
package app.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;

import androidx.core.graphics.drawable.DrawableCompat;

/**
 * Theme helpers: the chosen theme and colours or drawables read from the current theme.
 */
public class DisplayUtils {

    // The theme list in settings stores "1" to "6"; 6 is the app's own theme.
    public static int getSelectedTheme(Context context) {
        // The value is stored as a string and parsed here, so a stored value that isn't a whole
        // number throws NumberFormatException.
        return Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(context).getString("pref_theme", "6"));
    }

    public static boolean isDarkTheme(Context context) {
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.isLightTheme});
        // Defaults to true, so a theme that doesn't set isLightTheme counts as light, not dark.
        boolean light = a.getBoolean(0, true);
        a.recycle();
        return !light;
    }

    public static int getThemeColor(Context context, int attr) {
        TypedArray a = context.obtainStyledAttributes(new int[]{attr});
        // Returns 0, a fully transparent colour, when the theme doesn't define the attribute.
        int color = a.getColor(0, 0);
        a.recycle();
        return color;
    }

    public static Drawable getThemeDrawable(Context context, int attr) {
        TypedArray a = context.obtainStyledAttributes(new int[]{attr});
        // Null when the theme doesn't define the attribute, and tint would then fail on it.
        Drawable drawable = a.getDrawable(0);
        a.recycle();
        return drawable;
    }

    public static void tint(Drawable drawable, int color) {
        // mutate() first, so the tint doesn't spread to other drawables loaded from the same
        // resource.
        DrawableCompat.setTint(drawable.mutate(), color);
    }
}
