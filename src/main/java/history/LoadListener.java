/*
 * Callback contract for a load: a start notice, then either the loaded items or a Volley error.
 */
package history;

import com.android.volley.VolleyError;

import java.util.List;

public interface LoadListener {
    void onLoadStarted();
    void onLoaded(List items);
    void onLoadFailed(VolleyError error);
}
