/*
 * Shared string codes for the bridge methods the page can invoke, one constant per method. Each
 * value is short and must match exactly what the page sends, so renaming a value breaks that call.
 * All values here are distinct.
 */
package web.bridge;

public interface JsBridgeListener {
    // The codes of the bridge methods the page can call (NativeApiHandler's @BridgeMethod names).
    String API_LIST = "tag";
    String CHECK_VPN = "tad";
    String CHECK_WEB_ALIVE = "qr";
    String CONTROL_NATIVE_AD_VIEW = "tk";
    String GET_AUTH_USER_ID = "tb";
    String GET_CORE_VERSION = "taf";
    String GET_DEVICE_INFO = "ta";
    String GET_OFFER_WALL_SDK = "tp";
    String IAP = "ti";
    String INIT_AD_CONFIG = "tl";
    String INITIALIZE_SK_PRODUCTS = "tg";
    String IS_OFFER_WALL_AVAILABLE = "tt";
    String NETWORK_REQUEST = "td";
    String OPEN_APP_STORE = "taa";
    String OPEN_SHARE = "tab";
    String OPEN_URL = "tz";
    String READ_STRING = "tx";
    String REGISTER_NOTIFICATION = "kl";
    String SAVE_STRING = "tw";
    String SEND_EMAIL = "tac";
    String SEND_KOCHAVA_EVENT = "tv";
    String SEND_REQUEST = "tc";
    String SHOW_AD = "tm";
    String SHOW_OFFER_WALL = "tq";
}
