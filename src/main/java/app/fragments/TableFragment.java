/*
 * Shows commodity quotes in a list whose rows can open a chart or share a price. onResume starts a
 * live fetch of TimeProvider.getCommoditySymbols and starts loader 12 for the cached entries.
 * onResult shows the live list, records the update time and saves the list to EntryCache on a
 * background thread. loadCursorData maps cached rows through EntryMapper. The options menu asks
 * the host for a refresh through HostActivityCallback or opens the news screen. RefreshController
 * runs the spinner, and app-bar offsets from the host decide whether pull-to-refresh is allowed.
 */
package app.fragments;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.NetworkError;
import com.android.volley.VolleyError;
import com.norvelio.metalcharts.R;
import com.norvelio.metalcharts.activities.ActivityExpandedChar;
import com.norvelio.metalcharts.activities.BaseActivity;
import com.norvelio.metalcharts.news.NewsActivity;
import com.google.android.material.appbar.AppBarLayout;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.List;

import app.data.NewsQueryHelper;
import app.util.DisplayUtils;
import app.util.NetworkUtils;
import app.entries.EntryCache;
import app.entries.EntryLoaderUri;
import app.entries.EntryMapper;
import host.HostActivityCallback;
import app.refresh.RefreshController;
import app.time.TimeProvider;
import app.ui.ActionAdapter;
import history.CommodityQuoteFetcher;
import history.ResultListener;

/**
 * Shows commodity quotes. It takes live results from CommodityQuoteFetcher and also cached entries
 * from the loader on EntryLoaderUri.CONTENT_URI; whichever arrives last sets the adapter.
 */
