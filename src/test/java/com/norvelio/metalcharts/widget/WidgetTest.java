/*
 * Robolectric tests of the home-screen widget. They cover three things: the configure activity
 * saving a refresh period or sending a free user to ActivityPremium, an update drawing cached
 * quotes into a large and a small widget and scheduling unique periodic work named
 * widget_update_<id>, and the worker turning a fetch result into success or failure. Quote data
 * comes from files written with ServedData, and ServedData.await pumps the main looper so that
 * Volley answers are delivered while a test waits. Each test starts with a fresh test WorkManager,
 * which work() and the worker depend on.
 */
package com.norvelio.metalcharts.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.work.Configuration;
import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.TestListenableWorkerBuilder;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.norvelio.metalcharts.R;
import com.norvelio.metalcharts.activities.ActivityPremium;
import com.norvelio.metalcharts.autoupdate.WorkUpdateWidget;
import com.revenuecat.purchases.CustomerInfo;
import com.revenuecat.purchases.EntitlementInfo;
import com.revenuecat.purchases.EntitlementInfos;
import com.revenuecat.purchases.Purchases;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import app.entries.EntryCache;
import app.entries.EntryLoaderUri;
import app.entries.EntryMapper;
import app.model.CommodityQuote;
import dataserver.ServedData;
import history.CommodityQuoteFetcher;
import prefs.WidgetPreferences;
import v3.PremiumManager;

@RunWith(RobolectricTestRunner.class)
public class WidgetTest {

