/*
 * Inflates activity_main without a parent and looks up the main screen's views once, keeping them
 * in public final fields for the activity to use. The caller sets getRoot as the content view;
 * until then the views exist but are not shown.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.norvelio.metalcharts.R;
import com.norvelio.metalcharts.views.ModeFloatingButton;

/**
 * View binding of activity_main: the views that ActivityMain binds.
 */
public final class ActivityMainBinding {

    private final View root;
    public final Toolbar toolbar;
    public final ModeFloatingButton fab;
    public final BottomNavigationView bottomNavigation;
    public final Spinner energyChooserSpinner;
    public final ViewGroup raterContainer;
    public final ViewGroup adContainer;

    /**
     * Each lookup runs only here; a view id missing from the layout leaves its field null.
     */
    private ActivityMainBinding(View root) {
        this.root = root;
        toolbar = root.findViewById(R.id.toolbar);
        fab = root.findViewById(R.id.fab);
        bottomNavigation = root.findViewById(R.id.bottom_navigation);
        energyChooserSpinner = root.findViewById(R.id.energy_chooser_spinner);
        raterContainer = root.findViewById(R.id.rater_container);
        adContainer = root.findViewById(R.id.ad_container);
    }

    public View getRoot() {
        return root;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        // No parent and no attach, so the layout's root comes back detached.
        return new ActivityMainBinding(inflater.inflate(R.layout.activity_main, null, false));
    }
}
