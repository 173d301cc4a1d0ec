/*
 * Floating button whose two modes only switch its visibility; nothing else about the button
 * changes between them.
 */
package com.norvelio.metalcharts.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

/**
 * The main screen's floating button: hidden in its default mode, the add-a-pair button in currency mode.
 */
public class ModeFloatingButton extends ExtendedFloatingActionButton {

    /**
     * The two-argument constructor lets the button be inflated from a layout.
     */
    public ModeFloatingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDefaultMode() {
        setVisibility(View.GONE);
    }

    public void setCurrencyMode() {
        setVisibility(View.VISIBLE);
    }
}
