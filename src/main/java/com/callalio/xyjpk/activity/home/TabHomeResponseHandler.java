/*
 * Handles the home tab's recommendation request for TabHomeFragment. On success, the parsed list
 * becomes the fragment's entities and classifyEntities is called. Both success and failure first
 * dismiss the loading animator and end the pull-to-refresh. firstLoad decides how a failure is
 * handled: on the first load state 3 is shown at once; after that, the banner resumes, a
 * load-failed toast appears, and state 3 follows only when no entities are held.
 */
package com.callalio.xyjpk.activity.home;

import com.callalio.xyjpk.api.ApiParser;
import com.callalio.xyjpk.api.LoadingAnimator;
import com.callalio.xyjpk.exception.ResponseException;

import org.apache.http.Header;
import org.json.JSONException;

class TabHomeResponseHandler extends com.loopj.android.http.AsyncHttpResponseHandler {

    private final TabHomeFragment fragment;

    TabHomeResponseHandler(TabHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        LoadingAnimator.getInstance().dismiss();
        fragment.scrollView.onRefreshComplete();
        String respStr = new String(responseBody);
        try {
            // If parseRecommendList throws, entities keeps the list from the previous load, which
            // the empty check below relies on.
            fragment.entities = ApiParser.parseRecommendList(respStr);
            fragment.classifyEntities();
            return;
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (ResponseException exception) {
            exception.printStackTrace();
        }
        if (fragment.firstLoad) {
            fragment.showState(3);
            return;
        }
        // Resuming here undoes the pauseBanner call that TabHomeRefreshListener makes before
        // reloading.
        fragment.resumeBanner();
        fragment.showToast("加载数据失败");
        if (fragment.entities == null || fragment.entities.size() == 0) {
            fragment.showState(3);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        LoadingAnimator.getInstance().dismiss();
        fragment.scrollView.onRefreshComplete();
        if (fragment.firstLoad) {
            fragment.showState(3);
            return;
        }
        fragment.resumeBanner();
        fragment.showToast("加载数据失败");
        if (fragment.entities == null || fragment.entities.size() == 0) {
            fragment.showState(3);
        }
    }

}
