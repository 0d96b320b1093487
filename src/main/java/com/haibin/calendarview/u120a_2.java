package com.haibin.calendarview;

import org.json.JSONObject;

import web.bridge.BaseJsApi;

/**
 * Answers of the web shell's bridge that carry no data.
 */
public final class u120a_2 {
    private u120a_2() {
    }

    /** A result without data for the call named title. */
    public static JSONObject ਜ(String title, boolean success) {
        return BaseJsApi.wrapResult(new JSONObject(), title, success);
    }

    /** An error answer for the call named title, as text. */
    public static String 䂕(String title, String code, String message) {
        return BaseJsApi.wrapError(message, title, code).toString();
    }
}
