/*
 * Shows the user's collected videos in a grid and opens PlaylistActivity for a tapped one. Each
 * onResume starts a CollectionDataLoader on a new thread. refreshView turns the entities field
 * into a filled grid (flipper child 0), or into child 1 when entities is null or empty.
 * CollectionHandler is built with this activity as well, and entities is package-private so
 * classes in this package can set it.
 */
package com.callalio.xyjpk.activity.mine;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ViewFlipper;

import com.callalio.xyjpk.R;
import com.callalio.xyjpk.activity.common.TitleActivity;
import com.callalio.xyjpk.activity.home.PlaylistActivity;
import com.callalio.xyjpk.adapter.HomeRecommendAdapter;
import com.callalio.xyjpk.api.NetworkUtils;
import com.callalio.xyjpk.entity.HomeRecommendEntity;

import java.util.List;

public class CollectionActivity extends TitleActivity implements AdapterView.OnItemClickListener {

    private GridView gridView;
    private HomeRecommendAdapter adapter;
    private ViewFlipper viewFlipper;
    List<HomeRecommendEntity> entities;
    /**
     * Handler's no-argument constructor binds to the Looper of the thread that constructs the
     * activity.
     */
    Handler handler = new CollectionHandler(this);

    /**
     * A new thread starts on every call, and onResume calls this each time the screen returns.
     */
    public void loadCollections() {
        // 加载收藏
        new Thread(new CollectionDataLoader(this)).start();
    }

    public void refreshView() {
        if (entities == null || entities.size() == 0) {
            viewFlipper.setDisplayedChild(1);
        } else {
            adapter.setDatas(entities);
            adapter.notifyDataSetChanged();
            viewFlipper.setDisplayedChild(0);
        }
    }

    public void initView(View view) {
        viewFlipper = (ViewFlipper) view.findViewById(R.id.collectionFlipper);
        gridView = (GridView) view.findViewById(R.id.gridView);
        gridView.setOnItemClickListener(this);
        adapter = new HomeRecommendAdapter(getCurrentActivity(), R.layout.layout_home_grid_item);
        gridView.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleBar("收藏列表", R.drawable.navi_back, new CollectionBackListener(this), 0, null);
        // With a null parent, the layout_ attributes on the XML root are not applied.
        View view = LayoutInflater.from(getCurrentActivity()).inflate(R.layout.activity_collection, null);
        initView(view);
        setContent(view);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The network check comes first, so an offline tap shows a toast and opens nothing.
        if (!NetworkUtils.isNetworkAvailable(getCurrentActivity())) {
            showToast("请检查网络状况");
        } else {
            // The item the adapter shows at position; entities may already hold a newer load.
            HomeRecommendEntity entity = (HomeRecommendEntity) parent.getAdapter().getItem(position);
            Bundle bundle = new Bundle();
            // FinishedFragment passes its entity to PlaylistActivity under the same key.
            bundle.putSerializable("home_recommendentity", entity);
            navigateTo(PlaylistActivity.class, bundle);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume, not only in onCreate, keeps the grid in step with the latest
        // stored collections.
        loadCollections();
    }

}
