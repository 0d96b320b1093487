package app.auth2;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.Nullable;
import androidx.core.os.ConfigurationCompat;
import androidx.core.os.LocaleListCompat;

import com.github.landerix.AppInfo;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Locale;
import java.util.TimeZone;

import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;

import org.json.JSONException;
import org.json.JSONObject;

public final class AuthRequestBuilder {
    public static final MediaType JSON_MEDIA_TYPE;

    static {
        JSON_MEDIA_TYPE = MediaType.get("application/json; charset=utf-8");
    }

    public static RequestBody buildAuthRequest(Context context, String userId, AppInfo appInfo, ArrayList localCountryCodes) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String installReferrer = appInfo.getInstallReferrer();
        JsonObject main = new JsonObject();
        if (TextUtils.isEmpty(installReferrer)) {
            main.addProperty("install_referrer", installReferrer);
        } else if (installReferrer.contains("FEATURE_NOT_SUPPORTED") || installReferrer.contains("SERVICE_UNAVAILABLE")) {
            main.addProperty("install_referrer", installReferrer);
        } else {
            try {
                main.add("install_referrer", JsonParser.parseString(installReferrer));
            } catch (Exception e) {
                main.addProperty("install_referrer", installReferrer);
            }
        }
        main.addProperty("installer_package", context.getPackageManager().getInstallerPackageName(context.getPackageName()));
        main.addProperty("user_id", userId);
        main.addProperty("device_ua", appInfo.getDeviceUserAgent());
        main.addProperty("kochava_device_id", appInfo.getKochavaDeviceId());
        main.addProperty("device_id", appInfo.getAdvertisingId());

        String androidId = "";
        try {
            String aid = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (!TextUtils.isEmpty(aid)) {
                androidId = aid;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        main.addProperty("global_device_id", androidId);
        main.addProperty("language", (Build.VERSION.SDK_INT >= 24
                ? androidx.appcompat.app.LocaleHelper.firstLocale(LocaleList.getDefault())
                : Locale.getDefault()).toLanguageTag());
        main.addProperty("local_time", String.valueOf(System.currentTimeMillis()));

        TimeZone tz = TimeZone.getDefault();
        main.addProperty("timezone", tz != null ? tz.getID() : "");

        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        main.addProperty("device_model", model.startsWith(manufacturer)
                ? capitalizeWords(model)
                : capitalizeWords(manufacturer) + " " + model);

        int size = localCountryCodes.size();
        if (size > 0) {
            boolean flag = false;
            String netCountry = telephonyManager.getNetworkCountryIso();
            String simCountry = telephonyManager.getSimCountryIso();
            for (int index = 0; index < localCountryCodes.size(); index++) {
                String id = (String) localCountryCodes.get(index);
                if (id.equals(netCountry) || id.equals(simCountry)) {
                    flag = true;
                    break;
                }
            }
            if (flag) main.addProperty("sim_check", "1");
            else main.addProperty("sim_check", "0");
        }

        JsonObject simInfo = new JsonObject();
        simInfo.addProperty("sim_state", telephonyManager.getSimState());
        simInfo.addProperty("isocountrycode", telephonyManager.getSimCountryIso());
        if (!telephonyManager.getSimOperator().isEmpty()) {
            simInfo.addProperty("mobilenetworkcode", telephonyManager.getSimOperator().substring(3));
            simInfo.addProperty("mobilecountrycode", telephonyManager.getSimOperator().substring(0, 3));
        } else {
            simInfo.addProperty("mobilenetworkcode", "");
            simInfo.addProperty("mobilecountrycode", "");
        }
        simInfo.addProperty("network_operator", telephonyManager.getNetworkOperator());
        simInfo.addProperty("network_operator_name", telephonyManager.getNetworkOperatorName());
        simInfo.addProperty("network_country_iso", telephonyManager.getNetworkCountryIso());
        simInfo.addProperty("sim_operator_name", telephonyManager.getSimOperatorName());
        main.add("sim", simInfo);

        JsonArray preferredLanguages = new JsonArray();
        ArrayList<String> list = new ArrayList<>();
        LocaleListCompat locales = ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration());
        for (int i = 0; i < locales.size(); i++) {
            Locale locale = locales.get(i);
            String countryTag = locale.toString();
            list.add(countryTag);
        }
        for (String tag : list) {
            preferredLanguages.add(tag);
        }
        main.add("preferredLanguages", preferredLanguages);

        String unEncrypt = main.toString();
        AuthLog.logDebug("getAuthRequest() unEncrypt: " + unEncrypt);
        String encrypted = com.luck.picture.lib.CommonUtils.encrypt(requestBodyToString(RequestBody.create(unEncrypt, JSON_MEDIA_TYPE)), userId, generateKey());
        return RequestBody.create(encrypted, JSON_MEDIA_TYPE);
    }

