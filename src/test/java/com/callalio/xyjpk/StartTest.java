package com.callalio.xyjpk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentManager;
import android.widget.RadioButton;

import com.callalio.xyjpk.activity.other.LaunchActivity;
import com.callalio.xyjpk.activity.other.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** Job 1: the splash opens the main screen, whose bottom tabs switch. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launchOpensMainWhoseTabsSwitch() {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertNull(shadowOf(launch).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent next = shadowOf(launch).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(launch.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        FragmentManager fm = main.getSupportFragmentManager();
        assertTrue(fm.findFragmentByTag("HOME").isVisible());

        ((RadioButton) main.findViewById(R.id.tab_setting)).setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(fm.findFragmentByTag("SETTING").isVisible());
        assertFalse(fm.findFragmentByTag("HOME").isVisible());
    }
}
