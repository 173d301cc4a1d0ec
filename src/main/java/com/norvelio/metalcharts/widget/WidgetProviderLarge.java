/*
 * App widget provider for the large widget that clears each deleted widget's stored period and
 * refreshes all its widgets on the custom update action or the standard update broadcast.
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
public class WidgetProviderLarge extends WidgetProviderBase {

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {

        // Removes the entry WidgetConfigureActivity saved under the widget id as a string, before
        // the base class handles the deletion.
        for (int widgetId : appWidgetIds) {
            WidgetPreferences.remove(context, String.valueOf(widgetId));
        }

        super.onDeleted(context, appWidgetIds);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        String action = intent.getAction();

        // The custom action carries no widget ids, so the ids are fetched for this provider's
        // component and every instance is updated.
        if ("com.norvelio.metalcharts.app.ACTION_MY_WIDGET_UPDATE".equals(action) || AppWidgetManager.ACTION_APPWIDGET_UPDATE.equals(action)) {
            AppWidgetManager mgr = AppWidgetManager.getInstance(context.getApplicationContext());
            ComponentName cn = new ComponentName(context.getApplicationContext(), WidgetProviderLarge.class);
            int[] appWidgetIds = mgr.getAppWidgetIds(cn);
            onUpdate(context, mgr, appWidgetIds);
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        Log.d("priceUpdate","WidgetProviderLarge onUpdate()");
    }

}
