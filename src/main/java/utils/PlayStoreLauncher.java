/*
 * Launches outside apps by intent: a store page by package name, falling back to the web page when
 * no app handles the store scheme, and a mail draft to a given address.
 */
package utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens store pages and the feedback mail.
 */
public class PlayStoreLauncher {

    public static void openPlayStore(Activity activity) {
        openApp(activity, activity.getPackageName());
    }

    public static void openApp(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        // The caller may pass a non-activity context, which needs a new task to start an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No store app: the same page in the browser
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
            context.startActivity(intent);
        }
    }

    public static void sendFeedback(Activity activity, String email) {
        // SENDTO with a mailto URI leaves only mail apps to answer; the subject is the app's
        // label.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email));
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getApplicationInfo().loadLabel(activity.getPackageManager()).toString());
        activity.startActivity(intent);
    }
}
