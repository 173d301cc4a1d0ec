/*
 * Compound view that inflates a layout holding an icon and two text views into itself and fills
 * them through bind.
 */
package com.norvelio.metalcharts.views;

import resources.DrawableLoader;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.norvelio.metalcharts.R;

public class PromoAppItem extends FrameLayout {

    private AppCompatImageView icon;
    private TextView titleText;
    private TextView ratingText;

    public PromoAppItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        // Inflating with this as root attaches the children directly to the FrameLayout, so the
        // lookups below find them.
        LayoutInflater.from(getContext()).inflate(R.layout.item_promo_app, this);
        icon = findViewById(R.id.icon);
        titleText = findViewById(R.id.title_text);
        ratingText = findViewById(R.id.rating_text);
    }

    public void bind(int iconRes, int titleRes, float rating) {
        // The icon is set as the background, and a rating of 4.5f is shown as the text 4.5.
        icon.setBackgroundDrawable(DrawableLoader.getDrawable(getContext(), iconRes));
        titleText.setText(getContext().getResources().getString(titleRes));
        ratingText.setText(String.valueOf(rating));
    }
}
