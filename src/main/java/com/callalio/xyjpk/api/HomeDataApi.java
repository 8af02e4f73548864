/*
 * Each public method packs its arguments into RequestParams and passes them to get or post. Those
 * build the full URL through url and hand the request to one shared AsyncHttpClient. The network
 * check in url runs before anything is sent, so a missing network shows up as the thrown exception
 * rather than as a handler failure. Answers arrive asynchronously in the caller's handler, and
 * nothing here parses them.
 */
package com.callalio.xyjpk.api;

import android.content.Context;

import com.callalio.xyjpk.MyApplication;
import com.callalio.xyjpk.R;
import com.callalio.xyjpk.exception.NetWorkException;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

/**
 * The app's calls to its API server. The base URL is the api_base_url string resource; each path
 * below is relative to it. Every call throws NetWorkException, without sending, when there is no
 * network; otherwise the answer goes to the handler.
 */
public class HomeDataApi {

    /** GET: the home recommendations. */
    public static final String HOME_PATH = "api/home";
    /** GET levelId: the videos of that video's channel and subject. */
    public static final String CATALOG_PATH = "api/video/catalog";
    /** GET levelId: related videos, the same subject in other channels. */
    public static final String PLAYLIST_PATH = "api/video/playlist";
    /** GET keyword, page (from 1), pageSize. */
    public static final String SEARCH_PATH = "api/search";
    /** GET: channels and subjects. */
    public static final String CHANNELS_PATH = "api/channels";
    /** GET channelId, subjectId: a channel's videos for a subject. */
    public static final String CHANNEL_VIDEOS_PATH = "api/channel/videos";
    /** POST username, password. */
    public static final String LOGIN_PATH = "api/user/login";
    /** POST username, phone, code, password. */
    public static final String REGISTER_PATH = "api/user/register";
    /** POST phone, type (1 register, 2 retrieve password). */
    public static final String SMS_CODE_PATH = "api/user/smscode";
    /** POST phone, code, password. */
    public static final String RESET_PASSWORD_PATH = "api/user/resetpassword";
    /** POST session_key, old_password, new_password. */
    public static final String UPDATE_PASSWORD_PATH = "api/user/updatepassword";

    /**
     * One client serves every call; each request is also tied to the Context passed in, which the
     * library uses to group requests, for example to cancel those of one screen.
     */
    private static final AsyncHttpClient client = new AsyncHttpClient();

    private static String url(Context context, String path) throws NetWorkException {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            throw new NetWorkException("network is not available");
        }
        // Plain concatenation: the resource must end with a slash, since no path starts with one,
        // so a base ending in / plus api/home gives a valid URL.
        return context.getString(R.string.api_base_url) + path;
    }

    private static void get(Context context, String path, RequestParams params,
                            AsyncHttpResponseHandler handler) throws NetWorkException {
        // For GET the library adds the params to the URL as a query string; null params send the
        // bare path.
        client.get(context, url(context, path), params, handler);
    }

    private static void post(Context context, String path, RequestParams params,
                             AsyncHttpResponseHandler handler) throws NetWorkException {
        // For POST the params go in the request body as form fields.
        client.post(context, url(context, path), params, handler);
    }

    public static void loadHomeData(Context context, AsyncHttpResponseHandler handler)
            throws NetWorkException {
        get(context, HOME_PATH, null, handler);
    }

    public static void getCatalog(Context context, String levelId, AsyncHttpResponseHandler handler)
            throws NetWorkException {
        // A new RequestParams on each call keeps one request's fields out of another's.
        RequestParams params = new RequestParams();
        params.put("levelId", levelId);
        get(context, CATALOG_PATH, params, handler);
    }

    public static void getPlaylist(Context context, String levelId, AsyncHttpResponseHandler handler)
            throws NetWorkException {
        RequestParams params = new RequestParams();
        params.put("levelId", levelId);
        get(context, PLAYLIST_PATH, params, handler);
    }

    public static void search(Context context, String keyword, int page, int pageSize,
                              AsyncHttpResponseHandler handler) throws NetWorkException {
        RequestParams params = new RequestParams();
        params.put("keyword", keyword);
        // page and pageSize are sent as decimal text, so page 2 and pageSize 20 become
        // page=2&pageSize=20.
        params.put("page", page);
        params.put("pageSize", pageSize);
        get(context, SEARCH_PATH, params, handler);
    }

    public static void getChannels(Context context, AsyncHttpResponseHandler handler)
            throws NetWorkException {
        get(context, CHANNELS_PATH, null, handler);
    }

    public static void getChannelVideos(Context context, int channelId, int subjectId,
                                        AsyncHttpResponseHandler handler) throws NetWorkException {
        RequestParams params = new RequestParams();
        // The int ids of the picked channel and subject go out as decimal text, as
        // TabChannelFragment supplies them.
        params.put("channelId", channelId);
        params.put("subjectId", subjectId);
        get(context, CHANNEL_VIDEOS_PATH, params, handler);
    }

    public static void login(Context context, String username, String password,
                             AsyncHttpResponseHandler handler) throws NetWorkException {
        // Sent as a POST form body, so the password is not part of the URL.
        RequestParams params = new RequestParams();
        params.put("username", username);
        params.put("password", password);
        post(context, LOGIN_PATH, params, handler);
    }

    public static void register(Context context, String username, String phone, String code,
                                String password, AsyncHttpResponseHandler handler)
            throws NetWorkException {
        RequestParams params = new RequestParams();
        params.put("username", username);
        params.put("phone", phone);
        params.put("code", code);
        params.put("password", password);
        // Like login, sent as POST form fields, together with the SMS code the user received.
        post(context, REGISTER_PATH, params, handler);
    }

    public static void sendSmsCode(Context context, String phone, String type,
                                   AsyncHttpResponseHandler handler) throws NetWorkException {
        RequestParams params = new RequestParams();
        params.put("phone", phone);
        // type is passed through as given; the note on SMS_CODE_PATH lists the values the server
        // takes.
        params.put("type", type);
        post(context, SMS_CODE_PATH, params, handler);
    }

    public static void resetPassword(Context context, String phone, String code, String password,
                                     AsyncHttpResponseHandler handler) throws NetWorkException {
        RequestParams params = new RequestParams();
        params.put("phone", phone);
        params.put("code", code);
        params.put("password", password);
        post(context, RESET_PASSWORD_PATH, params, handler);
    }

    /**
     * Sent with the session key of the logged-in user.
     */
    public static void updatePassword(Context context, String oldPassword, String newPassword,
                                      AsyncHttpResponseHandler handler) throws NetWorkException {
        RequestParams params = new RequestParams();
        // Read before url runs its network check, so this needs a logged-in user: getLoginUser
        // returns null when the USER table is empty.
        params.put("session_key", MyApplication.getLoginUser().getSessionKey());
        params.put("old_password", oldPassword);
        params.put("new_password", newPassword);
        post(context, UPDATE_PASSWORD_PATH, params, handler);
    }
}
