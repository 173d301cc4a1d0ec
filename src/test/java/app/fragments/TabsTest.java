/*
 * Drives the four bottom-navigation tabs of ActivityMain under Robolectric, with quote and rate
 * answers written through ServedData before each screen starts. Helpers start the activity on a
 * tab and wait until a RecyclerView reaches an expected card count. They then advance the main
 * looper so delayed work and layout finish before any card is read. Card state is read back as
 * visibility strings and text, and popup actions fire straight through the latest PopupMenu's
 * listener. Preferences written by the screens are checked through NewsQueryHelper.
 */
package app.fragments;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.norvelio.metalcharts.R;
import com.norvelio.metalcharts.activities.ActivityCurrencyPicker;
import com.norvelio.metalcharts.activities.ActivityExpandedChar;
import com.norvelio.metalcharts.activities.ActivityMain;
import com.norvelio.metalcharts.fragments.FragmentEnergySingle;
import com.norvelio.metalcharts.news.NewsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.entries.EntryCache;
import app.model.Category;
import app.data.NewsQueryHelper;
import app.time.TimeProvider;
import app.ui.ReorderListener;
import dataserver.ServedData;
import history.CommodityQuoteFetcher;

/** The four tabs as the main screen hosts them, with data from the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class TabsTest {

    /**
     * Keys under which ServedData holds the quote and rate answers; writing null for a key makes
     * that feed fail.
     */
    private static final String QUOTES = "financialmodelingprep.com/api/v3/quotes/commodity";
    private static final String RATES = "api.currency-feed.example/v1/latest";
    private ActivityMain main;

    /**
     * Tab 0 stays on the tab the activity opens with, which the tests use for the table.
     */
    private void start(int tab) {
        main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        select(tab);
    }

    private void select(int tab) {
        if (tab != 0) ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(tab);
        settle();
    }

    private void settle() {
        // Moves the looper clock 700 ms, enough for delayed posts such as tab switches and the 600
        // ms reorder save to run.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(700));
    }

    private RecyclerView awaitCards(int id, int count) throws Exception {
        RecyclerView list = main.findViewById(id);
        // Waits for the exact count, then settles so holders are laid out for
        // findViewHolderForAdapterPosition.
        ServedData.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        settle();
        return list;
    }

    private static View card(RecyclerView list, int position) {
        // Gives null, and so throws here, for a position not currently laid out.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String expanded(RecyclerView list) {
        String shown = "";
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // One character per card: "-+" means only the second card shows its details.
            shown += card(list, i).findViewById(R.id.reference_details).getVisibility() == View.VISIBLE ? "+" : "-";
        }
        return shown;
    }

    private static void pick(int itemId) {
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // Calls the listener directly instead of tapping, so the popup needs no window.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(itemId));
    }

    private String text(int id) {
        return text(main.getWindow().getDecorView(), id);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private void assertOneExpandedAtATime(RecyclerView list) throws Exception {
        // Opening card 1 and then card 0 shows that opening one card collapses the other.
        card(list, 1).performClick();
        settle();
        assertEquals("-+", expanded(list));
        card(list, 0).performClick();
        settle();
        assertEquals("+-", expanded(list));
    }

    @Test
    public void tableShowsCardsOneExpandedAndItsActions() throws Exception {
        ServedData.write(QUOTES, "[{\"symbol\":\"NGUSD\",\"price\":2.5},{\"symbol\":\"CLUSD\",\"price\":71.5}]");
        start(0);
        RecyclerView list = awaitCards(R.id.recycler_view, 2);
        // The feed lists NGUSD before CLUSD, yet crude oil comes first, so the table keeps its own
        // order.
        assertEquals("Crude Oil WTI", text(card(list, 0), R.id.title_view));
        assertOneExpandedAtATime(list);

        card(list, 0).findViewById(R.id.overflow_button).performClick();
        pick(R.id.action_price);
        // The price action starts a chooser, and the shared text sits in the wrapped intent.
        Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        String summary = new NewsQueryHelper(main).getSummary();
        assertTrue(summary.length() > 0);
        // The shared text holds the title, the stored summary and the price with a dollar sign,
        // one per line.
        assertEquals("Crude Oil WTI\n" + summary + "\n71.5 $", share.getStringExtra(Intent.EXTRA_TEXT));

        card(list, 1).findViewById(R.id.overflow_button).performClick();
        pick(R.id.action_chart);
        Intent chart = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivityExpandedChar.class.getName(), chart.getComponent().getClassName());
        // The chart action carries the card's commodity as the "commodity" extra, 102 for the
        // second card.
        assertEquals(102, chart.getIntExtra("commodity", 0));

        shadowOf(main).clickMenuItem(R.id.menu_news);
        assertEquals(NewsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        shadowOf(main).clickMenuItem(R.id.menu_refresh);
        settle();
        // Refresh is checked only through its effects: the fragment in the container and the
        // stored data mode.
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof FragmentEnergySingle);
        assertEquals(401, new NewsQueryHelper(main).getDataMode());
    }

    @Test
    public void tableShowsCachedQuotesAndAnErrorToastWhenTheFeedFails() throws Exception {
        ServedData.write(QUOTES, null);
        // The cache is seeded before start, so the failing feed still leaves cached quotes to
        // show.
        EntryCache.save(RuntimeEnvironment.getApplication(), CommodityQuoteFetcher.Companion.parse(
                "[{\"symbol\":\"BZUSD\",\"price\":75}]", TimeProvider.getCommoditySymbols()));
        start(0);
        RecyclerView list = awaitCards(R.id.recycler_view, 1);
        // Cached prices still get two decimals: 75 becomes "75.00 $".
        assertEquals("75.00 $", text(card(list, 0), R.id.amount_view));
        // The failure toast comes after the asynchronous fetch, so the test waits for it.
        ServedData.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals(main.getString(R.string.msg_error_something_bad), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void quotesShowMetalCardsOneExpanded() throws Exception {
        ServedData.write(QUOTES, "[{\"symbol\":\"SIUSD\",\"price\":30.1},{\"symbol\":\"GCUSD\",\"price\":2412.3}]");
        start(R.id.bottom_navigation_quotes);
        RecyclerView list = awaitCards(R.id.recycler_view_quotes, 2);
        assertEquals("Gold", text(card(list, 0), R.id.title_view));
        // Prices get grouping and two decimals: 2412.3 shows as "2,412.30 $".
        assertEquals("2,412.30 $", text(card(list, 0), R.id.amount_view));
        assertOneExpandedAtATime(list);
    }

    @Test
    public void converterShowsMetalsPerUnitForABaseAndKeepsItsState() throws Exception {
        ServedData.write(RATES, "{\"timestamp\":1,\"rates\":{\"EUR\":0.8,\"XAU\":0.0005,\"XAG\":0.04,"
                + "\"XPT\":0.001,\"XPD\":0.002}}");
        start(R.id.bottom_navigation_converter);
        // Each metal shows 1 / rate per unit of the base: 1 / 0.0005 = 2,000.00 for XAU, and
        // likewise 25, 1,000 and 500 below.
        ServedData.await(() -> text(R.id.xauView).equals("2,000.00"));
        assertEquals("25.00 1,000.00 500.00", text(R.id.xagView) + " " + text(R.id.xptView)
                + " " + text(R.id.xpdView));
        ((Spinner) main.findViewById(R.id.spinner_curr)).setSelection(1);
        settle();
        // Index 1 of spinner_curr is the Gram unit, so 2,000 is divided by about 31.1035 grams per
        // troy ounce to give 64.3015.
        assertEquals("64.3015", text(R.id.xauView));
        ((Spinner) main.findViewById(R.id.spinner_comm)).setSelection(1);
        // Index 1 of spinner_comm is EUR, and 64.3015 × 0.8 = 51.4412.
        ServedData.await(() -> text(R.id.xauView).equals("51.4412"));
        // The unit change fetches twice; the later answer rewrites the time of the last update.
        Thread.sleep(300);
        settle();
        String updated = new NewsQueryHelper(main).getConverterLastUpdated();
        assertTrue(updated.length() > 0);

        // Leaving and coming back while the rate feed fails checks that the tab keeps its
        // spinners, value and last update time.
        select(R.id.bottom_navigation_quotes);
        ServedData.write(RATES, null);
        select(R.id.bottom_navigation_converter);
        assertEquals(updated, text(R.id.dateView));
        assertEquals("Gram EUR 51.4412", ((Spinner) main.findViewById(R.id.spinner_curr)).getSelectedItem() + " "
                + ((Spinner) main.findViewById(R.id.spinner_comm)).getSelectedItem() + " " + text(R.id.xauView));

        // A metal missing from the next answer keeps its price.
        String palladium = text(R.id.xpdView);
        // XPD is left out, and onRetry is called straight on the fragment; XAU 0.0004 gives 2,500
        // an ounce, about 80.38 a gram and 64.3015 in EUR.
        ServedData.write(RATES, "{\"timestamp\":1,\"rates\":{\"EUR\":0.8,\"XAU\":0.0004,\"XAG\":0.04,\"XPT\":0.001}}");
        ((ConverterFragment) main.getSupportFragmentManager().findFragmentById(R.id.container)).onRetry();
        ServedData.await(() -> text(R.id.xauView).equals("64.3015"));
        assertEquals(palladium, text(R.id.xpdView));
    }

    /**
     * Shared check for the two picker launches, which differ only by request code: 104 adds a pair
     * and 103 changes the base.
     */
    private Intent pickerStarted(int requestCode) {
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(requestCode, started.requestCode);
        assertEquals(ActivityCurrencyPicker.class.getName(), started.intent.getComponent().getClassName());
        return started.intent;
    }

    @Test
    public void currencyPairsAreAddedReorderedDeletedAndRebased() throws Exception {
        ServedData.write(RATES, "{\"timestamp\":1,\"rates\":{\"EUR\":0.8,\"GBP\":0.75,\"JPY\":150,\"CHF\":0.9,"
                + "\"CAD\":1.25,\"USD\":1}}");
        start(R.id.bottom_navigation_currency);
        NewsQueryHelper prefs = new NewsQueryHelper(main);
        RecyclerView list = awaitCards(R.id.recycler_view, 4);
        View first = card(list, 0);
        // 1 / 0.8 gives the 1.25 USD per EUR in the info line, while the rate column shows EUR per
        // USD, 0.80.
        assertEquals("EUR 1 EUR = 1.25 USD 0.80", text(first, R.id.code_view) + " " + text(first, R.id.info_view)
                + " " + text(first, R.id.rate_view));
        // Index 2 of getCompoundDrawables is the right-hand drawable, which must be set.
        assertNotNull(((TextView) first.findViewById(R.id.code_view)).getCompoundDrawables()[2]);

        main.findViewById(R.id.fab).performClick();
        Intent add = pickerStarted(104);
        shadowOf(main).receiveResult(add, Activity.RESULT_OK,
                new Intent().putExtra("model.Currency", new Category("CAD", "Canadian Dollar", 0)));
        awaitCards(R.id.recycler_view, 5);
        // The added currency goes to the end of the stored symbol list.
        assertEquals("USDEUR=X,USDGBP=X,USDJPY=X,USDCHF=X,USDCAD=X", prefs.getSymbols());

        // A drag is a run of moves; the order is saved once, 600 ms after the last one.
        ReorderListener drag = (ReorderListener) list.getAdapter();
        // These calls move EUR from 0 to 1 and then to 2. Only 400 ms pass after the second move
        // before the first check, short of 600, and the settle's 700 ms then lets the save run.
        drag.onItemMoved(0, 1);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(400));
        drag.onItemMoved(1, 2);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals("USDEUR=X,USDGBP=X,USDJPY=X,USDCHF=X,USDCAD=X", prefs.getSymbols());
        settle();
        assertEquals("USDGBP=X,USDJPY=X,USDEUR=X,USDCHF=X,USDCAD=X", prefs.getSymbols());

        card(list, 0).performClick();
        pick(R.id.action_delete);
        // The delete is saved at once, with no delay, and removes GBP, which the drag left at card
        // 0.
        assertEquals("USDJPY=X,USDEUR=X,USDCHF=X,USDCAD=X", prefs.getSymbols());
        assertEquals(4, list.getAdapter().getItemCount());

        main.findViewById(R.id.currencyView).performClick();
        Intent rebase = pickerStarted(103);
        RecyclerView.Adapter before = list.getAdapter();
        shadowOf(main).receiveResult(rebase, Activity.RESULT_OK,
                new Intent().putExtra("model.Currency", new Category("EUR", "Euro", 0)));
        // A new base builds a new adapter, so the test waits for the adapter to change.
        ServedData.await(() -> list.getAdapter() != before);
        settle();
        // The old base takes the picked currency's place: EUR was second, so USD becomes the
        // second pair.
        assertEquals("EURJPY=X,EURUSD=X,EURCHF=X,EURCAD=X", prefs.getSymbols());
        assertEquals("EUR", text(R.id.currencyView));
        // The USD card now shows 1.25, the EUR-based rate from 1 / 0.8.
        assertEquals("USD 1.25", text(card(list, 1), R.id.code_view) + " " + text(card(list, 1), R.id.rate_view));
    }

    @Test
    public void pickerFiltersCaseBlindAndReturnsThePickedCurrency() throws Exception {
        ActivityCurrencyPicker picker = Robolectric.buildActivity(ActivityCurrencyPicker.class).setup().get();
        ListView list = picker.findViewById(R.id.currency_list);
        ((EditText) picker.findViewById(R.id.search_field)).setText("DOLL");
        // Upper-case "DOLL" matches three names, so the filter ignores case.
        ServedData.await(() -> list.getAdapter().getCount() == 3);
        shadowOf(list).performItemClick(1);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Category picked = shadowOf(picker).getResultIntent().getParcelableExtra("model.Currency");
        // The picked Category prints as its code, followed here by its name.
        assertEquals("CAD Canadian Dollar", picked + " " + picked.getName());
        assertTrue(picker.isFinishing());
    }
}
