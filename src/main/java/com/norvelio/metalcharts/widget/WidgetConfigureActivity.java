/*
 * Configuration screen for a home-screen widget that lets a premium user pick an update period of
 * four hours, twelve hours or one day. onCreate sets a canceled result, wires the buttons and
 * checks the four-hour option, and the radio listener keeps updatePeriod in step with the checked
 * button. On confirm, saveConfiguration reads the widget id from the launching intent, stores the
 * period in two places, returns RESULT_OK with the id and broadcasts an update action to both
 * widget providers.
 */
package com.norvelio.metalcharts.widget;

import app.data.NewsQueryHelper;
import prefs.WidgetPreferences;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.norvelio.metalcharts.R;
import com.norvelio.metalcharts.activities.ActivityPremium;
import com.norvelio.metalcharts.activities.BaseActivity;

public class WidgetConfigureActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    private int appWidgetId;
    private NewsQueryHelper store;
    private int updatePeriod;

    private AppCompatRadioButton fourHourButton;
    private AppCompatRadioButton twelveHourButton;
    private AppCompatRadioButton dayButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_widget_configure);

        // finish() does not stop onCreate, so for a non-premium user the views are still set up
        // while the premium screen starts.
        if (!isPremium()) {
            finish();
            ActivityPremium.launcher.start(WidgetConfigureActivity.this);
        }

        // Set before anything else so leaving by back or cancel reports RESULT_CANCELED, which
        // tells the widget host not to add the widget.
        setResult(RESULT_CANCELED);

        findViewById(R.id.button_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.button_confirm) {
                    saveConfiguration();
                }
            }
        });
        findViewById(R.id.button_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.button_cancel) {
                    finish();
                }
            }
        });

        fourHourButton = findViewById(R.id.radiobutton_four_hour);
        twelveHourButton = findViewById(R.id.radiobutton_twelve_hour);
        dayButton = findViewById(R.id.radiobutton_day);
        fourHourButton.setOnCheckedChangeListener(this);
        twelveHourButton.setOnCheckedChangeListener(this);
        dayButton.setOnCheckedChangeListener(this);

        store = new NewsQueryHelper(this);

        // Default period in seconds; checking the matching button below also fires
        // onCheckedChanged, which sets the same value.
        updatePeriod = 14400;

        checkPeriodButton(14400);
    }

    private void saveConfiguration() {
        // Извлеките ID виджета из Intent, который запустил это действие
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        if (extras != null) {
            // The field starts at 0, the value of INVALID_APPWIDGET_ID, so missing extras and a
            // missing key both end in the check below.
            appWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        }

        // Если намерение не содержит ID виджета, то завершаем работу
        if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            // завершение
            finish();
            return;
        }

        WidgetPreferences.savePeriod(this,String.valueOf(appWidgetId),updatePeriod);
        // The period is saved both in WidgetPreferences, keyed by the id as a string, and in the
        // NewsQueryHelper store, keyed by the int id.
        store.saveWidgetPeriod(appWidgetId, updatePeriod);

        // Создаем намерение и инициализируем результатом тот же appWidgetId, и устанавливаем результат
        Intent resultValue = new Intent();
        resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        setResult(RESULT_OK, resultValue);
        finish();

        // Explicit intents reach each provider class directly, and each provider's onReceive
        // treats this action as a request to refresh all its widgets.
        Intent small = new Intent(this, WidgetProviderSmall.class);
        small.setAction("com.norvelio.metalcharts.app.ACTION_MY_WIDGET_UPDATE");
        sendBroadcast(small);

        Intent big = new Intent(this, WidgetProviderLarge.class);
        big.setAction("com.norvelio.metalcharts.app.ACTION_MY_WIDGET_UPDATE");
        sendBroadcast(big);
    }

    // Update periods in seconds: 4 hours, 12 hours, 1 day
    private void checkPeriodButton(int updatePeriod) {
        // Any other value leaves every button unchecked.
        switch (updatePeriod) {
            case 14400:
                fourHourButton.setChecked(true);
                break;
            case 43200:
                twelveHourButton.setChecked(true);
                break;
            case 86400:
                dayButton.setChecked(true);
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unchecking events are ignored, so only the newly checked button sets the period.
        if (buttonView.getId() == fourHourButton.getId() && isChecked) {
            updatePeriod = 14400;
        }
        if (buttonView.getId() == twelveHourButton.getId() && isChecked) {
            updatePeriod = 43200;
        }
        if (buttonView.getId() == dayButton.getId() && isChecked) {
            updatePeriod = 86400;
        }
    }
}
