package com.drasavik;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;

import com.drasavik.Utils.Constants;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as a person would (README): the backend stand-in, then the manifest's launcher
 * activity in Robolectric; prints the screen that start-up reaches. Run with `mvn -q test -Dtest=StartApp`.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Rule
    public AppRun app = new AppRun();

    @Test
    public void start() throws Exception {
        Intent launcher = app.context().getPackageManager().getLaunchIntentForPackage(app.context().getPackageName());
        assertNotNull("no launcher activity in the manifest", launcher);
        Activity first = AppRun.launch(launcher);
        System.out.println("Started " + first.getClass().getSimpleName() + " (config from " + first.getString(R.string.sivaji) + ")");
        Activity reached = AppRun.launch(AppRun.nextStarted(first));
        System.out.println("Start-up reached " + reached.getClass().getSimpleName() + ": it opened"
                + " (DataDisplay " + Constants.dataDisplay + ", MainAdCounter " + Constants.MainAdCounter + ")");
    }
}
