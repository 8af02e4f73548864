/*
 * Home tab. reload shows the loading state and calls loadData, which asks HomeDataApi for the home
 * data and hands the reply to TabHomeResponseHandler. classifyEntities then splits entities by
 * channel title into eight channel lists plus a topic list, and bindChannels fills eight grids and
 * the banner from them. Each list is reduced to one item per creation time, sorted by
 * CreatedTimeComparator and cut to a per-channel limit. The view has two layers: a ViewFlipper for
 * loading (0), empty (1) and error (2) states, and a pull-to-refresh scroll view for the content;
 * switchView shows one and hides the other.
 */
package com.callalio.xyjpk.activity.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.callalio.xyjpk.R;
import com.callalio.xyjpk.activity.common.NavFragment;
import com.callalio.xyjpk.adapter.HomeRecommendAdapter;
import com.callalio.xyjpk.api.HomeDataApi;
import com.callalio.xyjpk.api.LoadingAnimator;
import com.callalio.xyjpk.api.NetworkUtils;
import com.callalio.xyjpk.entity.HomeRecommendEntity;
import com.callalio.xyjpk.exception.NetWorkException;
import com.callalio.xyjpk.view.BannerTimer;
import com.callalio.xyjpk.view.banner.BannerItemClickListener;
import com.callalio.xyjpk.view.banner.network.NetworkImageIndicatorView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TabHomeFragment extends NavFragment implements View.OnClickListener,
		AdapterView.OnItemClickListener,BannerItemClickListener {
	/**
	 * The single instance handed out by getInstance, created on first use.
	 */
	private static TabHomeFragment instance;
	/**
	 * The full list from the last load; classifyEntities rebuilds every channel list from it.
	 */
	ArrayList<HomeRecommendEntity> entities;
	private ArrayList<HomeRecommendEntity> junior1List;
	private ArrayList<HomeRecommendEntity> junior2List;
	private ArrayList<HomeRecommendEntity> junior3List;
	private ArrayList<HomeRecommendEntity> senior1List;
	private ArrayList<HomeRecommendEntity> senior2List;
	private ArrayList<HomeRecommendEntity> senior3List;
	private ArrayList<HomeRecommendEntity> zhongkaoList;
	private ArrayList<HomeRecommendEntity> examList;
	private ArrayList<HomeRecommendEntity> topicList;
	private ArrayList<GridView> gridViews;
	private ArrayList<HomeRecommendAdapter> gridAdapters;
	/**
	 * Grid ids in channel order; an id's position here is the index bindChannelGrid uses into
	 * gridAdapters.
	 */
	private int [] gridIds = new int[]{R.id.grid_1,R.id.grid_2,R.id.grid_3,R.id.grid_4,
			R.id.grid_5,R.id.grid_6,R.id.grid_7,R.id.grid_8};
	private NetworkImageIndicatorView bannerView;
	private BannerTimer bannerTimer;
	private View contentView;
	private ViewFlipper viewFlipper;
	private ImageView loadingImage;
	PullToRefreshScrollView scrollView;
	/**
	 * While true, a failed load always shows the error state and onResume restarts the loading
	 * animation; setFirstLoad changes it.
	 */
	boolean firstLoad=true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	@Deprecated
	public void onBannerItemClick(View view, int position) {
		// position indexes topicList, which bindBanner trimmed to the same items, in the same
		// order, as the banner pages.
		openPlaylist(topicList.get(position));
	}

	public void setFirstLoad(boolean firstLoad) {
		this.firstLoad = firstLoad;
	}

	private void initRefresh() {
		// Refreshing happens only by pulling from the top.
		scrollView.setMode(Mode.PULL_FROM_START);
		scrollView.setOnRefreshListener(new TabHomeRefreshListener(this));
		ILoadingLayout headerLayout = scrollView.getLoadingLayoutProxy(true, false);
		headerLayout.setPullLabel("下拉刷新...");
		headerLayout.setRefreshingLabel("正在刷新...");
		headerLayout.setReleaseLabel("放开刷新...");
	}

	private void initViews() {
		viewFlipper = (ViewFlipper) contentView.findViewById(R.id.home_flipper);
		loadingImage = (ImageView) contentView.findViewById(R.id.loading_image);
		scrollView = (PullToRefreshScrollView) contentView.findViewById(R.id.scroll_view);
		
		// All three retry views call reload through onClick.
		netStatusImage.setOnClickListener(this);
		loadErrorImage.setOnClickListener(this);
		reloadButton.setOnClickListener(this);
		gridViews = new ArrayList<GridView>();
		gridAdapters = new ArrayList<HomeRecommendAdapter>();
		
		// Grids and adapters are added in gridIds order, so gridAdapters.get(i) belongs to
		// gridIds[i].
		for(int gridId:gridIds){
			addGridView(gridId);
		}
		bannerView = (NetworkImageIndicatorView) contentView.findViewById(R.id.banner);
	}
	
	

	/**
	 * Each call starts from new lists, so items from an earlier load never carry over; entities
	 * with a null or unmatched channel title are dropped. Example: titles 高三, 高三 and 专题 give
	 * senior3List two items and topicList one.
	 */
	final void classifyEntities() {
		examList = new ArrayList<HomeRecommendEntity>();
		senior3List = new ArrayList<HomeRecommendEntity>();
		senior2List = new ArrayList<HomeRecommendEntity>();
		senior1List = new ArrayList<HomeRecommendEntity>();
		zhongkaoList = new ArrayList<HomeRecommendEntity>();
		junior3List = new ArrayList<HomeRecommendEntity>();
		junior2List = new ArrayList<HomeRecommendEntity>();
		junior1List = new ArrayList<HomeRecommendEntity>();
		topicList = new ArrayList<HomeRecommendEntity>();
		for (HomeRecommendEntity entity : entities) {
			String channelTitle = entity.getChannelTitle();
			if (channelTitle == null) {
				continue;
			}
			if (channelTitle.equals("高考")) {
				examList.add(entity);
			} else if (channelTitle.equals("高三")) {
				senior3List.add(entity);
			} else if (channelTitle.equals("高二")) {
				senior2List.add(entity);
			} else if (channelTitle.equals("高一")) {
				senior1List.add(entity);
			} else if (channelTitle.equals("中考")) {
				zhongkaoList.add(entity);
			} else if (channelTitle.equals("初三")) {
				junior3List.add(entity);
			} else if (channelTitle.equals("初二")) {
				junior2List.add(entity);
			} else if (channelTitle.equals("初一")) {
				junior1List.add(entity);
			} else if (channelTitle.equals("专题")) {
				topicList.add(entity);
			}
		}
		bindChannels();

	}


	private void bindChannels() {
		// An empty load shows flipper child 1 and leaves the grids as they were; the banner is
		// bound in both cases.
		if (entities == null || entities.size() == 0) {
			showState(1);
		} else {
			switchView(1);
			// Each call gives the adapter index, the layout to show or hide and the most items to
			// show: 6 for examList and zhongkaoList, 4 for each of the other channels.
			bindChannelGrid(examList, 0,R.id.grid_view_layout1,6);
			bindChannelGrid(senior3List, 1,R.id.grid_view_layout2,4);
			bindChannelGrid(senior2List, 2,R.id.grid_view_layout3,4);
			bindChannelGrid(senior1List, 3,R.id.grid_view_layout4,4);
			bindChannelGrid(zhongkaoList, 4,R.id.grid_view_layout5,6);
			bindChannelGrid(junior3List, 5,R.id.grid_view_layout6,4);
			bindChannelGrid(junior2List, 6,R.id.grid_view_layout7,4);
			bindChannelGrid(junior1List, 7,R.id.grid_view_layout8,4);
		}
		bindBanner();
	}

	private void bindBanner() {
		if (topicList == null || topicList.size() == 0) {
			// The earlier topics' pages go too: a tap on one would index the new, empty topicList.
			bannerView.setTitleList(new ArrayList<String>());
			bannerView.setupLayoutByImageUrl(new ArrayList<String>());
			bannerView.show();
			return;
		}
		// At most nine topics reach the banner, one per creation time.
		trimToLatest(topicList,9);
		List<String> list = new ArrayList<String>();
		List<String> titleList = new ArrayList<String>();
		for (HomeRecommendEntity entity : topicList) {
			list.add(entity.getPreviewImageUrl());
			titleList.add(entity.getTitle());
		}
		bannerView.setTitleList(titleList);
		bannerView.setupLayoutByImageUrl(list);
		bannerView.show();
		bannerView.setOnItemClickListener(this);

		// Each bind with topics creates, schedules and starts a new BannerTimer with 3000 ms
		// values; pauseBanner and resumeBanner act on the latest one.
		bannerTimer = new BannerTimer(bannerView);
		bannerTimer.setRepeat(true);
		bannerTimer.schedule(3000L, 3000L);
		bannerTimer.start();
	}
	
	
	/**
	 * Returns the same instance on every call after the first.
	 */
	public static TabHomeFragment getInstance() {
		if (instance == null) {
			instance = new TabHomeFragment();
		}
		return instance;
	}
private void addGridView(int id){
		GridView gridView = (GridView) contentView.findViewById(id);
		gridView.setOnItemClickListener(this);
		HomeRecommendAdapter adapter = new HomeRecommendAdapter(
				getActivity(), R.layout.grid_item);
		gridView.setAdapter(adapter);
		gridViews.add(gridView);
		gridAdapters.add(adapter);
	}

	private void openPlaylist(HomeRecommendEntity item) {
		if (item != null) {
			Bundle bundle = new Bundle();
			bundle.putSerializable("home_recommendentity",
					item);
			navigateTo(PlaylistActivity.class, bundle);
		}
	}
	
	// keeps one entry per creation time, sorted, and at most pageSize of them
	private void trimToLatest(ArrayList<HomeRecommendEntity> original,int pageSize){
	
		// Keys are creation times, so entities that share a time keep only the last one seen.
		// Example: times A, B, A with pageSize 2 leave two entries, both kept and sorted by
		// CreatedTimeComparator.
		Map<String, HomeRecommendEntity> unique=new HashMap<String, HomeRecommendEntity>();
		for(HomeRecommendEntity entity:original){
			unique.put(entity.getCreatedTime(), entity);
		}
		List<String>keys=new ArrayList<String>();
		for(String key:unique.keySet()){
			keys.add(key);
		}
		Collections.sort(keys,new CreatedTimeComparator(this));
		// The caller's list is rewritten in place; this is how bindChannelGrid and bindBanner see
		// the result.
		original.clear();
		int total=keys.size();
		for(int index=0;index<total;index++){
			if(index<pageSize){
				original.add(unique.get(keys.get(index)));
			}
		}
		
	}

	/**
	 * pageSize is the most items this grid shows. An empty channel hides its whole layout rather
	 * than leaving an empty grid, until a later load fills it again.
	 */
	private void bindChannelGrid(ArrayList<HomeRecommendEntity> list,
			int idx,int layoutId,int pageSize) {
		if (list != null && list.size() > 0) {
			trimToLatest(list, pageSize);
			gridAdapters.get(idx).setDatas(list);
			contentView.findViewById(layoutId).setVisibility(View.VISIBLE);
			
		} else {
			contentView.findViewById(layoutId).setVisibility(View.INVISIBLE);
			return;
		}
	}
	
	/**
	 * Brings the flipper layer forward and then picks a child: 1 is used for empty and 2 for
	 * error.
	 */
	void showState(int viewIndex) {
		switchView(0);
		viewFlipper.setDisplayedChild(viewIndex);
	}
	
	// 0 shows the state flipper, anything else shows the content
	private void switchView(int which){
		// Visibility changes only when the target layer is not shown. isShown also checks
		// ancestors, so a hidden parent triggers the switch as well.
		if(which==0){
			if(!viewFlipper.isShown()){
				viewFlipper.setVisibility(View.VISIBLE);
				scrollView.setVisibility(View.INVISIBLE);
			}
		}else{
			if(!scrollView.isShown()){
				scrollView.setVisibility(View.VISIBLE);
				viewFlipper.setVisibility(View.INVISIBLE);
			}
		}
	}
	
	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.net_status_image:
		case R.id.load_error_image:
		case R.id.reload_button:
			reload();
			break;
		default:
			break;
		}
	}

	public void pauseBanner() {
		if (bannerTimer != null) {
			bannerTimer.stop();
		}
	}

	public void resumeBanner() {
		if (bannerTimer != null) {
			bannerTimer.start();
		}
	}

	/**
	 * On a failed request the animation and the refresh indicator are stopped. On the first load,
	 * or when nothing was loaded before, error child 2 is shown; otherwise the old content stays,
	 * the banner restarts and a toast appears.
	 */
	public void loadData() {
		try {
			HomeDataApi.loadHomeData(getActivity(), new TabHomeResponseHandler(this));
		} catch (NetWorkException e) {
			LoadingAnimator.getInstance().dismiss();
			scrollView.onRefreshComplete();
			e.printStackTrace();
			if (firstLoad) {
				showState(2);
			} else {
				resumeBanner();
				showToast("请检查网络状况");
				if (entities == null || entities.size() == 0) {
					showState(2);
				}
			}
		}
	}

	public void reload() {
		// Sets the loading state directly rather than through switchView, so it applies even when
		// the flipper is already shown.
		viewFlipper.setVisibility(View.VISIBLE);
		viewFlipper.setDisplayedChild(0);
		scrollView.setVisibility(View.INVISIBLE);
		LoadingAnimator.getInstance().start(loadingImage);
		loadData();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (!NetworkUtils.isNetworkAvailable(getActivity())) {
			showToast("请检查网络状况");
			return;
		}
		// The item comes from the clicked grid's own adapter, so the eight grids share this
		// handler without needing their index.
		openPlaylist((HomeRecommendEntity) parent.getAdapter()
				.getItem(position));
	}

	@Override
	public void onResume() {
		super.onResume();
		resumeBanner();
		// The loading animation restarts on resume only until firstLoad is cleared.
		if (firstLoad) {
			LoadingAnimator.getInstance().start(loadingImage);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		pauseBanner();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The layout is inflated and wired here, and reload then starts the first load once the
		// views exist.
		contentView = LayoutInflater.from(getActivity()).inflate(
				R.layout.tab_home_layout, null);
		setContent(contentView);
		setTitleBar("", new StudyRecordEntryClickListener(this), new SearchEntryClickListener(this));
		initViews();
		initRefresh();
		reload();
	}
}
