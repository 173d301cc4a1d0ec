/*
 * Tints colors that match the theme's surface color toward an overlay color, more strongly at
 * higher elevation, but only when the theme enables elevation overlays. The constructor resolves
 * the flag, overlay color, surface color and density once. applyOverlay checks the flag and the
 * surface match, then blendWithOverlay layers the overlay over the opaque color and restores the
 * original alpha.
 */
package app.overlay;

import android.content.Context;
import android.graphics.Color;

import androidx.core.graphics.ColorUtils;

import com.google.android.material.R.attr;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.resources.MaterialAttributes;

public class ElevationOverlay {

    private final boolean enabled;
    private final int overlayColor;
    private final int baseColor;
    private final float density;

    public ElevationOverlay(Context context) {
        this.enabled = MaterialAttributes.resolveBoolean(context, attr.elevationOverlayEnabled, false);
        this.overlayColor = MaterialColors.getColor(context, attr.elevationOverlayColor, 0);
        this.baseColor = MaterialColors.getColor(context, attr.colorSurface, 0);
        this.density = context.getResources().getDisplayMetrics().density;
    }

    /**
     * Alpha is forced to full, so a translucent surface color still matches.
     */
    private boolean matchesBaseColor(int color) {
        return ColorUtils.setAlphaComponent(color, 255) == baseColor;
    }

    /**
     * Zero or negative elevation or density gives 0. For example, at density 2 and elevation 4,
     * log1p(2) is about 1.099; times 4.5 plus 2 gives about 6.94, and dividing by 100 gives about
     * 0.069, with the result capped at 1.
     */
    public float calculateOverlayAlpha(float elevation) {
        return density <= 0F || elevation <= 0F
                ? 0F
                : Math.min(((4.5F * (float)Math.log1p(elevation / density)) + 2F) / 100F, 1F);
    }

    public int blendWithOverlay(int color, float elevation) {
        float overlayAlpha = calculateOverlayAlpha(elevation);
        int alpha = Color.alpha(color);
        int base = ColorUtils.setAlphaComponent(color, 255);
        int blended = MaterialColors.layer(base, overlayColor, overlayAlpha);
        return ColorUtils.setAlphaComponent(blended, alpha);
    }

    public int applyOverlay(int color, float elevation) {
        return enabled && matchesBaseColor(color) ? blendWithOverlay(color, elevation) : color;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
