/*
 * Playlist adapter: each row shows a HomeRecommendEntity's title, cover, length and formatted
 * size. The row whose vid equals selectedId gets a gray background, and every other row gets
 * white.
 */
package com.callalio.xyjpk.adapter;

import android.content.Context;
import android.graphics.Color;

import com.callalio.xyjpk.R;
import com.callalio.xyjpk.api.StringUtil;
import com.callalio.xyjpk.entity.HomeRecommendEntity;

import java.util.ArrayList;
import java.util.List;

public class PlaylistAdapter extends CommonAdapter<HomeRecommendEntity> {

    private PlaylistAdapterListener startClickListener;
    /**
     * With -1, no row is highlighted unless an entity's vid is -1.
     */
    private long selectedId = -1l;

    public PlaylistAdapter(Context context, int layoutId) {
        this(context, null, layoutId);
    }

    public PlaylistAdapter(Context context,
                           ArrayList<HomeRecommendEntity> mDatas, int layoutId) {
        super(context, mDatas, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, HomeRecommendEntity entity) {
        // getSize must hold a decimal integer, or Long.parseLong throws NumberFormatException. The
        // parsed value is shown through StringUtil.formatFileSize below.
        long size = Long.parseLong(entity.getSize());
        if (entity.getVId() == selectedId) {
            holder.getView(R.id.playlist_layout_item_layout).setBackgroundColor(Color.parseColor("#BEBEBE"));
        } else {
            holder.getView(R.id.playlist_layout_item_layout).setBackgroundColor(Color.parseColor("#FFFFFF"));
        }
        // A null length shows as an empty string after the duration label.
        String time = "";
        if (entity.getTimeLength() != null) {
            time = entity.getTimeLength();
        }
        holder.setText(R.id.playlist_layout_item_title, entity.getTitle()).setImage(
                R.id.playlist_layout_video_cover, entity.getPreviewImageUrl())
                .setText(R.id.playlist_layout_video_length, "时长: " + time)
                .setText(R.id.playlist_layout_video_size, "大小: " + StringUtil.formatFileSize(size));
    }

    public void setDatas(List<HomeRecommendEntity> mDatas) {
        this.mDatas = mDatas;
        this.notifyDataSetChanged();
    }

    public void setStartClickListener(PlaylistAdapterListener startClickListener) {
        this.startClickListener = startClickListener;
    }

    /**
     * Only stores the id; the highlight changes the next time rows are bound, for example after
     * setDatas.
     */
    public void setSelectedId(long selectedId) {
        this.selectedId = selectedId;
    }


}
