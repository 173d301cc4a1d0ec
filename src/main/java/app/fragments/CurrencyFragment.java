/*
 * Lists exchange rates for the currency pairs saved in prefs and lets the user change the base
 * currency or add a pair. loadRates splits the saved pair string into a base code and quote codes
 * and asks RateFetcher for them. onLoaded shows the result in a new QuoteAdapter, which also
 * receives drag reorders. Picking a currency goes through ActivityCurrencyPicker: request code 103
 * replaces the base and 104 appends a pair, and both save the new string and reload.
 * RefreshController shows the spinner from onLoadStarted until a result or failure, and swiping
 * works only while the app bar is fully expanded.
 */
package app.fragments;

import app.host.RetryListener;

import history.LoadListener;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.NetworkError;
import com.android.volley.VolleyError;
import com.norvelio.metalcharts.R;
import com.norvelio.metalcharts.activities.ActivityCurrencyPicker;
import com.norvelio.metalcharts.activities.BaseActivity;
import com.google.android.material.appbar.AppBarLayout;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.List;

import app.data.NewsQueryHelper;
import app.model.Category;
import app.refresh.RefreshController;
import app.ui.QuoteAdapter;
import app.ui.ReorderTouchCallback;
import app.util.IconProvider;
import app.util.NetworkUtils;
import history.RateFetcher;

/**
 * Shows exchange rates for currency pairs stored in prefs as a comma-separated symbol
 * string. The first three characters of that string name the base currency.
 */
