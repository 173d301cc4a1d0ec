/*
 * Shows a list of metal quotes that CommodityQuoteFetcher fetches for the symbols from
 * TimeProvider.getMetalSymbols. onResume and onRetry start a fetch. onFetchStarted starts the
 * refresh spinner; onResult or onError stop it after 500 ms, and onResult also swaps in a new
 * SelectableAdapter. The host activity's app bar reports offsets between onResume and onPause, and
 * swipe-to-refresh works only at offset 0.
 */
package app.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.NetworkError;
import com.android.volley.VolleyError;
import com.norvelio.metalcharts.R;
import com.norvelio.metalcharts.activities.BaseActivity;
import com.google.android.material.appbar.AppBarLayout;

import java.util.List;

import app.refresh.RefreshController;
import app.time.TimeProvider;
import app.ui.SelectableAdapter;
import app.util.NetworkUtils;
import history.CommodityQuoteFetcher;
import history.ResultListener;

public class QuoteListFragment extends Fragment
        implements RefreshController.RefreshListener, AppBarLayout.OnOffsetChangedListener, ResultListener {

    /**
     * Receives a new adapter on each result; its layout manager is set once in onCreateView.
     */
    private RecyclerView recyclerView;
    private AppBarLayout appBarLayout;
    private Context context;
    /**
     * Created in onActivityCreated; every callback that touches the spinner expects it to exist.
     */
    private RefreshController refreshHelper;

    public QuoteListFragment() {
        // Required empty public constructor
    }

    public static QuoteListFragment newInstance() {
        return new QuoteListFragment();
    }

    /**
     * Ignored once the fragment is no longer attached, so a result arriving after detach changes
     * nothing. The host must be a BaseActivity to supply the premium flag.
     */
    @Override
    public void onResult(List list) {
        if (context != null && isAdded()) {
            SelectableAdapter adapter = new SelectableAdapter(getActivity(), list,
                    ((BaseActivity) getActivity()).isPremium());
            recyclerView.setAdapter(adapter);
            refreshHelper.stopRefreshing(500);
        }
    }

    /**
     * The toast shows only while the view is visible; stopRefreshing runs even when the fragment
     * is detached.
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

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        if (offset == 0) {
            refreshHelper.setSwipeEnabled(true);
        } else {
            refreshHelper.setSwipeEnabled(false);
        }
    }

    /**
     * When offline, the spinner is stopped here, because no fetch callback will arrive.
     */
    @Override
    public void onRetry() {
        if (NetworkUtils.isOnline(context)) {
            CommodityQuoteFetcher fetcher = new CommodityQuoteFetcher(this);
            fetcher.fetchQuotes(TimeProvider.getMetalSymbols());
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

    }

    /**
     * Uses two columns only on a tablet in landscape. No options menu is requested in this
     * fragment.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_quote_list, container, false);
        recyclerView = view.findViewById(R.id.recycler_view_quotes);
        recyclerView.setHasFixedSize(false);
        recyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager lm;
        if (NetworkUtils.isTablet(context) && NetworkUtils.isLandscape(context)) {
            lm = new GridLayoutManager(getActivity(), 2);
        } else {
            lm = new LinearLayoutManager(getActivity());
        }
        recyclerView.setLayoutManager(lm);

        appBarLayout = getActivity().findViewById(R.id.app_bar);

        return view;
    }


    @Override
    public void onPause() {
        super.onPause();
        appBarLayout.removeOnOffsetChangedListener(this);
    }

    /**
     * Fetches on every resume; when offline it only shows a toast and leaves the spinner alone.
     */
    @Override
    public void onResume() {
        super.onResume();
        appBarLayout.addOnOffsetChangedListener(this);
        if (NetworkUtils.isOnline(context)) {
            CommodityQuoteFetcher fetcher = new CommodityQuoteFetcher(this);
            fetcher.fetchQuotes(TimeProvider.getMetalSymbols());
        } else {
            Toast.makeText(context, getResources().getString(R.string.msg_error_no_connection),
                    Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onStop() {
        appBarLayout.removeOnOffsetChangedListener(this);
        super.onStop();
    }

    /**
     * Starts the spinner for each fetch reported, whichever method began it.
     */
    @Override
    public void onFetchStarted() {
        refreshHelper.startRefreshing();
    }
}
