/*
 * Fragment shell that inflates a title layout with a back button, two action buttons, a title and
 * a content frame. onCreate caches the application context, onCreateView inflates the root and
 * binds the views, and onActivityCreated binds them again from the same root. Subclasses then fill
 * the frame with setContent and set up the bar with setTitleBar. Both need the views bound first.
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

public abstract class NavFragment extends BaseFragment {
    public ImageView navBackButton;
    public ImageView firstActionButton;
    public ImageView secondActionButton;
    public TextView titleView;
    protected View netStatusImage;
    protected View loadErrorImage;
    protected View reloadButton;

    private Context appContext;

    private View rootView;
    private FrameLayout contentContainer;
    private LayoutInflater layoutInflater;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_title, container, false);
        findViews();
        return rootView;
    }

    private void findViews() {
        navBackButton = (ImageView) rootView.findViewById(R.id.common_toolbar_title_btn_back);
        firstActionButton = (ImageView) rootView.findViewById(R.id.btn_first_action);
        secondActionButton = (ImageView) rootView.findViewById(R.id.btn_second_action);
        titleView = (TextView) rootView.findViewById(R.id.tbr_title_text);
        contentContainer = (FrameLayout) rootView.findViewById(R.id.fl_content);
        // Reads appContext, so onCreate must have stored it before findViews runs.
        layoutInflater = (LayoutInflater) appContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fragment onCreate runs before onCreateView, so this is set before either findViews call
        // reads it.
        appContext = getActivity().getApplicationContext();
    }

    /**
     * Replaces whatever the frame held, then looks up the status, error and reload views inside
     * the new layout. Any of these ids the layout lacks leaves its field null.
     */
    public void setContent(View contentLayout) {
        contentContainer.removeAllViews();
        contentContainer.addView(contentLayout);

        netStatusImage = (ImageView) contentLayout.findViewById(R.id.net_status_image);
        loadErrorImage = (ImageView) contentLayout.findViewById(R.id.load_error_image);
        reloadButton = contentLayout.findViewById(R.id.reload_button);

    }

    /**
     * A null listener makes its button INVISIBLE, which keeps its layout space; a non-null
     * listener shows the button and attaches to it. Example: setTitleBar(title, listener, null)
     * shows only the first action button.
     */
    public void setTitleBar(String title, View.OnClickListener firstClickListener, View.OnClickListener secondClickListener) {
        titleView.setText(title);
        if (firstClickListener != null) {
            firstActionButton.setVisibility(View.VISIBLE);
            firstActionButton.setOnClickListener(firstClickListener);
        } else {
            firstActionButton.setVisibility(View.INVISIBLE);
        }
        if (secondClickListener != null) {
            secondActionButton.setVisibility(View.VISIBLE);
            secondActionButton.setOnClickListener(secondClickListener);
        } else {
            secondActionButton.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 生命周期函数（Fragment）
     */

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Rebinds from the same rootView, so the fields end up pointing at the same views set
        // during onCreateView.
        findViews();
    }

}
