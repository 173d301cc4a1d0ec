/*
 * Renders every home-screen widget from the quotes cached behind a content provider and ties each
 * widget id to its own periodic WorkManager job. onUpdate reads the cache once, then for each id
 * picks the small or large layout, pushes the built RemoteViews and schedules the job again.
 * onDeleted cancels the job by the same id-derived name. schedule and onDeleted meet only through
 * workName, so both must keep deriving the name the same way.
 */
package widgetbase;

import app.entries.EntryLoaderUri;
import app.entries.EntryMapper;
import helpers.NumberFormatter;
import app.model.CommodityQuote;
import prefs.WidgetPreferences;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.RemoteViews;

import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.norvelio.metalcharts.R;
import com.norvelio.metalcharts.autoupdate.WorkUpdateWidget;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Draws the widgets from the cached quotes and keeps one periodic WorkUpdateWidget per
 * configured widget, which refreshes that cache.
 */
public class WidgetProviderBase extends AppWidgetProvider {

    // A small widget has room for this many quotes; a large one shows them all.
    private static final int SMALL_ROWS = 2;

    /**
     * Widget 7, for example, maps to "widget_update_7", making each job unique per widget.
     */
    private static String workName(int appWidgetId) {
        return "widget_update_" + appWidgetId;
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        List quotes = loadQuotes(context);

        for (int appWidgetId : appWidgetIds) {
            // The layout comes from the provider's appwidget-provider XML.
            AppWidgetProviderInfo info = appWidgetManager.getAppWidgetInfo(appWidgetId);
            // When no provider info is found for the id, the widget falls back to the small
            // layout.
            int layout = info != null && info.initialLayout == R.layout.widget_large ? R.layout.widget_large : R.layout.widget_small;
            appWidgetManager.updateAppWidget(appWidgetId, buildViews(context, layout, quotes));
            // Runs on every update and relies on the unique name, so repeated calls don't stack
            // jobs.
            schedule(context, appWidgetId);
        }
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        for (int appWidgetId : appWidgetIds) {
            WorkManager.getInstance(context).cancelUniqueWork(workName(appWidgetId));
        }
    }

    private List loadQuotes(Context context) {
        Cursor cursor = context.getContentResolver().query(EntryLoaderUri.CONTENT_URI, null, null, null, null);
        // A null cursor yields a null list, which buildViews counts as zero rows and answers with
        // the empty message.
        if (cursor == null) {
            return null;
        }
        try {
            return new EntryMapper().fromCursor(cursor);
        } finally {
            // Closed in finally so the cursor is released even if mapping throws.
            cursor.close();
        }
    }

    private RemoteViews buildViews(Context context, int layout, List quotes) {
        RemoteViews views = new RemoteViews(context.getPackageName(), layout);

        // A tap anywhere on the widget opens the app as its launcher icon does (ActivityLauncher).
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Every widget uses request code 0 with the same intent, so they all share one immutable
        // PendingIntent.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        views.setOnClickPendingIntent(R.id.widget_root, pendingIntent);

        // Clears the list container so it holds only the rows added below.
        views.removeAllViews(R.id.widget_list);
        int count = quotes == null ? 0 : quotes.size();
        if (layout == R.layout.widget_small) {
            // With five cached quotes, a small widget shows two rows and a large one all five.
            count = Math.min(count, SMALL_ROWS);
        }
        for (int i = 0; i < count; i++) {
            CommodityQuote quote = (CommodityQuote) quotes.get(i);
            RemoteViews row = new RemoteViews(context.getPackageName(), R.layout.widget_row);
            row.setTextViewText(R.id.widget_row_title, quote.getTitle());
            row.setTextViewText(R.id.widget_row_price, NumberFormatter.format(quote.getPrice()));
            row.setTextViewText(R.id.widget_row_change, context.getString(R.string.widget_change_format, quote.getChangePercent()));
            views.addView(R.id.widget_list, row);
        }
        // Until the first fetch has filled the cache the widget says so.
        views.setViewVisibility(R.id.widget_empty, count == 0 ? View.VISIBLE : View.GONE);
        return views;
    }

    /**
     * Runs WorkUpdateWidget at the widget's stored period. A widget that was never configured
     * has no period and gets no work.
     */
    private void schedule(Context context, int appWidgetId) {
        int period = WidgetPreferences.getPeriod(context, String.valueOf(appWidgetId));
        // The period is in seconds, and WorkManager raises any period under 15 minutes to 15
        // minutes, so 600 would still run every quarter hour.
        if (period <= 0) {
            return;
        }
        PeriodicWorkRequest request = new PeriodicWorkRequest.Builder(WorkUpdateWidget.class, period, TimeUnit.SECONDS).build();
        // UPDATE keeps the running schedule and takes a changed period.
        WorkManager.getInstance(context).enqueueUniquePeriodicWork(workName(appWidgetId), ExistingPeriodicWorkPolicy.UPDATE, request);
    }
}
