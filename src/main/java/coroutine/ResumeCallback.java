/*
 * The parameter is a plain Object so it can carry the ResultBox.
 */
package coroutine;

/**
 * A suspended caller that is resumed once with a value boxed by result.ResultBox.
 */
public interface ResumeCallback {

    void resumeWith(Object result);
}
