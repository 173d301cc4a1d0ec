package app.callback;

import B2.Job;

/**
 * Single-method handler that is handed a Job each time it is invoked.
 */
public interface Callback {

    void invoke(Job response);
}