    /**
     * Relative path of the quotes feed under ServedData's folder; whatever body is written here is
     * what the worker and the fetcher receive.
     */
    private static final String FEED = "financialmodelingprep.com/api/v3/quotes/commodity";
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // The executor is a real single thread, not a synchronous one, so enqueued work runs on
        // its own and tests must poll its state with ServedData.await rather than expect it
        // finished right after scheduling.
        WorkManagerTestInitHelper.initializeTestWorkManager(context,
                new Configuration.Builder().setExecutor(Executors.newSingleThreadExecutor()).build());
    }

    /**
     * Builds the activity through create, start and resume with the widget id extra, as the
     * launcher does; the returned activity may already be finishing.
     */
    private Activity configure(int widgetId) {
        Intent intent = new Intent(context, WidgetConfigureActivity.class)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        return Robolectric.buildActivity(WidgetConfigureActivity.class, intent).setup().get();
    }

    @Test
    public void premiumUserSavesPeriodUnderWidgetId() {
        // Called before the listener is read, because the test relies on the shared Purchases
        // instance having an updated-customer-info listener by then; it then pushes a CustomerInfo
        // holding a "premium" entitlement through that listener.
        PremiumManager.INSTANCE.isPremium();
        Purchases.Companion.getSharedInstance().getUpdatedCustomerInfoListener().onReceived(
                new CustomerInfo(new EntitlementInfos(Map.of("premium", new EntitlementInfo("premium")))));
        Activity activity = configure(7);
        // The twelve-hour option is stored as 43200 seconds (12 × 3600), keyed by the widget id as
        // the string "7".
        activity.findViewById(R.id.radiobutton_twelve_hour).performClick();
        activity.findViewById(R.id.button_confirm).performClick();

        assertEquals(43200, WidgetPreferences.getPeriod(context, "7"));
        // A configure activity must return RESULT_OK with the same EXTRA_APPWIDGET_ID for the host
        // to keep the widget.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(7, shadowOf(activity).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void freeUserIsSentToPremiumScreen() {
        // No entitlement is delivered here, so setup alone makes the activity start
        // ActivityPremium, cancel and finish; getPeriod gives 0 for an id that was never saved.
        Activity activity = configure(8);
        assertTrue(activity.isFinishing());
        assertEquals(ActivityPremium.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertEquals(0, WidgetPreferences.getPeriod(context, "8"));
    }

    /**
     * Collects, depth first and in child order, the text of every visible TextView; a ViewGroup's
     * own visibility is not checked, only each TextView's.
     */
    private List<String> texts(View view, List<String> out) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.add(((TextView) view).getText().toString());
        }
        // For a view that is not a ViewGroup the loop runs zero times.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }

    /**
     * Reads the first WorkInfo of the unique work for this widget, blocking on the future. No work
     * at all throws IndexOutOfBoundsException, which is rethrown as an AssertionError so it fails
     * the test like an assertion.
     */
    private WorkInfo work(int widgetId) {
        try {
            return WorkManager.getInstance(context).getWorkInfosForUniqueWork("widget_update_" + widgetId).get().get(0);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void updateDrawsCachedQuotesAndSchedulesWorkUntilDeleted() throws Exception {
        // The third quote has no changesPercentage, so it renders as "+0.00%" in the large widget.
        String quotes = "[{\"symbol\":\"CLUSD\",\"price\":71.5,\"changesPercentage\":0.8},"
                + "{\"symbol\":\"NGUSD\",\"price\":2.25,\"changesPercentage\":-1.5},{\"symbol\":\"RBUSD\",\"price\":2.4}]";
        // The cache is filled before any update, so the render shows these values without waiting
        // for the network.
        EntryCache.save(context, CommodityQuoteFetcher.Companion.parse(quotes, new String[]{"CLUSD", "NGUSD", "RBUSD"}));
        // The feed the scheduled work fetches at once answers with the same quotes.
        ServedData.write(FEED, quotes);
        // Only widget 5 gets a period; widget 6 has none and must end up without scheduled work.
        WidgetPreferences.savePeriod(context, "5", 43200);
        // Binding both ids with their providers lets each provider's RemoteViews be read back with
        // getViewFor.
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(context));
        AppWidgetProviderInfo large = new AppWidgetProviderInfo();
        large.provider = new ComponentName(context, WidgetProviderLarge.class);
        large.initialLayout = R.layout.widget_large;
        widgets.addBoundWidget(5, large);
        AppWidgetProviderInfo small = new AppWidgetProviderInfo();
        small.provider = new ComponentName(context, WidgetProviderSmall.class);
        small.initialLayout = R.layout.widget_small;
        widgets.addBoundWidget(6, small);

        // What the app does on every unlock
        WidgetPreferences.refresh(context);
        // Runs the broadcasts and updates that refresh posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle();

        // The large layout shows the title and all three quotes, with prices to two decimals and a
        // signed percent; the small layout shows only the first two quotes and no title.
        assertEquals(List.of(context.getString(R.string.widget_title), "Crude Oil WTI", "71.50", "+0.80%",
                "Natural Gas", "2.25", "-1.50%", "Gasoline", "2.40", "+0.00%"), texts(widgets.getViewFor(5), new ArrayList<>()));
        assertEquals(List.of("Crude Oil WTI", "71.50", "+0.80%", "Natural Gas", "2.25", "-1.50%"),
                texts(widgets.getViewFor(6), new ArrayList<>()));
        // The 43200-second period becomes a repeat interval of 43,200,000 ms.
        assertEquals(43200_000L, work(5).getPeriodicityInfo().getRepeatIntervalMillis());
        // After its successful first run the work waits a whole period, not a retry backoff.
        ServedData.await(() -> work(5).getState() == WorkInfo.State.ENQUEUED);
        assertEquals(0, work(5).getRunAttemptCount());
        // Next run about twelve hours ahead, within a tolerance of 60 s; a retry would have a
        // nonzero attempt count and an earlier time.
        assertEquals(43200_000L, work(5).getNextScheduleTimeMillis() - System.currentTimeMillis(), 60_000);
        // Widget 6 was never configured, so it has no work.
        assertTrue(WorkManager.getInstance(context).getWorkInfosForUniqueWork("widget_update_6").get().isEmpty());

        // Deleting the widget clears its saved period and cancels its unique work.
        new WidgetProviderLarge().onDeleted(context, new int[]{5});
        assertEquals(0, WidgetPreferences.getPeriod(context, "5"));
        assertEquals(WorkInfo.State.CANCELLED, work(5).getState());
    }

    @Test
    public void workerHandsFetchResultToWorkManager() throws Exception {
        // Of the two served quotes, only BZUSD reaches the cache.
        ServedData.write(FEED, "[{\"symbol\":\"BZUSD\",\"price\":75.2},{\"symbol\":\"GCUSD\",\"price\":2412.3}]");
        assertEquals(ListenableWorker.Result.success(), runWorker());
        assertEquals(1, cached().size());
        assertEquals("BZUSD", cached().get(0).getSymbol());
        assertEquals(75.2, cached().get(0).getPrice(), 0);

        // The feed answers 404, then an error object: failure, and the cache keeps what it had.
        ServedData.write(FEED, null);
        assertEquals(ListenableWorker.Result.failure(), runWorker());
        ServedData.write(FEED, "{\"Error Message\":\"Limit Reach\"}");
        assertEquals(ListenableWorker.Result.failure(), runWorker());
        // After both failures the cache still holds the quote from the first run.
        assertEquals(1, cached().size());
        assertEquals(75.2, cached().get(0).getPrice(), 0);
    }

    /** Runs the worker off the main thread, as WorkManager does, while the main looper delivers Volley's answer. */
    private ListenableWorker.Result runWorker() throws Exception {
        WorkUpdateWidget worker = TestListenableWorkerBuilder.from(context, WorkUpdateWidget.class).build();
        // A fresh executor each call keeps doWork off the test thread; result.get() is only called
        // once await has seen the future done, so the test thread never blocks while main-looper
        // messages are pending.
        Future<ListenableWorker.Result> result = Executors.newSingleThreadExecutor().submit(worker::doWork);
        ServedData.await(result::isDone);
        return result.get();
    }

    private List<CommodityQuote> cached() {
        // Reads the cache back through the content provider; try-with-resources closes the cursor
        // after EntryMapper has turned the rows into quotes.
        try (Cursor cursor = context.getContentResolver().query(EntryLoaderUri.CONTENT_URI, null, null, null, null)) {
            return new EntryMapper().fromCursor(cursor);
        }
    }
}
