/*
 * Drives SplashActivity under Robolectric's paused main looper and checks three behaviours. First,
 * after the delayed permission check it starts StartActivity, which forwards to dashboardActivity.
 * Second, it shows a warning dialog that cannot be cancelled while storage permissions are
 * refused: OK asks again and the negative button finishes the activity. Third, it keeps the static
 * AppState.connected in step with a network callback registered on ConnectivityManager. Time only
 * moves when idleFor is called, so the activity's posted delays are measured against
 * SystemClock.uptimeMillis.
 */
package com.dorlevex.allvideodownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;

import androidx.appcompat.app.AlertDialog;

import com.dorlevex.allvideodownloader.ApiCalling.StartActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import helpers.AppState;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * Robolectric's application for the current test, whose shadow grants or denies permissions
     * for every activity built here.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // The network test flips this static flag, so each test starts from connected whatever ran
        // before it.
        AppState.connected = true;
    }

    // The app's start, as the README runs it: the manifest's launcher, permissions granted, to the dashboard.
    @Test
    public void launcherLeadsToDashboardOnceStorageIsGranted() {
        // Granted before create, so the check that runs 3 s later already finds both permissions
        // held.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Resolving the launch intent from the manifest proves SplashActivity is the launcher, not
        // just a class the test picked.
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class, launch).create();
        // Taken right after create, because the activity's delays count from there and the later
        // lifecycle calls use up some of that time.
        long created = SystemClock.uptimeMillis();
        SplashActivity splash = controller.get();
        // The icon must carry the activity's own slideAnimation object, not merely some animation.
        assertEquals(splash.slideAnimation, splash.icon.getAnimation());
        assertNotNull(splash.appName.getAnimation());
        controller.start().postCreate(null).resume().visible();

        // Permissions are asked for 3 s after the start, and StartActivity follows 1 s later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(created + 3990 - SystemClock.uptimeMillis()));
        // The first idle stops at created + 3990 ms, 10 ms short of the 3 s + 1 s mark. If 15 ms
        // went by in the lifecycle calls, it idles 3975 ms, and nothing may have started yet.
        assertNull(shadowOf(splash).getNextStartedActivity());
        // 20 ms more reaches created + 4010 ms, past the 4000 ms mark, so the StartActivity intent
        // must now be queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        Intent start = shadowOf(splash).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), start.getComponent().getClassName());

        // setup runs StartActivity's whole lifecycle, during which it must already have sent the
        // dashboard intent and begun finishing.
        StartActivity startActivity = Robolectric.buildActivity(StartActivity.class, start).setup().get();
        assertEquals(dashboardActivity.class.getName(),
                shadowOf(startActivity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(startActivity.isFinishing());
        // Only checks that the dashboard builds and runs its lifecycle without throwing.
        Robolectric.buildActivity(dashboardActivity.class).setup();
    }

    @Test
    public void refusedPermissionsWarnUntilGrantedOrDenied() {
        // No permissions are granted in this test, so the check at 3 s has to warn.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        AlertDialog warning = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(warning.isShowing());
        // The dialog cannot be cancelled, so the user must pick OK or the negative button.
        assertFalse(shadowOf(warning).isCancelable());

        // OK asks again: still refused, so the warning comes back.
        warning.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work posted by the click, which re-checks and shows a fresh dialog.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog again = (AlertDialog) ShadowDialog.getLatestDialog();
        // Reference inequality proves a new dialog was built rather than the old one left open.
        assertTrue(again != warning && again.isShowing());

        // Granted now, OK leads on to the start.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        again.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // With the permissions held, OK leads on through the same 1 s delay to StartActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(StartActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        // The grant above persists on the shared application, so this second splash needs READ
        // denied to be refused again.
        SplashActivity denied = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Denying after setup still counts, because the check only runs once the 3 s idle passes.
        shadowOf(app).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The negative button must end the activity rather than ask again.
        assertTrue(denied.isFinishing());
    }

    @Test
    public void networkCallbacksKeepConnectedCurrent() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Takes the first registered callback, which assumes the splash registered exactly one.
        ConnectivityManager.NetworkCallback callback = shadowOf(manager).getNetworkCallbacks().iterator().next();

        callback.onLost(manager.getActiveNetwork());
        // The callback's reaction is posted to the main looper, so the flag changes only after
        // this idle.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(AppState.connected);

        callback.onAvailable(manager.getActiveNetwork());
        shadowOf(Looper.getMainLooper()).idle();
        // onAvailable sets the flag back to true, so one lost and one regained network leave it
        // connected.
        assertTrue(AppState.connected);
    }
}
