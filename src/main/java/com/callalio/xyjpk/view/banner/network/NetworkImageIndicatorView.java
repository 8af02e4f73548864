/*
 * Builds a ViewPager of ImageViews with a translucent bar over its bottom edge that holds a title
 * TextView and a row of dots. setupLayoutByImageUrl creates and caches one ImageView per URL and
 * starts loading its image; show then makes one dot per cached view, sets a fresh adapter over the
 * cache and selects page 0. After that, each page selection, whether swiped or made by
 * showNextPage, updates the title and the dot colors through selectPage. A tap on a page is
 * reported with that page's index.
 */
package com.callalio.xyjpk.view.banner.network;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.callalio.xyjpk.MyApplication;
import com.callalio.xyjpk.view.banner.BannerItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A banner of pages showing images loaded from URLs. A bar along the bottom holds the current
 * page's title and a dot per page, the current one filled white. Call setTitleList and
 * setupLayoutByImageUrl, then show.
 */
public class NetworkImageIndicatorView extends RelativeLayout {

	private static final int DOT_COLOR = 0x99FFFFFF;
	private static final int SELECTED_DOT_COLOR = Color.WHITE;

	private final ViewPager viewPager;
	private final TextView titleView;
	private final LinearLayout dotsLayout;
	/**
	 * The pages, in URL order; the adapter hands out these same objects rather than new ones, so
	 * their loaded images survive paging.
	 */
	private final List<ImageView> imageViews = new ArrayList<ImageView>();
	private List<String> titleList = new ArrayList<String>();
	private BannerItemClickListener itemClickListener;

	public NetworkImageIndicatorView(Context context) {
		this(context, null);
	}

	public NetworkImageIndicatorView(Context context, AttributeSet attrs) {
		super(context, attrs);
		viewPager = new ViewPager(context);
		viewPager.setOnPageChangeListener(new PageListener());
		addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		LinearLayout bar = new LinearLayout(context);
		bar.setOrientation(LinearLayout.HORIZONTAL);
		bar.setGravity(Gravity.CENTER_VERTICAL);
		bar.setBackgroundColor(0x66000000);
		int padding = dp(6);
		bar.setPadding(padding, padding, padding, padding);
		titleView = new TextView(context);
		titleView.setTextColor(Color.WHITE);
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		titleView.setSingleLine();
		bar.addView(titleView, new LinearLayout.LayoutParams(0,
				LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
		dotsLayout = new LinearLayout(context);
		dotsLayout.setOrientation(LinearLayout.HORIZONTAL);
		bar.addView(dotsLayout, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		LayoutParams barParams = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		barParams.addRule(ALIGN_PARENT_BOTTOM);
		addView(bar, barParams);
	}

	/**
	 * Converts density-independent pixels to pixels for this screen: 6 gives 6 pixels at 160 dpi
	 * and 12 at 320 dpi.
	 */
	private int dp(int value) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
				getResources().getDisplayMetrics());
	}

	/**
	 * titleList.get(i) is shown under page i.
	 */
	public void setTitleList(List<String> titleList) {
		this.titleList = titleList;
	}

	/**
	 * Makes one page per URL and starts loading its image; the pages appear on show().
	 */
	public void setupLayoutByImageUrl(List<String> urlList) {
		imageViews.clear();
		for (int i = 0; i < urlList.size(); i++) {
			// Java's anonymous classes can only capture final locals, so each page's index is
			// copied here for its click listener.
			final int position = i;
			ImageView imageView = new ImageView(getContext());
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			imageView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (itemClickListener != null) {
						itemClickListener.onBannerItemClick(v, position);
					}
				}
			});
			// Starts the image load; the call returns before the image is set on the view.
			ImageLoader.getInstance().displayImage(urlList.get(i), imageView,
					MyApplication.imageOptions);
			imageViews.add(imageView);
		}
	}

	/**
	 * Shows the pages built by setupLayoutByImageUrl from the first one.
	 */
	public void show() {
		dotsLayout.removeAllViews();
		int size = dp(6);
		for (int i = 0; i < imageViews.size(); i++) {
			View dot = new View(getContext());
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
			// Each dot is 6dp square with a 6dp gap before it.
			params.leftMargin = size;
			dotsLayout.addView(dot, params);
		}
		viewPager.setAdapter(new ImagePagerAdapter());
		// The pager raises onPageSelected only when the page changes, so selectPage(0) sets the
		// first title and dot directly.
		viewPager.setCurrentItem(0);
		selectPage(0);
	}

	public void setOnItemClickListener(BannerItemClickListener listener) {
		this.itemClickListener = listener;
	}

	/**
	 * Turns to the next page, after the last one back to the first.
	 */
	public void showNextPage() {
		if (imageViews.size() == 0) {
			return;
		}
		// Wraps after the last page: with 3 pages, page 2 gives 0. The jump back to 0 is made
		// without animation, so the pager does not visibly scroll back across every page.
		int next = (viewPager.getCurrentItem() + 1) % imageViews.size();
		viewPager.setCurrentItem(next, next != 0);
	}

	private void selectPage(int position) {
		// If the title list is shorter than the page list, the extra pages get an empty title
		// instead of failing.
		titleView.setText(position < titleList.size() ? titleList.get(position) : "");
		for (int i = 0; i < dotsLayout.getChildCount(); i++) {
			// Each dot gets its own oval drawable, filled white for the current page and
			// translucent white for the others.
			GradientDrawable circle = new GradientDrawable();
			circle.setShape(GradientDrawable.OVAL);
			circle.setColor(i == position ? SELECTED_DOT_COLOR : DOT_COLOR);
			dotsLayout.getChildAt(i).setBackgroundDrawable(circle);
		}
	}

	private class ImagePagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return imageViews.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the view itself as the key, so matching is by identity.
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			ImageView imageView = imageViews.get(position);
			// The cached view is added as it is; destroyItem removes it again, so it has no parent
			// when the pager asks for it later.
			container.addView(imageView);
			return imageView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}

	private class PageListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageSelected(int position) {
			selectPage(position);
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}
	}

}
