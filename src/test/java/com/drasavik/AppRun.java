package com.drasavik;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.drasavik.Utils.Constants;
import com.drasavik.Utils.Tab;
import com.drasavik.backend.BackendServer;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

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
        Constants.webView = null;
        // Runs here point the Instagram service at the backend stand-in.
        Constants.instagramService = "http://127.0.0.1:8765/insta?url=";
        config = File.createTempFile("config", ".json");
        setConfig(defaultConfig());
        backend = new BackendServer(8765, config);
        backend.start();
    }

    @Override
    protected void after() {
        // Lets ButterKnife's click debounce, a static flag, re-enable before the next test.
        shadowOf(Looper.getMainLooper()).idle();
        backend.stop();
        config.delete();
    }

    /** The config the backend stand-in ships with. */
    public static String defaultConfig() throws Exception {
        return Files.readString(new File("stubs/backend-config.json").toPath());
    }

    public Context context() {
        return RuntimeEnvironment.getApplication();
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

    /** A user's tap: taps come apart in time, so the previous tap's debounce is let go first. */
    public static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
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
