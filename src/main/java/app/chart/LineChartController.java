/*
 * Drives a line chart view. The constructor finds the chart in the given view and applies fixed
 * axis, interaction and styling settings once. loadChartData turns a list of EnergyChartPoint
 * items into chart entries and x labels on a background task. Then, on the UI thread, it attaches
 * a marker, formatters and a dataset, and shows the chart with an animation. The dataset field is
 * filled only when a load finishes, so applyChartMode does nothing before that. Mode 11 builds
 * labels from timestamps; other modes use date strings.
 */
package app.chart;

import helpers.DateFormatter;
import app.data.NewsQueryHelper;
import helpers.NumberFormatter;

import app.model.EnergyChartPoint;

import app.util.DisplayUtils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.format.DateUtils;
import android.util.TypedValue;
import android.view.View;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.formatter.YAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.norvelio.metalcharts.R;

import java.util.ArrayList;
import java.util.List;

public class LineChartController {

    private LineChart chart;
    private Context context;
    /**
     * Replaced on each completed load and null until the first load's onPostExecute runs, which is
     * why applyChartMode checks it.
     */
    private LineDataSet dataSet;
    private Resources resources;
    /**
     * Gray only until the constructor replaces it with the themed chartLineColor attribute.
     */
    private int lineColor = Color.GRAY;
    /**
     * Read in onPostExecute for the fill and width mode, which is separate from the chartMode
     * passed to loadChartData.
     */
    private NewsQueryHelper formatter;

    /**
     * configureChart runs last because it needs chart and resources already assigned.
     */
    public LineChartController(Context context, View view) {
        this.context = context;
        chart = view.findViewById(R.id.line_chart);
        resources = context.getResources();
        formatter = new NewsQueryHelper(context);
        lineColor = DisplayUtils.getThemeColor(this.context, R.attr.chartLineColor);
        configureChart();
    }

    /**
     * Text size is the dimension in pixels divided by screen density, e.g. 24 px at density 2
     * gives 12, because the chart's setTextSize takes a density-independent size.
     */
    private void configureChart() {
        //  Text sizing
        float textSize = resources.getDimension(R.dimen.chart_text_size) / resources.getDisplayMetrics().density;

        /////  X  /////
        chart.getXAxis().setTextColor(DisplayUtils.getThemeColor(this.context, android.R.attr.textColorHint));
        chart.getXAxis().setTextSize(textSize);
        chart.getXAxis().setDrawGridLines(false);
        chart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        chart.getXAxis().setAvoidFirstLastClipping(false);
        chart.getXAxis().setDrawAxisLine(false);

        /////  Y  /////
        chart.getAxisLeft().setTextColor(DisplayUtils.getThemeColor(this.context, android.R.attr.textColorHint));
        chart.getAxisLeft().setTextSize(textSize);
        chart.getAxisLeft().setDrawGridLines(true);
        chart.getAxisLeft().setDrawAxisLine(false);
        chart.getAxisLeft().setGridColor(DisplayUtils.getThemeColor(this.context, R.attr.chartGridColor));
        chart.getAxisLeft().setDrawLabels(true);
        // Granularity keeps y-axis label steps from getting finer than 0.01 when the range is
        // small.
        chart.getAxisLeft().setGranularityEnabled(true);
        chart.getAxisLeft().setGranularity(0.01f);
        chart.getAxisRight().setDrawLabels(false);
        chart.getAxisRight().setDrawGridLines(false);
        chart.getAxisRight().setDrawAxisLine(false);

        // Both no-data texts stay empty until setNoDataMessage supplies one.
        chart.setNoDataText("");
        chart.setNoDataTextDescription("");

        //// INTERACTION //////
        chart.setScaleXEnabled(true);
        // Only horizontal pinch zoom is allowed; the y range does not scale and double tap does
        // not zoom.
        chart.setScaleYEnabled(false);
        chart.setDoubleTapToZoomEnabled(false);

        ///// OTHER //////
        chart.setDescription("");
        chart.setBackgroundColor(Color.TRANSPARENT);
        chart.setDrawGridBackground(false);
        chart.setDrawBorders(false);

        ///// LEGEND /////
        chart.getLegend().setEnabled(false);

        ///// VALUE DISPLAY
        chart.setMaxVisibleValueCount(2);
    }

    private int getLineColor() {
        return lineColor;
    }

    /**
     * The int parameter picks the line width dimension: 190 reads the thick one, and any other
     * value reads the thin one.
     */
    private float resolveFloatValue(int context) {
        TypedValue value = new TypedValue();

        if (context == 190) {
            resources.getValue(R.dimen.chart_line_width_thick, value, true);
        } else {
            resources.getValue(R.dimen.chart_line_width_thin, value, true);
        }
        return value.getFloat();
    }

