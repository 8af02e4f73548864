/*
 * Builds one equal-width TextView per page title of a ViewPager inside a horizontal LinearLayout
 * and draws an underline beneath the tabs. setViewPager builds the tabs and installs a private
 * PageListener on the pager. Scroll callbacks move the line between two tabs, a selection recolors
 * the tabs and scrolls the strip to center the chosen one, and the idle state snaps the line onto
 * the current item. Each callback is then passed on to the listener given to
 * setOnPageChangeListener, because the strip takes over the pager's own listener slot.
 */
package com.callalio.xyjpk.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of tabs, one per page title of a ViewPager, with a line under the current tab. A tab tap
 * selects its page; the pager's page changes are passed on to the listener set here.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

	private static final int TEXT_COLOR = 0xFF666666;
	private static final int SELECTED_TEXT_COLOR = 0xFF2E9BEA;

	private final LinearLayout tabsContainer;
	private final Paint indicatorPaint = new Paint();
	private final int indicatorHeight;
	private ViewPager pager;
	private ViewPager.OnPageChangeListener delegatePageListener;
	private int tabPadding;
	private int currentPosition;
	private float currentPositionOffset;

	public PagerSlidingTabStrip(Context context) {
		this(context, null);
	}

	public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// setFillViewport stretches the tab row to the strip's width so the weighted tabs share
		// it; setWillNotDraw(false) is needed for onDraw to run at all on this ViewGroup.
		setFillViewport(true);
		setHorizontalScrollBarEnabled(false);
		setWillNotDraw(false);
		tabsContainer = new LinearLayout(context);
		tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
		addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		indicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2,
				getResources().getDisplayMetrics());
		tabPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24,
				getResources().getDisplayMetrics());
		indicatorPaint.setColor(SELECTED_TEXT_COLOR);
	}

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		this.delegatePageListener = listener;
	}

	/**
	 * Padding on each side of a tab's text, in pixels; applies to tabs already built too.
	 */
	public void setTabPaddingLeftRight(int paddingPx) {
		this.tabPadding = paddingPx;
		for (int i = 0; i < tabsContainer.getChildCount(); i++) {
			View tab = tabsContainer.getChildAt(i);
			tab.setPadding(tabPadding, tab.getPaddingTop(), tabPadding, tab.getPaddingBottom());
		}
	}

	/**
	 * Builds the tabs from the pager's adapter (set it first) and follows the pager's pages.
	 */
	public void setViewPager(ViewPager pager) {
		this.pager = pager;
		// The pager holds a single listener of this kind, so this call replaces any listener set
		// on it before; outside code should listen through setOnPageChangeListener on the strip
		// instead.
		pager.setOnPageChangeListener(new PageListener());
		tabsContainer.removeAllViews();
		int count = pager.getAdapter().getCount();
		for (int i = 0; i < count; i++) {
			addTab(i, pager.getAdapter().getPageTitle(i));
		}
		currentPosition = pager.getCurrentItem();
		currentPositionOffset = 0f;
		updateTabColors();
	}

	private void addTab(final int position, CharSequence title) {
		TextView tab = new TextView(getContext());
		tab.setText(title);
		tab.setGravity(Gravity.CENTER);
		tab.setSingleLine();
		tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
		tab.setPadding(tabPadding, 0, tabPadding, 0);
		tab.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				pager.setCurrentItem(position);
			}
		});
		// A width of 0 with weight 1 gives every tab an equal share of the row.
		tabsContainer.addView(tab, new LinearLayout.LayoutParams(0,
				LinearLayout.LayoutParams.MATCH_PARENT, 1.0f));
	}

	private void updateTabColors() {
		int selected = pager.getCurrentItem();
		for (int i = 0; i < tabsContainer.getChildCount(); i++) {
			TextView tab = (TextView) tabsContainer.getChildAt(i);
			tab.setSelected(i == selected);
			tab.setTextColor(i == selected ? SELECTED_TEXT_COLOR : TEXT_COLOR);
		}
	}

	private void scrollToTab(int position) {
		View tab = tabsContainer.getChildAt(position);
		if (tab != null) {
			// Centers the tab in the strip: with a 500px strip and a 100px tab whose left edge is
			// at 300, the scroll x is 300 - (500 - 100) / 2 = 100.
			smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (tabsContainer.getChildCount() == 0) {
			return;
		}
		// The line slides from the current tab toward the next one as the pager scrolls.
		View current = tabsContainer.getChildAt(currentPosition);
		float left = current.getLeft();
		float right = current.getRight();
		View next = tabsContainer.getChildAt(currentPosition + 1);
		// Moves the line by the pager's scroll fraction: for tabs spanning 0-100 and 100-200 with
		// offset 0.5, the line runs from 50 to 150. On the last tab next is null, so the line
		// stays where it is.
		if (next != null && currentPositionOffset > 0f) {
			left += (next.getLeft() - left) * currentPositionOffset;
			right += (next.getRight() - right) * currentPositionOffset;
		}
		int height = getHeight();
		canvas.drawRect(left, height - indicatorHeight, right, height, indicatorPaint);
	}

	private class PageListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			currentPosition = position;
			currentPositionOffset = positionOffset;
			invalidate();
			if (delegatePageListener != null) {
				delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
			}
		}

		@Override
		public void onPageSelected(int position) {
			updateTabColors();
			scrollToTab(position);
			if (delegatePageListener != null) {
				delegatePageListener.onPageSelected(position);
			}
		}

		@Override
		public void onPageScrollStateChanged(int state) {
			// When scrolling stops, the line is snapped to the selected item with no offset, in
			// case the last scroll callback left a fraction behind.
			if (state == ViewPager.SCROLL_STATE_IDLE) {
				currentPosition = pager.getCurrentItem();
				currentPositionOffset = 0f;
				invalidate();
			}
			if (delegatePageListener != null) {
				delegatePageListener.onPageScrollStateChanged(state);
			}
		}
	}

}
