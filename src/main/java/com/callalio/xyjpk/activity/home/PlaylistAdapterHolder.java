/*
 * Implements PlaylistAdapterListener and keeps the PlaylistActivity passed to its constructor,
 * declaring no methods of its own.
 */
package com.callalio.xyjpk.activity.home;

import com.callalio.xyjpk.adapter.PlaylistAdapterListener;

class PlaylistAdapterHolder implements PlaylistAdapterListener {

    private final PlaylistActivity activity;

    PlaylistAdapterHolder(PlaylistActivity activity) {
        this.activity = activity;
    }

}
