/*
 * Starts an ApiServer on port 8080 and builds LaunchActivity. It lets the main looper run, then
 * builds whichever activity that screen started, passing its intent along. Each screen's visible
 * view tree is printed to standard output. print walks the decor view depth first, indenting two
 * spaces per level and adding resource entry names and TextView text.
 */
package com.callalio.xyjpk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.callalio.xyjpk.activity.other.LaunchActivity;

import apiserver.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * Starts the app in its host, Robolectric, from LaunchActivity, follows the screens it opens and
 * prints what each shows, with the API server stand-in serving on port 8080 meanwhile. Run by the
 * README's start command; not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
public class AppRunner {

    @Test
    public void run() throws Exception {
        // The finally stops the server even when building or printing a screen throws.
        ApiServer server = ApiServer.start(8080);
        try {
            show();
        } finally {
            server.stop();
        }
    }

    private void show() throws Exception {
        Activity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        print(activity);
        // 50 rounds of 20 ms real sleep and 100 ms of idled looper time: about 1 s of wall time
        // for other threads and 5 s of scheduled main-thread work.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // If LaunchActivity started nothing in that time, next is null and the getComponent call
        // below throws.
        Intent next = shadowOf(activity).getNextStartedActivity();
        activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                .asSubclass(Activity.class), next).setup().get();
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        print(activity);
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView(), "");
    }

    private static void print(View view, String indent) {
        // isShown is false when this view or any ancestor is not visible, so a hidden subtree is
        // skipped as a whole.
        if (!view.isShown()) {
            return;
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        // Only ids whose top byte is 0x7f, the app's own resource package, are named. Framework
        // ids and unset ids (zero or below) get no name lookup.
        String id = view.getId() > 0 && (view.getId() >>> 24) == 0x7f
                ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
