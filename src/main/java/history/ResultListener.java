package history;

import com.android.volley.VolleyError;

import java.util.List;

/**
 * Load callbacks: start, the parsed list, or a Volley error.
 */
public interface ResultListener {
    void onStart();
    void onResult(List parseHistory);
    void onError(VolleyError error);
}
