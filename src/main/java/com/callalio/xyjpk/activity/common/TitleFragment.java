/*
 * Fragment counterpart of the title-bar activity. onCreateView logs the inflater, inflates the
 * title layout and binds the buttons, title and content frame; onActivityCreated then binds them
 * again from the same root. onCreate must first cache the application context that binding reads,
 * and the fragment lifecycle runs it first. Subclasses then call setContent and setTitleBar, which
 * use the bound fields.
 */
package com.callalio.xyjpk.activity.common;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.callalio.xyjpk.R;
import com.callalio.xyjpk.api.LogUtils;

public abstract class TitleFragment extends BaseFragment {
    public ImageView leftButton;
    public ImageView rightButton;
    public TextView titleView;
    private Context appContext;
    private View rootView;
    private FrameLayout contentContainer;
    private LayoutInflater layoutInflater;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtils.log("TitleFragment", inflater.toString());
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.activity_title, container, false);
        findViews();
        return rootView;
    }

    private void findViews() {
        leftButton = (ImageView) rootView.findViewById(R.id.common_toolbar_title_btn_back);
        rightButton = (ImageView) rootView.findViewById(R.id.common_toolbar_title_btn_right);
        titleView = (TextView) rootView.findViewById(R.id.tbr_title_text);
        contentContainer = (FrameLayout) rootView.findViewById(R.id.fl_content);
        // Needs appContext from onCreate, so this lookup is valid only after that callback has
        // run.
        layoutInflater = (LayoutInflater) appContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appContext = getActivity().getApplicationContext();
    }

    /**
     * Replaces all earlier content; call it only after onCreateView, once contentContainer is
     * bound.
     */
    public void setContent(View contentView) {
        contentContainer.removeAllViews();
        contentContainer.addView(contentView);
    }

    /**
     * A 0 icon id keeps the button's existing background; the listeners then set visibility
     * through the other overload.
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

    /**
     * A null listener makes its button INVISIBLE, keeping its space; a non-null listener shows the
     * button and attaches to it. Example: setTitleBar(title, listener, null) shows the left button
     * only.
     */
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

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Rebinds every field from rootView, which still holds the views found during
        // onCreateView.
        findViews();
    }

}
