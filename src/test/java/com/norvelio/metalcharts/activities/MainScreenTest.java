/*
 * End-to-end Robolectric tests of the main screen against a local DataServer that serves stub
 * files, whose address reaches the app through the metalcharts.baseUrl system property. Each test
 * builds ActivityMain and lets settle pump the main looper while background loads finish. It then
 * checks tabs, titles, the FAB, the premium menu item or the rating card. Premium status and rater
 * state are set beforehand through PremiumManager's RevenueCat listener and UsageTracker sessions.
 */
package com.norvelio.metalcharts.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.norvelio.metalcharts.R;
import com.revenuecat.purchases.CustomerInfo;
import com.revenuecat.purchases.EntitlementInfo;
import com.revenuecat.purchases.EntitlementInfos;
import com.revenuecat.purchases.Purchases;

import java.io.File;
import java.time.Duration;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import app.data.NewsQueryHelper;
import app.fragments.ConverterFragment;
import app.fragments.CurrencyFragment;
import app.fragments.QuoteListFragment;
import app.fragments.TableFragment;
import core.UsageTracker;
import dataserver.DataServer;
import rating.RateManager;
import v3.PremiumManager;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private DataServer server;
    private String otherServer;

    @Before
    public void serve() throws Exception {
        server = new DataServer(new File("stubs/data"), 0);
        // setProperty returns the previous value, which is kept so stop can put it back.
        otherServer = System.setProperty("metalcharts.baseUrl", server.getBaseUrl());
    }

    @After
    public void stop() {
        server.stop();
        if (otherServer != null) System.setProperty("metalcharts.baseUrl", otherServer);
    }

    private static void settle() throws InterruptedException {
        // Runs 30 rounds of 250 ms looper time, 7.5 s in all. Each round also sleeps 30 ms of real
        // time so background threads can post results that the next round drains.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            Thread.sleep(30);
        }
    }

    private static ActivityMain main() throws InterruptedException {
        ActivityMain activity = Robolectric.buildActivity(ActivityMain.class).setup().get();
        settle();
        return activity;
    }

    private static Fragment shown(ActivityMain activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void finishedOnboardingLeadsToTheMainScreenWhereEveryTabOpens() throws Exception {
        new NewsQueryHelper(RuntimeEnvironment.getApplication()).setOnboardingNeeded(false);
        ActivityLauncher launcher = Robolectric.buildActivity(ActivityLauncher.class).setup().get();
        // With onboarding marked done, the launcher's first started activity is the main screen.
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(ActivityMain.class.getName(), next.getComponent().getClassName());

        ActivityMain activity = main();
        assertTrue(shown(activity) instanceof TableFragment);
        RecyclerView cards = activity.findViewById(R.id.recycler_view);
        // The table's cards come from the served stub data.
        assertTrue(cards.getAdapter().getItemCount() > 0);

        BottomNavigationView nav = activity.findViewById(R.id.bottom_navigation);
        // items, pages and titles are parallel arrays: entry i of each belongs to the same tab,
        // and the run ends back on the table.
        int[] items = {R.id.bottom_navigation_converter, R.id.bottom_navigation_currency, R.id.bottom_navigation_quotes,
                R.id.bottom_navigation_table};
        Class<?>[] pages = {ConverterFragment.class, CurrencyFragment.class, QuoteListFragment.class, TableFragment.class};
        int[] titles = {R.string.label_converter, R.string.label_currency, R.string.lable_quotes, R.string.lable_data};
        for (int i = 0; i < items.length; i++) {
            nav.setSelectedItemId(items[i]);
            settle();
            // The class name is the failure message, naming the tab that opened the wrong page.
            assertTrue(pages[i].getSimpleName(), pages[i].isInstance(shown(activity)));
            assertEquals(activity.getString(titles[i]), activity.getSupportActionBar().getTitle());
        }
    }

    @Test
    public void aTabSwitchLandingAfterTheStateIsSavedIsKeptWhenTheScreenIsRecreated() throws Exception {
        ActivityController<ActivityMain> controller = Robolectric.buildActivity(ActivityMain.class).setup();
        settle();
        // A free user's switch lands 200 ms after the tap, here after the state is saved.
        ((BottomNavigationView) controller.get().findViewById(R.id.bottom_navigation))
                .setSelectedItemId(R.id.bottom_navigation_converter);
        // The state is saved while the switch is still pending, and the settle after stop lets it
        // land.
        controller.pause().saveInstanceState(new Bundle()).stop();
        settle();

        // After recreation the converter must still be shown, so the late switch reached the
        // restored state.
        controller.restart().resume().recreate();
        settle();
        assertTrue(shown(controller.get()) instanceof ConverterFragment);
        assertEquals(controller.get().getString(R.string.label_converter), controller.get().getSupportActionBar().getTitle());
    }

    @Test
    public void energyModeShowsTheSpinnerAndTheCurrencyModeFabOpensThePicker() throws Exception {
        // Data mode 401 is stored before the activity is built, so it is read at start.
        new NewsQueryHelper(RuntimeEnvironment.getApplication()).setDataMode(401);
        ActivityMain activity = main();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.energy_chooser_spinner).getVisibility());
        assertEquals(5, ((android.widget.Spinner) activity.findViewById(R.id.energy_chooser_spinner)).getCount());

        View fab = activity.findViewById(R.id.fab);
        // The FAB stays hidden on the table tab and appears only on the currency tab.
        assertEquals(View.GONE, fab.getVisibility());
        ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.bottom_navigation_currency);
        settle();
        assertEquals(View.VISIBLE, fab.getVisibility());
        fab.performClick();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ActivityCurrencyPicker.class.getName(), picker.intent.getComponent().getClassName());
        // The FAB opens the picker with request code 104, the same code the currency tab's add
        // flow uses in TabsTest.
        assertEquals(104, picker.requestCode);
    }

    @Test
    public void premiumItemOnlyForFreeUsers() throws Exception {
        Menu menu = ((Toolbar) main().findViewById(R.id.toolbar)).getMenu();
        // A fresh install is free, so the item shows.
        assertTrue(menu.findItem(R.id.action_premium).isVisible());

        // isPremium is called first so that PremiumManager is attached as the listener; otherwise
        // getUpdatedCustomerInfoListener could return null.
        PremiumManager.INSTANCE.isPremium();
        // An active "premium" entitlement sets the cached flag to true for the next screen built.
        Purchases.Companion.getSharedInstance().getUpdatedCustomerInfoListener().onReceived(new CustomerInfo(
                new EntitlementInfos(Collections.singletonMap("premium", new EntitlementInfo("premium")))));
        // A new activity is built so that its menu is set up with the new status.
        menu = ((Toolbar) main().findViewById(R.id.toolbar)).getMenu();
        assertFalse(menu.findItem(R.id.action_premium).isVisible());
    }

    private static ActivityMain mainWithRater() throws InterruptedException {
        // Three recorded sessions are what these tests use to make the rating card due.
        for (int i = 0; i < 3; i++) UsageTracker.Companion.get(RuntimeEnvironment.getApplication()).recordSession();
        return main();
    }

    private static View raterButton(ActivityMain activity, int id) {
        ViewGroup rater = activity.findViewById(R.id.rater_container);
        // Asserted on every lookup, so each click happens while the card is still shown.
        assertEquals(View.VISIBLE, rater.getVisibility());
        return rater.findViewById(id);
    }

    @Test
    public void raterShowsAfterEnoughSessionsAndRatesOrPostpones() throws Exception {
        // With no sessions recorded, the card stays hidden.
        assertEquals(View.GONE, main().findViewById(R.id.rater_container).getVisibility());

        ActivityMain activity = mainWithRater();
        raterButton(activity, R.id.btn_positive).performClick();
        // The card takes two answers: positive twice opens the store listing, then hides the card
        // and clears the due state.
        raterButton(activity, R.id.btn_positive).performClick();
        assertEquals("market://details?id=com.norvelio.metalcharts", shadowOf(activity).getNextStartedActivity().getDataString());
        assertEquals(View.GONE, activity.findViewById(R.id.rater_container).getVisibility());
        assertFalse(RateManager.getInstance(activity).isDue());
    }

    @Test
    public void raterLaterPostponesTheCardAndThenAllowsNoThanks() throws Exception {
        ActivityMain activity = mainWithRater();
        raterButton(activity, R.id.btn_positive).performClick();
        raterButton(activity, R.id.btn_negative).performClick();
        // Positive then negative starts nothing and postpones the card: it is no longer due, and
        // no-thanks becomes available.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(RateManager.getInstance(activity).isDue());
        assertTrue(RateManager.getInstance(activity).isNoThanksAllowed());

        // Three more sessions aren't enough to show the card again after the postponement.
        assertEquals(View.GONE, mainWithRater().findViewById(R.id.rater_container).getVisibility());
    }

    @Test
    public void raterNotEnjoyedSendsFeedbackMail() throws Exception {
        ActivityMain activity = mainWithRater();
        raterButton(activity, R.id.btn_negative).performClick();
        // Negative then positive sends a mail to the feedback address instead of opening the
        // store.
        raterButton(activity, R.id.btn_positive).performClick();
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:" + activity.getString(R.string.feedbacks_email), mail.getDataString());
        assertNotNull(mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertFalse(RateManager.getInstance(activity).isDue());
    }
}
