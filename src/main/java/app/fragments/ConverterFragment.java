/*
 * Converts saved metal prices into a chosen currency and shows one result for each of the symbols
 * XAU, XAG, XPT and XPD. RateFetcher returns rates. onLoaded inverts them, saves them through
 * NewsQueryHelper and shows them with updateResults. The metal spinner picks the base symbol for
 * each request, and the currency spinner picks the target passed to PriceCalculator.convert. State
 * lasts between sessions through dataStore: onCreateView reads the saved spinner choices and
 * prices, and onLoaded and onStop write them back. RefreshController runs the swipe spinner:
 * onLoadStarted starts it, and each load result or failure stops it.
 */
package app.fragments;

import app.data.NewsQueryHelper;
import helpers.NumberFormatter;
import app.data.PriceCalculator;

import history.LoadListener;
import history.Rate;
import history.RateFetcher;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.NetworkError;
import com.android.volley.VolleyError;
import com.norvelio.metalcharts.R;
import com.google.android.material.appbar.AppBarLayout;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.List;

import app.model.Category;
import app.refresh.RefreshController;
import app.ui.ItemSpinnerAdapter;
import app.util.IconProvider;
import app.util.NetworkUtils;

public class ConverterFragment extends Fragment implements
        View.OnClickListener, AdapterView.OnItemSelectedListener,
        AppBarLayout.OnOffsetChangedListener, RefreshController.RefreshListener, LoadListener {

    /**
     * Result views in the same order as the four prices; bindViews fills these fields and
     * updateResults writes to them.
     */
    private TextView resultXauView;
    private TextView resultXagView;
    private TextView resultXptView;
    private TextView resultXpdView;
    private TextView dateView;
    private Spinner currencySpinner;
    private Spinner metalSpinner;
    /**
     * Price of one unit of this metal in the base chosen by the metal spinner, as inverted from
     * the last rate received; loadState restores it from dataStore and saveState writes it back as
     * a string.
     */
    private double xauPrice;
    private double xagPrice;
    private double xptPrice;
    private double xpdPrice;
    private PriceCalculator calculator;
    private AppBarLayout appBarLayout;
    /**
     * Counts metalSpinner selection callbacks since onCreateView reset it to 0, so onItemSelected
     * can skip the first one.
     */
    private int spinnerSelectCount;
    /**
     * Holds the spinner choices, the four prices and the last-update text; it is created in
     * onCreateView, so every method that reads it must run after that.
     */
    private NewsQueryHelper dataStore;
    /**
     * Set in onAttach; used for network checks, toasts and building the refresh controller.
     */
    private Context context;
    /**
     * Built in onActivityCreated, once the root view with the swipe container exists; the load
     * callbacks, onOffsetChanged and onStop all use it.
     */
    private RefreshController refreshHelper;

    public ConverterFragment() {
        // Required empty public constructor
    }

    /**
     * Each result starts at 1 and is multiplied once by the converted price, so it equals what
     * PriceCalculator.convert returns for the selected currency. All four values are computed
     * before the first setText, so if any conversion throws NumberFormatException the trace is
     * printed and none of the views change.
     */
    private void updateResults() {

        try {

            double xAuResult = 1;
            xAuResult *= calculator.convert(xauPrice, currencySpinner.getSelectedItem().toString());
            double xAgResult = 1;
            xAgResult *= calculator.convert(xagPrice, currencySpinner.getSelectedItem().toString());
            double xPtResult = 1;
            xPtResult *= calculator.convert(xptPrice, currencySpinner.getSelectedItem().toString());
            double xPdResult = 1;
            xPdResult *= calculator.convert(xpdPrice, currencySpinner.getSelectedItem().toString());


            resultXauView.setText(NumberFormatter.format(xAuResult));
            resultXagView.setText(NumberFormatter.format(xAgResult));
            resultXptView.setText(NumberFormatter.format(xPtResult));
            resultXpdView.setText(NumberFormatter.format(xPdResult));

        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Must run before either spinner is set up, because both setup methods and loadState use these
     * fields.
     */
    private void bindViews(View rootView) {
        metalSpinner = rootView.findViewById(R.id.spinner_comm);
        currencySpinner = rootView.findViewById(R.id.spinner_curr);
        dateView = rootView.findViewById(R.id.dateView);
        resultXauView = rootView.findViewById(R.id.xauView);
        resultXagView = rootView.findViewById(R.id.xagView);
        resultXptView = rootView.findViewById(R.id.xptView);
        resultXpdView = rootView.findViewById(R.id.xpdView);
    }

    public static ConverterFragment newInstance() {
        return new ConverterFragment();
    }

    @Override
    public void onClick(View view) {
    }

    /**
     * Stores both spinner selections and the prices as strings, which is the form loadState parses
     * back. A price of Infinity from a zero rate is stored as "Infinity", and Double.parseDouble
     * reads that back unchanged.
     */
    private void saveState() {
        dataStore.setCurrency(currencySpinner.getSelectedItem().toString());
        dataStore.setMetal(metalSpinner.getSelectedItem().toString());
        dataStore.setXau(String.valueOf(xauPrice));
        dataStore.setXag(String.valueOf(xagPrice));
        dataStore.setXpt(String.valueOf(xptPrice));
        dataStore.setXpd(String.valueOf(xpdPrice));
    }

    /**
     * Fills metalSpinner with the list from IconProvider.getCurrencies and selects the entry whose
     * text equals the saved metal. If several entries match, the last one wins; if none match, the
     * spinner keeps its default position. The selection made during setup reaches onItemSelected
     * through this listener, and spinnerSelectCount skips it there.
     */
    private void setupCurrencySpinner() {
        IconProvider iconProvider = new IconProvider(context);
        java.util.ArrayList<Category> metals = iconProvider.getCurrencies();
        ItemSpinnerAdapter adapter = new ItemSpinnerAdapter(getActivity(), metals);
        metalSpinner.setAdapter(adapter);
        metalSpinner.setOnItemSelectedListener(this);

        // getMetal must not return null, since equals is called on its result.
        String currentMetal = dataStore.getMetal();

        for (int i = 0; i < adapter.getCount(); i++) {
            if (currentMetal.equals(metalSpinner.getItemAtPosition(i).toString())) {
                metalSpinner.setSelection(i);
            }
        }
    }

    /**
     * Shows the saved update time and restores the four prices. Each stored value must parse as a
     * double: a non-numeric string makes Double.parseDouble throw NumberFormatException, and a
     * null one throws NullPointerException, both during onCreateView.
     */
    private void loadState() {
        dateView.setText(dataStore.getConverterLastUpdated());
        xauPrice = Double.parseDouble(dataStore.getXau());
        xagPrice = Double.parseDouble(dataStore.getXag());
        xptPrice = Double.parseDouble(dataStore.getXpt());
        xpdPrice = Double.parseDouble(dataStore.getXpd());
    }

    /**
     * Fills a spinner from a string-array resource using the chart spinner layouts and makes this
     * fragment its listener. Only the currency spinner gets its saved selection back, matched by
     * id against currencySpinner, so bindViews must have run first.
     */
    private void setupSpinner(Spinner spinner, int arrayResId) {
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getActivity(),
                arrayResId, R.layout.spinner_charts);
        adapter.setDropDownViewResource(R.layout.spinner_drop_down_reference);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(this);

        if (spinner.getId() == currencySpinner.getId()) {
            String currentCurrency = dataStore.getCurrency();
            for (int i = 0; i < adapter.getCount(); i++) {
                if (currentCurrency.equals(spinner.getItemAtPosition(i).toString())) {
                    spinner.setSelection(i);
                }
            }
        }


    }

    /**
     * Each non-null entry is cast to Rate, so it must be one. After the prices are updated, the
     * current date and time is shown and saved, the state is stored, the results are redrawn and
     * the spinner stops after 500 ms. An empty list still goes through these steps, so the date
     * moves forward while the prices stay the same.
     */
    @Override
    public void onLoaded(List list) {

        for (int i = 0; i < list.size(); i++) {

            // Null entries are skipped. Matching uses contains, so any symbol containing "XAU"
            // sets the gold price. A metal missing from the list keeps its stored price.
            if (list.get(i) != null) {

                // Rates come quoted per unit of the base currency; invert to get the metal prices.
                // Example: a rate of 0.0005 becomes 2000 base units per metal unit. A zero rate
                // gives Infinity, not an exception.
                if (((Rate) list.get(i)).getSymbol().contains("XAU")) {
                    xauPrice = (1 / ((Rate) list.get(i)).getPrice());
                }
                if (((Rate) list.get(i)).getSymbol().contains("XAG")) {
                    xagPrice = (1 / ((Rate) list.get(i)).getPrice());
                }
                if (((Rate) list.get(i)).getSymbol().contains("XPT")) {
                    xptPrice = (1 / ((Rate) list.get(i)).getPrice());
                }
                if (((Rate) list.get(i)).getSymbol().contains("XPD")) {
                    xpdPrice = (1 / ((Rate) list.get(i)).getPrice());
                }
            }

        }

        String currentDate = DateFormat.getDateTimeInstance().format(Calendar.getInstance().getTime());
        dateView.setText(currentDate);
        dataStore.setConverterLastUpdated(currentDate);

        saveState();
        updateResults();
        refreshHelper.stopRefreshing(500);

    }

    /**
     * Toasts only while the fragment is attached and its view is shown; the spinner is stopped in
     * every case, so a failed load never leaves it running.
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

    /**
     * Swipe-to-refresh is enabled only while the offset is 0, that is, while the app bar is fully
     * expanded.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        if (offset == 0) {
            refreshHelper.setSwipeEnabled(true);
        } else {
            refreshHelper.setSwipeEnabled(false);
        }
    }

    /**
     * Called by RefreshController on a pull; it requests the same four symbols as onResume, with
     * the selected metal as base. When offline it toasts and stops the spinner itself, because no
     * load callback will follow.
     */
    @Override
    public void onRetry() {
        if (NetworkUtils.isOnline(context)) {

            // Issue the request
            String[] symbols = {"XAU", "XAG", "XPT", "XPD"};
            String baseSymbol = metalSpinner.getSelectedItem().toString();
            RateFetcher fetcher = new RateFetcher(this);
            fetcher.fetchRates(baseSymbol, symbols);


        } else {
            Toast.makeText(context, getResources().getString(R.string.msg_error_no_connection),
                    Toast.LENGTH_LONG).show();
            refreshHelper.stopRefreshing(500);
        }
    }

    /**
     * The swipe container is looked up in this fragment's own view, which exists by this point.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) getView()
                .findViewById(R.id.swipe_container);
        refreshHelper = new RefreshController(refreshLayout, context, this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;

    }

    /**
     * The order of steps matters. dataStore and calculator must exist before the spinner setup and
     * loadState read them. bindViews must run before anything uses a view. spinnerSelectCount is
     * reset so that the setup selection is counted from zero.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_converter, container, false);

        dataStore = new NewsQueryHelper(getActivity());
        calculator = new PriceCalculator(getActivity());


        spinnerSelectCount = 0;

        bindViews(view);

        setupCurrencySpinner();
        setupSpinner(currencySpinner, R.array.spinner_currency_array);
        loadState();

        // The app bar belongs to the host activity, not this layout; onResume and onPause add and
        // remove this fragment as its offset listener.
        appBarLayout = getActivity().findViewById(R.id.app_bar);

        setHasOptionsMenu(true);
        return view;
    }

    /**
     * A currency change only recomputes results from the prices already held. A metal change after
     * the setup call starts a new fetch with the chosen metal as base, and the prices update when
     * onLoaded runs.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        if (parent.getId() == currencySpinner.getId()) {
            updateResults();
        }
        if (parent.getId() == metalSpinner.getId()) {
            spinnerSelectCount++;
            // The first selection comes from the initial spinner setup
            if (spinnerSelectCount > 1) {
                // Issue the request
                String[] symbols = {"XAU", "XAG", "XPT", "XPD"};
                String baseSymbol = metalSpinner.getSelectedItem().toString();
                RateFetcher fetcher = new RateFetcher(this);
                fetcher.fetchRates(baseSymbol, symbols);


            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    /**
     * Paired with the add in onResume, so no offset listener stays registered while the fragment
     * is paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        appBarLayout.removeOnOffsetChangedListener(this);
    }

    /**
     * Hides the share, refresh and news items on this screen; each one is null-checked because the
     * menu may not contain it.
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
     * Fetches rates on each resume when online, based on the metal selected in onCreateView; when
     * offline it only shows a toast and the saved prices stay. Unlike onRetry, the offline path
     * here does not stop the spinner.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (NetworkUtils.isOnline(context)) {

            // Issue the request
            String[] symbols = {"XAU", "XAG", "XPT", "XPD"};
            String baseSymbol = metalSpinner.getSelectedItem().toString();
            RateFetcher fetcher = new RateFetcher(this);
            fetcher.fetchRates(baseSymbol, symbols);


        } else {
            Toast.makeText(context, getResources().getString(R.string.msg_error_no_connection),
                    Toast.LENGTH_LONG).show();
        }
        appBarLayout.addOnOffsetChangedListener(this);
    }

    /**
     * Releases the refresh controller, then saves the spinners and prices before the fragment
     * stops; saveState still reads both spinners at this point.
     */
    @Override
    public void onStop() {
        refreshHelper.release();
        saveState();
        super.onStop();
    }

    /**
     * Starts the swipe spinner for any load reported to this listener, whichever method began it.
     */
    @Override
    public void onLoadStarted() {
        refreshHelper.startRefreshing();
    }

}
