package com.drasavik;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.drasavik.Utils.Constants;
import com.drasavik.Utils.Tab;
import com.drasavik.backend.BackendServer;

import java.io.File;
import java.net.BindException;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;

/**
 * What the tests share: the backend stand-in on the port that string sivaji names, serving a
 * config a test may change, the app's start, and waiting on the main looper.
 */
public class AppRun extends ExternalResource {

    private BackendServer backend;
    private File config;

    @Override
    protected void before() throws Throwable {
        // The app's statics outlive a test in Robolectric's sandbox; start each test afresh.
        Constants.adCounter = 0;
        Constants.adlevel = 1;
        Constants.isLock = false;
        Tab.tabs.clear();
        config = File.createTempFile("config", ".json");
        setConfig(Files.readString(new File("stubs/backend-config.json").toPath()));
        // The port is the one string sivaji names; wait while another test run on this machine holds it.
        for (int tries = 0; backend == null; tries++) {
            try {
                backend = new BackendServer(8765, config);
            } catch (BindException e) {
                if (tries > 1200) throw e;
                Thread.sleep(100);
            }
        }
        backend.start();
    }

    @Override
    protected void after() {
        backend.stop();
        config.delete();
    }

    /** The JSON the backend answers the splash with from now on. */
    public void setConfig(String json) throws Exception {
        Files.writeString(config.toPath(), json);
    }

    /** Launches the app as its users do, from the splash, and returns the screen it opens. */
    public <T extends Activity> T startApp() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        return launch(nextStarted(splash));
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
