/*
 * Settings tab with a title bar and three rows: check for an app update, clear the image-loader
 * disk cache, or open AboutUsActivity. onActivityCreated inflates the layout and binds the rows.
 * onResume measures the cache directory and shows its size. A tap on the cache row goes through a
 * ConfirmFragment, whose onConfirm and onCancel callbacks come back to this fragment. The update
 * check shows a loading indicator that UpdateResultListener hides. getInstance hands out one
 * shared instance.
 */
package com.callalio.xyjpk.activity.other;

import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.callalio.xyjpk.MyApplication;
import com.callalio.xyjpk.R;
import com.callalio.xyjpk.activity.common.TitleFragment;
import com.callalio.xyjpk.activity.home.ConfirmCallback;
import com.callalio.xyjpk.activity.home.ConfirmFragment;
import com.callalio.xyjpk.activity.setting.AboutUsActivity;
import com.callalio.xyjpk.api.AppInfoUtils;
import com.callalio.xyjpk.api.FileSizeUtils;
import com.callalio.xyjpk.api.LogUtils;
import com.callalio.xyjpk.api.StringUtil;

public class TabSettingFragment extends TitleFragment implements
		View.OnClickListener, ConfirmCallback {

	/**
	 * Created lazily by getInstance and reused after that; nothing in this class resets it.
	 */
	private static TabSettingFragment instance;
	private RelativeLayout updateLayout, clearCacheLayout, aboutUsLayout;
	private TextView cacheSizeView;
	private ViewFlipper cacheFlipper;
	private ImageView clearIcon;
	private ConfirmFragment confirmFragment;

	public SimpleImageLoadingListener imageLoadingListener = new LoadedImageListener(
			this);

	/**
	 * Shows the please-wait indicator, then passes the application context and a new
	 * UpdateResultListener to c.a. That listener's a method is where the indicator gets hidden,
	 * and it does so only while the fragment still has an activity.
	 */
	private void checkUpdate() {
		showLoading("请稍等...");
		com.umeng.update.c.a(MyApplication.getContext());
		com.umeng.update.c.a(new UpdateResultListener(this));
	}

	private void initViews(View contentView) {
		updateLayout = (RelativeLayout) contentView
				.findViewById(R.id.st_update_layout);
		clearCacheLayout = (RelativeLayout) contentView
				.findViewById(R.id.st_cache_layout);
		aboutUsLayout = (RelativeLayout) contentView
				.findViewById(R.id.st_aboutus_layout);
		updateLayout.setOnClickListener(this);
		clearCacheLayout.setOnClickListener(this);
		aboutUsLayout.setOnClickListener(this);

		cacheSizeView = (TextView) contentView
				.findViewById(R.id.st_cache_size);
		String versionName = AppInfoUtils
				.getVersionName(getActivity());
		// The size view shows the version name at first. onResume runs after onActivityCreated,
		// and its call to refreshCacheSize replaces that text with the cache size.
		cacheSizeView.setText(versionName);
		cacheFlipper = (ViewFlipper) contentView
				.findViewById(R.id.st_cache_vflipper);
		clearIcon = (ImageView) contentView.findViewById(R.id.st_clear_icon);
	}

	public static TabSettingFragment getInstance() {
		if (instance == null) {
			instance = new TabSettingFragment();
			LogUtils.debug("TabSettingFragment",
					"TabSettingFragment new instance()");
		}
		return instance;
	}

	/**
	 * Sums the bytes under the image-loader cache directory on external storage and shows them
	 * formatted. With package com.callalio.xyjpk the path is <external
	 * root>/com.callalio.xyjpk/imageloader/cache. getActivity() must be non-null here, because the
	 * package name comes from it.
	 */
	public void refreshCacheSize() {
		String imageCacheFilePath = Environment.getExternalStorageDirectory()
				.getAbsolutePath()
				+ "/"
				+ getActivity().getPackageName()
				+ "/imageloader/cache";
		long cacheSize = StringUtil.getDirectorySize(imageCacheFilePath);
		cacheFlipper.setDisplayedChild(0);
		String sizeStr = FileSizeUtils.format(cacheSize);
		LogUtils.log("@@@@", "size= {" + sizeStr + "}");
		cacheSizeView.setText(sizeStr);
	}

	public void showClearConfirm() {
		// If a ConfirmFragment is already registered under this tag, it is reused with only its
		// text and type rewritten. A new one gets this fragment as its callback, so the onConfirm
		// and onCancel methods below receive the user's choice.
		confirmFragment = (ConfirmFragment) getFragmentManager()
				.findFragmentByTag("confirmfragment");
		if (confirmFragment == null) {
			confirmFragment = ConfirmFragment.newInstance("确定清除图片缓存吗?",
					"确定", "取消", 3);
			confirmFragment.setCallback(this);
		} else {
			confirmFragment.setContent("确定清除图片缓存吗?");
			confirmFragment.setType(3);
		}
		confirmFragment.show(getFragmentManager(), "confirmfragment");
	}

	@Override
	public void onCancel() {
		if (confirmFragment != null && confirmFragment.isShowing()) {
			confirmFragment.dismiss();
		}
	}

	@Override
	public void onConfirm(int type) {
		// Runs only while the dialog is showing, so a confirm that arrives after dismissal does
		// nothing.
		if (confirmFragment != null && confirmFragment.isShowing()) {
			confirmFragment.dismiss();
			cacheFlipper.setDisplayedChild(0);
			showLoading("");
			String imageCacheFilePath = Environment
					.getExternalStorageDirectory().getAbsolutePath()
					+ "/"
					+ getActivity().getPackageName()
					+ "/imageloader/cache";
			// Uses the same path as refreshCacheSize. Deletion, remeasuring and hideLoading all
			// happen within this one call, so the size shown afterwards reflects whatever survived
			// the deletion.
			StringUtil.deletePath(imageCacheFilePath);

			refreshCacheSize();
			hideLoading();
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// AboutUsActivity passes a back icon and a listener in the same positions; here those
		// positions hold 0 and null.
		setTitleBar("设置", 0, null, 0, null);
		LayoutInflater inflater = LayoutInflater.from(getActivity());
		// The view is inflated without a parent and attached by setContent. initViews must run
		// after inflation because it looks the rows up in this view.
		View contentView = inflater.inflate(R.layout.fragment_tab_setting, null);
		this.setContent(contentView);
		this.initViews(contentView);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.st_update_layout:
			this.checkUpdate();

			break;
		case R.id.st_cache_layout:
			// "0" is what refreshCacheSize shows for an empty cache, also right after clearing.
			if (cacheSizeView.getText().equals("0")) {
				this.showToast("暂时没有可以清理的图片缓存");
			} else {
				this.showClearConfirm();
			}

			break;
		case R.id.st_aboutus_layout:
			this.navigateTo(AboutUsActivity.class);
			break;

		default:
			break;
		}

	}

	@Override
	public void onResume() {
		super.onResume();
		refreshCacheSize();
	}

}
