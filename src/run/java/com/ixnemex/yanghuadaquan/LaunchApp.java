/*
 * Drives the app under Robolectric against a backend server filled from a data folder, keeping the
 * request log in target/run. It starts from the package's launcher activity. For each screen it
 * builds and sets up the activity, runs the main looper until another activity is started, then
 * saves the screen as a PNG and prints its visible texts. A screen that starts nothing is searched
 * for a pager to page through and tap. The run stops after eight screens, or when no next activity
 * appears.
 */
package com.ixnemex.yanghuadaquan;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.StandInServer;

/**
 * Run by AppLauncher (not a test): starts the backend stand-in with the data folder -Drun.data
 * (default src/run/data), points the app at it, starts the launcher activity, follows each activity
 * that gets started, and writes each screen to target/run/NN-Name.png with a line naming it and its texts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {
    @Test
    public void launch() throws Exception {
        File out = new File("target/run");
        out.mkdirs();
        File log = new File(out, "requests.log");
        // Any older log is removed before the server starts writing to this file.
        log.delete();
        StandInServer server = new StandInServer(new File(System.getProperty("run.data", "src/run/data")), log);
        // api.host is set before any activity is built, so the app's requests go to this server.
        System.setProperty("api.host", server.url());
        Application app = RuntimeEnvironment.getApplication();
        Intent next = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // The first activity that resolves the MAIN/LAUNCHER intent for this package is the first
        // screen; get(0) throws when none resolves.
        next.setClassName(app, app.getPackageManager().queryIntentActivities(next, 0).get(0).activityInfo.name);
        // screen caps the run at eight screens and numbers the files 01 to 08.
        for (int screen = 1; next != null && screen <= 8; screen++) {
            Activity activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
            next = null;
            // Up to 60 rounds of a 50 ms real sleep plus 100 ms of looper time, about 3 s real and
            // 6 s looper time, let background replies arrive before the loop gives up on a next
            // activity.
            for (int i = 0; i < 60 && next == null; i++) {
                Thread.sleep(50);
                Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                next = Shadows.shadowOf(activity).getNextStartedActivity();
            }
            // The shot is taken after this wait, so data that arrived in the meantime appears on
            // it.
            shoot(activity, new File(out, String.format("%02d-%s.png", screen, activity.getClass().getSimpleName())));
            // A pager is searched for only when nothing was started. After the tap, 20 more rounds
            // of 100 ms looper time, with no real sleeps, wait for the next activity.
            if (next == null && swipeToEndAndTap(activity.getWindow().getDecorView())) {
                for (int i = 0; i < 20 && next == null; i++) {
                    Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                    next = Shadows.shadowOf(activity).getNextStartedActivity();
                }
            }
        }
        server.stop();
        System.out.println("requests the app made: " + log.getPath());
    }

    private static void shoot(Activity activity, File png) throws Exception {
        View decor = activity.getWindow().getDecorView();
        // Math.max(1, ...) keeps createBitmap from getting a zero size when the decor view was
        // never laid out; a zero width or height would throw.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream os = new FileOutputStream(png)) {
            // The quality value is ignored for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        List<String> texts = new ArrayList<>();
        collectTexts(decor, texts);
        System.out.println("SCREEN " + activity.getClass().getName() + " -> " + png.getPath() + " texts=" + texts);
    }

    /** What a user does on a screen of pages that starts nothing by itself (a guide): go to the last page and tap it. */
    private static boolean swipeToEndAndTap(View view) {
        if (view instanceof ViewPager && ((ViewPager) view).getAdapter() != null) {
            ViewPager pager = (ViewPager) view;
            // false jumps straight to the last page without scrolling; idle then lets the pager
            // create that page's views.
            pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            // Every child the pager keeps is clicked, because child order need not match page
            // order; with YinDaoPagerAdapter only the last page's image reacts.
            for (int i = 0; i < pager.getChildCount(); i++) {
                pager.getChildAt(i).performClick();
            }
            // The search stops at the first pager found in depth-first order, even one with a
            // single page.
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (swipeToEndAndTap(((ViewGroup) view).getChildAt(i))) return true;
            }
        }
        return false;
    }

    private static void collectTexts(View view, List<String> texts) {
        // A hidden view's whole subtree is skipped, and empty texts are left out.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
