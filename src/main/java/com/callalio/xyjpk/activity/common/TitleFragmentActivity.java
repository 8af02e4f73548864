/*
 * Fragment-host activity base that sets the shared title-bar layout in onCreate and binds its bar,
 * buttons, title and content frame. Unlike the plain title activity, content comes as a layout
 * resource inflated into the frame, and the title bar container is open to subclasses. Subclasses
 * must let onCreate finish before calling setTitleBar or setContentLayout, since the fields are
 * null until then.
 */
package com.callalio.xyjpk.activity.common;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callalio.xyjpk.R;

public abstract class TitleFragmentActivity extends BaseFragmentActivity {
    public ImageView leftButton;
    public ImageView rightButton;
    public TextView titleView;
    protected RelativeLayout titleBar;
    private FrameLayout contentContainer;
    private LayoutInflater layoutInflater;

    /**
     * Nonzero icon ids replace button backgrounds and 0 keeps the current one. Visibility then
     * comes from the listener overload.
     */
    public void setTitleBar(String title, int leftIconResource, View.OnClickListener leftOnClickListener, int rightIconResource, View.OnClickListener rightOnClickListener) {
        if (leftIconResource != 0) {
            leftButton.setBackgroundResource(leftIconResource);
        }
        if (rightIconResource != 0) {
            rightButton.setBackgroundResource(rightIconResource);
        }
        setTitleBar(title, leftOnClickListener, rightOnClickListener);
    }

    public void setTitleBar(String title, View.OnClickListener leftOnClickListener, View.OnClickListener rightOnClickListener) {
        titleView.setText(title);
        if (leftOnClickListener != null) {
            leftButton.setVisibility(View.VISIBLE);
            leftButton.setOnClickListener(leftOnClickListener);
        } else {
            leftButton.setVisibility(View.INVISIBLE);
        }
        if (rightOnClickListener != null) {
            rightButton.setVisibility(View.VISIBLE);
            rightButton.setOnClickListener(rightOnClickListener);
        } else {
            rightButton.setVisibility(View.INVISIBLE);
        }
    }



    /**
     * Clears the frame, then inflates the resource with the frame as parent, which attaches the
     * result to it. Each call therefore leaves only the new layout in the frame.
     */
    public void setContentLayout(int layoutResId) {
        contentContainer.removeAllViews();
        layoutInflater.inflate(layoutResId, contentContainer);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_title);
        bindViews();
    }

    /**
     * Public, so a second call looks every field up again in the current content view.
     */
    public void bindViews() {
        titleBar = (RelativeLayout) findViewById(R.id.common_toolbar_title);
        leftButton = (ImageView) findViewById(R.id.common_toolbar_title_btn_back);
        rightButton = (ImageView) findViewById(R.id.common_toolbar_title_btn_right);
        titleView = (TextView) findViewById(R.id.tbr_title_text);
        contentContainer = (FrameLayout) findViewById(R.id.fl_content);
        layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
}
