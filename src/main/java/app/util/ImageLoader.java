/*
 * Static helpers that write into given TextViews: the flags joined by a slash, and a signed change
 * coloured with the change_negative or change_positive resource. setChange formats the text and
 * hands it to setChangeWithText, which sets the text and the colour. setChangeAnimated does the
 * same and then fades the view in.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.norvelio.metalcharts.R;

import java.util.Locale;

/**
 * Fills quote text views: the pair flags, and the change coloured by its sign.
 */
public class ImageLoader {

    /**
     * Shows "first/second", or only the first flag when there is no second.
     */
    public static void loadFlags(Activity activity, TextView flagView, String firstFlag, String secondFlag) {
        if (secondFlag == null || secondFlag.isEmpty()) {
            flagView.setText(firstFlag);
        } else {
            flagView.setText(firstFlag + "/" + secondFlag);
        }
    }

    /**
     * For example a change of 1.5 and 2.25 % shows "+1.50 (+2.25 %)" in the rising colour.
     */
    public static void setChange(Context context, TextView view, double change, double changePercent) {
        setChangeWithText(context, view, change,
                String.format(Locale.US, "%+.2f (%+.2f %%)", change, changePercent));
    }

    public static void setChangeAnimated(Context context, TextView view, double change, double changePercent) {
        setChange(context, view, change, changePercent);
        // The alpha is set to 0 before the animation starts, so the new value fades in from
        // invisible over 400 ms.
        view.setAlpha(0f);
        view.animate().alpha(1f).setDuration(400).start();
    }

    public static void setChangeWithText(Context context, TextView view, double change, String text) {
        view.setText(text);
        // The colour depends only on the change, never on the text, so a change of 0 uses the
        // positive colour.
        view.setTextColor(ContextCompat.getColor(context,
                change < 0 ? R.color.change_negative : R.color.change_positive));
    }
}
