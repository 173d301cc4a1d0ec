/*
 * Shows every currency from IconProvider in a ListView backed by SearchAdapter, and narrows the
 * list as text is typed in the search field. A tap returns the tapped Category under
 * "model.Currency" with RESULT_OK and finishes the activity. PickerHelper starts the activity for
 * a result with the caller's request code, which comes back in the caller's onActivityResult.
 * Leaving with the back button returns no extra.
 */
package com.norvelio.metalcharts.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import com.norvelio.metalcharts.R;

import app.model.Category;
import app.ui.SearchAdapter;
import app.util.IconProvider;

/**
 * Searchable list of currencies. The picked one is returned under "model.Currency".
 */
public class ActivityCurrencyPicker extends BaseActivity implements TextWatcher,
        AdapterView.OnItemClickListener {

    public static class PickerHelper {
        public void start(Activity activity, int requestCode) {
            // The caller reads the pick from the result intent with
            // getParcelableExtra("model.Currency").
            activity.startActivityForResult(new Intent(activity, ActivityCurrencyPicker.class), requestCode);
        }
    }

    private SearchAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_currency_picker);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle(R.string.title_pick_currency);

        adapter = new SearchAdapter(this, new IconProvider(this).getCurrencies());
        ListView listView = findViewById(R.id.currency_list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        ((EditText) findViewById(R.id.search_field)).addTextChangedListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent data = new Intent();
        // position counts rows of the list as shown, so the item is taken from the adapter and not
        // from the full currency list.
        data.putExtra("model.Currency", (Category) adapter.getItem(position));
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Filter.filter runs on a worker thread and publishes its result later, so the list can
        // briefly lag behind the typed text.
        adapter.getFilter().filter(s);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
