package com.norvelio.metalcharts.activities

import com.norvelio.metalcharts.fragments.SettingsFragment

import android.os.Bundle

import androidx.appcompat.widget.Toolbar

import com.norvelio.metalcharts.R

/**
 * Hosts the settings fragment under a toolbar with a back arrow.
 */
class ActivitySettings : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_settings)
        val toolbar = findViewById<Toolbar>(R.id.my_toolbar)
        setSupportActionBar(toolbar)
        // Get a support ActionBar corresponding to this toolbar and set its title
        supportActionBar?.setTitle(R.string.action_settings)

        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp)
        toolbar.setNavigationOnClickListener { finish() }
        val preferenceFragment = SettingsFragment()
        // Uses the framework fragmentManager, so SettingsFragment must be an android.app.Fragment,
        // not an AndroidX one. A recreated activity gets its fragment back from the saved state.
        if (savedInstanceState == null) {
            this.fragmentManager.beginTransaction().add(R.id.frameLayoutFragment, preferenceFragment).commit()
        }
    }
}
