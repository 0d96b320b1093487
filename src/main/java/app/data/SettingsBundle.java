package app.data;

import org.json.JSONObject;

public final class SettingsBundle {
    public JSONObject settings;
    public JSONObject extras;
    public String title = "";
    public String source = "";
}
