/*
 * Tests MainActivity's mine and setting tabs, the WeChat entry screen and the personal info
 * screen. openTab checks a tab's radio button and returns its fragment's view by tag. click clicks
 * a view, then calls TestSupport.advance(0). assertOpened consumes the next started intent and
 * compares its class. Confirmation dialogs are answered through StudyAndCollectionTest.answer, and
 * no API server is started in this class.
 */
package com.callalio.xyjpk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.callalio.xyjpk.activity.home.SearchActivity;
import com.callalio.xyjpk.activity.home.StudyRecordActivity;
import com.callalio.xyjpk.activity.mine.CollectionActivity;
import com.callalio.xyjpk.activity.mine.LoginActivity;
import com.callalio.xyjpk.activity.mine.PersonalInfoActivity;
import com.callalio.xyjpk.activity.mine.UpdatePasswordActivity;
import com.callalio.xyjpk.activity.other.LaunchActivity;
import com.callalio.xyjpk.activity.other.MainActivity;
import com.callalio.xyjpk.activity.other.TabMineFragment;
import com.callalio.xyjpk.activity.other.WXEntryActivity;
import com.callalio.xyjpk.activity.setting.AboutUsActivity;
import com.callalio.xyjpk.database.CacheDatabase;
import com.callalio.xyjpk.entity.User;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.RandomAccessFile;

/** The mine and setting tabs, the WeChat callback and personal info screens. */
@RunWith(RobolectricTestRunner.class)
public class MineAndSettingTest {

    /**
     * The tag must match the fragment's tag in MainActivity's fragment manager, or
     * findFragmentByTag returns null and getView throws.
     */
    private static View openTab(MainActivity main, int tab, String tag) {
        ((RadioButton) main.findViewById(tab)).setChecked(true);
        TestSupport.advance(0);
        return main.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        TestSupport.advance(0);
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each check sees only the start
     * caused by the click just before it.
     */
    private static void assertOpened(Activity from, Class<?> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
    }

    @Test
    public void mineTabFollowsLoginAndLogoutClearsAndCloses() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        View mine = openTab(main, R.id.tab_mine, "MINE");
        // Kept so that, once this main screen is destroyed, TabMineFragment.getInstance can be
        // checked to give a different object.
        Object mineTab = main.getSupportFragmentManager().findFragmentByTag("MINE");
        TextView name = (TextView) mine.findViewById(R.id.item_mine_login_name_txt);
        // Logged out, the label shows the login prompt and the logout row is gone.
        assertEquals("登陆/注册", name.getText().toString());
        assertEquals(View.GONE, mine.findViewById(R.id.webview_download_linear).getVisibility());
        click(mine, R.id.login_layout);
        assertOpened(main, LoginActivity.class);
        click(mine, R.id.collection_layout);
        assertOpened(main, CollectionActivity.class);
        click(mine, R.id.study_layout);
        assertOpened(main, StudyRecordActivity.class);
        click(mine, R.id.btn_first_action);
        assertOpened(main, StudyRecordActivity.class);
        click(mine, R.id.btn_second_action);
        assertOpened(main, SearchActivity.class);

        // Logged in (as after LoginActivity): back on the tab, the nickname and account rows show.
        MyApplication.setUser(new User(1, "小明", "xiaoming", "13800000000", null, "session"));
        CacheDatabase.getInstance(main).saveVideo(StudyAndCollectionTest.video(1, "数学"));
        // Pausing and resuming brings the tab back to the foreground, after which it shows the
        // user set above.
        controller.pause().resume();
        TestSupport.advance(0);
        assertEquals("小明", name.getText().toString());
        click(mine, R.id.webview_download_title_linear);
        assertOpened(main, UpdatePasswordActivity.class);
        // The first logout is cancelled and the screen stays. The second is confirmed, which
        // clears the user and the saved videos and finishes the main screen.
        click(mine, R.id.webview_download_linear);
        StudyAndCollectionTest.answer(main, R.id.btn_cancel);
        assertFalse(main.isFinishing());
        click(mine, R.id.webview_download_linear);
        StudyAndCollectionTest.answer(main, R.id.btn_ok);
        assertNull(MyApplication.getLoginUser());
        assertTrue(CacheDatabase.getInstance(main).getRecommendEntities().isEmpty());
        assertTrue(main.isFinishing());
        controller.pause().stop().destroy();
        // The closed main screen's tab, with its views, is not handed to the next one.
        assertNotSame(mineTab, TabMineFragment.getInstance());
    }

    @Test
    public void settingTabMeasuresAndClearsImageCacheAndChecksUpdate() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // A 1536 × 1024-byte file in the image cache folder under external storage shows as "1.5M"
        // on the setting tab.
        File cache = new File(Environment.getExternalStorageDirectory(),
                app.getPackageName() + "/imageloader/cache");
        cache.mkdirs();
        try (RandomAccessFile image = new RandomAccessFile(new File(cache, "image"), "rw")) {
            image.setLength(1536 * 1024);
        }
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        View setting = openTab(main, R.id.tab_setting, "SETTING");
        TextView size = (TextView) setting.findViewById(R.id.st_cache_size);
        assertEquals("1.5M", size.getText().toString());
        click(setting, R.id.st_cache_layout);
        // Confirming the clear dialog deletes the file and sets the size to "0".
        StudyAndCollectionTest.answer(main, R.id.btn_ok);
        assertEquals("0", size.getText().toString());
        assertFalse(new File(cache, "image").exists());

        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the update check toasts the no-network message. With Wi-Fi
        // connected, it reports the latest version.
        shadowOf(cm).setActiveNetworkInfo(null);
        click(setting, R.id.st_update_layout);
        assertEquals("没有可用网络，请检查网络设置！", ShadowToast.getTextOfLatestToast());
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        click(setting, R.id.st_update_layout);
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
        // With this property set to "2", the check shows the new-version dialog. The finally
        // clears the property so later tests run without it.
        System.setProperty(com.umeng.update.c.NEWEST_VERSION_PROPERTY, "2");
        try {
            click(setting, R.id.st_update_layout);
            AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(update.isShowing());
            assertEquals("发现新版本", shadowOf(update).getTitle().toString());
        } finally {
            System.clearProperty(com.umeng.update.c.NEWEST_VERSION_PROPERTY);
        }
        click(setting, R.id.st_aboutus_layout);
        assertOpened(main, AboutUsActivity.class);
        controller.pause().stop().destroy();
    }

    @Test
    public void weChatEntryShowsExtInfoAndPersonalInfoOpens() {
        // The message extra carries a WXAppExtendObject whose extInfo the entry screen toasts
        // before starting LaunchActivity.
        WXAppExtendObject ext = new WXAppExtendObject();
        ext.extInfo = "来自微信";
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = ext;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class)
                .putExtra(WechatHandlerActivity.EXTRA_MESSAGE, msg);
        WXEntryActivity wx = Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
        assertEquals("来自微信", ShadowToast.getTextOfLatestToast());
        assertOpened(wx, LaunchActivity.class);

        ActivityController<PersonalInfoActivity> info =
                Robolectric.buildActivity(PersonalInfoActivity.class).setup();
        // The personal info screen shows its toolbar title once set up.
        assertTrue(info.get().findViewById(R.id.common_toolbar_title).isShown());
        info.pause().stop().destroy();
    }
}
