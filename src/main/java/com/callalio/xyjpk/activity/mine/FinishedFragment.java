/*
 * Lists downloaded videos found on external storage and lets the user play them or, in edit mode,
 * check and delete them. initList scans the cache folder: scanDirectory walks it recursively, and
 * matchRecommend turns a directory into a LocalCacheVideoEntity when its name occurs in a
 * recommend entity's video URL and its formatted size equals that entity's formatted size.
 * CacheListAdapter reports row taps through onItemChanged. checkedCount and allSelected track the
 * selection, and refreshDeleteButton updates the delete label, empty view and list together.
 * initViews must run before initList, because initViews loads recommendEntities, which scanning
 * reads.
 */
package com.callalio.xyjpk.activity.mine;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.callalio.xyjpk.R;
import com.callalio.xyjpk.activity.common.BaseFragment;
import com.callalio.xyjpk.activity.home.PlaylistActivity;
import com.callalio.xyjpk.adapter.CacheChangeListener;
import com.callalio.xyjpk.adapter.CacheListAdapter;
import com.callalio.xyjpk.api.FileChecker;
import com.callalio.xyjpk.api.FileSizeUtils;
import com.callalio.xyjpk.api.LogUtils;
import com.callalio.xyjpk.api.StringUtil;
import com.callalio.xyjpk.database.CacheDatabase;
import com.callalio.xyjpk.entity.HomeRecommendEntity;
import com.callalio.xyjpk.entity.LocalCacheVideoEntity;

import java.io.File;
import java.util.ArrayList;

public class FinishedFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener, CacheChangeListener {

    private ListView listView;
    private ViewFlipper viewFlipper;
    private ImageView loadingIcon;
    /**
     * Loaded from CacheDatabase in initViews; matchRecommend compares each scanned folder against
     * these rows.
     */
    private ArrayList<HomeRecommendEntity> recommendEntities;
    /**
     * Replaced by a new list on every scan and handed to cacheAdapter in initList.
     */
    private ArrayList<LocalCacheVideoEntity> cacheEntities;
    private CacheListAdapter cacheAdapter;
    private RelativeLayout selectAllLayout, deleteLayout;
    private TextView selectAllText;
    private TextView deleteText;
    public TextView selectAllCount;
    /**
     * Decides what onItemChanged does: toggle a row's check in edit mode, otherwise open the
     * video.
     */
    boolean editMode = false;
    public LinearLayout bottomBar;
    public LinearLayout container;
    /**
     * True until the first showEditBar, which skips re-adding the bars because they are still in
     * the inflated layout.
     */
    private boolean firstShow = true;
    /**
     * Maintained incrementally by onItemChanged, toggleSelectAll and deleteSelected, clamped at 0
     * rather than recounted from the rows.
     */
    private int checkedCount;
    /**
     * Mirrors the select-all label text; setSelectAll is its only writer.
     */
    private boolean allSelected = false;
    public Handler handler = new FinishedFragmentHandler(this);

    /**
     * Shows flipper child 2 for a null or empty list and child 1 otherwise; when the list empties
     * in edit mode, for example after the last row is deleted, the edit bar is hidden as well.
     */
    private void updateEmptyView() {
        if (cacheEntities == null || cacheEntities.size() == 0) {
            viewFlipper.setDisplayedChild(2);
            if (editMode) {
                hideEditBar();
            }
        } else {
            viewFlipper.setDisplayedChild(1);
        }
    }

    /**
     * 扫描缓存文件夹
     */
    private void scanCacheDir() {
        cacheEntities = new ArrayList<>();
        // A fixed folder under external storage is scanned; if it does not exist the list stays
        // empty, because scanDirectory returns early.
        String cachePath = Environment.getExternalStorageDirectory().getPath() + "/com.callalio.jpkc/";
        scanPath(cachePath);
    }

    /**
     * 全选或者反选
     */
    private void toggleSelectAll() {
        boolean targetState;
        if (allSelected) {
            setSelectAll(false);
            targetState = false;
        } else {
            setSelectAll(true);
            targetState = true;
        }
        {
            // Every row gets the same state, so checkedCount can be set directly, e.g. to 5 when
            // all 5 rows are selected, or to 0.
            for (LocalCacheVideoEntity entity : cacheEntities) {
                entity.setIsChecked(targetState);
            }
        }
        if (targetState) {
            checkedCount = cacheEntities.size();
        } else {
            checkedCount = 0;
        }
        refreshDeleteButton();
    }

    /**
     * 刷新删除按钮
     */
    private void refreshDeleteButton() {
        // The count appears in the label only when it is above 0, e.g. 3 checked rows give 删除(3).
        if (checkedCount > 0) {
            deleteText.setText("删除(" + checkedCount + ")");
        } else {
            deleteText.setText("删除");
        }
        // updateEmptyView runs here too, so deleting the last row switches to the empty view and
        // leaves edit mode.
        updateEmptyView();
        cacheAdapter.notifyDataSetChanged();
    }

