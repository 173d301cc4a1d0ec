package app.resources;

import com.norvelio.metalcharts.R;

/**
 * Abstract holder for a single string resource id, read only through the static field.
 */
public abstract class StringIds {
    /**
     * Resource id of individual string
     */
    public static final int resourceId = R.string.ab_search;
}
