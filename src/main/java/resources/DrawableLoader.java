/*
 * Loads a drawable by resource id through AppCompatResources, resolved against the given context's
 * resources and theme.
 */
package resources;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

public class DrawableLoader {

    // Loads vector drawables on every API level.
    public static Drawable getDrawable(Context context, int res) {
        return AppCompatResources.getDrawable(context, res);
    }
}
