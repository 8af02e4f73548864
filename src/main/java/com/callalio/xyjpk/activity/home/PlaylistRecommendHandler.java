/*
 * Receives the related-videos HTTP response for PlaylistActivity and stores the parsed list in the
 * activity before showing it. The loading animator is dismissed on both success and failure, so it
 * does not stay up after a reply.
 */
package com.callalio.xyjpk.activity.home;

import com.callalio.xyjpk.api.ApiParser;
import com.callalio.xyjpk.api.LoadingAnimator;
import com.callalio.xyjpk.exception.ResponseException;

import org.apache.http.Header;
import org.json.JSONException;

/**
 * Loads the related videos into relatedList and shows them; any parse failure or request failure
 * switches the flipper to child 5.
 */
class PlaylistRecommendHandler extends com.loopj.android.http.AsyncHttpResponseHandler {

    private final PlaylistActivity activity;

    PlaylistRecommendHandler(PlaylistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        LoadingAnimator.getInstance().dismiss();
        // The body is decoded with the platform default charset.
        String respStr = new String(responseBody);
        try {
            activity.relatedList = ApiParser.parseRecommendListCamel(respStr);
            activity.showList(activity.relatedList);
            // Returning here skips the error fallback below; only the two caught parse exceptions
            // reach it.
            return;
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (ResponseException exception) {
            exception.printStackTrace();
        }
        activity.contentFlipper.setDisplayedChild(5);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        // A failed request gets the same child 5 as a parse error, whatever the status code.
        LoadingAnimator.getInstance().dismiss();
        activity.contentFlipper.setDisplayedChild(5);
    }

}
