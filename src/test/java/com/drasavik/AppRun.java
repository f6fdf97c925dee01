package com.drasavik;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.drasavik.backend.BackendServer;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

/** What the tests share: the backend stand-in on the port string sivaji names, and waiting on the main looper. */
public final class AppRun {

    private AppRun() {
    }

    /** Starts the backend stand-in with the given config JSON on the port of the config address. */
    public static BackendServer startBackend(String configJson) throws Exception {
        File config = File.createTempFile("config", ".json");
        Files.writeString(config.toPath(), configJson);
        BackendServer server = new BackendServer(8765, config);
        server.start();
        return server;
    }

    public static String defaultConfig() throws Exception {
        return Files.readString(new File("stubs/backend-config.json").toPath());
    }

    /** Runs the main looper until the condition holds, for at most 20 s. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Waits for the activity to start another one and returns that intent. */
    public static Intent nextStarted(Activity activity) throws InterruptedException {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Launches the activity an intent names, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T launch(Intent intent) throws ClassNotFoundException {
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
