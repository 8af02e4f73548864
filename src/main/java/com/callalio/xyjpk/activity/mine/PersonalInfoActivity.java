/*
 * Overrides only the two-argument onCreate, which Android calls for activities set to persist
 * across reboots, and passes it straight to the superclass.
 */
package com.callalio.xyjpk.activity.mine;

import android.os.Bundle;
import android.os.PersistableBundle;

import com.callalio.xyjpk.activity.common.TitleActivity;

/**
 * 我的资料
 *
 */
public class PersonalInfoActivity extends TitleActivity {

    @Override
    public void onCreate(Bundle savedInstanceState,
                         PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);

    }

}
