/*
 * Forwards each tap on the share grid to the owning dialog's shareByPosition, passing the tapped
 * position that selects the platform.
 */
package com.callalio.xyjpk.api;

import android.view.View;
import android.widget.AdapterView;

class ShareGridItemClickListener implements AdapterView.OnItemClickListener {
    final ShareDialog shareDialog;

    ShareGridItemClickListener(ShareDialog shareDialog) {
        this.shareDialog = shareDialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.shareDialog.shareByPosition(position);
    }
}
