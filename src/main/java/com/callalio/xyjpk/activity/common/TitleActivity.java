/*
 * Activity base that sets a fixed title-bar layout in onCreate and binds its back and right
 * buttons, title and content frame. Subclasses can then swap the frame's contents and set up the
 * bar. They must call super.onCreate before setTitleBar or setContent, since the view fields stay
 * null until bindViews runs.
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

public abstract class TitleActivity extends BaseActivity {
    public ImageView leftButton;
    public ImageView rightButton;
    public TextView titleView;
    private RelativeLayout titleBar;
    private FrameLayout contentContainer;
    private LayoutInflater layoutInflater;

    /**
     * An icon id of 0 leaves that button's current background; the listeners then set visibility
     * through the three-argument overload. Example: a 0 left id with a nonzero right id and a null
     * right listener keeps the left icon and sets the right icon, but the right button ends up
     * hidden.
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
            // INVISIBLE rather than GONE keeps the button's space in the bar.
            leftButton.setVisibility(View.INVISIBLE);
        }
        if (rightOnClickListener != null) {
            rightButton.setVisibility(View.VISIBLE);
            rightButton.setOnClickListener(rightOnClickListener);
        } else {
            rightButton.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before bindViews, which looks the views up in it.
        setContentView(R.layout.activity_title);
        bindViews();
    }

    private void bindViews() {
        leftButton = (ImageView) findViewById(R.id.common_toolbar_title_btn_back);
        rightButton = (ImageView) findViewById(R.id.common_toolbar_title_btn_right);
        titleView = (TextView) findViewById(R.id.tbr_title_text);
        titleBar = (RelativeLayout) findViewById(R.id.common_toolbar_title);
        contentContainer = (FrameLayout) findViewById(R.id.fl_content);
        layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setContent(View contentView) {
        // Drops earlier content so the frame holds only the new view.
        contentContainer.removeAllViews();
        contentContainer.addView(contentView);
    }
}
