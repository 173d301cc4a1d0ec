/*
 * Failure is package-private, so only code in this package, such as ResultBox, can recognise it
 * and read its throwable.
 */
package result;

public abstract class ResultFailures {

    /**
     * Wraps the throwable so that a boxed result reads as failed.
     */
    public static Object createFailure(Throwable exception) {
        return new Failure(exception);
    }

    static final class Failure {
        final Throwable exception;

        Failure(Throwable exception) {
            this.exception = exception;
        }
    }
}
