/*
 * Image button that refuses every request to bring a rectangle of itself on screen, so no ancestor
 * is asked to scroll on its behalf.
 */
package com.norvelio.metalcharts.views;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;

public class PopupAnchorButton extends AppCompatImageButton {

    public PopupAnchorButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean requestRectangleOnScreen(Rect rectangle, boolean immediate) {
        return false;
    }
}
