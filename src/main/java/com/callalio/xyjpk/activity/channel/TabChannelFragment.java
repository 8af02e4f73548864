/*
 * Builds the channel screen in onActivityCreated and then chains two requests. loadChannels fills
 * the channel and subject grids through ChannelsHandler, which picks the first pair and calls
 * loadVideos. loadVideos fills the video grid through VideosHandler. The picked pair lives in
 * currentChannel and currentSubject, and a channel tap or a subject tap replaces one half and asks
 * again. The single emptyText view is the status line for both requests.
 */
package com.callalio.xyjpk.activity.channel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.callalio.xyjpk.R;
import com.callalio.xyjpk.activity.common.TitleFragment;
import com.callalio.xyjpk.activity.home.PlaylistActivity;
import com.callalio.xyjpk.adapter.ChannelSelectAdapter;
import com.callalio.xyjpk.adapter.ChannerItemAdapter;
import com.callalio.xyjpk.adapter.SubjectAdapter;
import com.callalio.xyjpk.adapter.SubjectAdapterListener;
import com.callalio.xyjpk.api.ApiParser;
import com.callalio.xyjpk.api.HomeDataApi;
import com.callalio.xyjpk.api.NetworkUtils;
import com.callalio.xyjpk.entity.ChannerEntity;
import com.callalio.xyjpk.entity.ChannerResultEntity;
import com.callalio.xyjpk.entity.HomeRecommendEntity;
import com.callalio.xyjpk.entity.SearchResultEntity;
import com.callalio.xyjpk.entity.SubjectEntity;
import com.callalio.xyjpk.exception.NetWorkException;
import com.callalio.xyjpk.exception.ResponseException;

import org.apache.http.Header;
import org.json.JSONException;

/**
 * Channel tab: the channels and subjects come from the server; the videos of the picked channel
 * and subject fill the video grid, and a tapped video opens its playlist. The first channel and
 * subject are picked once they load.
 */
