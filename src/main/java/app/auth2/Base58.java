package app.auth2;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

public final class Base58 {
    public static final char[] ALPHABET = "123456789ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnopqrstuvwxyz".toCharArray();
    public static final int[] INDEX = new int[128];

    static {
        int position = 0;
        while (position < INDEX.length) {
            INDEX[position++] = -1;
        }
        int length2 = ALPHABET.length;
        int index = 0;
        while (index < length2) {
            INDEX[ALPHABET[index]] = index;
            index++;
        }
    }

    public static String encode(byte[] input) {
        if (input.length == 0) {
            return "";
        }
        int length = input.length;
        input = Arrays.copyOfRange(input, 0, length);
        int position = 0;
        while (position < length && input[position] == 0) {
            ++position;
        }
        byte[] buf = new byte[length * 2];
        int j = buf.length;
        for (int startAt = position; startAt < length; ) {
            byte mod = 0;
            for (int k = startAt; k < length; k++) {
                int mod2 = input[k] & 0xFF;
                int carry = 256 * mod + mod2;
                input[k] = (byte) (carry / 58);
                mod = (byte) (carry % 58);
            }
            if (input[startAt] == 0) {
                startAt++;
            }
            buf[--j] = (byte) ALPHABET[mod];
        }
        while (j < buf.length && buf[j] == ALPHABET[0]) {
            j++;
        }
        while (--position >= 0) {
            buf[--j] = (byte) ALPHABET[0];
        }
        input = Arrays.copyOfRange(buf, j, buf.length);
        try {
            return new String(input, "US-ASCII");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }
}