    public static String requestBodyToString(RequestBody requestBody) {
        Buffer buffer = new Buffer();
        try {
            requestBody.writeTo(buffer);
            return buffer.readUtf8();
        } catch (IOException e) {
            AuthLog.logDebug("获取常规post请求参数失败----》" + e.getMessage());
            e.printStackTrace();
            return "";
        }
    }

    @Nullable
    public static JSONObject getRegisterData(Context context) {
        if (context == null) {
            return null;
        }
        String encryptedPrefs = EncryptedPrefs.getEncrypted(context, "register_data");
        if (!TextUtils.isEmpty(encryptedPrefs)) {
            try {
                return new JSONObject(encryptedPrefs);
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    public static String getUserId(Context context) {
        if (context == null) {
            return "";
        }
        String result = "";
        JSONObject registerData = getRegisterData(context);
        if (registerData != null) {
            result = kotlinx.coroutines.internal.RegistrationJson.optString("user_id", registerData);
        }
        return result;
    }

    public static String capitalizeWords(String inputString) {
        if (TextUtils.isEmpty(inputString)) {
            return inputString;
        }
        char[] charArray = inputString.toCharArray();
        boolean capitalizeNextChar = true;
        StringBuilder result = new StringBuilder();
        for (char c : charArray) {
            if (capitalizeNextChar && Character.isLetter(c)) {
                result.append(Character.toUpperCase(c));
                capitalizeNextChar = false;
            } else {
                if (Character.isWhitespace(c)) {
                    capitalizeNextChar = true;
                }
                result.append(c);
            }
        }
        return result.toString();
    }

    // Fixed key: Base64 of the character codes of digits, lower- and upper-case letters, cut to 16 chars.
    public static String generateKey() {
        StringBuilder asciiNum = new StringBuilder("0");
        StringBuilder upperStr = new StringBuilder("A");
        StringBuilder lowerStr = new StringBuilder("a");

        for (int i = 49; i < 58; i++) {
            asciiNum.append(Character.toString((char) i));
        }

        for (int i = 66; i < 91; i++) {
            upperStr.append(Character.toString((char) i));
        }

        for (int i = 98; i < 123; i++) {
            lowerStr.append(Character.toString((char) i));
        }

        String resultStr = asciiNum + lowerStr.toString() + upperStr;
        StringBuilder stringBuilder = new StringBuilder();

        for (int i = 0; i < resultStr.length(); i++) {
            char c = resultStr.charAt(i);
            int ascii = c;
            stringBuilder.append(ascii);
        }
        String ret = stringBuilder.toString();
        String base64Str = Base64.encodeToString(ret.getBytes(), Base64.DEFAULT);
        return base64Str.substring(0, 16);
    }

    // HMAC-SHA256 over user id, timestamp, user agent and body, keyed with the reversed user id.
    public static String getApiSignature(String userId, RequestBody body) {
        AuthLog.logDebug("getApiSignature() userId: " + userId);
        try {
            String timestamp = String.valueOf(System.currentTimeMillis());
            String ua = UserAgentProvider.getUserAgent();
            String bodyStr = body == null ? "" : requestBodyToString(body);
            byte[] userIdBytes = userId.getBytes(StandardCharsets.UTF_8);
            byte[] timestampBytes = timestamp.getBytes(StandardCharsets.UTF_8);
            byte[] uaBytes = ua.getBytes(StandardCharsets.UTF_8);
            byte[] bodyBytes = bodyStr.getBytes(StandardCharsets.UTF_8);
            byte[][] parts = {userIdBytes, timestampBytes, uaBytes, bodyBytes};
            int size = 0;
            for (byte[] part : parts) {
                size += part.length;
            }
            byte[] message = new byte[size];
            int offset = 0;
            for (byte[] part : parts) {
                System.arraycopy(part, 0, message, offset, part.length);
                offset += part.length;
            }
            StringBuilder reversed = new StringBuilder(userId);
            String key = reversed.reverse().toString();
            byte[] keyBytes = key.getBytes(StandardCharsets.UTF_8);
            Mac hmac = Mac.getInstance("HmacSHA256");
            SecretKey secretKey = new SecretKeySpec(keyBytes, "HmacSHA256");
            hmac.init(secretKey);
            byte[] signature = hmac.doFinal(message);
            Object[] args = new Object[]{userId, timestamp, Base64.encodeToString(signature, Base64.NO_WRAP)};
            return String.format("%s.%s.%s", args);
        } catch (Exception e) {
            AuthLog.logDebug("getApiSignature : " + e.getMessage());
            return "";
        }
    }
}
