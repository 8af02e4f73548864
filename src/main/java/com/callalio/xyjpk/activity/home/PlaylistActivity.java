/*
 * Video detail screen that plays the video passed in the Intent and shows catalog, related,
 * introduction and comment tabs in contentFlipper. onCreate reads the video, and initViews binds
 * the views, starts playback of its url, stores it in CacheDatabase and shows its collected state.
 * loadCatalog then requests the catalog. Click handling lives in listener objects that are given
 * this activity. Going full screen uses startActivityForResult: onActivityResult stores the
 * returned position, and getPosition hands it once to onResume.
 */
package com.callalio.xyjpk.activity.home;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.callalio.xyjpk.R;
import com.callalio.xyjpk.adapter.PlaylistAdapter;
import com.callalio.xyjpk.adapter.PlaylistAdapterListener;
import com.callalio.xyjpk.api.HomeDataApi;
import com.callalio.xyjpk.api.LoadingAnimator;
import com.callalio.xyjpk.api.ShareDialog;
import com.callalio.xyjpk.database.CacheDatabase;
import com.callalio.xyjpk.entity.HomeRecommendEntity;
import com.callalio.xyjpk.entity.ShareEntity;
import com.callalio.xyjpk.exception.NetWorkException;

import java.util.List;

public class PlaylistActivity extends PlayVideoActivity implements
		DialogInterface.OnDismissListener {

	PlaylistAdapter adapter;
	List<HomeRecommendEntity> catalogList;
	List<HomeRecommendEntity> relatedList;
	/**
	 * The list most recently given to the adapter by showList.
	 */
	List<HomeRecommendEntity> displayedList;
	/**
	 * Set by onActivityResult and cleared when getPosition reads it.
	 */
	long fullScreenPosition;
	/**
	 * The url that changeLayout passes to the full-screen activity.
	 */
	String currentPath;
	HomeRecommendEntity video;
	/** Whether share() paused playback, which closing the dialog then resumes. */
	private boolean sharePaused;
	// UI
	private ShareDialog shareDialog;
	private TextView descText;
	private ListView listView;
	private ImageView collectButton;
	private ImageView shareButton;
	ImageView listIndicator;
	ImageView introIndicator;
	ImageView commentIndicator;
	private ImageView activeIndicator;
	private ImageView loadingView;
	TextView playlistTab;
	TextView introTab;
	TextView commentTab;
	TextView currentTab;
	/**
	 * Children used: 0 while loading or on the default tab, 1 list, 2 introduction, 3 empty, 4
	 * request error.
	 */
	ViewFlipper contentFlipper;
	private ViewFlipper videoFlipper;
	private TextView headerText;

	private View.OnClickListener clickListener = new PlaylistClickListener(this);
	private AdapterView.OnItemClickListener itemClickListener = new PlaylistItemClickListener(
			this);
	@Deprecated
	private PlaylistAdapterListener startClickListener = new PlaylistAdapterHolder(
			this);

	private void initViews(View view) {
		// Must come first, because preparePlayback below uses the views it binds.
		initPlayView(view);

		((ImageView) view.findViewById(R.id.videoView_fullscreen)).setOnClickListener(
				clickListener);
		((ImageView) view.findViewById(R.id.videoView_play)).setOnClickListener(
				clickListener);
		((ImageView) view.findViewById(R.id.videoView_pause)).setOnClickListener(
				clickListener);
		loadingView = (ImageView) view.findViewById(R.id.playList_loading);

		playlistTab = (TextView) findViewById(R.id.playList_tab_list);
		introTab = (TextView) findViewById(R.id.playList_tab_desc);
		commentTab = (TextView) findViewById(R.id.playList_tab_comment);
		shareButton = (ImageView) findViewById(R.id.list_item_share);
		collectButton = (ImageView) findViewById(R.id.list_item_collect);
		descText = (TextView) findViewById(R.id.tv_desc);
		contentFlipper = (ViewFlipper) findViewById(R.id.playListDetail_tabFlipper);
		videoFlipper = (ViewFlipper) findViewById(R.id.videoView_showHide);
		headerText = (TextView) findViewById(R.id.videoView_course_name);
		listIndicator = (ImageView) findViewById(R.id.playlist_indicator_list);
		introIndicator = (ImageView) findViewById(R.id.playlist_indicator_intro);
		commentIndicator = (ImageView) findViewById(R.id.playlist_indicator_comment);
		listView = (ListView) findViewById(R.id.playlist);
		listView.setOnItemClickListener(itemClickListener);
		adapter = new PlaylistAdapter(PlaylistActivity.this,
				R.layout.playlist_item);
		adapter.setStartClickListener(startClickListener);
		listView.setAdapter(adapter);
		/* 选项卡切换 */
		playlistTab.setOnClickListener(clickListener);
		introTab.setOnClickListener(clickListener);
		commentTab.setOnClickListener(clickListener);
		shareButton.setOnClickListener(clickListener);
		collectButton.setOnClickListener(clickListener);
		headerText.setOnClickListener(clickListener);
		findViewById(R.id.net_status_image).setOnClickListener(clickListener);
		findViewById(R.id.load_error_image).setOnClickListener(clickListener);
		findViewById(R.id.reload_button).setOnClickListener(clickListener);
		// Sets currentTab and activeIndicator, which switchTab dereferences, so it must run before
		// any tab click.
		selectDefaultTab();

		if (video != null) {
			if (!TextUtils.isEmpty(video.getVideoUrl())) {
				currentPath = video.getVideoUrl();
				videoPath = currentPath;
				preparePlayback();
			}
		} else {
			// With no video, the player area switches to child 1 and no playback starts.
			videoFlipper.setDisplayedChild(1);
		}
		// Records the video in the local cache and reads back whether it is collected.
		CacheDatabase.getInstance(this).saveVideo(video);
		boolean isCollect = CacheDatabase.getInstance(this).isCollected(video);
		updateCollectIcon(isCollect);
	}

	void switchTab(TextView textView, int idx, ImageView indicator) {
		// Clicking the active tab does nothing; otherwise the highlight and indicator move. The
		// flipper is left to the caller.
		if (currentTab != textView) {
			textView.setBackgroundResource(R.drawable.small_tab_on);
			textView.setTextColor(Color.WHITE);
			currentTab.setBackgroundResource(0);
			currentTab.setTextColor(Color.BLACK);
			currentTab = textView;
			activeIndicator.setVisibility(View.INVISIBLE);
			indicator.setVisibility(View.VISIBLE);
			activeIndicator = indicator;
		}
	}

	void showList(List<HomeRecommendEntity> data) {
		// Non-empty data shows child 1 with the current video's id marked as selected, which
		// dereferences video. Null or empty data shows child 3.
		if (data != null && data.size() != 0) {
			contentFlipper.setDisplayedChild(1);
			adapter.setSelectedId(video.getVId());
			adapter.setDatas(data);
			displayedList = data;
		} else {
			contentFlipper.setDisplayedChild(3);
		}
	}

	private void updateCollectIcon(boolean flag) {
		if (flag) {
			collectButton.setImageResource(R.drawable.collect_yellow);
		} else {
			collectButton.setImageResource(R.drawable.collect_no);
		}
	}

	private void selectDefaultTab() {
		playlistTab.setBackgroundResource(R.drawable.small_tab_on);
		playlistTab.setTextColor(Color.WHITE);
		currentTab = playlistTab;
		contentFlipper.setDisplayedChild(0);
		activeIndicator = listIndicator;
	}

	/**
	 * Pauses playback first if it plays; onDismiss toggles it again when the share dialog closes.
	 * With no video there is nothing to share.
	 */
	final void share() {
		if (video == null) {
			return;
		}
		sharePaused = videoView.isPlaying();
		if (sharePaused) {
			togglePlayPause();
		}
		// Built from the video id; the same url fills the title, page and site link fields.
		String url = "http://video.example/user/share/video/" + video.getVId();
		ShareEntity shareEntity = new ShareEntity();
		shareEntity.setTitle("示例网校_" + video.getTitle());
		shareEntity.setTitleUrl(url);
		shareEntity.setUrl(url);
		shareEntity.setImageUrl(video.getPreviewImageUrl());
		shareEntity.setSiteName("示例网校");
		shareEntity.setSiteUrl(url);
		shareEntity.setContent(video.getDescription());
		getShareDialog().showShareDialog(shareEntity);
	}

	final void toggleCollect() {
		// Flips the stored collected state and writes it back, so the icon follows the database
		// value. With no video there is nothing to collect.
		if (video == null) {
			return;
		}
		boolean isCurrentCollect = !CacheDatabase.getInstance(this).isCollected(video);
		// The entity carries the new value, so updateCollect stores it.
		video.setCollect(isCurrentCollect);
		CacheDatabase.getInstance(this).updateCollect(video);
		updateCollectIcon(isCurrentCollect);
	}

	final void showRelated() {
		// A missing or empty list triggers a request; otherwise the cached items are shown without
		// one.
		if (relatedList == null || relatedList.size() == 0) {
			loadPlaylist();
		} else {
			showList(relatedList);
		}
	}

	final void showIntro() {
		if (video != null && !TextUtils.isEmpty(video.getDescription())) {
			descText.setText(video.getDescription());
		} else {
			descText.setText("暂无介绍");
		}
		contentFlipper.setDisplayedChild(2);
	}

	final void showCatalog() {
		if (catalogList == null || catalogList.size() == 0) {
			loadCatalog();
		} else {
			showList(catalogList);
		}
	}

	public void changeLayout(View v) {
		// The position is read before stopVideo. It travels with the path and video to full screen
		// and comes back through onActivityResult.
		long pos = getCurrentPosition();
		stopVideo();
		Intent i = new Intent(PlaylistActivity.this,
				FullScreenPlayActivity.class);
		i.putExtra("currentPosition", pos);
		i.putExtra("currentResourcePath", currentPath);
		i.putExtra("current_video", video);
		startActivityForResult(i, FULLSCREEN_ENTRY_REQUEST_CODE);
	}

	@Override
	protected long getPosition() {
		// Hands the value out once and resets it, so only the first onResume after returning
		// seeks. For example, it returns 42000 and then 0.
		long pos = fullScreenPosition;
		fullScreenPosition = 0;
		return pos;
	}

	@Override
	public HomeRecommendEntity getVideo() {
		return video;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == FULLSCREEN_ENTRY_REQUEST_CODE
				&& resultCode == FULLSCREEN_EXIT_RESULT_CODE) {
			// Only the full-screen exit code carries a position. Back pressed while nothing plays
			// ends with the default result, and nothing is stored.
			fullScreenPosition = data.getLongExtra("currentPosition", 0);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		video = (HomeRecommendEntity) getIntent().getSerializableExtra(
				"home_recommendentity");
		View view = LayoutInflater.from(this).inflate(
				R.layout.activity_playlist, null);
		setContentView(view);
		initViews(view);
		// Runs after initViews, because it uses contentFlipper and loadingView.
		loadCatalog();
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		if (sharePaused) {
			togglePlayPause();
		}
	}

	public void loadCatalog() {
		// With no video there is nothing to request, so null catalogList shows the empty state.
		if (video == null) {
			showList(catalogList);
		} else {
			try {
				// Sends the video id as the level id with a handler that is given this activity.
				// The loading animation and child 0 stay visible until a response arrives. A
				// NetWorkException shows child 4 instead.
				String levelId = String.valueOf(video.getVId());
				HomeDataApi.getCatalog(getCurrentActivity(), levelId,
						new PlaylistResponseHandler(this));
				LoadingAnimator.getInstance().start(loadingView);
				contentFlipper.setDisplayedChild(0);
			} catch (NetWorkException e) {
				e.printStackTrace();
				contentFlipper.setDisplayedChild(4);
			}
		}
	}

	public void loadPlaylist() {
		// Same flow as loadCatalog, but for the related list through PlaylistRecommendHandler.
		if (video == null) {
			showList(catalogList);
		} else {
			try {
				String levelId = String.valueOf(video.getVId());
				HomeDataApi.getPlaylist(getCurrentActivity(), levelId,
						new PlaylistRecommendHandler(this));
				LoadingAnimator.getInstance().start(loadingView);
				contentFlipper.setDisplayedChild(0);
			} catch (NetWorkException e) {
				e.printStackTrace();
				contentFlipper.setDisplayedChild(4);
			}
		}
	}

	public ShareDialog getShareDialog() {
		// Created once on first use. The dismiss listener attached here is what lets onDismiss
		// resume playback after sharing.
		if (shareDialog == null) {
			shareDialog = new ShareDialog(this);
			shareDialog.setOnDismissListener(this);
		}
		return shareDialog;
	}
}
