package com.callalio.xyjpk.adapter;

/**
 * Marker for the object PlaylistAdapter holds for its row callbacks; it declares no methods.
 */
public interface PlaylistAdapterListener {
}