    public static FinishedFragment newInstance() {
        return new FinishedFragment();
    }

    /**
     * 设置是否全选
     */
    private void setSelectAll(boolean isSelected) {
        if (isSelected) {
            allSelected = true;
            selectAllText.setText("取消全选");
        } else {
            allSelected = false;
            selectAllText.setText("全选");
        }
    }

    /**
     * 显示编辑条（已选几个以及全选，删除按钮
     */
    public void showEditBar() {
        editMode = true;
        LogUtils.log("@@@@", "4");
        selectAllCount.setVisibility(View.VISIBLE);
        LogUtils.log("@@@@", "5");
        bottomBar.setVisibility(View.VISIBLE);
        // Flag 0 sets isHidden true on every entity; hideEditBar passes 1 to set it false again.
        setItemsHidden(0);
        if (!firstShow) {
            // After the first time, hideEditBar has detached the bars, so they must be added back;
            // adding a view that is still attached throws IllegalStateException.
            container.addView(selectAllCount);
            container.addView(bottomBar);
        } else {
            firstShow = false;
        }
    }

    /**
     * 隐藏编辑条
     */
    public void hideEditBar() {
        editMode = false;
        selectAllCount.setVisibility(View.INVISIBLE);
        bottomBar.setVisibility(View.INVISIBLE);
        setItemsHidden(1);
        // Removing the views, rather than only making them invisible, frees their space in the
        // container; showEditBar adds them again.
        container.removeView(selectAllCount);
        container.removeView(bottomBar);
    }

    /**
     * 初始化列表
     */
    public void initList() {
        // The scan runs synchronously and builds cacheEntities before setList hands it to the
        // adapter.
        scanCacheDir();
        cacheAdapter = new CacheListAdapter(getActivity());
        cacheAdapter.setChangeListener(this);
        cacheAdapter.setList(cacheEntities);
        updateEmptyView();
        listView.setAdapter(cacheAdapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the fragment manager attaches the returned view itself.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_finished, container, false);
        initViews(view);
        initList();
        return view;
    }

