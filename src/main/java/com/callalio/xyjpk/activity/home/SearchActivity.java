/*
 * Keyword search screen. The typed text is kept in keyword, and the search button resets paging
 * and calls search, which asks HomeDataApi for one page and hands the reply to
 * SearchResponseHandler. updateView then shows either the results or an empty state. The
 * ViewFlipper shows one state at a time: child 0 while loading, 1 for results, 2 for no results
 * and 3 for a network error. Pull-to-refresh at both ends goes through SearchRefreshListener,
 * which shares page, offset and refreshing, so a new search resets these before calling search.
 */
package com.callalio.xyjpk.activity.home;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.callalio.xyjpk.R;
import com.callalio.xyjpk.activity.common.TitleFragmentActivity;
import com.callalio.xyjpk.adapter.HomeRecommendAdapter;
import com.callalio.xyjpk.api.HomeDataApi;
import com.callalio.xyjpk.api.LoadingAnimator;
import com.callalio.xyjpk.api.NetworkUtils;
import com.callalio.xyjpk.entity.HomeRecommendEntity;
import com.callalio.xyjpk.exception.NetWorkException;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends TitleFragmentActivity implements
		TextWatcher, View.OnClickListener, AdapterView.OnItemClickListener {
	private EditText searchInput;
	private ImageView clearButton;
	private Button searchButton;
	/**
	 * Mirrors the input text on every change; the clear button also sets it to an empty string.
	 */
	String keyword;
	ViewFlipper viewFlipper;
	PullToRefreshGridView resultGrid;
	private HomeRecommendAdapter adapter;
	List<HomeRecommendEntity> entities;
	private ImageView loadingImage;
	private RelativeLayout loadingLayout = null;
	/**
	 * Paging state, reset to page 1 and offset 0 by a new search or a retry. refreshing marks a
	 * fresh search rather than a load-more, and decides both whether the loading animation starts
	 * and how a failure is shown.
	 */
	int page = 1;
	int pageSize = 20;
	int offset = 0;
	boolean refreshing=true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleBar("搜索", R.drawable.back_button_bg,
				new SearchBackClickListener(this), 0, null);
		setContentLayout(R.layout.search_layout);
		entities = new ArrayList<HomeRecommendEntity>();
		initViews();
		// The loading layout stays hidden until a search starts.
		loadingLayout.setVisibility(View.INVISIBLE);
	}

	private void initViews() {
		searchInput = (EditText) findViewById(R.id.search_input);
		clearButton = (ImageView) findViewById(R.id.search_input_clear);
		searchButton = (Button) findViewById(R.id.search_button);
		viewFlipper = (ViewFlipper) findViewById(R.id.root);
		loadingImage = (ImageView) findViewById(R.id.loading_image);
		loadingLayout = (RelativeLayout) findViewById(R.id.loading_layout);
		clearButton.setOnClickListener(this);
		searchButton.setOnClickListener(this);
		searchInput.addTextChangedListener(this);

		resultGrid = (PullToRefreshGridView) findViewById(R.id.search_result_grid);
		resultGrid.setOnItemClickListener(this);
		adapter = new HomeRecommendAdapter(getCurrentActivity(),
				R.layout.grid_item);
		resultGrid.setAdapter(adapter);
		initPullToRefresh();
		((ImageView) findViewById(R.id.net_status_image))
				.setOnClickListener(this);
		((ImageView) findViewById(R.id.load_error_image))
				.setOnClickListener(this);
	}

	private void initPullToRefresh() {
		resultGrid.setMode(Mode.BOTH);
		((GridView) resultGrid.getRefreshableView()).setNumColumns(2);
		resultGrid
				.setOnScrollListener(new PauseOnScrollListener(ImageLoader
						.getInstance(), false, true));
		resultGrid.setOnRefreshListener(new SearchRefreshListener(this));
		// Only the pull-from-start header gets these labels; the footer at the end keeps its
		// default labels.
		ILoadingLayout headerLayout = resultGrid.getLoadingLayoutProxy(true,
				false);
		headerLayout.setPullLabel("下拉刷新...");
		headerLayout.setRefreshingLabel("正在刷新...");
		headerLayout.setReleaseLabel("放开刷新...");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.search_button:
			// The keyboard is hidden only when the window already has a decor view.
			View rootView = getWindow().peekDecorView();
			if (null != rootView) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
			}
			
			page = 1;
			offset = 0;
			refreshing=true;
			// Removing the list from itself empties it but keeps the same list instance, which
			// onItemClick reads by position.
			entities.removeAll(entities);// 清空原有数据
			viewFlipper.setDisplayedChild(0);
			search(keyword);
			break;
		case R.id.search_input_clear:
			searchInput.setText("");
			keyword = "";
			break;
		case R.id.net_status_image:
		case R.id.load_error_image:
			refreshing=true;
			page = 1;
			offset = 0;
			// Unlike search, which rejects only an empty keyword, this check also treats
			// whitespace-only text as blank, leaving the current view unchanged after paging is
			// reset.
			if (keyword == null || keyword.trim().length() == 0) {
				return;
			}
			viewFlipper.setDisplayedChild(0);
			search(keyword);
			break;
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (!NetworkUtils.isNetworkAvailable(getCurrentActivity())) {
			showToast("请检查网络状况");
			return;
		}
		// The clicked position is looked up in entities, not in the adapter.
		HomeRecommendEntity entity = entities.get(position);
		Bundle bundle = new Bundle();
		bundle.putSerializable("home_recommendentity",
				entity);
		navigateTo(PlaylistActivity.class, bundle);
	}

	/**
	 * Shows the loading layout and sends one request for the current page and page size; the reply
	 * goes to SearchResponseHandler. A null or empty keyword only hides the loading layout.
	 */
	void search(String keyword) {
		if (TextUtils.isEmpty(keyword)) {
			loadingLayout.setVisibility(View.INVISIBLE);
			return;
		}
		loadingLayout.setVisibility(View.VISIBLE);
		try {
			HomeDataApi.search(getCurrentActivity(), keyword, page, pageSize,
					new SearchResponseHandler(this));
			// The animation runs only for a fresh search, not when loading more.
			if(refreshing){
				LoadingAnimator.getInstance().start(loadingImage);
			}
			
		} catch (NetWorkException e) {
			e.printStackTrace();
			// A failed request ends the pull-to-refresh indicator here.
			resultGrid.onRefreshComplete();
			// keep already loaded results visible when only loading more failed
			if (refreshing || entities == null || entities.size() <= 0) {
				viewFlipper.setDisplayedChild(3);
			} else {
				showToast("请检查网络状况");
			}
		}
	}

	/**
	 * Runs once results are in. With no entities it shows child 2; otherwise it shows child 1 and
	 * gives the whole list to the adapter.
	 */
	final void updateView() {
		if (entities == null || entities.size() == 0) {
			viewFlipper.setDisplayedChild(2);
		} else {
			viewFlipper.setDisplayedChild(1);
			adapter.setDatas(entities);

		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// keyword keeps the text exactly as typed, without trimming. The clear button's visibility
		// and the search button's background follow whether that text is empty.
		keyword = s.toString();
		if (keyword.isEmpty()) {
			clearButton.setVisibility(View.GONE);
			searchButton.setBackgroundResource(R.drawable.search_button_bg);
		} else {
			clearButton.setVisibility(View.VISIBLE);
			searchButton
					.setBackgroundResource(R.drawable.search_button_bg_green);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
