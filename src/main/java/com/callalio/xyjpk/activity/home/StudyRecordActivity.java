/*
 * Shows the user's study records in a grid and lets the user clear them after confirming. The
 * records are loaded on a new thread by StudyRecordLoadTask. The title bar's right button leads to
 * a ConfirmFragment whose callback is this activity. onConfirm clears the database and the
 * in-memory list, then greys out that button. refreshView shows flipper child 0 when there are
 * records and child 1 when there are none.
 */
package com.callalio.xyjpk.activity.home;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import com.callalio.xyjpk.R;
import com.callalio.xyjpk.activity.common.TitleFragmentActivity;
import com.callalio.xyjpk.adapter.HomeRecommendAdapter;
import com.callalio.xyjpk.api.NetworkUtils;
import com.callalio.xyjpk.database.CacheDatabase;
import com.callalio.xyjpk.entity.HomeRecommendEntity;

import java.util.List;

public class StudyRecordActivity extends TitleFragmentActivity implements
		AdapterView.OnItemClickListener, ConfirmCallback {
	List<HomeRecommendEntity> records;
	private HomeRecommendAdapter adapter;
	private ViewFlipper viewFlipper;
	private GridView recordGrid;
	private ImageView deleteButton;
	Handler handler = new StudyRecordHandler(this);
	private ConfirmFragment confirmFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleBar("学习记录", R.drawable.back_button_bg,
				new StudyRecordBackListener(this), R.mipmap.clear_records_gray,
				new StudyRecordClearListener(this));
		setContentLayout(R.layout.study_record_layout);
		initViews();
		loadRecords();
	}

	private void initViews() {
		deleteButton = (ImageView) findViewById(R.id.common_toolbar_title_btn_right);
		viewFlipper = (ViewFlipper) findViewById(R.id.study_record_flipper);
		recordGrid = (GridView) findViewById(R.id.study_record_grid);
		recordGrid.setOnItemClickListener(this);
		adapter = new HomeRecommendAdapter(getCurrentActivity(),
				R.layout.grid_item);
		recordGrid.setAdapter(adapter);
	}

	private void openPlaylist(HomeRecommendEntity item) {
		if (item != null) {
			Bundle bundle = new Bundle();
			bundle.putSerializable("home_recommendentity",
					item);
			navigateTo(PlaylistActivity.class, bundle);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (!NetworkUtils.isNetworkAvailable(getCurrentActivity())) {
			showToast("请检查网络状况");
			return;
		}
		// records is indexed by the clicked position, so it must already be loaded when the grid
		// is clicked.
		openPlaylist(records.get(position));
	}

	private void loadRecords() {
		new Thread(new StudyRecordLoadTask(this)).start();
	}

	/**
	 * Reuses a dialog that is already in the fragment manager under this tag, updating its text
	 * and type instead of adding a second one. Only a newly created dialog gets its callback set
	 * here.
	 */
	final void showConfirmDialog() {
		confirmFragment = (ConfirmFragment) getSupportFragmentManager().findFragmentByTag(
				"confirmfragment");
		if (confirmFragment == null) {
			confirmFragment = ConfirmFragment.newInstance("确定清理学习记录吗?", "确定", "取消",
					1);
			confirmFragment.setCallback(this);
		} else {
			confirmFragment.setContent("确定清理学习记录吗?");
			confirmFragment
					.setType(1);
		}
		confirmFragment.show(getSupportFragmentManager(), "confirmfragment");

	}

	@Override
	public void onCancel() {
		// Dismisses only when the dialog is present and showing.
		if (confirmFragment != null && confirmFragment.isShowing()) {
			confirmFragment.dismiss();
		}
	}

	@Override
	public void onConfirm(int type) {
		// Records are cleared only while the dialog is showing; a confirm at any other time
		// changes nothing.
		if (confirmFragment != null && confirmFragment.isShowing()) {
			confirmFragment.dismiss();
			// The database is cleared first, then the list; refreshView then finds records empty
			// and shows the empty state.
			CacheDatabase.getInstance(this).clearStudyRecords();
			records.clear();
			refreshView();
			deleteButton.setClickable(false);
			adapter.notifyDataSetChanged();
			deleteButton.setImageResource(R.mipmap.clear_records_gray);
		}
	}

	/**
	 * The empty state is child 1 and also makes the clear button unclickable. When there are
	 * records, the button gets its active image and the adapter gets the records.
	 */
	public void refreshView() {
		int idx = 0;
		if (records == null || records.size() == 0) {
			idx = 1;
			deleteButton.setClickable(false);
		} else {
			deleteButton.setImageResource(R.drawable.clear_records_bg);
			adapter.setDatas(records);
		}
		viewFlipper.setDisplayedChild(idx);
	}
}