    /**
     * 将所有列表项隐藏或者显示，用来显示或隐藏编辑状态的checkbox
     *
     * @param flag 为0时设为隐藏，否则设为显示
     */
    protected void setItemsHidden(int flag) {
        // Needs cacheEntities and cacheAdapter, so it may only run after initList.
        for (LocalCacheVideoEntity entity : cacheEntities) {
            if (flag == 0) {
                entity.setIsHidden(true);
            } else {
                entity.setIsHidden(false);
            }
        }
        cacheAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void initViews(View view) {
        listView = (ListView) view.findViewById(R.id.listView);
        viewFlipper = (ViewFlipper) view.findViewById(R.id.viewFlipper);
        selectAllLayout = (RelativeLayout) view.findViewById(R.id.selectAllLayout);
        deleteLayout = (RelativeLayout) view.findViewById(R.id.deleteLayout);
        selectAllText = (TextView) view.findViewById(R.id.selectAllText);
        deleteText = (TextView) view.findViewById(R.id.deleteText);
        bottomBar = (LinearLayout) view.findViewById(R.id.bottomBar);
        container = (LinearLayout) view.findViewById(R.id.container);
        loadingIcon = (ImageView) view.findViewById(R.id.loadingIcon);
        listView.setOnItemClickListener(this);
        selectAllCount = (TextView) view.findViewById(R.id.selectAllCount);
        selectAllLayout.setOnClickListener(this);
        deleteLayout.setOnClickListener(this);
        ((AnimationDrawable) loadingIcon.getDrawable()).start();
        // Read synchronously here because scanning in initList depends on it.
        recommendEntities = CacheDatabase.getInstance(getActivity()).getRecommendEntities();
    }

    /**
     * 遍历文件夹的所有文件
     *
     * @param parent 路径
     */
    public void scanDirectory(File parent) {
        // Null, missing or non-directory input returns at once, e.g. when the cache folder was
        // never created.
        if (parent == null || !parent.exists() || !parent.isDirectory()) {
            return;
        }
        // listFiles returns null when the folder cannot be listed; it is called twice, so the loop
        // lists the folder again.
        if (parent.listFiles() != null) {
            for (File f : parent.listFiles()) {
                if (f.isDirectory()) {
                    // Every subdirectory, hidden ones included, is matched before the dot check,
                    // so a hidden folder can still become an entry; only its contents are skipped.
                    matchRecommend(f);
                    // 跳过隐藏文件夹
                    if (!f.getName().startsWith(".")) {
                        scanDirectory(f);
                    }
                } else {
                    if (f.exists() && f.canRead() && FileChecker.isValidFile(f)) {
                        // 普通文件不做处理
                    }
                }
            }
        }
    }

    @Override
    public void onItemChanged(int position) {
        if (editMode) {
            // The loop only looks for index position, so a position outside the list changes
            // nothing.
            for (int i = 0; i < cacheEntities.size(); i++) {
                if (i == position) {
                    boolean checked = cacheEntities.get(i).getIsChecked();
                    cacheEntities.get(i).setIsChecked(!checked);
                    if (!checked) {
                        // If checkedCount already equals the size, the row is checked but the
                        // method returns without raising the count or refreshing the label.
                        if (checkedCount == cacheEntities.size()) {
                            return;
                        } else {
                            checkedCount++;
                            // Checking the last unchecked row, e.g. the 4th of 4, switches the
                            // select-all label to its cancel form.
                            if (checkedCount == cacheEntities.size()) {
                                setSelectAll(true);
                            }
                        }
                    } else {
                        // Clamped at 0 rather than going negative.
                        checkedCount--;
                        if (checkedCount <= 0) {
                            checkedCount = 0;
                        }
                        // With one item unchecked, not all are selected any more.
                        if (allSelected)
                            setSelectAll(false);
                    }
                    refreshDeleteButton();
                    return;
                }
            }
        } else {
            // The cache entry is copied field by field into a HomeRecommendEntity, the type
            // PlaylistActivity receives under home_recommendentity, as CollectionActivity also
            // sends it.
            LocalCacheVideoEntity cacheVideoEntity = cacheEntities.get(position);
            HomeRecommendEntity recommendEntity = new HomeRecommendEntity();
            recommendEntity.setVideoUrl(cacheVideoEntity.getVideoUrl());
            recommendEntity.setVId(cacheVideoEntity.getVid());
            recommendEntity.setPreviewImageUrl(cacheVideoEntity.getVideoIcon());
            recommendEntity.setTitle(cacheVideoEntity.getVideoTitle());
            recommendEntity.setDescription(cacheVideoEntity.getDescription());
            Bundle bundle = new Bundle();
            bundle.putSerializable("home_recommendentity", recommendEntity);
            navigateTo(PlaylistActivity.class, bundle);
        }
    }

    /**
     * 与推荐列表匹配
     *
     * @param f 文件路径
     */
    public void matchRecommend(File f) {
        // A folder matches when its bare name is a substring of an entity's video URL, so a short
        // name can match several URLs.
        String tempName = f.getName();
        String realName = f.getAbsolutePath();
        // Sizes are compared as formatted text, so two byte counts that format to the same string
        // count as equal.
        String localSize = FileSizeUtils.getFileSize(realName);
        for (int i = 0; i < recommendEntities.size(); i++) {
            String name = recommendEntities.get(i).getVideoUrl();
            String totalSize = null;
            if (recommendEntities.get(i).getSize() != null) {
                // Long.parseLong throws NumberFormatException on a non-numeric size string, and
                // nothing in this method catches it.
                long temp = Long.parseLong(recommendEntities.get(i).getSize());
                totalSize = StringUtil.formatFileSize(temp);
            }
            if (name != null && name.contains(tempName)) {
                // An entity without a size leaves totalSize null, and equals(null) is false, so
                // that entity is never listed.
                if (localSize.equals(totalSize)) {
                    LocalCacheVideoEntity cacheVideoEntity = new LocalCacheVideoEntity(recommendEntities.get(i).getTitle(), recommendEntities.get(i).getTimeLength(),
                            totalSize, recommendEntities.get(i).getPreviewImageUrl(), localSize,
                            false, false, realName);
                    cacheVideoEntity.setVideoUrl(recommendEntities.get(i).getVideoUrl());
                    cacheVideoEntity.setVid(recommendEntities.get(i).getVId());
                    cacheVideoEntity.setDescription(recommendEntities.get(i).getDescription());
                    // One folder can add several entries when several entities match it.
                    cacheEntities.add(cacheVideoEntity);
                }
            }
        }
    }

    /**
     * 删除用户选择的缓存文件
     */
    public void deleteSelected() {
        // Walking from the end keeps remove(i) from shifting indices still to be visited, e.g.
        // removing rows 3 and 4 of 5 leaves rows 0 to 2 in place.
        for (int i = cacheEntities.size() - 1; i >= 0; i--) {
            if (cacheEntities.get(i).getIsChecked()) {
                // The file is deleted on disk before its row leaves the list.
                StringUtil.deletePath(cacheEntities.get(i).getTempName());
                cacheEntities.remove(i);
                checkedCount--;
                if (checkedCount < 0) {
                    checkedCount = 0;
                }
            }
        }
        // refreshDeleteButton also switches to the empty view when every row is gone.
        refreshDeleteButton();
    }

    /**
     * 递归获取路径下的所有文件
     *
     * @param path 文件夹路径
     */
    public void scanPath(String path) {
        File f = new File(path);
        scanDirectory(f);
    }

    @Override
    public void onClick(View v) {
        // Only selectAllLayout and deleteLayout register this listener, in initViews.
        switch (v.getId()) {
            case R.id.selectAllLayout:
                toggleSelectAll();
                break;
            case R.id.deleteLayout:
                deleteSelected();
                break;
        }
    }

    /**
     * Left empty; playing and checking rows are handled in onItemChanged.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

}
