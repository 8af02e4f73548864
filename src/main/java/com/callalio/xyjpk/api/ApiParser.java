/*
 * Turns the JSON text of server responses into the app's entity objects. Every public parser
 * except isDoneResponse and checkModifyResponse first passes the raw text through getResponseData,
 * which checks the response_status envelope and returns the response_data payload as text; the
 * parser then reads that payload again as an array or object. Video items come in three key
 * layouts, filled by fillRecommendSnake (snake_case keys), fillRecommendCamel (camelCase keys) and
 * fillRecommendShort (a camelCase subset), and each parser picks one. The three recommend-list
 * parsers return null rather than an empty list when there are no items.
 */
package com.callalio.xyjpk.api;

import com.callalio.xyjpk.entity.ChannerEntity;
import com.callalio.xyjpk.entity.ChannerResultEntity;
import com.callalio.xyjpk.entity.HomeRecommendEntity;
import com.callalio.xyjpk.entity.SearchResultEntity;
import com.callalio.xyjpk.entity.SubjectEntity;
import com.callalio.xyjpk.entity.User;
import com.callalio.xyjpk.exception.ResponseException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiParser {
    private final static String LOG_TAG = ApiParser.class.getName();

    /**
     * Unwraps the response envelope. When JsonHelper.parseObject yields null, JSONException is
     * thrown; a missing response_status yields null; any status other than "ok" raises
     * ResponseException carrying the status and response_error_message; otherwise the
     * response_data value is returned as text, or "" when that key is absent. Callers treat null
     * as no data, while "" still reaches their JSON parsing.
     */
    public static String getResponseData(String response) throws ResponseException, JSONException {
        String responseData = null;
        JSONObject jsonObject = JsonHelper.parseObject(response);
        if (jsonObject == null) {
            LogUtils.e(LOG_TAG, "response string may be null or not json format!" + response);
            throw new JSONException("response string may be null or not json format!");
        }

        String responseStatus;
        try {
            responseStatus = jsonObject.getString("response_status");
        } catch (Exception e) {
            // a response without a status field yields no data
            return responseData;
        }

        // The comparison is exact and case-sensitive, so "OK" counts as an error;
        // response_error_message must be present or getString throws JSONException instead of
        // ResponseException.
        if (!responseStatus.equals("ok")) {
            throw new ResponseException(responseStatus, jsonObject.getString("response_error_message"));
        }

        // Checking has() first lets a success without a payload return "" rather than throw.
        if (jsonObject.has("response_data")) {
            responseData = jsonObject.getString("response_data");
        } else {
            responseData = "";
        }

        return responseData;
    }

    /**
     * Fills a video item from snake_case keys. is_recommend is an integer flag, so only 1 sets
     * recommend; size is read as an integer and stored as its decimal text, e.g. 2048 becomes
     * "2048". collect and studyrecord are set to false whatever the payload holds.
     */
    private static void fillRecommendSnake(JSONObject json, HomeRecommendEntity home) {
        home.setSubjectId(JsonHelper.getInt(json, "subject_id"));
        home.setTimeLength(JsonHelper.getString(json, "time_length"));
        home.setChannelTitle(JsonHelper.getString(json, "channel_title"));
        home.setCreatedTime(JsonHelper.getString(json, "created_time"));
        home.setDescription(JsonHelper.getString(json, "description"));
        home.setTeam(JsonHelper.getString(json, "team"));
        home.setSort(JsonHelper.getInt(json, "sort"));
        home.setTitle(JsonHelper.getString(json, "title"));
        home.setVideoUrl(JsonHelper.getString(json, "video_url"));
        home.setSize(String.valueOf(JsonHelper.getInt(json, "size")));
        home.setPreviewImageUrl(JsonHelper.getString(json, "preview_image_url"));
        home.setRecommend(JsonHelper.getInt(json, "is_recommend") == 1);
        home.setVId(JsonHelper.getLong(json, "id"));
        home.setChannelId(JsonHelper.getInt(json, "channel_id"));
        home.setCollect(false);
        home.setStudyrecord(false);
    }

    /**
     * Reports whether the payload has done equal to 1; 0, 2 or any other number gives false.
     * Either argument null or empty returns false before any parsing. The raw response is only
     * checked for presence, and the result rests on responseData, which is expected to be the
     * already unwrapped payload that getResponseData returns.
     */
    public static boolean isDoneResponse(String responseData, String response) throws JSONException {
        boolean result = true;
        if (responseData == null || response == null || "".equals(responseData) || "".equals(response)) {
            LogUtils.e(LOG_TAG, "response string or response data is null! responseData:" + responseData + "\tresponse:" + response);
            return false;
        }

        JSONObject json = JsonHelper.parseObject(responseData);
        int done = JsonHelper.getInt(json, "done");
        if (done != 1) {
            result = false;
        }
        return result;
    }

    /**
     * Builds a User from the payload's session_key and nick_name, with the other constructor
     * arguments fixed at 0 and null. Returns null when the payload does not yield an object, and
     * lets getResponseData's exceptions propagate.
     */
    public static User parseUser(String response) throws ResponseException, JSONException {
        User result = null;
        String responseData = ApiParser.getResponseData(response);

        JSONObject json = JsonHelper.parseObject(responseData);
        if (json == null) {
            LogUtils.e(LOG_TAG, "response data to json object is null! response data:" + responseData);
            return result;
        }

        String sessionIdKey = JsonHelper.getString(json, "session_key");
        String nickname = JsonHelper.getString(json, "nick_name");
        result = new User(0, nickname, null, null, null, sessionIdKey);
        return result;
    }

    /**
     * Counterpart of fillRecommendSnake for camelCase keys: recommend is read as a boolean, size
     * is still read as an integer and turned into text, and team, sort, channel title and channel
     * id are not set.
     */
    private static void fillRecommendCamel(JSONObject json, HomeRecommendEntity home) {
        home.setSize(String.valueOf(JsonHelper.getInt(json, "size")));
        home.setTimeLength(JsonHelper.getString(json, "timeLength"));
        home.setVId(JsonHelper.getLong(json, "id"));
        home.setSubjectId(JsonHelper.getInt(json, "subjectId"));
        home.setRecommend(JsonHelper.getBoolean(json, "recommend"));
        home.setCreatedTime(JsonHelper.getString(json, "createdTime"));
        home.setDescription(JsonHelper.getString(json, "description"));
        home.setPreviewImageUrl(JsonHelper.getString(json, "previewImageUrl"));
        home.setTitle(JsonHelper.getString(json, "title"));
        home.setVideoUrl(JsonHelper.getString(json, "videoUrl"));
        home.setCollect(false);
        home.setStudyrecord(false);
    }

    /**
     * Parses a payload that is a JSON array of snake_case video items. No payload, an unparseable
     * array or zero items all return null, so callers must null-check rather than test for
     * emptiness. Each element is cast to JSONObject, so a non-object element raises
     * ClassCastException.
     */
    public static ArrayList<HomeRecommendEntity> parseRecommendList(String response)
            throws ResponseException, JSONException {
        String responseData = getResponseData(response);
        if (responseData != null) {
            JSONArray json = JsonHelper.parseArray(responseData);
            if (json != null && json.length() != 0) {
                ArrayList<HomeRecommendEntity> res = new ArrayList<HomeRecommendEntity>();
                int length = json.length();
                for (int i = 0; i < length; i++) {
                    JSONObject jsonObject = (JSONObject) json.get(i);
                    HomeRecommendEntity home = new HomeRecommendEntity();
                    fillRecommendSnake(jsonObject, home);
                    res.add(home);
                }

                return res;
            }
        }

        return null;
    }

    /**
     * Sets only the camelCase fields that every layout shares (id, subject, creation time, URLs,
     * description, title) plus false collect and studyrecord flags; recommend, size and time
     * length are left to the caller.
     */
    private static void fillRecommendShort(JSONObject json, HomeRecommendEntity home) {
        home.setVId(JsonHelper.getLong(json, "id"));
        home.setSubjectId(JsonHelper.getInt(json, "subjectId"));
        home.setCreatedTime(JsonHelper.getString(json, "createdTime"));
        home.setVideoUrl(JsonHelper.getString(json, "videoUrl"));
        home.setPreviewImageUrl(JsonHelper.getString(json, "previewImageUrl"));
        home.setDescription(JsonHelper.getString(json, "description"));
        home.setTitle(JsonHelper.getString(json, "title"));
        home.setCollect(false);
        home.setStudyrecord(false);
    }

    /**
     * Checks only the status of a modify call and ignores any payload. When the text does not
     * yield an object it returns without error, a missing response_status raises JSONException,
     * and any status other than "ok" raises ResponseException with a fixed message instead of the
     * server's message.
     */
    public static void checkModifyResponse(String response)
            throws ResponseException, JSONException {
        JSONObject jsonObject = JsonHelper.parseObject(response);
        if (jsonObject != null) {
            String responseStatus = jsonObject.getString("response_status");
            if (!responseStatus.equals("ok")) {
                throw new ResponseException(responseStatus, "修改失败");
            }
        }
    }

    /**
     * Reads a payload object holding two arrays, channel and subject, each into its own list.
     * Returns null when there is no payload or it is not an object; otherwise it returns an entity
     * whose lists are set only for arrays that are present and non-empty, so either list may stay
     * at the entity's default.
     */
    public static ChannerResultEntity parseChannelResult(String response)
            throws ResponseException, JSONException {
        String responseData = getResponseData(response);
        ChannerResultEntity channerResultEntity = null;
        if (responseData != null) {
            JSONObject jsonObject = JsonHelper.parseObject(responseData);

            if (jsonObject != null) {
                channerResultEntity = new ChannerResultEntity();
                String channelStr = JsonHelper.getString(jsonObject, "channel");
                // A missing channel value skips the channel list but still goes on to read
                // subjects.
                if (channelStr != null) {
                    JSONArray channelJson = JsonHelper.parseArray(channelStr);
                    if (channelJson != null && channelJson.length() > 0) {
                        List<ChannerEntity> channelList = new ArrayList<ChannerEntity>();
                        int length = channelJson.length();
                        for (int i = 0; i < length; i++) {
                            JSONObject item = (JSONObject) channelJson.get(i);
                            ChannerEntity channerEntity = new ChannerEntity();
                            channerEntity.setId(JsonHelper.getInt(item, "id"));
                            channerEntity.setCreatedTime(JsonHelper.getString(item, "createdTime"));
                            channerEntity.setChannelDescription(JsonHelper.getString(item, "channelDescription"));
                            channerEntity.setChannelImageUrl(JsonHelper.getString(item, "channelImageUrl"));
                            channerEntity.setChannelTitle(JsonHelper.getString(item, "channelTitle"));
                            channelList.add(channerEntity);
                        }

                        channerResultEntity.setChannerList(channelList);
                    }
                }

                String subjectStr = JsonHelper.getString(jsonObject, "subject");
                if (subjectStr != null) {
                    JSONArray subjectJson = JsonHelper.parseArray(subjectStr);

                    if (subjectJson != null && subjectJson.length() > 0) {
                        List<SubjectEntity> subjectList = new ArrayList<SubjectEntity>();
                        int length = subjectJson.length();
                        for (int i = 0; i < length; i++) {
                            JSONObject item = (JSONObject) subjectJson.get(i);
                            SubjectEntity subjectEntity = new SubjectEntity();
                            subjectEntity.setId(JsonHelper.getInt(item, "id"));
                            subjectEntity.setCreatedTime(JsonHelper.getString(item, "createdTime"));
                            subjectEntity.setPriority(JsonHelper.getInt(item, "priority"));
                            subjectEntity.setSubjectImageUrl(JsonHelper.getString(item, "subjectImageUrl"));
                            subjectEntity.setSubjectName(JsonHelper.getString(item, "subjectName"));
                            subjectList.add(subjectEntity);
                        }

                        channerResultEntity.setSubjectList(subjectList);
                    }
                }
            }
        }

        return channerResultEntity;
    }

    /**
     * Reads a search page: totalCount plus a data array of items. Unlike parseSearchResultSimple
     * it returns an entity even when there are no items or no payload, so an empty search still
     * reports its count. Items use the short camelCase layout, but the recommend flag comes from
     * the snake_case integer is_recommend.
     */
    public static SearchResultEntity parseSearchResult(String response)
            throws ResponseException, JSONException {
        String responseData = getResponseData(response);
        SearchResultEntity result = new SearchResultEntity();
        if (responseData != null) {
            // Built with the JSONObject constructor rather than JsonHelper, so a payload of "" or
            // one that is not an object throws JSONException here.
            JSONObject jsonObject = new JSONObject(responseData);
            if (jsonObject != null) {
                result.setTotalCount(JsonHelper.getInt(jsonObject, "totalCount"));
                JSONArray jsonArray = JsonHelper.parseArray(JsonHelper.getString(jsonObject, "data"));
                if (jsonArray != null && jsonArray.length() != 0) {
                    ArrayList<HomeRecommendEntity> res = new ArrayList<HomeRecommendEntity>();
                    int length = jsonArray.length();
                    for (int i = 0; i < length; i++) {
                        JSONObject json = (JSONObject) jsonArray.get(i);
                        HomeRecommendEntity home = new HomeRecommendEntity();
                        // fillRecommendShort leaves recommend untouched, so setting it first is
                        // not overwritten; 1 gives true, any other value false.
                        home.setRecommend(JsonHelper.getInt(json, "is_recommend") == 1);
                        fillRecommendShort(json, home);
                        res.add(home);
                    }

                    result.setDatas(res);
                }
            }

        }

        return result;
    }

    /**
     * Like parseRecommendList but for the camelCase layout in which recommend is a boolean and
     * size is already text, so size is copied as-is rather than converted from an integer. Returns
     * null for no payload or zero items.
     */
    public static ArrayList<HomeRecommendEntity> parseRecommendListSimple(String response)
            throws ResponseException, JSONException {
        String responseData = getResponseData(response);
        if (responseData != null) {
            JSONArray json = JsonHelper.parseArray(responseData);
            if (json != null && json.length() != 0) {
                ArrayList<HomeRecommendEntity> res = new ArrayList<HomeRecommendEntity>();
                int length = json.length();
                for (int i = 0; i < length; i++) {
                    JSONObject jsonObject = (JSONObject) json.get(i);
                    HomeRecommendEntity home = new HomeRecommendEntity();
                    fillRecommendShort(jsonObject, home);
                    home.setRecommend(JsonHelper.getBoolean(jsonObject, "recommend"));
                    home.setSize(JsonHelper.getString(jsonObject, "size"));
                    home.setTimeLength(JsonHelper.getString(jsonObject, "timeLength"));
                    res.add(home);
                }

                return res;
            }
        }

        return null;
    }

    /**
     * Same null-for-empty contract as parseRecommendList, filling each item with
     * fillRecommendCamel.
     */
    public static ArrayList<HomeRecommendEntity> parseRecommendListCamel(String response)
            throws ResponseException, JSONException {
        String responseData = getResponseData(response);
        if (responseData != null) {
            JSONArray json = JsonHelper.parseArray(responseData);
            if (json != null && json.length() != 0) {
                ArrayList<HomeRecommendEntity> res = new ArrayList<HomeRecommendEntity>();
                int length = json.length();
                for (int i = 0; i < length; i++) {
                    JSONObject jsonObject = (JSONObject) json.get(i);
                    HomeRecommendEntity home = new HomeRecommendEntity();
                    fillRecommendCamel(jsonObject, home);
                    res.add(home);
                }

                return res;
            }
        }

        return null;
    }

    /**
     * Reads the same shape as parseSearchResult but fills items from the snake_case layout, and
     * returns null whenever the data array is missing or empty, discarding totalCount.
     */
    public static SearchResultEntity parseSearchResultSimple(String response)
            throws ResponseException, JSONException {
        String responseData = getResponseData(response);
        SearchResultEntity result = new SearchResultEntity();
        if (responseData != null) {
            JSONObject jsonObject = new JSONObject(responseData);
            if (jsonObject != null) {
                result.setTotalCount(JsonHelper.getInt(jsonObject, "totalCount"));
                JSONArray jsonArray = JsonHelper.parseArray(JsonHelper.getString(jsonObject, "data"));
                if (jsonArray != null && jsonArray.length() != 0) {
                    ArrayList<HomeRecommendEntity> res = new ArrayList<HomeRecommendEntity>();
                    int length = jsonArray.length();
                    for (int i = 0; i < length; i++) {
                        JSONObject json = (JSONObject) jsonArray.get(i);
                        HomeRecommendEntity home = new HomeRecommendEntity();
                        fillRecommendSnake(json, home);
                        res.add(home);
                    }

                    result.setDatas(res);
                    return result;
                }
            }

        }

        return null;
    }
}
