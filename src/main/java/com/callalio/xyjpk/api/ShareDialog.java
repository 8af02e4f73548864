/*
 * Shows a grid of five share-platform icons and shares one ShareEntity to the platform the user
 * taps. The constructor initialises ShareSDK, fills the icon adapter and inflates the layout;
 * showShareDialog must be called before any tap, because it builds the share parameters that every
 * share uses. A tap flows through ShareGridItemClickListener to shareByPosition, the platform
 * reports back through SharePlatformListener, and ShareResultHandler dismisses the dialog and
 * shows a toast. Those helper classes reach into the package-private shareResult, resultHandler
 * and context fields.
 */
package com.callalio.xyjpk.api;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.callalio.xyjpk.R;
import com.callalio.xyjpk.adapter.ShareAdapter;
import com.callalio.xyjpk.entity.ShareEntity;

import java.util.ArrayList;

public class ShareDialog extends Dialog {
    // platform icons, in the order used by getPlatformName
    private static final int icons[] = {
            R.mipmap.share_wechat,
            R.mipmap.share_wechatmoments,
            R.mipmap.share_qzone,
            R.mipmap.share_qq,
            R.mipmap.share_sinaweibo};

    private LayoutInflater inflater;
    /**
     * Overwritten with the entity's content by setShareParams, which every share needs first, so
     * this initial text never reaches a share.
     */
    private String shareTitle = "示例平台";
    private String entityTitle;
    private ArrayList<Integer> iconList;
    private AdapterView.OnItemClickListener itemClickListener = new ShareGridItemClickListener(this);
    private View shareDialogView;
    private GridView gridView;
    private Platform.ShareParams shareParams;
    private ShareAdapter shareAdapter;
    private PlatformActionListener platformListener = new SharePlatformListener(this);
    /**
     * Last result code posted to resultHandler, set by SharePlatformListener: 0 error, 1 complete,
     * 2 cancel.
     */
    int shareResult;
    /**
     * Made with the no-argument Handler constructor, so it is bound to the looper of the thread
     * that builds the dialog, and results are handled on that thread.
     */
    Handler resultHandler = new ShareResultHandler(this);
    Context context;

    public ShareDialog(Activity activity) {
        this(activity, R.style.ShareDialogTheme);
    }

    /**
     * ShareSDK is initialised before any platform lookup; the icon list must exist before it is
     * handed to the adapter, and the adapter before inflateView attaches it to the grid.
     */
    private ShareDialog(Activity activity, int style) {
        super(activity, style);
        ShareSDK.initSDK(activity);
        this.context = activity;
        this.inflater = LayoutInflater.from(activity);
        initIconList();
        shareAdapter = new ShareAdapter(activity);
        shareAdapter.setList(iconList);
        inflateView();
    }

    private void initIconList() {
        iconList = new ArrayList<Integer>();
        for (int i = 0; i < icons.length; i++) {
            iconList.add(icons[i]);
        }
    }

    /**
     * Positions 2 and 3 share through dedicated methods. Only position 1 overrides the title, with
     * the share content, because setShareParams stores the content as shareTitle; every other
     * share takes the entity's title again.
     */
    void shareByPosition(int position) {
        shareParams.setTitle(entityTitle);
        if (position == 3) {
            shareToQQ();
        } else if (position == 2) {
            shareToQZone();
        } else {
            String platformName = getPlatformName(position);
            Platform sharePlatform = ShareSDK.getPlatform(context, platformName);
            sharePlatform.setPlatformActionListener(platformListener);
            if (position == 1) {
                shareParams.setTitle(shareTitle);
            }
            sharePlatform.share(shareParams);
        }
    }

    void showToast(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    /**
     * Maps a grid position to the ShareSDK platform name in the same order as icons, e.g. position
     * 4 gives "SinaWeibo". Positions below 0 or at least icons.length (5) raise
     * IllegalArgumentException.
     */
    private String getPlatformName(int position) {
        if (position < 0 || position >= icons.length) {
            throw new IllegalArgumentException("position is error");
        }

        String name = "";
        switch (position) {
            case 0:
                name = "Wechat";
                break;
            case 1:
                name = "WechatMoments";
                break;
            case 2:
                name = "QZone";
                break;
            case 3:
                name = "QQ";
                break;
            case 4:
                name = "SinaWeibo";
                break;
        }

        return name;
    }

    private void inflateView() {
        // Inflated without a parent; the view is attached only when showShareDialog sets it as
        // content.
        shareDialogView = this.inflater.inflate(R.layout.dialog_share, null);

        initGridView();
    }

    /**
     * Builds a fresh params object on each call, so values from an earlier entity do not carry
     * over. The text joins the content and the title URL, and the entity's content and title are
     * also kept for shareByPosition.
     */
    private void setShareParams(ShareEntity shareEntity) {
        if (shareEntity == null) {
            throw new NullPointerException("ShareEntity is NULL");
        }

        shareParams = new Platform.ShareParams();
        shareParams.setShareType(Platform.SHARE_TEXT);
        shareParams.setShareType(Platform.SHARE_WEBPAGE);
        shareParams.setTitle(shareEntity.getTitle());
        shareParams.setTitleUrl(shareEntity.getTitleUrl());
        shareParams.setText(shareEntity.getContent() + ", 详情见：" + shareEntity.getTitleUrl());
        shareParams.setImageUrl(shareEntity.getImageUrl());
        shareParams.setSite(shareEntity.getSiteName());
        shareParams.setSiteUrl(shareEntity.getSiteUrl());
        shareParams.setUrl(shareEntity.getUrl());

        shareTitle = shareEntity.getContent();
        entityTitle = shareEntity.getTitle();
    }

    private void initGridView() {
        gridView = (GridView) shareDialogView.findViewById(R.id.shareGridView);
        gridView.setAdapter(shareAdapter);
        gridView.setOnItemClickListener(itemClickListener);
        gridView.setOnTouchListener(new ShareGridTouchListener(this));
    }

    private void shareToQZone() {
        Platform sharePlatform = ShareSDK.getPlatform(context, "QZone");
        sharePlatform.setPlatformActionListener(platformListener);
        sharePlatform.share(shareParams);
    }

    private void shareToQQ() {
        Platform sharePlatform = ShareSDK.getPlatform(context, "QQ");
        sharePlatform.setPlatformActionListener(platformListener);
        sharePlatform.share(shareParams);
    }

    /**
     * Sets the content view and builds the share params before show(). A null shareEntity throws
     * NullPointerException from setShareParams after the content view is already set.
     */
    public void showShareDialog(ShareEntity shareEntity) {
        if (shareDialogView == null) {
            throw new NullPointerException("shareDialogView is null");
        }
        setContentView(shareDialogView);
        setShareParams(shareEntity);
        show();
    }
}
