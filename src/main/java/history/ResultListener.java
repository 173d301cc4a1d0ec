/*
 * Callback contract for a fetch: a start notice, then either the result items or a Volley error.
 */
package history;

import com.android.volley.VolleyError;

import java.util.List;

public interface ResultListener {
    void onFetchStarted();
    void onResult(List items);
    void onError(VolleyError error);
}
