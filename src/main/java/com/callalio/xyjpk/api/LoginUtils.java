package com.callalio.xyjpk.api;

import android.text.TextUtils;

import com.callalio.xyjpk.entity.User;

public class LoginUtils {

    /**
     * Logged in means a user with a session key.
     */
    public static boolean isLoggedIn(User user) {
        // A user whose session key is empty counts as logged out.
        return user != null && !TextUtils.isEmpty(user.getSessionKey());
    }
}