    /**
     * The same entries list goes to the marker, which reads it by highlight x index, so positions
     * in the list must keep matching the x indices built here. xAxis and yValue are filled in
     * doInBackground and only read in onPostExecute, which runs after it.
     */
    public void loadChartData(final List entries, final int chartMode) {
        final ArrayList xAxis = new ArrayList<String>();
        final ArrayList yValue = new ArrayList<Entry>();

        AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... voids) {
                // Mode 11 labels come from timestamps; other modes skip zero values and use the date strings
                if (chartMode == 11) {
                    // Every entry becomes a point, zeros included, with x equal to its position
                    // and a time-of-day label. Timestamps are in seconds, so multiplying by 1000L
                    // gives milliseconds in long arithmetic, e.g. 1,700 s becomes 1,700,000 ms.
                    for (int i = 0; i < entries.size(); i++) {
                        yValue.add(new Entry((float) ((EnergyChartPoint)entries.get(i)).getValue() , i));
                        xAxis.add(DateUtils.formatDateTime(context.getApplicationContext(), ((EnergyChartPoint)entries.get(i)).getTimestamp() * 1000L
                                    , DateUtils.FORMAT_SHOW_TIME));
                    }
                } else {
                    for (int i = 0; i < entries.size(); i++) {
                        // Zero values leave a gap: for values 5, 0, 7 the points sit at x 0 and 2,
                        // while labels still exist for x 0, 1 and 2.
                        if (((EnergyChartPoint) entries.get(i)).getValue() != 0) {
                            yValue.add(new Entry((float) ((EnergyChartPoint) entries.get(i)).getValue(), i));
                        }
                        // Every entry gets a label, so a point's x index (its position in entries)
                        // names its own date. The threshold uses the size of the full list. Above
                        // 365 entries the raw date string is the label.
                        if (entries.size() > 365) {
                            xAxis.add(((EnergyChartPoint) entries.get(i)).getDate());
                        } else {
                            xAxis.add(DateFormatter.formatForAxis(((EnergyChartPoint) entries.get(i)).getDate()));

                        }
                    }
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);

                /////// MARKER VIEW ////////
                ChartMarkerView markerView = new ChartMarkerView(context, R.layout.chart_marker, entries, chartMode);
                // A new marker is built on each load so it reads this load's entries and mode.
                chart.setMarkerView(markerView);
                // The marker is drawn only while a value is selected, and it is hidden again when
                // the selection is cleared.
                chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
                    @Override
                    public void onNothingSelected() {
                        chart.setDrawMarkerViews(false);
                    }

                    @Override
                    public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
                        chart.setDrawMarkerViews(true);

                    }
                });

                /////// LABELS /////////
                chart.getAxisLeft().setValueFormatter(new YAxisValueFormatter() {
                    @Override
                    public String getFormattedValue(float value, YAxis yAxis) {
                        return NumberFormatter.formatWithPattern("###,###.#", value);
                    }
                });

                /////// DATASETS ////////
                dataSet = new LineDataSet(yValue, "1");
                // Point values use the same pattern as the y-axis labels, so both read alike.
                dataSet.setValueFormatter(new ValueFormatter() {
                    @Override
                    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                        return NumberFormatter.formatWithPattern("###,###.#", value);
                    }
                });
                // When the SDK level is at least 18 the dataset gets a themed drawable; otherwise it gets
                // the line color.
                if (Utils.getSDKInt() >= 18) {
                    Drawable drawable = DisplayUtils.getThemeDrawable(context, R.attr.chartFillDrawable);
                    dataSet.setFillDrawable(drawable);
                } else {
                    dataSet.setFillColor(getLineColor());
                }
                // Draws a smooth cubic curve without point circles; 0.15 sets how strongly the
                // curve bends between points.
                dataSet.setDrawCubic(true);
                dataSet.setDrawCircles(false);
                dataSet.setCubicIntensity(0.15f);

                ///////// CIRCLES ////////
                dataSet.setDrawHorizontalHighlightIndicator(false);
                // Line color and, below API 18, fill color both come from lineColor.
                dataSet.setColor(getLineColor());

                /////////// COLORS //////////
                applyChartMode(formatter.getChartMode());

                // xAxis holds one label per original entry, and each dataset entry's x index
                // points into it.
                ChartData chartData = new LineData(xAxis, dataSet);
                chartData.setValueTextColor(DisplayUtils.getThemeColor(context, android.R.attr.textColorHint));
                chartData.setValueTextSize(resources.getDimension(R.dimen.chart_text_size) / resources.getDisplayMetrics().density);

                // The data is set, redrawn, then animated along x over 300 ms.
                chart.setData(chartData);
                chart.invalidate();

                //Animate
                chart.animateX(300);
            }
        };

        task.execute();
    }

    public void refreshChart() {
        chart.invalidate();
        // The animation is posted to the chart's message queue, so it starts after the current UI
        // work that follows the invalidate.
        chart.post(new Runnable() {
            @Override
            public void run() {
                chart.animateX(300);
            }
        });
    }

    /**
     * Mode 190 turns on a filled area at alpha 160 of 255 with the thick width; any other mode
     * draws an unfilled line with the thin width. Nothing here invalidates the chart, so the
     * change shows on the next redraw.
     */
    public void applyChartMode(int chartMode) {

        if (dataSet != null) {
            if (chartMode == 190) {
                dataSet.setDrawFilled(true);
                dataSet.setFillAlpha(160);
                dataSet.setLineWidth(resolveFloatValue(190));
            } else {
                dataSet.setDrawFilled(false);
                dataSet.setLineWidth(resolveFloatValue(191));
            }
        }
    }

    /**
     * Replaces the empty no-data text set in configureChart; the chart shows it while it holds no
     * data.
     */
    public void setNoDataMessage(String message) {
        if (chart != null) {
            chart.setNoDataText(message);
        }
    }
}
