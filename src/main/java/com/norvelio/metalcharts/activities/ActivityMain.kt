/*
 * ActivityMain is the main screen. It hosts four tabs in one fragment container: table, converter,
 * currency and quotes. Fragments are swapped from the bottom bar, from the energy commodity
 * spinner, and from onModeSelected, which hosted fragments call. The stored commodity id, data
 * mode and user agent live in prefsManager, which the spinner and showTab read and write. FAB taps
 * and activity results are passed on to the attached fragments. onCreate also records a session,
 * may show a rater card, and loads ads once consent is ready.
 */
package com.norvelio.metalcharts.activities

import ads.AdConsentManager
import ads.BannerAdHolder
import ads.InterstitialAdManager
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.webkit.WebView
import android.widget.AdapterView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import com.norvelio.metalcharts.R
import com.norvelio.metalcharts.core.App
import com.norvelio.metalcharts.fragments.FragmentEnergySingle
import core.UsageTracker
import databinding.ActivityMainBinding
import app.fragments.ConverterFragment
import app.fragments.CurrencyFragment
import app.fragments.QuoteListFragment
import app.fragments.TableFragment
import host.FabAttachable
import host.HostActivityCallback
import host.HostActivityNotifier
import app.data.NewsQueryHelper
import app.rater.view.RaterCardView
import app.ui.IconSpinnerAdapter
import app.util.DisplayUtils
import utils.PlayStoreLauncher
import views.ViewVisibility

