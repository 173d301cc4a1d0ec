/*
 * Builds the settings list from the preferences XML resource; PreferenceFragment saves each choice
 * to the app's default shared preferences under the preference's key.
 */
package com.norvelio.metalcharts.fragments;

import android.os.Bundle;
import android.preference.PreferenceFragment;

import com.norvelio.metalcharts.R;

/**
 * The settings list: the theme choice (pref_theme, read by BaseActivity) and the promo apps.
 */
public class SettingsFragment extends PreferenceFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences);
    }
}