public class TabChannelFragment extends TitleFragment implements
		AdapterView.OnItemClickListener, SubjectAdapterListener {

	/**
	 * Shared by every getInstance call, so each caller gets the same fragment.
	 */
	private static TabChannelFragment instance;
	private GridView channelGrid;
	private GridView videoGrid;
	private TextView selectionText;
	private TextView emptyText;
	private ChannerItemAdapter channelAdapter;
	private SubjectAdapter subjectAdapter;
	private ChannelSelectAdapter videoAdapter;
	/**
	 * Both stay null until picked, and loadVideos does nothing while either is null; VideosHandler
	 * compares against them by reference to spot stale answers.
	 */
	private ChannerEntity currentChannel;
	private SubjectEntity currentSubject;

	public static TabChannelFragment getInstance() {
		if (instance == null) {
			instance = new TabChannelFragment();
		}
		return instance;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setTitleBar("频道", 0, null, 0, null);
		View contentView = LayoutInflater.from(getActivity()).inflate(
				R.layout.fragment_tab_channel, null);
		setContent(contentView);
		channelGrid = (GridView) contentView.findViewById(R.id.channel_grid);
		// Kept local because subject taps arrive through onSubjectClick via the adapter's
		// listener, not through an item click listener.
		GridView subjectGrid = (GridView) contentView.findViewById(R.id.channel_subject_grid);
		videoGrid = (GridView) contentView.findViewById(R.id.channel_video_grid);
		selectionText = (TextView) contentView.findViewById(R.id.channel_selection);
		emptyText = (TextView) contentView.findViewById(R.id.channel_empty);
		channelAdapter = new ChannerItemAdapter(getActivity(), R.layout.item_channer);
		subjectAdapter = new SubjectAdapter(getActivity(), R.layout.item_subject);
		subjectAdapter.setmListener(this);
		videoAdapter = new ChannelSelectAdapter(getActivity(), R.layout.item_channel_select);
		channelGrid.setAdapter(channelAdapter);
		subjectGrid.setAdapter(subjectAdapter);
		videoGrid.setAdapter(videoAdapter);
		// Both grids share onItemClick, which tells them apart by the parent it is given.
		channelGrid.setOnItemClickListener(this);
		videoGrid.setOnItemClickListener(this);
		// shown in place of an empty video grid: loading, no videos, or a failure
		videoGrid.setEmptyView(emptyText);
		loadChannels();
	}

	/**
	 * Asks for the channels and subjects; a failure shows in the empty text, which reloads on tap.
	 */
	private void loadChannels() {
		emptyText.setText("加载中...");
		// Removes the retry listener, so tapping the text while loading cannot start a second
		// request.
		emptyText.setOnClickListener(null);
		try {
			// HomeDataApi throws NetWorkException before sending when there is no network, so that
			// case is handled here rather than in the handler.
			HomeDataApi.getChannels(getActivity(), new ChannelsHandler());
		} catch (NetWorkException e) {
			e.printStackTrace();
			showChannelsError("请检查网络状况");
		}
	}

	private void showChannelsError(String message) {
		showToast(message);
		emptyText.setText("加载失败，点击重试");
		emptyText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				loadChannels();
			}
		});
	}

	/**
	 * Lists the videos of the current channel and subject, once both are picked.
	 */
	private void loadVideos() {
		if (currentChannel == null || currentSubject == null) {
			return;
		}
		selectionText.setText(currentChannel.getChannelTitle() + " · "
				+ currentSubject.getSubjectName());
		// Drops the old videos so the previous pair's list is not shown while the new one loads.
		videoAdapter.setDatas(null);
		emptyText.setText("加载中...");
		try {
			// The handler keeps the pair it was sent for; if another channel or subject is picked
			// before the answer comes, the answer is ignored.
			HomeDataApi.getChannelVideos(getActivity(), currentChannel.getId(),
					currentSubject.getId(), new VideosHandler(currentChannel, currentSubject));
		} catch (NetWorkException e) {
			e.printStackTrace();
			emptyText.setText("请检查网络状况");
		}
	}

	@Override
	public void onSubjectClick(SubjectEntity entity) {
		currentSubject = entity;
		// If no channel is picked yet, this only records the subject.
		loadVideos();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// A channel tap changes only the channel and keeps the current subject: switching from
		// channel A to B with subject S asks for B's videos in S.
		if (parent == channelGrid) {
			currentChannel = channelAdapter.getItem(position);
			loadVideos();
			return;
		}
		// Only video taps reach here, and the playlist screen is not opened without a network.
		if (!NetworkUtils.isNetworkAvailable(getActivity())) {
			showToast("请检查网络状况");
			return;
		}
		Bundle bundle = new Bundle();
		bundle.putSerializable("home_recommendentity", videoAdapter.getItem(position));
		navigateTo(PlaylistActivity.class, bundle);
	}

	private class ChannelsHandler extends AsyncHttpResponseHandler {

		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
			try {
				ChannerResultEntity result = ApiParser.parseChannelResult(new String(responseBody));
				// null: the answer held no channel object
				if (result == null) {
					showChannelsError("加载数据失败");
					return;
				}
				channelAdapter.setDatas(result.getChannerList());
				subjectAdapter.setDatas(result.getSubjectList());
				// Stays as the empty text when a list is empty and nothing gets picked; otherwise
				// loadVideos replaces it with the loading text at once.
				emptyText.setText("暂无视频");
				if (channelAdapter.getCount() > 0 && subjectAdapter.getCount() > 0) {
					// Highlights the first channel to match the pair picked below; nothing is
					// picked if either list is empty.
					channelGrid.setItemChecked(0, true);
					currentChannel = channelAdapter.getItem(0);
					currentSubject = subjectAdapter.getItem(0);
					loadVideos();
				}
			} catch (JSONException e) {
				e.printStackTrace();
				showChannelsError("加载数据失败");
			} catch (ResponseException e) {
				e.printStackTrace();
				showChannelsError(e.getErrorMessage());
			}
		}

		@Override
		public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
			// Called on connection errors and non-success status codes; the empty text then offers
			// a retry.
			showChannelsError("加载数据失败");
		}
	}

	/**
	 * Drops an answer for a channel and subject that are no longer the picked ones.
	 */
	private class VideosHandler extends AsyncHttpResponseHandler {

		private final ChannerEntity channel;
		private final SubjectEntity subject;

		VideosHandler(ChannerEntity channel, SubjectEntity subject) {
			this.channel = channel;
			this.subject = subject;
		}

		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
			// Reference comparison: the fields hold the exact entities taken from the adapters, so
			// an answer for channel A that arrives after B was tapped is dropped here.
			if (channel != currentChannel || subject != currentSubject) {
				return;
			}
			try {
				SearchResultEntity result = ApiParser.parseSearchResult(new String(responseBody));
				// Set before the data so that an empty list shows no videos rather than the
				// loading text.
				emptyText.setText("暂无视频");
				videoAdapter.setDatas(result.getDatas());
			} catch (JSONException e) {
				e.printStackTrace();
				emptyText.setText("加载数据失败");
			} catch (ResponseException e) {
				e.printStackTrace();
				emptyText.setText(e.getErrorMessage());
			}
		}

		@Override
		public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
			// A stale failure is ignored too, so it cannot overwrite the status of the request now
			// running.
			if (channel == currentChannel && subject == currentSubject) {
				emptyText.setText("加载数据失败");
			}
		}
	}

}
