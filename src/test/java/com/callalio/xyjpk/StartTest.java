package com.callalio.xyjpk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.widget.RadioButton;

import com.callalio.xyjpk.activity.other.LaunchActivity;
import com.callalio.xyjpk.activity.other.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;


/** The splash opens the main screen, whose bottom tabs switch and whose back key leaves. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launchOpensMainWhoseTabsSwitch() {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        TestSupport.advance(900);
        assertNull(shadowOf(launch).peekNextStartedActivity());
        TestSupport.advance(100);
        Intent next = shadowOf(launch).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(launch.isFinishing());

        ActivityController<MainActivity> controller =
                Robolectric.buildActivity(MainActivity.class, next).setup();
        MainActivity main = controller.get();
        FragmentManager fm = main.getSupportFragmentManager();
        assertTrue(fm.findFragmentByTag("HOME").isVisible());

        ((RadioButton) main.findViewById(R.id.tab_setting)).setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(fm.findFragmentByTag("SETTING").isVisible());
        assertFalse(fm.findFragmentByTag("HOME").isVisible());

        // Back twice within 2 s leaves; a single press only warns.
        TestSupport.advance(2500);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertFalse(main.isFinishing());
        TestSupport.advance(1500);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
        // The tab fragments are kept across main screens, as after leaving and starting again.
        controller.pause().stop().destroy();
    }
}
