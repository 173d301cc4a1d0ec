/*
 * Stores each widget's update period as an int in a private preferences file, keyed by the widget
 * id, and broadcasts the widget update action so the providers redraw. savePeriod, getPeriod and
 * remove all work on that one key per widget.
 */
package prefs;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

/**
 * The update period of each widget, in seconds, stored under the widget id as a string.
 */
public class WidgetPreferences {

    private static final String PREFS_NAME = "widget_prefs";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Saving again for the same id overwrites the previous period.
     */
    public static void savePeriod(Context context, String widgetId, int seconds) {
        prefs(context).edit().putInt(widgetId, seconds).apply();
    }

    // 0 when the widget was never configured
    public static int getPeriod(Context context, String widgetId) {
        return prefs(context).getInt(widgetId, 0);
    }

    public static void remove(Context context, String widgetId) {
        // After removal getPeriod returns 0 again for that id.
        prefs(context).edit().remove(widgetId).apply();
    }

    /**
     * Asks both providers to update all of their widgets, as the configure screen does: each
     * provider answers the update action, sent here to this app only, by updating its widgets.
     */
    public static void refresh(Context context) {
        Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }
}
