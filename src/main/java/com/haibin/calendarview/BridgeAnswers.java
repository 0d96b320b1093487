package com.haibin.calendarview;

import org.json.JSONObject;

import web.bridge.BaseJsApi;

/**
 * Answers of the web shell's bridge that carry no data.
 */
public final class BridgeAnswers {
    private BridgeAnswers() {
    }

    /** A result without data for the call named title. */
    public static JSONObject emptyResult(String title, boolean success) {
        return BaseJsApi.wrapResult(new JSONObject(), title, success);
    }

    /** An error answer for the call named title, as text. */
    public static String errorText(String title, String code, String message) {
        return BaseJsApi.wrapError(message, title, code).toString();
    }
}