class ActivityMain : BaseActivity(), HostActivityCallback,
    View.OnClickListener,
    HostActivityNotifier {
    companion object

    private lateinit var binding: ActivityMainBinding
    /**
     * Assigned in onCreate before setupEnergySpinner and setupBottomNav run. Both read it through
     * savedCommodityPosition and showTab, so any earlier access throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var prefsManager: NewsQueryHelper

    /**
     * Built on first use, which is a showAd or loadAd call. The activity is passed as both
     * constructor arguments.
     */
    private val adManager: InterstitialAdManager by lazy {
        InterstitialAdManager(this, this)
    }

    /**
     * Also lazy. It is first touched inside the consent callback in onCreate.
     */
    private val adBanner: BannerAdHolder by lazy {
        BannerAdHolder(this, "ca-app-pub-0000000000000000/0000000000", this)
    }

    // Spinner position for the stored energy commodity
    private val savedCommodityPosition: Int
        get() = when (prefsManager.commodityId) {
            // Ids 5 and 100 both give the first item, and any id outside 100–104 also falls back
            // to 0. For example, 103 gives position 3.
            5, 100 -> 0
            101 -> 1
            102 -> 2
            103 -> 3
            104 -> 4
            else -> 0
        }

    // Replaces current fragment in container
    private fun replaceFragment(fragment: Fragment?) {
        // A null fragment leaves the container as it is.
        if (fragment == null) return
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction.replace(R.id.container, fragment)
        // A free user's tab switch lands 200 ms after the tap, possibly after the state was saved;
        // the bottom bar's saved tab decides what a recreated screen shows.
        fragmentTransaction.commitAllowingStateLoss()
    }

    private fun setupBottomNav(savedInstanceState: Bundle?) {
        binding.bottomNavigation.setBackgroundColor(
            DisplayUtils.getThemeColor(this, R.attr.primaryColor)
        )
        // A recreated screen shows the tab that the bottom bar restores, in onRestoreInstanceState.
        if (savedInstanceState == null) showTab(0)

        // Item ids map to the same indexes that showTab branches on. Returning true marks the
        // tapped item as selected.
        binding.bottomNavigation.setOnItemSelectedListener { item: MenuItem ->
            val selectedIndex = when (item.itemId) {
                R.id.bottom_navigation_table -> 0
                R.id.bottom_navigation_converter -> 1
                R.id.bottom_navigation_currency -> 2
                R.id.bottom_navigation_quotes -> 3
                else -> throw IllegalArgumentException("Whaaat? MenuItemId doesn't match any fragment")
            }

            // Show ad only for free users
            if (!isPremium) {
                // For free users the ad is requested first. The tab switch is posted to run 200 ms
                // later on this thread's looper.
                adManager.showAd(isPremium)
                Handler().postDelayed({ showTab(selectedIndex) }, 200)
            } else {
                // Premium users switch at once, with no ad and no delay.
                showTab(selectedIndex)
            }
            true
        }
    }

    private fun setupEnergySpinner() {
        val energySpinnerItems = resources.getStringArray(R.array.energy_spinner_nav_item)

        val spinnerAdapter = IconSpinnerAdapter(this, energySpinnerItems)
        binding.energyChooserSpinner.adapter = spinnerAdapter

        // The item is selected before the listener is attached, so this call does not reach the
        // listener.
        binding.energyChooserSpinner.setSelection(savedCommodityPosition)
        binding.energyChooserSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // A selection equal to the stored position returns early, with no store, no
                // fragment swap and no ad. This covers the spinner reporting its current item
                // again.
                if (savedCommodityPosition == position) return
                // This is the inverse of savedCommodityPosition. For example, position 2 stores
                // 102, which reads back as position 2. Positions above 4 store nothing but still
                // swap the fragment.
                when (position) {
                    0 -> prefsManager.commodityId = 100
                    1 -> prefsManager.commodityId = 101
                    2 -> prefsManager.commodityId = 102
                    3 -> prefsManager.commodityId = 103
                    4 -> prefsManager.commodityId = 104
                }
                // The commodity is stored before the new fragment is created, so the fragment is
                // built after the new value is saved.
                replaceFragment(FragmentEnergySingle())
                // Unlike a bottom-bar switch, the ad is requested right after the swap, with no
                // delay.
                adManager.showAd(isPremium)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    private fun setupRater() {
        // When the tracker declines, the container is left with whatever visibility it already
        // has.
        if (UsageTracker.get(this).shouldShowRater()) {
            ViewVisibility.show(binding.raterContainer)
            val raterView = RaterCardView(this)
            // Each of the three callbacks hides the container first, so the card goes away
            // whichever action is chosen.
            raterView.setCallbacks(
                sendToRateCallback = {
                    ViewVisibility.hide(binding.raterContainer)
                    PlayStoreLauncher.openPlayStore(this)
                },
                removeRaterCardCallback = {
                    ViewVisibility.hide(binding.raterContainer)
                },
                sendFeedbackCallback = {
                    ViewVisibility.hide(binding.raterContainer)
                    PlayStoreLauncher.sendFeedback(
                        this,
                        getString(R.string.feedbacks_email),
                    )
                },
            )
            // Clearing first keeps at most one card in the container if this runs again on the
            // same view.
            binding.raterContainer.removeAllViews()
            binding.raterContainer.addView(raterView)
        }
    }

    private fun showTab(index: Int) {
        val fragment: Fragment

        when (index) {
            // Table
            0 -> {
                // 401: energy data mode
                if (prefsManager.dataMode == 401) {
                    // Energy mode hides the toolbar title and shows the commodity spinner instead.
                    // Every other mode hides the spinner and shows the data label.
                    supportActionBar?.setDisplayShowTitleEnabled(false)
                    ViewVisibility.show(binding.energyChooserSpinner)
                    fragment = FragmentEnergySingle.newInstance()
                } else {
                    supportActionBar?.setDisplayShowTitleEnabled(true)
                    ViewVisibility.hide(binding.energyChooserSpinner)
                    supportActionBar?.title = getString(R.string.lable_data)
                    fragment = TableFragment.newInstance()
                }
                // Both table variants reset the FAB to its default mode. Only the currency tab
                // calls setCurrencyMode.
                binding.fab.setDefaultMode()
            }
            // Converter
            1 -> {
                ViewVisibility.hide(binding.energyChooserSpinner)
                supportActionBar?.setDisplayShowTitleEnabled(true)
                supportActionBar?.title = getString(R.string.label_converter)
                binding.fab.setDefaultMode()
                // Switching to the converter scrolls the main scroll view back to the top.
                val scrollView = findViewById<NestedScrollView>(R.id.scrollView_main)
                scrollView.scrollTo(0, 0)
                fragment = ConverterFragment.newInstance()
            }
            // Currency
            2 -> {
                ViewVisibility.hide(binding.energyChooserSpinner)
                supportActionBar?.setDisplayShowTitleEnabled(true)
                supportActionBar?.title = getString(R.string.label_currency)
                binding.fab.setCurrencyMode()
                fragment = CurrencyFragment.newInstance()
            }
            // Quotes
            3 -> {
                ViewVisibility.hide(binding.energyChooserSpinner)
                supportActionBar?.setDisplayShowTitleEnabled(true)
                supportActionBar?.title = getString(R.string.lable_quotes)
                binding.fab.setDefaultMode()
                fragment = QuoteListFragment.newInstance()
            }
            else -> throw IllegalArgumentException("Whaaat? MenuItemId doesn't match any fragment")
        }
        // Every branch either assigns fragment or throws, so this one replace serves all four
        // tabs.
        replaceFragment(fragment)
    }

    /**
     * Requests showing an interstitial ad.
     * Uses the same logic as internal ad requests.
     */
    override fun showInterstitialAd() {
        adManager.showAd(isPremium)
    }

    /**
     * Switches between the energy and table fragments for the selected data mode.
     */
    override fun onModeSelected(mode: Int) {
        val fragment: Fragment
        // This mirrors the table branch of showTab. It builds the fragments with their
        // constructors rather than newInstance and leaves the FAB mode as it is.
        if (mode == 401) {
            supportActionBar?.setDisplayShowTitleEnabled(false)
            fragment = FragmentEnergySingle()
            ViewVisibility.show(binding.energyChooserSpinner)
        } else {
            supportActionBar?.setDisplayShowTitleEnabled(true)
            fragment = TableFragment()
            ViewVisibility.hide(binding.energyChooserSpinner)
            supportActionBar?.title = getString(R.string.lable_data)
        }
        replaceFragment(fragment)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // 100 is the request code used to open settings, so any return from settings, whatever its
        // result code, requests an interstitial.
        if (requestCode == 100) {
            adManager.showAd(isPremium)
        }

        // Every attached fragment then receives the result, whatever its request code.
        val fragments = supportFragmentManager.fragments
        for (fragment in fragments) {
            if (fragment != null) {
                fragment.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    /**
     * Each FAB tap lets every attached FabAttachable fragment bind to the button. With none
     * attached, the tap does nothing.
     */
    override fun onClick(v: View) {
        if (v.id == R.id.fab) {
            val fragments = supportFragmentManager.fragments
            for (fragment in fragments) {
                if (fragment != null && fragment is FabAttachable) {
                    fragment.attachTo(binding.fab)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Binding and prefsManager are set before any setup call because those methods read both
        // lateinit fields.
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        prefsManager = NewsQueryHelper(this)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        binding.fab.setOnClickListener(this)

        // The spinner is set up before the bottom bar, so it already holds the stored commodity
        // when showTab(0) may reveal it.
        setupEnergySpinner()
        setupBottomNav(savedInstanceState)

        // Record session
        if (savedInstanceState == null) {
            // Counting only when there is no saved state means a recreated screen, such as after
            // rotation, adds no session. ActivityLauncher skips onboarding once this count reaches
            // 1.
            UsageTracker.get(this).recordSession()
        }

        // Runs after recordSession, so this launch's session is already stored when the tracker
        // decides.
        setupRater()

        // Store the default WebView user agent
        val defaultUserAgent = WebView(App.getAppContext()).settings.userAgentString
        // A throwaway WebView on the application context supplies the agent string. The stored
        // value is overwritten on every onCreate.
        prefsManager.userAgent = defaultUserAgent

        // Load ads only after consent is ready
        AdConsentManager.runWhenConsentReady(this) {
            // Both loads wait for consent, and each gets the premium flag.
            adManager.loadAd(isPremium)
            adBanner.loadAd(binding.adContainer, isPremium)
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // The bottom bar's items stand in the order of the tab indexes.
        val menu = binding.bottomNavigation.menu
        // Takes the index of the first checked item. If no item is checked, first throws
        // NoSuchElementException. This runs after onCreate, so a recreated screen gets its
        // fragment here rather than from setupBottomNav.
        showTab((0 until menu.size()).first { menu.getItem(it).isChecked })
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu, menu)
        // Premium users do not see the premium entry.
        if (isPremium) {
            val item = menu.findItem(R.id.action_premium)
            item?.isVisible = false
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        if (id == R.id.action_settings) {
            startActivityForResult(Intent(this, ActivitySettings::class.java), 100)
            return true
        }
        if (id == R.id.action_premium) {
            ActivityPremium.start(this)
            return true
        }

        // Any other item is passed to the base class.
        return super.onOptionsItemSelected(item)
    }
}
