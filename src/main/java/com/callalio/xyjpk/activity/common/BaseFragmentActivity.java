/*
 * Same base helpers as the plain activity base, for support-library fragment hosts. onCreate
 * stores the instance in this class's own static field, which the static showToast and
 * getCurrentActivity read. Each pause and resume passes the class name and the instance to b. This
 * static field is separate from the one in BaseActivity, so it holds only subclasses of this
 * class.
 */
package com.callalio.xyjpk.activity.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.umeng.a.b;

public abstract class BaseFragmentActivity extends FragmentActivity {

    public String className = getClass().getName();

    /**
     * 实例声明
     */

    private static BaseFragmentActivity currentActivity;

    /**
     * 信息声明
     */
    public Context appContext;
    protected boolean ready;


    public static void showToast(String text) {
        // Uses the last instance created through this class, not necessarily the caller.
        Toast.makeText(currentActivity, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * 默认getter
     */

    public static Activity getCurrentActivity() {
        return currentActivity;
    }

    public void navigateTo(Class<?> cls) {
        Intent intent = new Intent(this, cls);
        startActivity(intent);
    }

    public void navigateTo(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        currentActivity = this;
        ready = false;
        appContext = getApplicationContext();
    }

    @Override
    public void onPause() {
        super.onPause();

        b.b(className);
        b.a(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        b.a(className);
        b.b(this);
    }

}
