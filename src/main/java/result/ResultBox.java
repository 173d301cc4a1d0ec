/*
 * Keeps one value and tells success from failure by checking whether it is a ResultFailures
 * failure.
 */
package result;

/**
 * The outcome handed to a ResumeCallback: a value, or a failure made by ResultFailures.
 */
public final class ResultBox {

    private final Object value;

    private ResultBox(Object value) {
        this.value = value;
    }

    public static Object box(Object value) {
        return new ResultBox(value);
    }

    public Object getOrNull() {
        // A successful null also gives null, so exceptionOrNull tells the two apart.
        return value instanceof ResultFailures.Failure ? null : value;
    }

    public Throwable exceptionOrNull() {
        return value instanceof ResultFailures.Failure ? ((ResultFailures.Failure) value).exception : null;
    }
}