public class TableFragment extends Fragment implements
        ResultListener,
        LoaderManager.LoaderCallbacks,
        AppBarLayout.OnOffsetChangedListener,
        RefreshController.RefreshListener,
        ActionAdapter.ItemActionListener {

    private RefreshController refreshHelper;
    private RecyclerView recyclerView;
    private AppBarLayout appBarLayout;
    /**
     * Opens the chart screen for a tapped row in onItemSelected.
     */
    private ActivityExpandedChar.ExpandedCharHelper chartHelper = new ActivityExpandedChar.ExpandedCharHelper();
    private ActivityExpandedChar.ExpandedCharHelper valueHelper = new ActivityExpandedChar.ExpandedCharHelper();
    private NewsQueryHelper prefs;
    /**
     * Turns a loader cursor into a quote list; a null result leaves the current adapter in place.
     */
    private EntryMapper cursorMapper = new EntryMapper();
    /**
     * Replaced on each live result and on each cursor load that maps to a list.
     */
    private ActionAdapter adapter;
    /**
     * Host callback, held from onAttach until onDetach clears it.
     */
    private HostActivityCallback hostCallback;
    private Context context;

    public TableFragment() {
        // Required empty public constructor
    }

    public static TableFragment newInstance() {
        return new TableFragment();
    }

    /**
     * Passes the row index on to chartHelper, which opens the chart for that row.
     */
    @Override
    public void onItemSelected(int index) {
        chartHelper.open(context, index);
    }

    /**
     * Opens the system chooser for a plain-text share; the chooser title comes from a string
     * resource.
     */
    @Override
    public void onItemPriced(String title, double price) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        // Share text is title, summary and price on three lines. For example, a price of 1234.5
        // ends with "1234.5 $", formatted by Double.toString.
        String message = title + "\n" + prefs.getSummary() + "\n" + price + " $";
        shareIntent.putExtra(Intent.EXTRA_TEXT, message);
        shareIntent.setType("text/plain");
        startActivity(Intent.createChooser(shareIntent, getString(R.string.ttl_action_pick)));
    }

    /**
     * Skipped when the fragment is detached. The list is written to EntryCache in an AsyncTask's
     * doInBackground, so the save stays off the UI thread. The task holds on to context and list
     * and keeps running even if the fragment detaches before it finishes.
     */
    @Override
    public void onResult(List list) {
        if (context != null && isAdded()) {
            adapter = new ActionAdapter(getActivity(), list, this,
                    ((BaseActivity) getActivity()).isPremium());
            recyclerView.setAdapter(adapter);
            refreshHelper.stopRefreshing(500);
            prefs.setLastUpdated(DateFormat.getDateTimeInstance().format(Calendar.getInstance().getTime()));
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... params) {
                    EntryCache.save(context, list);
                    return null;
                }
            }.execute();
        }
    }

    @Override
    public void onLoaderReset(Loader loader) {

    }

    /**
     * The data must be the Cursor delivered by the loader below, which EntryMapper turns into
     * quotes. A null list leaves the adapter that is currently shown.
     */
    public void loadCursorData(Loader dataLoader, Cursor data) {

        List quotes = cursorMapper.fromCursor(data);
        if (quotes != null) {
            adapter = new ActionAdapter(getActivity(), quotes, this,
                    ((BaseActivity) getActivity()).isPremium());
            recyclerView.setAdapter(adapter);
        }

    }

    /**
     * Toasts only while the view is visible; the spinner stops in every case.
     */
    @Override
    public void onError(VolleyError error) {
        if (context != null && isAdded()) {
            if (getView() != null && getView().isShown() && getUserVisibleHint()) { //Fragment is currently visible
                if (error instanceof NetworkError) {
                    Toast.makeText(context, getResources().getString(R.string.msg_error_no_connection), Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(context, getResources().getString(R.string.msg_error_something_bad), Toast.LENGTH_LONG).show();
                }
            }
        }
        refreshHelper.stopRefreshing(500);
    }

    /**
     * True only at offset 0, when the app bar is fully expanded.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        refreshHelper.setSwipeEnabled(offset == 0);
    }

    /**
     * A pull to refresh requests the same commodity symbols as onResume; when offline, the spinner
     * is stopped here, since no callback will follow.
     */
    @Override
    public void onRetry() {
        if (NetworkUtils.isOnline(context)) {
            CommodityQuoteFetcher fetcher = new CommodityQuoteFetcher(this);
            fetcher.fetchQuotes(TimeProvider.getCommoditySymbols());
        } else {
            Toast.makeText(context, getResources().getString(R.string.msg_error_no_connection),
                    Toast.LENGTH_LONG).show();
            refreshHelper.stopRefreshing(500);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) getView()
                .findViewById(R.id.swipe_container);
        // Looked up in this fragment's own view: the view of the fragment it replaces is still in
        // the container then and holds a swipe container too.
        refreshHelper = new RefreshController(refreshLayout, context, this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;


        // hostCallback stays null unless the host implements HostActivityCallback. It is cleared
        // again in onDetach.
        if (context instanceof HostActivityCallback) {
            hostCallback = (HostActivityCallback) context;
        }

    }

    /**
     * Inflates the main menu and tints the news icon; menu_main must contain menu_news, or
     * findItem returns null before getIcon is called.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_main, menu);
        DisplayUtils.tint(menu.findItem(R.id.menu_news).getIcon(),
                context.getResources().getColor(R.color.menuTailIcon));
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Uses two columns only on a tablet in landscape; setHasOptionsMenu lets onCreateOptionsMenu
     * add the main menu.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_table, container, false);
        // prefs must exist before any result or menu action, since both read or write it.
        prefs = new NewsQueryHelper(getActivity());
        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(false);
        recyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager lm;
        if (NetworkUtils.isTablet(context) && NetworkUtils.isLandscape(context)) {
            lm = new GridLayoutManager(getActivity(), 2);
        } else {
            lm = new LinearLayoutManager(getActivity());
        }
        recyclerView.setLayoutManager(lm);
        setHasOptionsMenu(true);

        // The app bar comes from the host activity; the offset listener is added in onResume and
        // removed in onPause and onStop.
        appBarLayout = getActivity().findViewById(R.id.app_bar);

        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        hostCallback = null;
    }

    /**
     * Refresh tells the host to switch to mode 401 and saves that mode in prefs. News starts
     * NewsActivity from the activity with request code 100, so its result goes to the activity
     * rather than to this fragment. Both items then fall through to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_refresh) {
            // Stops the spinner at once (delay 0) before the host is asked for data. This requires
            // hostCallback to be set.
            refreshHelper.stopRefreshing(0);
            hostCallback.onModeSelected(401);
            prefs.setDataMode(401);
        }
        if (item.getItemId() == R.id.menu_news) {
            getActivity().startActivityForResult(new Intent(context,
                    NewsActivity.class), 100);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        appBarLayout.removeOnOffsetChangedListener(this);
    }

    /**
     * Each resume fetches live quotes when online and calls initLoader with id 12. If that loader
     * already exists, LoaderManager reuses it and delivers its last data again instead of creating
     * a new one.
     */
    @Override
    public void onResume() {
        super.onResume();
        appBarLayout.addOnOffsetChangedListener(this);
        if (NetworkUtils.isOnline(context)) {
            CommodityQuoteFetcher fetcher = new CommodityQuoteFetcher(this);
            fetcher.fetchQuotes(TimeProvider.getCommoditySymbols());
        } else {
            Toast.makeText(context, getResources().getString(R.string.msg_error_no_connection),
                    Toast.LENGTH_LONG).show();
        }
        getLoaderManager().initLoader(12, null, this);
    }

    @Override
    public void onStop() {
        appBarLayout.removeOnOffsetChangedListener(this);
        super.onStop();
    }

    /**
     * The object is cast to Cursor because onCreateLoader builds a CursorLoader.
     */
    @Override
    public void onLoadFinished(Loader loader, Object data) {
        loadCursorData(loader, (Cursor) data);
    }

    /**
     * The id and args are not used; each loader queries EntryLoaderUri.CONTENT_URI with no
     * projection or selection set.
     */
    @Override
    public Loader onCreateLoader(int id, Bundle args) {
        CursorLoader loader = new CursorLoader(context);
        loader.setUri(EntryLoaderUri.CONTENT_URI);
        return loader;
    }

    /**
     * Starts the spinner for every fetch reported here.
     */
    @Override
    public void onFetchStarted() {
        refreshHelper.startRefreshing();
    }
}
