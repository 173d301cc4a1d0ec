/*
 * Same flow as the large provider but for the small widget: deletion drops each widget's saved
 * period and either update action refreshes every small widget instance.
 */
package com.norvelio.metalcharts.widget;

import widgetbase.WidgetProviderBase;
import prefs.WidgetPreferences;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Implementation of App Widget functionality.
 */
public class WidgetProviderSmall extends WidgetProviderBase {

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {

        // Keyed by the id as a string, matching how WidgetConfigureActivity stored the period.
        for (int widgetId : appWidgetIds) {
            WidgetPreferences.remove(context, String.valueOf(widgetId));
        }

        super.onDeleted(context, appWidgetIds);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        String action = intent.getAction();

        if ("com.norvelio.metalcharts.app.ACTION_MY_WIDGET_UPDATE".equals(action) || AppWidgetManager.ACTION_APPWIDGET_UPDATE.equals(action)) {
            AppWidgetManager mgr = AppWidgetManager.getInstance(context.getApplicationContext());
            // Naming this class as the component limits the refresh to small widgets, even though
            // the configure screen sends the same action to both providers.
            ComponentName cn = new ComponentName(context.getApplicationContext(), WidgetProviderSmall.class);
            int[] appWidgetIds = mgr.getAppWidgetIds(cn);
            onUpdate(context, mgr, appWidgetIds);
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        // Logged after the base update runs, under the tag shared with the large provider.
        Log.d("priceUpdate","WidgetProviderSmall onUpdate()");
    }

}
