/*
 * Declares a one-method hook that is handed a coroutine Job when invoked.
 */
package app.callback;

import kotlinx.coroutines.Job;

public interface Callback {

    void invoke(Job response);
}
