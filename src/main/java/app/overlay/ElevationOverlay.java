package app.overlay;

import android.content.Context;
import android.graphics.Color;

import app.resources2.b_2;

public class ElevationOverlay {

    private final boolean enabled;
    private final int accentColor;
    private final int baseColor;
    private final float density;

    public ElevationOverlay(Context context) {
        this.enabled = C5.b_2.b(context, b_2.q, false);
        this.accentColor = w5.a_2.a(context, b_2.p, 0);
        this.baseColor = w5.a_2.a(context, b_2.n, 0);
        this.density = context.getResources().getDisplayMetrics().density;
    }

    private boolean matchesBaseColor(int color) {
        return D1.a_2.f(color, 255) == baseColor;
    }

    public float calculateOverlayAlpha(float elevation) {
        // Zero or negative density or elevation gives 0. Example: 8 px at density 2 gives log1p(4)
        // ≈ 1.609, times 4.5 plus 2 ≈ 9.24, over 100 ≈ 0.092. The result is capped at 1.
        return density <= 0F || elevation <= 0F
                ? 0F
                : Math.min(((4.5F * (float)Math.log1p((double)(elevation / density))) + 2F) / 100F, 1F);
    }

    public int blendWithOverlay(int color, float elevation) {
        float overlayAlpha = calculateOverlayAlpha(elevation);
        int alpha = Color.alpha(color);
        int base = D1.a_2.f(color, 255);
        int blended = w5.a_2.f(base, accentColor, overlayAlpha);
        return D1.a_2.f(blended, alpha);
    }

    public int applyOverlay(int color, float elevation) {
        // Colors are blended only when enabled and matching the base color; any other color is
        // returned unchanged.
        return enabled && matchesBaseColor(color) ? blendWithOverlay(color, elevation) : color;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
