/*
 * Shows one commodity's price history as a line chart. onCreate reads the commodity id from the
 * launching intent, titles the toolbar through EnergyTitleResolver and starts a HistoryLoader with
 * the period stored by NewsQueryHelper; the loader then calls back on this activity as its
 * listener. The three callbacks share the progress bar and the chart controller: start shows the
 * bar, success hides it and loads the points with their range, and failure hides it and puts an
 * error message in the chart. ExpandedCharHelper builds the launching intent with the same extra
 * key that onCreate reads.
 */
package com.norvelio.metalcharts.activities;

import utils.EnergyTitleResolver;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import com.android.volley.VolleyError;
import com.norvelio.metalcharts.R;

import java.util.List;

import app.chart.LineChartController;
import app.data.NewsQueryHelper;
import history.HistoryLoader;

/**
 * The history chart of one commodity of the table, over the stored period.
 */
public class ActivityExpandedChar extends BaseActivity implements HistoryLoader.HistoryListener {

    /**
     * Shared by ExpandedCharHelper.open and onCreate, so both sides use one key.
     */
    private static final String EXTRA_COMMODITY = "commodity";

    private LineChartController chartController;
    private ProgressBar progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expanded_char);

        // The table passes the commodity's index, which is its id (100 and up).
        int commodityId = getIntent().getIntExtra(EXTRA_COMMODITY, 100);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(EnergyTitleResolver.getTitleRes(commodityId));
        toolbar.setNavigationIcon(R.drawable.base_ic_arrow_back_24dp);
        toolbar.setNavigationOnClickListener(v -> finish());

        // Both fields are set before the fetch below starts, since every listener callback uses
        // them.
        progress = findViewById(R.id.expanded_chart_progress);
        chartController = new LineChartController(this, findViewById(android.R.id.content));
        new HistoryLoader(this, this).fetchHistory(commodityId, new NewsQueryHelper(this).getPeriod());
    }

    @Override
    public void onHistoryLoadStarted() {
        progress.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSuccess(List list, int range) {
        progress.setVisibility(View.INVISIBLE);
        chartController.loadChartData(list, range);
    }

    @Override
    public void onFailure(VolleyError error) {
        progress.setVisibility(View.INVISIBLE);
        chartController.setNoDataMessage(getString(R.string.message_chart_error));
    }

    /**
     * Opens the chart of the commodity at the given index.
     */
    public static class ExpandedCharHelper {

        public void open(Context context, int index) {
            Intent intent = new Intent(context, ActivityExpandedChar.class);
            intent.putExtra(EXTRA_COMMODITY, index);
            context.startActivity(intent);
        }
    }
}
