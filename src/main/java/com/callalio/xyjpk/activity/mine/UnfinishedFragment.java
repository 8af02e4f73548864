/*
 * Lists cached video folders whose size on disk differs from the size stored for them. When the
 * view is created, the recommend entries are loaded from the cache database. The cache folder on
 * external storage is then walked recursively. Each subfolder whose name appears in an entry's
 * video URL, and whose measured size matches neither form of that entry's stored size, becomes a
 * list item for the adapter.
 */
package com.callalio.xyjpk.activity.mine;

import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.callalio.xyjpk.R;
import com.callalio.xyjpk.activity.common.BaseFragment;
import com.callalio.xyjpk.adapter.CacheUnfinishedAdapter;
import com.callalio.xyjpk.api.FileChecker;
import com.callalio.xyjpk.api.FileSizeUtils;
import com.callalio.xyjpk.api.StringUtil;
import com.callalio.xyjpk.database.CacheDatabase;
import com.callalio.xyjpk.entity.HomeRecommendEntity;
import com.callalio.xyjpk.entity.LocalCacheVideoEntity;

import java.io.File;
import java.util.ArrayList;

/**
 * 未完成
 *
 */
public class UnfinishedFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    private ListView listView;

    private ArrayList<LocalCacheVideoEntity> cacheVideos;

    private CacheUnfinishedAdapter adapter;

    private ArrayList<HomeRecommendEntity> recommendEntries;

    public static UnfinishedFragment newInstance() {
        return new UnfinishedFragment();
    }

    /**
     * 重新加载缓存的视频信息
     */
    public void reloadCacheVideos() {
        // Starts a new list each time, so a reload does not keep items from an earlier scan.
        cacheVideos = new ArrayList<LocalCacheVideoEntity>();
        String sdPath = Environment.getExternalStorageDirectory().getPath();
        String rootCacheDir = sdPath + "/com.callalio.jpkc/";
        scanDirectory(rootCacheDir);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_unfinished, container,
                false);
        // bindViews must run before setupAdapter, because it loads recommendEntries, which the
        // scan reads for every folder.
        bindViews(view);
        setupAdapter();
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    public void bindViews(View view) {
        listView = (ListView) view.findViewById(R.id.cacheUnfinishedVideoList);
        CacheDatabase dbHelper = CacheDatabase.getInstance(getActivity());
        //从数据库中获得缓存视频实体类
        recommendEntries = dbHelper.getRecommendEntities();
    }

    /**
     * 递归扫描文件夹及子目录
     */
    public void scanFiles(File dirFile) {
        // 是否存在
        if (dirFile == null || !dirFile.exists()) {
            return;
        }
        // 是否文件夹
        if (!dirFile.isDirectory()) {
            return;
        }
        // 下一级目录
        File[] files = dirFile.listFiles();
        if (files == null) {
            return;
        }
        for (File one : files) {
            // 如果是文件夹，先匹配缓存视频，再递归扫描文件夹
            if (one.isDirectory()) {
                // Every subfolder is matched, including those whose names start with "."; those
                // folders are matched but their contents are not scanned.
                collectMatchingVideos(one);
                // 名称不以.开头的文件夹，递归
                if (!one.getName().startsWith(".")) {
                    scanFiles(one);
                }
            } else {
                // 检测可读的缓存文件，此处不做处理
                if (one.exists() && one.canRead() && FileChecker.isCacheFile(one)) {

                }
            }
        }
    }

    public void collectMatchingVideos(File file){
        String name = file.getName();
        String path = file.getAbsolutePath();
        // Size of the folder at path as a string, compared below both with the entry's raw stored
        // size and with its formatted form.
        String size = FileSizeUtils.getFileSize(path);
        for (int i = 0; i < recommendEntries.size(); i++) {
            String cacheUrl = recommendEntries.get(i).getVideoUrl();
            String sql_size = null;
            // A null stored size leaves sql_size null; a stored size that is not a whole number
            // makes Long.parseLong throw NumberFormatException.
            if(recommendEntries.get(i).getSize()!=null)
                sql_size = StringUtil.formatFileSize(Long.parseLong(recommendEntries.get(i).getSize()));
            // A folder matches when its name occurs anywhere in the URL, for example folder v12
            // and URL .../v12/index.m3u8.
            if (cacheUrl != null && cacheUrl.contains(name)) {
                // The item is added only when the folder's size equals neither form of the stored
                // size, and each matching entry adds its own item.
                if (!size.equals(sql_size) && !size.equals(recommendEntries.get(i).getSize())) {
                    LocalCacheVideoEntity localCacheVideo = new LocalCacheVideoEntity(recommendEntries.get(i).getTitle(),
                            recommendEntries.get(i).getTimeLength(), sql_size, recommendEntries.get(i).getPreviewImageUrl(), size, false, false, path);
                    cacheVideos.add(localCacheVideo);
                }
            }
        }
    }


    public void setupAdapter() {
        // reloadCacheVideos replaces cacheVideos, so it runs before the list is handed to the
        // adapter.
        reloadCacheVideos();
        adapter = new CacheUnfinishedAdapter(getActivity());
        adapter.setList(cacheVideos);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    /**
     * 扫描缓存文件
     * @param path 扫描的目录路径
     */
    public void scanDirectory(String path) {
        File file = new File(path);
        scanFiles(file);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }
}
