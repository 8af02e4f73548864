/*
 * Serves a fixed list of fragments to a ViewPager, one page per fragment, with each title taken by
 * the same index.
 */
package com.callalio.xyjpk.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Pager pages made of fragments, with titles[i] as page i's title.
 */
public class FragmentTabAdapter extends FragmentPagerAdapter {

	private final ArrayList<Fragment> fragments;
	private final String[] titles;

	public FragmentTabAdapter(FragmentManager fm, ArrayList<Fragment> fragments, String[] titles) {
		super(fm);
		this.fragments = fragments;
		this.titles = titles;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// titles needs at least as many entries as fragments, or this throws for the last pages.
		return titles[position];
	}

}