public class CurrencyFragment extends Fragment implements
        RetryListener, LoadListener, RefreshController.RefreshListener, AppBarLayout.OnOffsetChangedListener,
        View.OnClickListener {

    /**
     * Created in onActivityCreated, after onCreateView, and used by every load path.
     */
    private RefreshController refreshHelper;
    private RecyclerView recyclerView;
    private AppBarLayout appBarLayout;
    private Context context;
    private TextView currencyView;
    private NewsQueryHelper prefs;
    /**
     * Starts the picker activity; the request code given to start decides what onActivityResult
     * does with the chosen currency.
     */
    private ActivityCurrencyPicker.PickerHelper pickerHelper = new ActivityCurrencyPicker.PickerHelper();
    /**
     * Reorder callback attached to the list once; onLoaded hands it each new adapter.
     */
    private ReorderTouchCallback touchCallback;

    public CurrencyFragment() {
        // Required empty public constructor
    }

    public static CurrencyFragment newInstance() {
        return new CurrencyFragment();
    }

    /**
     * The list goes to QuoteAdapter as it is. The host must be a BaseActivity, because both the
     * adapter argument and the premium flag come from that cast. The stored last-update time is
     * written only here, after a successful load.
     */
    @Override
    public void onLoaded(List list) {
        if (context != null && isAdded()) {
            // Rows can be reordered by drag. touchCallback is pointed at each new adapter, so drags
            // always reach the list being shown.
            String[] settings = prefs.getSymbols().split(",");
            QuoteAdapter adapter = new QuoteAdapter((BaseActivity) context, list,
                    ((BaseActivity) context).isPremium());
            recyclerView.setAdapter(adapter);
            touchCallback.setListener(adapter);
            refreshHelper.stopRefreshing(500);
            prefs.setLastUpdated(DateFormat.getDateTimeInstance().format(Calendar.getInstance().getTime()));
        }
    }

    /**
     * Uses code 104, which onActivityResult treats as adding a pair rather than replacing the
     * base.
     */
    @Override
    public void onPickCurrency(View view) {
        pickerHelper.start(getActivity(), 104);
    }

    /**
     * Failure toasts appear only while the view is shown; the spinner stops either way.
     */
    @Override
    public void onLoadFailed(VolleyError error) {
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

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        if (offset == 0) {
            refreshHelper.setSwipeEnabled(true);
        } else {
            refreshHelper.setSwipeEnabled(false);
        }
    }

    /**
     * Splits the stored pairs on commas. The base is the first three characters of the whole
     * string, and each quote code is characters 3 to 5 of its entry. For example,
     * "EURUSD=X,EURGBP=X" gives base "EUR" and symbols "USD" and "GBP". An entry shorter than six
     * characters, or an empty string, makes substring throw StringIndexOutOfBoundsException. When
     * offline, the spinner is stopped here and the toast shows only while the view is visible.
     */
    private void loadRates() {
        if (NetworkUtils.isOnline(context)) {

            // Issue the request to update list
            String[] settings = prefs.getSymbols().split(",");
            String baseSymbol = prefs.getSymbols().substring(0, 3);
            String[] symbols = new String[settings.length];
            for (int i=0; i<settings.length; i++) {
                symbols[i] = settings[i].substring(3,6);
            }
            RateFetcher fetcher = new RateFetcher(this);
            fetcher.fetchRates(baseSymbol, symbols);
        } else {
            refreshHelper.stopRefreshing(500);
            if (isAdded() && getView() != null && getView().isShown() && getUserVisibleHint()) { //Fragment is currently visible
                Toast.makeText(context, getResources().getString(R.string.msg_error_no_connection), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * A pull to refresh runs the same load as onResume and each picker result.
     */
    @Override
    public void onRetry() {
        loadRates();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) getView()
                .findViewById(R.id.swipe_container);
        refreshHelper = new RefreshController(refreshLayout, context, this);
    }

    /**
     * Both branches expect data to carry a Category under "model.Currency". For code 103,
     * IconProvider.formatPair rebuilds the stored string with the new code, and its first three
     * characters are shown as the base. For code 104, one entry is appended, made of the current
     * base, the picked code and "=X". There is no duplicate check, so picking an existing quote
     * again adds a second entry. Any other code, or a cancelled result, changes nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 103 && resultCode == Activity.RESULT_OK) {
            Category c = data.getParcelableExtra("model.Currency");
            String symbols = IconProvider.formatPair(prefs.getSymbols(), c.getCode());
            showCurrency(symbols.substring(0, 3));
            prefs.setSymbols(symbols);
            loadRates();
        }

        if (requestCode == 104 && resultCode == Activity.RESULT_OK) {
            Category c = data.getParcelableExtra("model.Currency");
            String symbols = new StringBuilder(prefs.getSymbols())
                    .append(",")
                    .append(prefs.getSymbols().substring(0, 3))
                    .append(c.getCode())
                    .append("=X").toString();
            prefs.setSymbols(symbols);
            loadRates();
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Shows the code as text with its IconProvider icon drawn on the left.
     */
    private void showCurrency(String code) {
        this.currencyView.setText(code);
        this.currencyView.setCompoundDrawablesWithIntrinsicBounds(
                IconProvider.getIcon(context, code), 0, 0, 0);
    }

    /**
     * Only the currency label is handled here; it opens the picker with code 103 to replace the
     * base.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == currencyView.getId()) {
            pickerHelper.start(getActivity(), 103);
        }
    }

    /**
     * Uses a two-column grid only on a tablet in landscape and a single column otherwise;
     * GridLayoutManager extends LinearLayoutManager, so lm can hold either.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_currency, container, false);
        prefs = new NewsQueryHelper(getActivity());
        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(false);
        recyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager lm;
        if (NetworkUtils.isLandscape(context) && NetworkUtils.isTablet(context)) {
            lm = new GridLayoutManager(getActivity(), 2);
        } else {
            lm = new LinearLayoutManager(getActivity());
        }
        recyclerView.setLayoutManager(lm);
        recyclerView.addItemDecoration(new QuoteAdapter.DividerDecoration(context));
        // touchCallback is created here and bound to a new adapter in onLoaded. A load finishing
        // before this point would have no touchCallback.
        touchCallback = new ReorderTouchCallback();
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(touchCallback);
        itemTouchHelper.attachToRecyclerView(recyclerView);
        currencyView = view.findViewById(R.id.currencyView);
        currencyView.setOnClickListener(this);
        // Reads the stored symbols, so prefs must be created above first.
        showCurrency(prefs.getSymbols().substring(0, 3));
        // The app bar comes from the host activity; the listener is added in onResume and removed
        // in onPause and onStop.
        appBarLayout = getActivity().findViewById(R.id.app_bar);
        setHasOptionsMenu(true);
        return view;
    }


    @Override
    public void onPause() {
        super.onPause();
        appBarLayout.removeOnOffsetChangedListener(this);
    }

    /**
     * Hides share, refresh and news, each only if it is present in the menu.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {

        MenuItem menuShare = menu.findItem(R.id.menu_share);
        if (menuShare != null) {
            menuShare.setVisible(false);
        }

        MenuItem menuRefresh = menu.findItem(R.id.menu_refresh);
        if (menuRefresh != null) {
            menuRefresh.setVisible(false);
        }

        MenuItem menuNews = menu.findItem(R.id.menu_news);
        if (menuNews != null) {
            menuNews.setVisible(false);
        }

    }

    /**
     * Registers for app-bar offsets and reloads the rates on every resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        appBarLayout.addOnOffsetChangedListener(this);
        loadRates();
    }

    @Override
    public void onStop() {
        appBarLayout.removeOnOffsetChangedListener(this);
        super.onStop();
    }

    /**
     * Starts the spinner for any load this listener is told about.
     */
    @Override
    public void onLoadStarted() {
        refreshHelper.startRefreshing();
    }
}
