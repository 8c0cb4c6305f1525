package calririx.de.ncp;

import android.os.Looper;

import java.util.concurrent.Callable;

import calririx.de.ncp.backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Shared by the tests: the backend stand-in on its port, and waiting for Retrofit callbacks,
 * which OkHttp's thread posts to the main looper.
 */
public final class AppTestHelper {

    private AppTestHelper() {
    }

    public static void startBackend() {
        BackendServer.ensureRunning();
    }

    /** Idles the main looper until the condition holds; fails after 10 seconds. */
    public static void waitFor(Callable<Boolean> condition) {
        long deadline = System.nanoTime() + 10_000_000_000L;
        try {
            while (System.nanoTime() < deadline) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        throw new AssertionError("condition not met in time");
    }
}
