/*
 * About-us screen. Its title bar has a back icon wired to AboutUsBackClickListener, which finishes
 * the activity, and its content comes from activity_aboutus, with the logo view kept in logoView.
 */
package com.callalio.xyjpk.activity.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.callalio.xyjpk.R;
import com.callalio.xyjpk.activity.common.TitleActivity;

public class AboutUsActivity extends TitleActivity {
	private ImageView logoView;
			
	public void initView(View v){
		logoView = (ImageView) v.findViewById(R.id.au_logo_icon);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setTitleBar("关于我们", R.drawable.public_back,
				new AboutUsBackClickListener(this),
				0, null);
		LayoutInflater inflater = LayoutInflater.from(this);
		View v = inflater.inflate(R.layout.activity_aboutus, null);
		// initView searches the freshly inflated view itself, so it works before setContent is
		// called.
		this.initView(v);
		this.setContent(v);
		
	}

}
