/*
 * Shows a confirmation dialog with no title bar, a message and two buttons whose texts come from
 * the arguments Bundle that newInstance builds. onCreate copies those arguments into fields, and
 * onCreateView then writes them into the inflated layout. Each button gets a listener object that
 * is handed this fragment, through which callback and type are reachable. A content value given to
 * setContent before onCreate is replaced by the argument value whenever arguments are present.
 */
package com.callalio.xyjpk.activity.home;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.callalio.xyjpk.R;

public class ConfirmFragment extends DialogFragment {
	private String content;
	private String confirmText;
	private String cancelText;
	int type;
	ConfirmCallback callback;

	/**
	 * Values go into arguments rather than fields, so they are still there when the framework
	 * recreates the fragment through its no-argument constructor.
	 */
	public static ConfirmFragment newInstance(String content,
			String confirmText, String cancelText, int type) {
		ConfirmFragment f = new ConfirmFragment();

		Bundle args = new Bundle();
		args.putString("content", content);
		args.putString("confirm", confirmText);
		args.putString("cancel", cancelText);
		args.putInt("type", type);
		f.setArguments(args);

		return f;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// A window feature must be requested before the dialog's content is set, or Android
		// throws. The transparent background lets the layout's own shape show instead of the
		// default dialog frame.
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		getDialog().getWindow().setBackgroundDrawable(
				new ColorDrawable(Color.TRANSPARENT));

		View v = LayoutInflater.from(getActivity()).inflate(
				R.layout.fragment_dialog_confirm, null);
		((TextView) v.findViewById(R.id.text_content)).setText(content);
		((TextView) v.findViewById(R.id.btn_ok)).setText(confirmText);
		((TextView) v.findViewById(R.id.btn_cancel)).setText(cancelText);
		v.findViewById(R.id.btn_cancel).setOnClickListener(
				new ConfirmCancelListener(this));
		v.findViewById(R.id.btn_ok).setOnClickListener(
				new ConfirmOkListener(this));

		return v;
	}

	public void setType(int type) {
		this.type = type;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			content = getArguments().getString("content");
			confirmText = getArguments().getString("confirm");
			cancelText = getArguments().getString("cancel");
			// A missing "type" key reads as 0, and a missing string key reads as null.
			type = getArguments().getInt("type");
		}
	}

	/**
	 * True while the dialog is on screen.
	 */
	public boolean isShowing() {
		return getDialog() != null && getDialog().isShowing();
	}

	public void setCallback(ConfirmCallback callback) {
		this.callback = callback;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
