/*
 * Cache screen with two swipeable tabs, holding a finished fragment and an unfinished fragment,
 * shown through a ViewPager and a PagerSlidingTabStrip. The tab strip forwards page changes to
 * this activity. The title bar's right edit button is visible only while the first tab is
 * selected.
 */
package com.callalio.xyjpk.activity.mine;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;

import com.callalio.xyjpk.R;
import com.callalio.xyjpk.activity.common.TitleFragmentActivity;
import com.callalio.xyjpk.adapter.FragmentTabAdapter;
import com.callalio.xyjpk.api.ScreenUtils;
import com.callalio.xyjpk.view.PagerSlidingTabStrip;

import java.util.ArrayList;

/**
 * 我的缓存
 *
 */
public class MyCacheActivity extends TitleFragmentActivity implements ViewPager.OnPageChangeListener,View.OnClickListener{

    private PagerSlidingTabStrip tabStrip;
    private ViewPager viewPager;
    private ArrayList<Fragment> fragments;
    /**
     * Package-private, so other classes in this package can reach the finished fragment.
     */
    FinishedFragment finishedFragment;
    private UnfinishedFragment unfinishedFragment;
    private int mode;

    @Override
	public void onPageScrollStateChanged(int state) {
		
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}

	@Override
	public void onPageSelected(int position) {
		// Page 0 is the finished fragment, the first one added to the adapter's list.
		if (position == 0) {
			rightButton.setVisibility(View.VISIBLE);
		} else {
			rightButton.setVisibility(View.GONE);
		}
	}

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The right button's listener turns the finished list's edit mode on or off, and the left
        // one closes the screen.
        setTitleBar("缓存", R.drawable.public_back,
                new MyCacheCloseListener(MyCacheActivity.this), R.drawable.cache_edit,new MyCacheEditListener(MyCacheActivity.this));
        setContentLayout(R.layout.activity_my_cache);
        setupViews();
    }

    @Override
    public void onClick(View v) {

    }

	public void setupViews() {
		finishedFragment = FinishedFragment.newInstance();
        unfinishedFragment = UnfinishedFragment.newInstance();
        tabStrip = (PagerSlidingTabStrip)findViewById(R.id.tabStrip);
        viewPager = (ViewPager)findViewById(R.id.pager);

        fragments = new ArrayList<Fragment>();
        fragments.add(finishedFragment);
        fragments.add(unfinishedFragment);

        String[] titles = {"已完成","未完成"};
        // With two fragments the limit is 1, which keeps the page next to the visible one alive,
        // so both tabs stay in memory.
        viewPager.setOffscreenPageLimit(fragments.size()-1);
        viewPager.setAdapter(new FragmentTabAdapter(getSupportFragmentManager(), fragments, titles));
        tabStrip.setOnPageChangeListener(this);
        //计算PagerSlidingTab每一项的大小
        float textSize = ScreenUtils.getTextSizePx(getCurrentActivity(), 17);
        float textWidth = ScreenUtils.measureTextWidth(textSize, "已完成");
        int screenWidth = ScreenUtils.getScreenWidth(getCurrentActivity());
        // Splits the width left after two tab titles into four paddings and keeps 77% of each; for
        // a 1080 px screen and a 150 px title, (1080 - 300) / 4 = 195, and 195 times 0.77 gives
        // 150 px.
        int paddingSize =  (int)(((screenWidth - 2 * textWidth)/4) * 0.77);
        tabStrip.setTabPaddingLeftRight(paddingSize);

        //设置ViewPager间的间距
        int pageMargin = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 2, this.getResources()
                        .getDisplayMetrics());
        viewPager.setPageMargin(pageMargin);

        //把ViewPager设置给PagerSlidingTab
        tabStrip.setViewPager(viewPager);
        //设置首次进入ViewPager显示的Item
        viewPager.setCurrentItem(0);
        if(mode==1)
        	rightButton.setVisibility(View.GONE);
    }

}
