/*
 * Merges one page of search results into SearchActivity and decides whether the grid shows
 * results, an empty state or an error state. It shares paging state with SearchRefreshListener
 * through the activity's page, pageSize, offset, refreshing and entities fields; offset takes the
 * server's total count once a response reports one. Parse exceptions and HTTP failures end the
 * same way: flipper child 4 when a refresh was running or nothing is listed yet, otherwise a
 * load-failed toast that keeps the results already shown.
 */
package com.callalio.xyjpk.activity.home;

import com.callalio.xyjpk.activity.common.BaseFragmentActivity;
import com.callalio.xyjpk.api.ApiParser;
import com.callalio.xyjpk.api.LoadingAnimator;
import com.callalio.xyjpk.api.StringUtil;
import com.callalio.xyjpk.entity.SearchResultEntity;
import com.callalio.xyjpk.exception.ResponseException;

import org.apache.http.Header;
import org.json.JSONException;

class SearchResponseHandler extends com.loopj.android.http.AsyncHttpResponseHandler {

    private final SearchActivity activity;

    SearchResponseHandler(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        if (activity.refreshing) {
            LoadingAnimator.getInstance().dismiss();
        }
        // The pull-to-refresh spinner is stopped on every reply so the grid can be pulled again.
        activity.resultGrid.onRefreshComplete();
        String respStr = new String(responseBody);
        try {
            SearchResultEntity result = ApiParser.parseSearchResultSimple(respStr);
            // A null result or a total of 0 leaves offset as it was.
            if (result != null && result.getTotalCount() != 0) {
                activity.offset = result.getTotalCount();
            }
            // Stops when the pages already shown cover the total, e.g. total 20, page 3,
            // pageSize 10 gives 20 <= 20. A new search resets offset, so a null result (no data)
            // ends here.
            if (activity.offset <= (activity.page - 1) * activity.pageSize
                    || (!activity.refreshing && StringUtil.isListEmpty(result.getDatas()))) {
                // With no entities at all the search found nothing, so flipper child 2 replaces
                // the grid instead of a toast.
                if (activity.entities.size() == 0) {
                    activity.viewFlipper.setDisplayedChild(2);
                    return;
                }
                BaseFragmentActivity.showToast("没有更多数据...");
                return;
            }
            // During a refresh an empty page returns without changing the view.
            if (activity.refreshing && StringUtil.isListEmpty(result.getDatas())) {
                return;
            }
            if (result.getDatas() != null) {
                activity.entities.addAll(result.getDatas());
            }
            // updateView runs only after the new items have been appended, so the grid redraws
            // with the merged list.
            activity.updateView();
            return;
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (ResponseException exception) {
            exception.printStackTrace();
        }
        // Reached only when parsing throws one of the two caught exceptions.
        if (activity.refreshing || activity.entities == null || activity.entities.size() <= 0) {
            activity.viewFlipper.setDisplayedChild(4);
        } else {
            BaseFragmentActivity.showToast("加载数据失败");
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        // As in onSuccess, the loading animator is dismissed only for a search started with
        // refreshing set.
        if (activity.refreshing) {
            LoadingAnimator.getInstance().dismiss();
        }
        activity.resultGrid.onRefreshComplete();
        if (activity.refreshing || activity.entities == null || activity.entities.size() <= 0) {
            activity.viewFlipper.setDisplayedChild(4);
        } else {
            BaseFragmentActivity.showToast("加载数据失败");
        }
    }

}
