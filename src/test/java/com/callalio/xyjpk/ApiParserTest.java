/*
 * Checks the JSON envelope handling in ApiParser.getResponseData. An ok status yields
 * response_data as a string, or "" when the data is absent. A missing status yields null. An error
 * status throws ResponseException carrying response_error_message. Text that is not JSON throws
 * JSONException.
 */
package com.callalio.xyjpk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.callalio.xyjpk.api.ApiParser;
import com.callalio.xyjpk.exception.ResponseException;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The answer envelope every API call goes through. */
@RunWith(RobolectricTestRunner.class)
public class ApiParserTest {

    @Test
    public void envelopeGivesDataEmptyNullOrFails() throws Exception {
        assertEquals("[1]", ApiParser.getResponseData(
                "{\"response_status\":\"ok\",\"response_data\":[1]}"));
        assertEquals("", ApiParser.getResponseData("{\"response_status\":\"ok\"}"));
        assertNull(ApiParser.getResponseData("{\"response_data\":[1]}"));
        // An ok answer with an empty data array makes parseRecommendList return null rather than
        // an empty list.
        assertNull(ApiParser.parseRecommendList("{\"response_status\":\"ok\",\"response_data\":[]}"));
        try {
            ApiParser.getResponseData(
                    "{\"response_status\":\"error\",\"response_error_message\":\"用户名或密码错误\"}");
            fail("error status");
        } catch (ResponseException e) {
            // The exception keeps the server's message text as it was sent, so a caller can show
            // it directly.
            assertEquals("用户名或密码错误", e.getErrorMessage());
        }
        try {
            ApiParser.getResponseData("<html>502</html>");
            fail("not JSON");
        } catch (JSONException expected) {
            // the caller shows its load failure
        }
    }
}
