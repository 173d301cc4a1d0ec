package app.chart;

import G3.DateFormatter;
import app.data.NewsQueryHelper;
import G3.NumberFormatter;

import J3.EnergyChartPoint;

import Q3.DisplayUtils;

import W3.f_2;
import W3.g_2;
import W3.h_2;

import Y3.b_2;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.format.DateUtils;
import android.util.TypedValue;
import android.view.View;

import b4.d_2;

import com.github.mikephil.charting.charts.LineChart;

import java.util.ArrayList;
import java.util.List;

/**
 * Drives one LineChart found in the given view. loadChartData builds the points on a background
 * thread and hands them to the chart in onPostExecute.
 */
public class LineChartController {

    private LineChart chart;
    private Context context;
    private h_2 dataSet;
    private Resources resources;
    private int lineColor = Color.GRAY;
    private NewsQueryHelper formatter;

    public LineChartController(Context context, View view) {
        this.context = context;
        chart = (LineChart)view.findViewById(2131361981);
        resources = context.getResources();
        formatter = new NewsQueryHelper(context);
        lineColor = DisplayUtils.getThemeColor(this.context, 2130969292);
        configureChart();
    }

    private void configureChart() {
        //  Text sizing
        float textSize = resources.getDimension(2131165640) / resources.getDisplayMetrics().density;

        /////  X  /////
        chart.getXAxis().h(DisplayUtils.getThemeColor(this.context, android.R.attr.textColorHint));
        chart.getXAxis().i(textSize);
        chart.getXAxis().u(false);
        chart.getXAxis().F(V3.e_2.a_2.BOTTOM);
        chart.getXAxis().E(false);
        chart.getXAxis().t(false);

        /////  Y  /////
        chart.getAxisLeft().h(DisplayUtils.getThemeColor(this.context, android.R.attr.textColorHint));
        chart.getAxisLeft().i(textSize);
        chart.getAxisLeft().u(true);
        chart.getAxisLeft().t(false);
        chart.getAxisLeft().w(DisplayUtils.getThemeColor(this.context, 2130969299));
        chart.getAxisLeft().v(true);
        chart.getAxisLeft().U(true);
        chart.getAxisLeft().T(0.01f);
        chart.getAxisRight().v(false);
        chart.getAxisRight().u(false);
        chart.getAxisRight().t(false);

        // Empty texts keep the chart blank until data arrives or setNoDataMessage is called.
        chart.setNoDataText("");
        chart.setNoDataTextDescription("");

        //// INTERACTION //////
        chart.setScaleXEnabled(true);
        // Zoom is horizontal only, so the Y range never changes with gestures.
        chart.setScaleYEnabled(false);
        chart.setDoubleTapToZoomEnabled(false);

        ///// OTHER //////
        chart.setDescription("");
        chart.setBackgroundColor(Color.TRANSPARENT);
        chart.setDrawGridBackground(false);
        chart.setDrawBorders(false);

        ///// LEGEND /////
        chart.getLegend().g(false);

        ///// VALUE DISPLAY
        chart.setMaxVisibleValueCount(2);
    }

    private int getLineColor() {
        return lineColor;
    }

    private float resolveFloatValue(int context) {
        TypedValue value = new TypedValue();

        // Mode 190 reads one dimension value; every other mode reads the other. Both are read as
        // floats.
        if (context == 190) {
            resources.getValue(2131165282, value, true);
        } else {
            resources.getValue(2131165283, value, true);
        }
        return value.getFloat();
    }

    public void loadChartData(final List entries, final int chartMode) {
        // These lists are filled in doInBackground and read only in onPostExecute, which runs
        // after the background work has finished.
        final ArrayList xAxis = new ArrayList<String>();
        final ArrayList yValue = new ArrayList<f_2>();

        AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... voids) {
                // Mode 11 labels come from timestamps; other modes skip zero values and use the date strings
                if (chartMode == 11) {
                    for (int i = 0; i < entries.size(); i++) {
                        // The x index of each point is its position in entries.
                        yValue.add(new f_2((float) ((EnergyChartPoint)entries.get(i)).getValue() , i));
                        xAxis.add(DateUtils.formatDateTime(context.getApplicationContext(), ((EnergyChartPoint)entries.get(i)).getTimestamp() * 1000L
                                    , DateUtils.FORMAT_SHOW_TIME));
                    }
                } else {
                    for (int i = 0; i < entries.size(); i++) {
                        if (((EnergyChartPoint) entries.get(i)).getValue() != 0) {
                            yValue.add(new f_2((float) ((EnergyChartPoint) entries.get(i)).getValue(), i));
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
                ChartMarkerView markerView = new ChartMarkerView(context, 2131558441, entries, chartMode);
                chart.setMarkerView(markerView);
                chart.setOnChartValueSelectedListener(new d_2() {
                    @Override
                    public void a() {
                        // Markers are drawn only while a value is selected and hidden again on
                        // deselect.
                        chart.setDrawMarkerViews(false);
                    }

                    @Override
                    public void b(f_2 e, int dataSetIndex, b_2 h) {
                        chart.setDrawMarkerViews(true);

                    }
                });

                /////// LABELS /////////
                chart.getAxisLeft().V(new X3.h_2() {
                    @Override
                    public String a(float value, V3.f_2 yAxis) {
                        return NumberFormatter.formatWithPattern("###,###.#", value);
                    }
                });

                /////// DATASETS ////////
                dataSet = new h_2(yValue, "1");
                dataSet.b(new X3.f_2() {
                    @Override
                    public String a(float value, f_2 entry, int dataSetIndex, d4.f_2 viewPortHandler) {
                        return NumberFormatter.formatWithPattern("###,###.#", value);
                    }
                });
                // When o() is at least 18 the dataset gets a themed drawable; otherwise it gets
                // the line color.
                if (d4.e_2.o() >= 18) {
                    Drawable drawable = DisplayUtils.getThemeDrawable(context, 2130969298);
                    dataSet.c0(drawable);
                } else {
                    dataSet.b0(getLineColor());
                }
                dataSet.g0(true);
                dataSet.f0(false);
                dataSet.e0(0.15f);

                ///////// CIRCLES ////////
                dataSet.W(false);
                dataSet.T(getLineColor());

                /////////// COLORS //////////
                applyChartMode(formatter.getChartMode());

                W3.d_2 chartData = new g_2(xAxis, dataSet);
                chartData.u(DisplayUtils.getThemeColor(context, android.R.attr.textColorHint));
                // Same pixel-to-density conversion as the axis text size.
                chartData.v(resources.getDimension(2131165640) / resources.getDisplayMetrics().density);

                chart.setData(chartData);
                chart.invalidate();

                //Animate
                chart.b(300);
            }
        };

        task.execute();
    }

    public void refreshChart() {
        chart.invalidate();
        // Posting runs the animation on a later loop pass, after the redraw requested by
        // invalidate.
        chart.post(new Runnable() {
            @Override
            public void run() {
                chart.b(300);
            }
        });
    }

    public void applyChartMode(int chartMode) {

        // Calls made before the first load completes are ignored; onPostExecute applies the stored
        // mode again.
        if (dataSet != null) {
            if (chartMode == 190) {
                dataSet.Z(true);
                dataSet.a0(160);
                dataSet.d0(resolveFloatValue(190));
            } else {
                dataSet.Z(false);
                dataSet.d0(resolveFloatValue(191));
            }
        }
    }

    public void setNoDataMessage(String message) {
        // Chart comes from findViewById in the constructor and is null when the view lacks that
        // id.
        if (chart != null) {
            chart.setNoDataText(message);
        }
    }
}
