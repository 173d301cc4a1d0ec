/*
 * Base for handlers bound to a start and end position that act on a coroutine Job.
 */
package app.callback;

import kotlinx.coroutines.Job;

public abstract class Span {

    public final int start;
    public final int end;

    public Span(int start, int end) {
        this.start = start;
        this.end = end;
    }

    public abstract void apply(Job response);
}
