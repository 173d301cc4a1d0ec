/*
 * Preference row that, each time its view is bound, fills four promo items with an icon, a title
 * and a rating and wires each click to open an app package and log an analytics event. The bound
 * layout must contain all four item ids, since each lookup result is used without a null check.
 */
package com.norvelio.metalcharts.views;

import utils.PlayStoreLauncher;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;

import com.norvelio.metalcharts.R;
import com.google.firebase.analytics.FirebaseAnalytics;

public class PromoAppPreference extends Preference {

	/**
	 * The three constructors forward to Preference so the row can be built from XML or in code.
	 */
	public PromoAppPreference(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public PromoAppPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PromoAppPreference(Context context) {
		super(context);
	}

	@Override
	protected void onBindView(View view) {
		super.onBindView(view);

		PromoAppItem appItem1 = view.findViewById(R.id.promo_item_1);
		// Ratings are fixed floats passed straight to PromoAppItem.bind, which prints them as
		// text.
		appItem1.bind(R.drawable.meditation_icon, R.string.promo_app_1_title, 4.5f);
		appItem1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens the listed package through PlayStoreLauncher, then logs a Firebase
				// Analytics event with no parameters; the other three listeners differ only in
				// package, event name and resources.
				PlayStoreLauncher.openApp(getContext(), "com.norvelio.meditationapp");
				FirebaseAnalytics.getInstance(getContext()).logEvent("clicked_promo_app_1", null);
			}
		});
		PromoAppItem appItem2 = view.findViewById(R.id.promo_item_2);
		appItem2.bind(R.drawable.quit_smoking_icon, R.string.promo_app_2_title, 4.5f);
		appItem2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PlayStoreLauncher.openApp(getContext(), "com.norvelio.quitsmoking");
				FirebaseAnalytics.getInstance(getContext()).logEvent("clicked_promo_app_2", null);
			}
		});

		PromoAppItem appItem3 = view.findViewById(R.id.promo_item_3);
		appItem3.bind(R.drawable.app_currencyconverter_128, R.string.promo_app_3_title, 4.4f);
		appItem3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PlayStoreLauncher.openApp(getContext(), "com.norvelio.currencyconverter");
				FirebaseAnalytics.getInstance(getContext()).logEvent("clicked_promo_app_3", null);
			}
		});

		PromoAppItem appItem4 = view.findViewById(R.id.promo_item_4);
		appItem4.bind(R.drawable.app_commodities_128, R.string.promo_app_4_title, 4.4f);
		appItem4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PlayStoreLauncher.openApp(getContext(), "com.norvelio.commodities");
				FirebaseAnalytics.getInstance(getContext()).logEvent("clicked_promo_app_4", null);
			}
		});
	}
}
