/*
 * Hosts the app's four tabs in one content container and switches them through a RadioGroup. Each
 * tab fragment is added once with a fixed tag and afterwards only shown or hidden, so switching
 * keeps each tab's state. showFragment hides every existing tab before revealing the chosen one.
 * After the activity is recreated, onCreate recovers the fragments by tag so they are not added
 * twice. Back must be pressed twice within two seconds to exit.
 */
package com.callalio.xyjpk.activity.other;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.callalio.xyjpk.R;
import com.callalio.xyjpk.activity.channel.TabChannelFragment;
import com.callalio.xyjpk.activity.common.BaseFragmentActivity;
import com.callalio.xyjpk.activity.home.TabHomeFragment;
import com.callalio.xyjpk.api.LogUtils;

/**
 * 整个程序的主界面
 */
public class MainActivity extends BaseFragmentActivity {

    /**
     * Each of these is null until its tab is first shown or recovered by tag; non-null means the
     * fragment already sits in the fragment manager.
     */
    private Fragment homeFragment;
    private Fragment channelFragment;
    private Fragment settingFragment;
    private Fragment mineFragment;

    /**
     * Used both when adding tabs and when finding them after recreation, so changing one breaks
     * recovery of that tab.
     */
    private final String homeTag = "HOME", channelTag = "CHANNEL", settingTag = "SETTING", mineTag = "MINE";

    private RadioGroup radioGroup;

    /**
     * Time of the last back press that showed the exit toast; it starts at 0, so the first press
     * always shows it.
     */
    private long lastBackPressTime;

    /**
     * Takes a RadioButton id. An id other than the four tabs commits a transaction that only hides
     * tabs, so no tab is shown.
     */
    void showFragment(int id) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        hideFragments(transaction);
        switch (id) {
            case R.id.tab_home:
                // The first visit creates the fragment through its getInstance and adds it; later
                // visits only show it.
                if (homeFragment == null) {
                    homeFragment = TabHomeFragment.getInstance();
                    transaction.add(R.id.content, homeFragment, homeTag);
                } else {
                    transaction.show(homeFragment);
                }
                break;
            case R.id.tab_channel:
                if (channelFragment == null) {
                    channelFragment = TabChannelFragment.getInstance();
                    transaction.add(R.id.content, channelFragment, channelTag);
                } else {
                    transaction.show(channelFragment);
                }
                break;
            case R.id.tab_setting:
                if (settingFragment == null) {
                    settingFragment = TabSettingFragment.getInstance();
                    transaction.add(R.id.content, settingFragment, settingTag);
                } else {
                    transaction.show(settingFragment);
                }
                break;
            case R.id.tab_mine:
                if (mineFragment == null) {
                    mineFragment = TabMineFragment.getInstance();
                    transaction.add(R.id.content, mineFragment, mineTag);
                } else {
                    transaction.show(mineFragment);
                }
                break;
            default:
                break;
        }
        transaction.commit();
    }

    private void hideFragments(FragmentTransaction transaction) {
        if (homeFragment != null)
            transaction.hide(homeFragment);
        if (channelFragment != null)
            transaction.hide(channelFragment);
        if (settingFragment != null)
            transaction.hide(settingFragment);
        if (mineFragment != null)
            transaction.hide(mineFragment);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        com.umeng.update.c.b(this);
        com.umeng.update.c.b(true);
        radioGroup = (RadioGroup) findViewById(R.id.tab_group);
        RadioButton home = (RadioButton) radioGroup.findViewById(R.id.tab_home);
        // Checked before the listener is attached, so this does not fire MainTabCheckedListener;
        // the home tab is shown explicitly below instead.
        home.setChecked(true);
        // Without this lookup, showFragment would add fresh fragments alongside the ones the
        // manager restored.
        if (savedInstanceState != null) {
            LogUtils.log(className, "打开其它应用或内存降低时候，MainActivity被回收，返回界面重新初始化");
            FragmentManager fm = getSupportFragmentManager();
            homeFragment = fm.findFragmentByTag(homeTag);
            channelFragment = fm.findFragmentByTag(channelTag);
            settingFragment = fm.findFragmentByTag(settingTag);
            mineFragment = fm.findFragmentByTag(mineTag);
        }
        radioGroup.setOnCheckedChangeListener(new MainTabCheckedListener(this));
        showFragment(R.id.tab_home);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long currentPressTime = System.currentTimeMillis();
            // Presses at 10,000 and 11,500 ms differ by 1,500, which is not over 2,000, so the app
            // exits; a gap of exactly 2,000 also exits.
            if ((currentPressTime - lastBackPressTime) > 2000) {
                showToast("再按一次退出程序");
                lastBackPressTime = System.currentTimeMillis();
            } else {
                if (homeFragment != null) {
                    ((TabHomeFragment) homeFragment).setFirstLoad(true);
                }
                finish();
            }
            // Back is consumed in both branches, so the default back handling never runs.
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }
}
