package app.auth2;

import android.content.Context;
import android.content.SharedPreferences;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class EncryptedPrefs {
    public static void saveEncrypted(Context context, String key, String value) {
        String enc = com.luck.picture.lib.CommonUtils.encrypt(value, context.getPackageName(), getPrefsKey(context));
        SharedPreferences.Editor editor = context.getSharedPreferences(context.getPackageName() + "_EncAndDec_prefs", Context.MODE_PRIVATE).edit();
        editor.putString(key, enc);
        editor.apply();
    }

    public static String getEncrypted(Context context, String key) {
        SharedPreferences prefs = context.getSharedPreferences(context.getPackageName() + "_EncAndDec_prefs", Context.MODE_PRIVATE);
        return com.luck.picture.lib.CommonUtils.decrypt(prefs.getString(key, ""), context.getPackageName(), getPrefsKey(context));
    }

    public static String getPrefsKey(Context context) {
        String key;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(context.getPackageName().getBytes());
            byte[] hash = digest.digest();
            StringBuilder builder = new StringBuilder(2 * hash.length);
            for (byte resultByte : hash) {
                builder.append(String.format("%02X", resultByte & 255));
            }

            key = builder.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            key = "asdefrgsjkfhkslkasd";
        }

        return key.substring(0, 16);
    }
}
