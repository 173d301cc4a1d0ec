/*
 * Runs the app under Robolectric starting from its launcher intent, with data from a DataServer
 * over stubs/data. Each activity is set up, and the main looper is pumped for about two seconds so
 * its loads finish and any start it posts is recorded. The next started intent, if any, becomes
 * the next activity. The last activity reached is reported by printing its visible texts and
 * drawing its decor view to a PNG.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import dataserver.DataServer;

/**
 * The start command (README), not a test: does the host's part of starting the app as a phone does. The data
 * stand-in serves stubs/data, the network setting points at it; the application starts, then the launcher
 * activity resolved from the manifest, then each activity that one asks for. It prints the texts of the screen
 * it reached and writes target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class StartApp {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        DataServer server = new DataServer(new File("stubs/data"), 0);
        // Set before any activity is built, so their requests go to this server.
        System.setProperty("metalcharts.baseUrl", server.getBaseUrl());
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity top = null;
        while (intent != null) {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            top = Robolectric.buildActivity(type, intent).setup().get();
            // Forty rounds of idle plus a 50 ms sleep, about 2 s per screen.
            for (int i = 0; i < 40; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            // Takes the next pending start from the queue; null ends the loop with top as the
            // screen reached.
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        View root = top.getWindow().getDecorView();
        System.out.println("Screen: " + top.getClass().getName());
        printTexts(root);
        // Uses the laid-out size of the decor view, fixed by the w360dp-h740dp qualifiers; NATIVE
        // graphics mode makes draw produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target folder must already exist relative to the working directory.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/start.png");
        server.stop();
    }

    /**
     * Prints non-empty TextView texts depth first. isShown also checks every ancestor's
     * visibility, so a hidden subtree is skipped as a whole.
     */
    private static void printTexts(View view) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
