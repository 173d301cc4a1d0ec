/*
 * Shows one energy commodity, selected by the commodity id in prefs: its latest price, change and
 * two value ranges, a history chart with six period buttons, and a news list. onResume starts
 * three sources of data. CommodityQuoteFetcher delivers quotes to onResult, NewsLoader delivers
 * articles to onNewsLoaded, and a CursorLoader over EntryLoaderUri delivers rows to
 * onCursorLoaded. Both quote paths pick the entries that match the stored commodity id and pass
 * them to showEnergyItem. Chart history is requested only through selectPeriod or onRetry, and
 * HistoryLoader answers in onSuccess or onFailure. The lifecycle order matters: onAttach stores
 * context, onCreateView builds prefs, chartController and the views, and onActivityCreated builds
 * swipeHelper, which later callbacks rely on.
 */
package com.norvelio.metalcharts.fragments;

import helpers.DateFormatter;
import app.data.NewsQueryHelper;
import helpers.NumberFormatter;

import app.util.DisplayUtils;
import app.util.NetworkUtils;

import utils.EnergyTitleResolver;

import host.HostActivityCallback;
import host.HostActivityNotifier;

import history.CommodityQuoteFetcher;
import history.HistoryLoader;
import history.ResultListener;

import app.model.CommodityQuote;
import app.model.EnergyChartPoint;

import app.time.TimeProvider;

import rss.NewsItem;
import rss.NewsLinkHelper;

import app.util.ImageLoader;

import app.ui.PopupMenuHelper;
import app.refresh.RefreshController;

import app.entries.EntryCache;
import app.entries.EntryLoaderUri;
import app.entries.EntryMapper;

import androidx.loader.content.Loader;
import androidx.loader.content.CursorLoader;

import app.chart.LineChartController;

import android.animation.LayoutTransition;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.volley.NetworkError;
import com.android.volley.VolleyError;
import com.norvelio.metalcharts.R;
import com.norvelio.metalcharts.activities.ActivityPremium;
import com.norvelio.metalcharts.activities.BaseActivity;
import com.norvelio.metalcharts.news.NewsActivity;
import com.norvelio.metalcharts.news.NewsAdapter;
import com.norvelio.metalcharts.news.NewsLoader;
import com.norvelio.metalcharts.views.PopupAnchorButton;
import com.norvelio.metalcharts.views.RecyclerViewEmptySupport;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.List;
import java.util.Locale;

/**
 * Acts as the listener for every loader, fetcher, popup menu, app bar offset change and swipe
 * refresh it starts, so all results arrive through the callback methods below.
 */
public class FragmentEnergySingle extends Fragment implements LoaderManager.LoaderCallbacks, AppBarLayout.OnOffsetChangedListener, NewsLoader.NewsLoadListener, View.OnClickListener, PopupMenuHelper.MenuItemListener, HistoryLoader.HistoryListener, ResultListener, RefreshController.RefreshListener, NewsAdapter.OnArticleClickListener {

    /**
     * Turns the cursor rows from the entry loader into CommodityQuote objects in onCursorLoaded.
     */
    private EntryMapper entryMapper = new EntryMapper();
    private PopupAnchorButton popupSortButton;
    private PopupAnchorButton popupFilterButton;
    private PopupAnchorButton popupExportButton;
    private RecyclerViewEmptySupport newsList;
    private TextView valueText;
    private TextView changeText;
    private TextView chartTitleText;
    private TextView dateText;
    private TextView minText;
    private TextView maxText;
    private PopupMenuHelper popupHelper;
    /**
     * The six period buttons stand for period codes 12 to 17, in the order btn_1 to btn_6. Codes
     * 16 and 17 can only be selected when premium is unlocked.
     */
    private Button btnPeriod12;
    private Button btnPeriod13;
    private Button btnPeriod14;
    private Button btnPeriod15;
    private Button btnPeriod16;
    private Button btnPeriod17;
    private ProgressBar newsProgress;
    private ProgressBar chartProgress;
    /**
     * Created with the fragment and bound to the looper of the thread that constructs it. It posts
     * interstitialRunnable after a period change.
     */
    private Handler handler = new Handler();
    private HostActivityCallback listener;
    private Context context;
    private RefreshController swipeHelper;
    private LineChartController chartController;
    private AppBarLayout appBar;
    private boolean newsOpened = false;
    /**
     * The quote shown last. It stays null until the first quote arrives, and sharing only adds a
     * timestamp when it is non-null.
     */
    private CommodityQuote selectedEntry;
    /**
     * Holds the commodity id, period, chart mode and data mode. It is created in onCreateView, so
     * the callbacks that read it must run after that.
     */
    private NewsQueryHelper prefs;

