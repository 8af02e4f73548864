/*
 * Grid adapter whose items are drawable resource ids; each cell shows one of them as its icon.
 */
package com.callalio.xyjpk.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.callalio.xyjpk.R;

public class ShareAdapter extends ArrayListAdapter<Integer> {

    private LayoutInflater inflater;

    public ShareAdapter(Activity context) {
        super(context);
        inflater = LayoutInflater.from(context);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ShareViewHolder holder = null;
        if (null == convertView) {
            holder = new ShareViewHolder(this);
            // Inflating with the parent and false takes layout params from the grid without
            // attaching the view.
            convertView = inflater.inflate(R.layout.gridview_item_share_app, parent, false);
            holder.iconView = (ImageView) convertView.findViewById(R.id.grid_item_icon);
            convertView.setTag(holder);
        } else {
            holder = (ShareViewHolder) convertView.getTag();
        }
        // The Integer item from getList().get(position) is unboxed and used as the resource id for
        // setImageResource.
        holder.iconView.setImageResource(getList().get(position));
        return convertView;
    }
}
