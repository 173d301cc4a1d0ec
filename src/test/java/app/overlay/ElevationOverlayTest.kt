/*
 * Checks that ElevationOverlay is on for the dark Material theme and off for the light one, and
 * that it tints only the surface colour while keeping its alpha. It also pins
 * calculateOverlayAlpha at three elevations.
 */
package app.overlay

import android.graphics.Color
import android.view.ContextThemeWrapper
import com.google.android.material.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import kotlin.math.ln

@RunWith(RobolectricTestRunner::class)
class ElevationOverlayTest {

    private fun overlay(theme: Int) = ElevationOverlay(ContextThemeWrapper(RuntimeEnvironment.getApplication(), theme))

    @Test
    fun overlaysOnlyTheSurfaceColourWhenEnabled() {
        val dark = overlay(R.style.Theme_MaterialComponents)
        val surface = 0xFF121212.toInt()
        assertTrue(dark.isEnabled)
        val lifted = dark.applyOverlay(surface, 8f)
        // Lifting 0x121212 at elevation 8 raises the red channel and keeps full opacity.
        assertTrue(Color.red(lifted) > 0x12 && Color.alpha(lifted) == 0xFF)
        assertEquals(0x80, Color.alpha(dark.applyOverlay(0x80121212.toInt(), 8f)))
        // Blue isn't the surface colour, so it comes back unchanged.
        assertEquals(Color.BLUE, dark.applyOverlay(Color.BLUE, 8f))

        val light = overlay(R.style.Theme_MaterialComponents_Light)
        assertFalse(light.isEnabled)
        assertEquals(Color.WHITE, light.applyOverlay(Color.WHITE, 8f))

        assertEquals(0f, dark.calculateOverlayAlpha(0f), 0f)
        // 4.5 × ln 9 + 2 ≈ 11.89, so elevation 8 gives about 0.1189.
        assertEquals((4.5f * ln(9f) + 2f) / 100f, dark.calculateOverlayAlpha(8f), 1e-4f)
        // Alpha is capped at 1 however large the elevation.
        assertEquals(1f, dark.calculateOverlayAlpha(1e30f), 0f)
    }
}
