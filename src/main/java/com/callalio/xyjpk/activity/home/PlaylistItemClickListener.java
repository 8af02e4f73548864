/*
 * Handles a tap on a playlist row by switching the PlaylistActivity's player to that row's video.
 * It reads and writes the activity's fields directly: displayedList supplies the entity,
 * currentPath stops the video already playing from being reloaded, and the adapter's selection is
 * updated before setVideoUrl receives the new path.
 */
package com.callalio.xyjpk.activity.home;

import android.view.View;
import android.widget.AdapterView;

import com.callalio.xyjpk.activity.common.BaseFragmentActivity;
import com.callalio.xyjpk.api.NetworkUtils;
import com.callalio.xyjpk.entity.HomeRecommendEntity;

class PlaylistItemClickListener implements AdapterView.OnItemClickListener {

    private final PlaylistActivity activity;

    PlaylistItemClickListener(PlaylistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (!NetworkUtils.isNetworkAvailable(BaseFragmentActivity.getCurrentActivity())) {
            BaseFragmentActivity.showToast("请检查网络状况");
        } else {
            HomeRecommendEntity entity = activity.displayedList.get(position);
            // A null currentPath means no video has been started yet, so any row is accepted.
            if (activity.currentPath != null && activity.currentPath.equals(entity.getVideoUrl())) {
                BaseFragmentActivity.showToast("正在播放当前视频");
            } else {
                BaseFragmentActivity.showToast("正在初始化");
                activity.video = entity;
                // Reset to 0 so the new video does not carry over the previous one's value.
                activity.fullScreenPosition = 0;
                activity.adapter.setSelectedId(activity.video.getVId());
                activity.adapter.notifyDataSetChanged();

                // currentPath is stored before setVideoUrl, so a second tap on the same row only
                // shows the already-playing toast.
                activity.currentPath = entity.getVideoUrl();
                activity.setVideoUrl(activity.currentPath);
            }
        }
    }

}
