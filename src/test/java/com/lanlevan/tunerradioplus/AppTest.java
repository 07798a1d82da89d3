package com.lanlevan.tunerradioplus;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;

import api.ApiServer;
import com.lanlevan.tunerradioplus.base.App;
import com.lanlevan.tunerradioplus.util.SPUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.function.BooleanSupplier;

/**
 * Each test runs the app against the server stand-in, started on a free port for it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected App app;
    protected ApiServer server;

    @Before
    public void startServer() throws Exception {
        app = (App) RuntimeEnvironment.getApplication();
        server = new ApiServer(0, "stubs/api-data.json");
        server.start();
        SPUtil.saveData(app, "API_BASE_URL", server.baseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper, where the app's background work reports, until the condition holds. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Clicks the view and runs what the click posted to the main looper. */
    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected DownloadManager.Request lastDownload() {
        DownloadManager manager = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        return shadowOf(manager).getRequest(shadowOf(manager).getRequestCount() - 1);
    }

    protected static boolean logged(String tag, String text) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.contains(text));
    }
}
