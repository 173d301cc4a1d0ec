/*
 * Inflates activity_onboarding without a parent and finds its two navigation buttons, error text
 * and progress bar once, exposing them as public final fields; the caller attaches getRoot to show
 * them.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.norvelio.metalcharts.R;

/**
 * View binding for activity_onboarding, with the views the onboarding screen uses.
 */
public final class ActivityOnboardingBinding {

    private final View root;
    public final Button btnNext;
    public final Button btnBack;
    public final TextView tvError;
    public final ProgressBar progressBar;

    /**
     * Lookups run only here; an id absent from the layout leaves its field null.
     */
    private ActivityOnboardingBinding(View root) {
        this.root = root;
        btnNext = root.findViewById(R.id.btn_next);
        btnBack = root.findViewById(R.id.btn_back);
        tvError = root.findViewById(R.id.tv_error);
        progressBar = root.findViewById(R.id.progress_bar);
    }

    public View getRoot() {
        return root;
    }

    public static ActivityOnboardingBinding inflate(LayoutInflater inflater) {
        return new ActivityOnboardingBinding(inflater.inflate(R.layout.activity_onboarding, null, false));
    }
}