    /**
     * Assigned in onCreateView. The delayed shadow reset in applyTextGlow reads it 400 ms later.
     */
    public Resources resources;
    /**
     * Returns false when the fragment is detached or when the host is not a BaseActivity, so in
     * either case the premium periods stay locked.
     */
    private boolean isPremiumUnlocked() {
        if (getActivity() != null && getActivity() instanceof BaseActivity) {
            return ((BaseActivity) getActivity()).isPremium();
        }
        return false;
    }

    /**
     * One shared instance, posted 800 ms after a tap on one of periods 12 to 15.
     */
    Runnable interstitialRunnable = this::notifyHost;

    // Briefly flashes a white glow behind the text
    private void applyTextGlow(TextView tv) {
        // A new Handler for each call. If calls overlap, each one still clears the shadow at its
        // own 400 ms mark.
        Handler glowHandler = new Handler();
        glowHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Radius 15 with color -1, which is opaque white as an ARGB int, gives a white
                // halo centred behind the text.
                tv.setShadowLayer(15, 0, 0, -1);
            }
        }, 0);
        glowHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // A radius of 0 removes the shadow and ends the flash.
                tv.setShadowLayer(0, 0, 0, resources.getColor(R.color.text_color_primary));
            }
        }, 400);
    }

    /**
     * Needs context from onAttach for the layout manager, and getActivity for popupHelper. It is
     * called from onCreateView before any click can reach onClick.
     */
    private void bindViews(View root) {
        newsList = root.findViewById(R.id.fr_news_rw_news);
        newsList.setHasFixedSize(true);
        // Keeps the list out of nested scrolling with its parent.
        newsList.setNestedScrollingEnabled(false);
        newsList.setLayoutManager(new LinearLayoutManager(context));
        newsList.setEmptyView(root.findViewById(R.id.fr_news_rw_empty));

        popupSortButton = root.findViewById(R.id.fr_news_btn_sort_popup);
        popupSortButton.setOnClickListener(this);
        popupFilterButton = root.findViewById(R.id.fr_news_btn_filter_popup);
        popupFilterButton.setOnClickListener(this);
        popupExportButton = root.findViewById(R.id.fr_news_btn_export_popup);
        popupExportButton.setOnClickListener(this);

        ViewGroup animPanel = root.findViewById(R.id.fr_news_anim_panel);
        // Requires the panel to already carry a LayoutTransition. With one, changes in child size
        // are animated as well as adding and removing children.
        animPanel.getLayoutTransition().enableTransitionType(LayoutTransition.CHANGING);

        newsProgress = root.findViewById(R.id.fr_downloader_pr_news);
        chartProgress = root.findViewById(R.id.fr_downloader_pr_chart);

        valueText = root.findViewById(R.id.fr_news_tv_price);
        changeText = root.findViewById(R.id.fr_news_tv_change);
        chartTitleText = root.findViewById(R.id.chart_title);
        dateText = root.findViewById(R.id.fr_news_tv_date);
        minText = root.findViewById(R.id.fr_news_tv_min);
        maxText = root.findViewById(R.id.fr_news_tv_max);

        popupHelper = new PopupMenuHelper(getActivity(), this);

        btnPeriod12 = root.findViewById(R.id.fr_commodity_btn_1);
        btnPeriod12.setOnClickListener(this);

        btnPeriod13 = root.findViewById(R.id.fr_commodity_btn_2);
        btnPeriod13.setOnClickListener(this);

        btnPeriod14 = root.findViewById(R.id.fr_commodity_btn_3);
        btnPeriod14.setOnClickListener(this);

        btnPeriod15 = root.findViewById(R.id.fr_commodity_btn_4);
        btnPeriod15.setOnClickListener(this);

        btnPeriod16 = root.findViewById(R.id.fr_commodity_btn_5);
        btnPeriod16.setOnClickListener(this);

        btnPeriod17 = root.findViewById(R.id.fr_commodity_btn_6);
        btnPeriod17.setOnClickListener(this);
    }

    /**
     * Does nothing when the fragment is detached or when the host does not implement
     * HostActivityNotifier, because getActivity returns null and instanceof fails.
     */
    private void notifyHost() {
        FragmentActivity activity = getActivity();
        if (activity instanceof HostActivityNotifier) {
            ((HostActivityNotifier) activity).showInterstitialAd();
        }
    }

    /**
     * Runs once the remote config fetch completes. On success it re-applies the stored period,
     * which highlights its button and requests its history. On failure nothing is requested here.
     */
    private void applyRemoteConfig(Task<Boolean> config) {
        if (config.isSuccessful()) {
            selectPeriod(prefs.getPeriod());
        }
    }

    public static FragmentEnergySingle newInstance() {
        return new FragmentEnergySingle();
    }

    /**
     * Clears every button, then highlights the one for periodCode and stores that code. An unknown
     * code such as 99 highlights button 12 and stores 12.
     */
    private void selectPeriod(int periodCode) {
        btnPeriod12.setSelected(false);
        btnPeriod13.setSelected(false);
        btnPeriod14.setSelected(false);
        btnPeriod15.setSelected(false);
        btnPeriod16.setSelected(false);
        btnPeriod17.setSelected(false);

        // The theme colors are resolved again on each call. Unselected buttons get the secondary
        // text color and the chosen one the primary.
        int defColor = DisplayUtils.getThemeColor(context, android.R.attr.textColorSecondary);
        int selColor = DisplayUtils.getThemeColor(context, android.R.attr.textColorPrimary);

        btnPeriod12.setTextColor(defColor);
        btnPeriod13.setTextColor(defColor);
        btnPeriod14.setTextColor(defColor);
        btnPeriod15.setTextColor(defColor);
        btnPeriod16.setTextColor(defColor);
        btnPeriod17.setTextColor(defColor);

        switch (periodCode) {
            case 12:
                btnPeriod12.setSelected(true);
                btnPeriod12.setTextColor(selColor);
                prefs.setPeriod(12);
                break;
            case 13:
                btnPeriod13.setSelected(true);
                btnPeriod13.setTextColor(selColor);
                prefs.setPeriod(13);
                break;
            case 14:
                btnPeriod14.setSelected(true);
                btnPeriod14.setTextColor(selColor);
                prefs.setPeriod(14);
                break;
            case 15:
                btnPeriod15.setSelected(true);
                btnPeriod15.setTextColor(selColor);
                prefs.setPeriod(15);
                break;
            case 16:
                btnPeriod16.setSelected(true);
                btnPeriod16.setTextColor(selColor);
                prefs.setPeriod(16);
                break;
            case 17:
                btnPeriod17.setSelected(true);
                btnPeriod17.setTextColor(selColor);
                prefs.setPeriod(17);
                break;
            default:
                btnPeriod12.setSelected(true);
                btnPeriod12.setTextColor(selColor);
                prefs.setPeriod(12);
        }

        // Requests history for the stored commodity using the code exactly as passed in. The
        // result arrives in onSuccess or onFailure.
        new HistoryLoader(context, this).fetchHistory(prefs.getCommodityId(), periodCode);
    }

    /**
     * Fills the header from one quote and remembers it for sharing. isWithAnim is true for live
     * network results and false for rows from the cursor loader.
     */
    private void showEnergyItem(CommodityQuote item, boolean isWithAnim) {
        selectedEntry = item;
        dateText.setText(DateFormatter.format(context.getApplicationContext(), item.getTimestamp()));

        if (isWithAnim) {
            ImageLoader.setChangeAnimated(context, changeText, item.getChange(), item.getChangePercent());
        } else {
            ImageLoader.setChange(context, changeText, item.getChange(), item.getChangePercent());
        }
        String priceFormat = context.getResources().getString(R.string.measure_mwh);
        // The price is narrowed to float, formatted, and placed into the measure_mwh resource
        // pattern.
        valueText.setText(String.format(priceFormat, NumberFormatter.format((float) item.getPrice())));
        // Flashes the price each time a quote is shown, so refreshes are visible even when the
        // value has not changed.
        applyTextGlow(valueText);

        // Every quote shown ends a running pull-to-refresh after 300 ms.
        swipeHelper.stopRefreshing(300);

        // Each label shows a range as "start - end". The first range goes to minText and the
        // second to maxText.
        minText.setText(NumberFormatter.format(item.getFirstRangeStart()) + " - " + NumberFormatter.format(item.getFirstRangeEnd()));
        maxText.setText(NumberFormatter.format(item.getSecondRangeStart()) + " - " + NumberFormatter.format(item.getSecondRangeEnd()));
    }

    /**
     * Always hides the chart spinner. The error text is set only while attached, because
     * getResources throws when the fragment is detached.
     */
    @Override
    public void onFailure(VolleyError error) {
        chartProgress.setVisibility(View.INVISIBLE);
        if (isAdded()) {
            chartController.setNoDataMessage(getResources().getString(R.string.message_chart_error));
        }
    }

    @Override
    public void onHistoryLoadStarted() {
        chartProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // The sort items store and apply chart modes 190 and 191, then redraw. Export opens
        // NewsActivity through the activity, so request code 100 reaches the activity's
        // onActivityResult and not this fragment's.
        switch (item.getItemId()) {
            case R.id.popup_sort_date:
                prefs.setChartMode(190);
                chartController.applyChartMode(190);
                chartController.refreshChart();
                return true;
            case R.id.popup_sort_date_oldest:
                prefs.setChartMode(191);
                chartController.applyChartMode(191);
                chartController.refreshChart();
                return true;
            case R.id.popup_export_email:
                getActivity().startActivityForResult(new Intent(context, NewsActivity.class), 100);
                return true;
            case R.id.bar_btn_share:
                Intent i = new Intent(Intent.ACTION_SEND);
                String curItemName = getActivity().getResources().getString(EnergyTitleResolver.getTitleRes(prefs.getCommodityId()));
                // The shared text is the commodity title plus whatever the price label shows right
                // now, including its unit.
                String shareStr = curItemName + "\n" + valueText.getText().toString();
                if (selectedEntry != null) {
                    // The quote timestamp is read as epoch milliseconds and shown with year, date
                    // and time.
                    shareStr += "\n" + DateUtils.formatDateTime(context, selectedEntry.getTimestamp(), DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME);
                }
                i.putExtra(Intent.EXTRA_TEXT, shareStr);
                i.setType("text/plain");
                startActivity(Intent.createChooser(i, getString(R.string.share_via)));
                return true;
        }
        return false;
    }

    @Override
    public void onNewsLoaded(List items) {
        // A null or empty list shows an error toast and leaves the current adapter in place. A
        // non-empty list replaces the adapter, but only while attached.
        if (items != null && items.size() > 0) {
            if (context != null && isAdded()) {
                newsList.setAdapter(new NewsAdapter((BaseActivity) context, this, items, true));
                newsProgress.setVisibility(View.INVISIBLE);
            }
        } else {
            Toast.makeText(context, context.getResources().getString(R.string.message_error), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onLoadStarted() {
        newsProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResult(final List items) {
        if (isAdded() && getActivity() != null) {
            // Every quote whose id matches the stored commodity is shown. If several match, the
            // last one in the list is what stays on screen.
            for (CommodityQuote item : (List<CommodityQuote>) items) {
                if (item.getCommodityId() == prefs.getCommodityId()) {
                    showEnergyItem(item, true);
                }
            }

            //Caching
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... voids) {
                    // Saves the whole list, not only the matching entry, on a background thread so
                    // the main thread is not blocked.
                    EntryCache.save(context, items);
                    return null;
                }
            }.execute();
        }
    }

    @Override
    public void onError(VolleyError error) {
        // The toast appears only when the fragment is attached, its view is shown and it is
        // visible to the user. This keeps off-screen fragments from stacking toasts.
        if (context != null && isAdded() && getView() != null && getView().isShown() && getUserVisibleHint()) {
            if (error instanceof NetworkError) {
                Toast.makeText(context, getResources().getString(R.string.message_no_connection), Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(context, getResources().getString(R.string.message_error), Toast.LENGTH_LONG).show();
            }
        }
        // Stops the refresh indicator in every case, even when no toast was shown.
        swipeHelper.stopRefreshing(500);
    }

    @Override
    public void onLoaderReset(Loader loader) {

    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Pull-to-refresh is enabled only when the app bar is fully expanded, at offset 0. Any
        // collapse turns it off, so a downward drag scrolls the app bar instead.
        swipeHelper.setSwipeEnabled(verticalOffset == 0);
    }

    /**
     * A null list is ignored. Otherwise every row matching the stored commodity is shown without
     * animation.
     */
    public void onCursorLoaded(Loader loader, Cursor data) {
        List<CommodityQuote> items = entryMapper.fromCursor(data);
        if (items == null) {
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            if (prefs.getCommodityId() == items.get(i).getCommodityId()) {
                showEnergyItem(items.get(i), false);
            }
        }
    }

    @Override
    public void onArticleClick(NewsItem item) {
        newsOpened = true;
        Intent browserIntent = new Intent(Intent.ACTION_VIEW);
        // The browser opens the URL that NewsLinkHelper builds from the article link.
        browserIntent.setData(Uri.parse(NewsLinkHelper.getArticleUrl(item.getLink())));
        getActivity().startActivity(browserIntent);
    }

    @Override
    public void onLoadFailed(VolleyError error) {
        newsProgress.setVisibility(View.INVISIBLE);
    }

    /**
     * Called on pull-to-refresh. When online it refetches quotes, history for the stored period,
     * and news. When offline it warns the user and stops the indicator after 500 ms.
     */
    @Override
    public void onRetry() {
        if (NetworkUtils.isOnline(context)) {
            new CommodityQuoteFetcher(this).fetchQuotes(TimeProvider.getCommoditySymbols());
            new HistoryLoader(context, this).fetchHistory(prefs.getCommodityId(), prefs.getPeriod());
            new NewsLoader(context, this).loadNews(prefs.getCommodityId());
        } else {
            Toast.makeText(context, getResources().getString(R.string.message_no_connection), Toast.LENGTH_LONG).show();
            swipeHelper.stopRefreshing(500);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The swipe layout is looked up in this fragment's own view: the view of the fragment it
        // replaces is still in the container then and may hold one too.
        swipeHelper = new RefreshController(getView().findViewById(R.id.fr_single_commodity_swipe_refresh), context, this);
    }

    /**
     * context stays set after this, and later callbacks use it for resources and loaders. listener
     * is set only when the host implements HostActivityCallback, and the compare menu action
     * depends on it.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        if (context instanceof HostActivityCallback) {
            listener = (HostActivityCallback) context;
        }
    }

    /**
     * The checks are independent ifs compared by view id. Periods 12 to 15 hide the chart title
     * until onSuccess shows it again and schedule an interstitial 800 ms later. Periods 16 and 17
     * need premium: without it they show a toast and open the premium screen, and they never
     * schedule an interstitial.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == popupSortButton.getId()) {
            popupHelper.show(v, R.menu.popup_sort);
        }
        if (v.getId() == popupFilterButton.getId()) {
            popupHelper.show(v, R.menu.popup_filter);
        }
        if (v.getId() == popupExportButton.getId()) {
            popupHelper.show(v, R.menu.popup_export);
        }
        if (v.getId() == btnPeriod12.getId()) {
            selectPeriod(12);
            chartTitleText.setVisibility(View.INVISIBLE);
            handler.postDelayed(interstitialRunnable, 800);
        }
        if (v.getId() == btnPeriod13.getId()) {
            selectPeriod(13);
            chartTitleText.setVisibility(View.INVISIBLE);
            handler.postDelayed(interstitialRunnable, 800);
        }
        if (v.getId() == btnPeriod14.getId()) {
            selectPeriod(14);
            chartTitleText.setVisibility(View.INVISIBLE);
            handler.postDelayed(interstitialRunnable, 800);
        }
        if (v.getId() == btnPeriod15.getId()) {
            selectPeriod(15);
            chartTitleText.setVisibility(View.INVISIBLE);
            handler.postDelayed(interstitialRunnable, 800);
        }
        if (v.getId() == btnPeriod16.getId()) {
            if (isPremiumUnlocked()) {
                selectPeriod(16);
                chartTitleText.setVisibility(View.INVISIBLE);
            } else {
                Toast.makeText(getActivity(), R.string.msg_premium_required, Toast.LENGTH_SHORT).show();
                ActivityPremium.launcher.start(FragmentEnergySingle.this.requireActivity());
            }
        }
        if (v.getId() == btnPeriod17.getId()) {
            if (isPremiumUnlocked()) {
                selectPeriod(17);
                chartTitleText.setVisibility(View.INVISIBLE);
            } else {
                Toast.makeText(getActivity(), R.string.msg_premium_required, Toast.LENGTH_SHORT).show();
                ActivityPremium.launcher.start(FragmentEnergySingle.this.requireActivity());
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The main menu appears only because setHasOptionsMenu(true) is called in onCreateView.
        inflater.inflate(R.menu.main, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fr_single_energy, container, false);
        prefs = new NewsQueryHelper(context);

        resources = context.getResources();
        chartController = new LineChartController(getActivity(), rootView);

        bindViews(rootView);
        setHasOptionsMenu(true);

        FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        Task<Boolean> task = mFirebaseRemoteConfig.fetchAndActivate();
        // A listener registered with an activity is removed when that activity stops, so a late
        // completion does not reach a stopped screen.
        task.addOnCompleteListener(requireActivity(), conf -> applyRemoteConfig(conf));

        // The app bar is looked up in the activity's layout, not in this fragment's view.
        appBar = getActivity().findViewById(R.id.app_bar);
        return rootView;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.bar_btn_compare) {
            // Tells the host to switch to mode 402 and also stores that mode in prefs.
            listener.onModeSelected(402);
            prefs.setDataMode(402);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registration in onResume, so offset events reach the fragment only while
        // it is resumed.
        appBar.removeOnOffsetChangedListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        appBar.addOnOffsetChangedListener(this);
        if (NetworkUtils.isOnline(context)) {
            new CommodityQuoteFetcher(this).fetchQuotes(TimeProvider.getCommoditySymbols());
            new NewsLoader(context, this).loadNews(prefs.getCommodityId());
        } else {
            Toast.makeText(context, getResources().getString(R.string.message_no_connection), Toast.LENGTH_LONG).show();
        }
        // Loader id 12 is reused across resumes. initLoader keeps an existing loader and delivers
        // its last cursor again if it has one.
        getLoaderManager().initLoader(12, null, this);
    }

    @Override
    public void onStop() {
        swipeHelper.release();
        super.onStop();
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        // The data is cast to Cursor because onCreateLoader only ever returns a CursorLoader.
        onCursorLoaded(loader, (Cursor) data);
    }

    @Override
    public Loader onCreateLoader(int id, Bundle args) {
        // Queries every row at CONTENT_URI with no projection, selection or sort.
        CursorLoader entryCursorLoader = new CursorLoader(context);
        entryCursorLoader.setUri(EntryLoaderUri.CONTENT_URI);
        return entryCursorLoader;
    }

    @Override
    public void onFetchStarted() {
        // The swipe spinner shows while quotes are being fetched. showEnergyItem or onError stops
        // it.
        swipeHelper.startRefreshing();
    }

    @Override
    public void onSuccess(List newItems, int range) {

        // The chart gets the points before the title is worked out. For ranges other than 11, the
        // list must hold at least one point.
        chartController.loadChartData(newItems, range);

        chartProgress.setVisibility(View.INVISIBLE);
        // For range code 11 the title text and its background are cleared.
        if (range == 11) {
            chartTitleText.setText("");
            chartTitleText.setBackground(null);
        } else {
            double firstValue = ((EnergyChartPoint) newItems.get(0)).getValue();
            // The change runs from the first point to the last. For example, a first value of 50
            // and a last value of 55 give a change of 5 and the text "10.00 %". Locale.US keeps
            // the decimal point as a dot.
            double valueChange = ((EnergyChartPoint) newItems.get(newItems.size() - 1)).getValue() - firstValue;
            ImageLoader.setChangeWithText(context, chartTitleText,
                    valueChange,
                    String.format(Locale.US, "%.02f %s", (valueChange / firstValue) * 100, "%"));
            chartTitleText.setVisibility(View.VISIBLE);
        }
    }
}
