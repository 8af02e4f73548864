/*
 * Base list adapter backed by an ArrayList: subclasses supply getView, while the add, insert,
 * clear and set methods change the list and notify observers. A null list counts as zero items in
 * getCount, and getItem returns null for it.
 */
package com.callalio.xyjpk.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

public abstract class ArrayListAdapter<T> extends BaseAdapter {

	protected Activity mContext;
	protected ArrayList<T> mList;

	/**
	 * Leaves mContext and mList null; the addList methods create the list when first needed.
	 */
	public ArrayListAdapter() {
	}

	public ArrayListAdapter(Activity context) {
		this.mContext = context;
		this.mList = new ArrayList<T>();
	}

	public void addList(ArrayList<T> list) {
		if (list == null || list.size() < 1) {
			return;
		}

		if (mList == null) {
			mList = new ArrayList<T>();
		}

		for (T t : list) {
			mList.add(t);
		}

		notifyDataSetChanged();
	}

	/**
	 * Unlike the list overload, this one notifies observers even for an empty array. ts must not
	 * be null.
	 */
	public void addList(T[] ts) {
		if (mList == null) {
			mList = new ArrayList<T>();
		}

		for (T t : ts) {
			mList.add(t);
		}
		notifyDataSetChanged();
	}

	public void clear() {
		if (mList != null && mList.size() > 0) {
			mList.clear();
			notifyDataSetChanged();
		}
	}

	public int getCount() {
		return mList != null ? mList.size() : 0;
	}

	public T getItem(int position) {
		return (mList == null) ? null : mList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public abstract View getView(int position, View convertView, ViewGroup parent);

	public ArrayList<T> getList() {
		return mList;
	}

	/**
	 * Keeps the order of the given list: inserting [x, y] at 2 into [a, b, c] gives [a, b, x, y,
	 * c]. mList must already exist.
	 */
	public void insertList(int insertAt, ArrayList<T> list) {
		for (T t : list) {
			mList.add(insertAt, t);
			insertAt++;
		}
		notifyDataSetChanged();
	}

	public void setList(ArrayList<T> list) {
		// Stores the caller's list object itself, so later changes to that list show through. The
		// array overload below builds a fresh list instead.
		this.mList = list;
		notifyDataSetChanged();
	}

	public void setList(T[] list) {
		ArrayList<T> ls = new ArrayList<T>(list.length);
		for (T t : list) {
			ls.add(t);
		}
		this.setList(ls);
	}
}
