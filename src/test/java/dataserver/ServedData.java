/*
 * Test helper that serves files from one temporary folder over HTTP through DataServer and points
 * the app at that server with the metalcharts.baseUrl system property. write sets up the folder
 * and server on first use, then puts or removes a response file. await pumps the main looper so
 * that responses delivered there reach test listeners.
 */
package dataserver;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

/** One stand-in server per test JVM over a temp folder; the request queue is pointed at it. */
public final class ServedData {

    /**
     * Set up by the first write and kept afterwards; write is synchronized so two callers cannot
     * both create them.
     */
    private static File folder;
    private static String baseUrl;

    /** Writes host/path (or host/path?query) with this body, or deletes it when the body is null. */
    public static synchronized void write(String file, String body) throws IOException {
        if (folder == null) {
            folder = Files.createTempDirectory("served").toFile();
            baseUrl = new DataServer(folder, 0).getBaseUrl();
        }
        // Set on every write: a test in another Robolectric sandbox has its own server and may have
        // pointed the JVM-wide setting at it.
        System.setProperty("metalcharts.baseUrl", baseUrl);
        File target = new File(folder, file);
        // Creates the nested host/path folders; deleting a file that does not exist is harmless,
        // and a missing file makes the server answer 404, as the tests expect.
        target.getParentFile().mkdirs();
        if (body == null) target.delete();
        else Files.write(target.toPath(), body.getBytes(StandardCharsets.UTF_8));
    }

    /** Runs the main looper until the condition holds, for up to 10 s. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // At most 1000 rounds of idle plus a 10 ms sleep, about 10 s. The condition is checked
        // once more afterwards, so a timeout fails through assertTrue.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }
}
