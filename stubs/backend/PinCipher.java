// Stand-in for the app's back-end server (the SOAP-style web service the app posts to). It is no
// part of the app: it only lets the app run its jobs on loopback against small local data.
package backend;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Server side of the app's MPIN encryption (crypto/Encryptor.encryptWithTimestamp): AES/CBC/PKCS5
 * with a zero IV, Base64 text, and a key made of the first 16 characters of the estimated server
 * time as ddMMyyHHmm followed by the app's fixed key. The app reads the last TransactionDate in its
 * own zone and writes the key in that same zone, so the key carries the server's wall clock: the
 * server tries the minutes around its own clock in its own zone, and the key of time 0 in the
 * app's zone, which the app uses before it has seen any server time.
 */
final class PinCipher {

    private final String fixedKey;
    private final TimeZone zone;
    private final TimeZone appZone;
    private final int minutesBack;
    private final int minutesAhead;

    PinCipher(String fixedKey, TimeZone zone, TimeZone appZone, int minutesBack, int minutesAhead) {
        this.fixedKey = fixedKey;
        this.zone = zone;
        this.appZone = appZone;
        this.minutesBack = minutesBack;
        this.minutesAhead = minutesAhead;
    }

    /** The candidate keys for a request received at the given time, nearest minute first. */
    List<String> keys(long now) {
        List<String> keys = new ArrayList<>();
        SimpleDateFormat f = new SimpleDateFormat("ddMMyyHHmm");
        f.setTimeZone(zone);
        keys.add(key(f.format(new Date(now))));
        for (int i = 1; i <= Math.max(minutesBack, minutesAhead); i++) {
            if (i <= minutesBack) {
                keys.add(key(f.format(new Date(now - i * 60000L))));
            }
            if (i <= minutesAhead) {
                keys.add(key(f.format(new Date(now + i * 60000L))));
            }
        }
        SimpleDateFormat epoch = new SimpleDateFormat("ddMMyyHHmm");
        epoch.setTimeZone(appZone);
        keys.add(key(epoch.format(new Date(0))));
        return keys;
    }

    private String key(String minute) {
        String k = minute + fixedKey;
        return k.length() >= 16 ? k.substring(0, 16) : null;
    }

    /**
     * Whether the Base64 text decrypts to the expected clear text under one of the candidate keys.
     * Every key is tried, since a wrong key can still end in valid padding.
     */
    boolean matches(String base64, String expected, long now) {
        byte[] data;
        try {
            data = Base64.getMimeDecoder().decode(base64.trim());
        } catch (IllegalArgumentException e) {
            return false;
        }
        if (data.length == 0 || data.length % 16 != 0) {
            return false;
        }
        for (String k : keys(now)) {
            if (k != null && expected.equals(decrypt(data, k))) {
                return true;
            }
        }
        return false;
    }

    static String decrypt(byte[] data, String key) {
        try {
            Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
            c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(new byte[16]));
            return new String(c.doFinal(data), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * A PIN the app sent encrypted, in clear: the text under the first candidate key that is 4 to
     * 8 digits (a wrong key does not give that), or null.
     */
    String decryptPin(String base64, long now) {
        byte[] data;
        try {
            data = Base64.getMimeDecoder().decode(base64.trim());
        } catch (IllegalArgumentException e) {
            return null;
        }
        if (data.length == 0 || data.length % 16 != 0) {
            return null;
        }
        for (String k : keys(now)) {
            String clear = k == null ? null : decrypt(data, k);
            if (clear != null && clear.matches("[0-9]{4,8}")) {
                return clear;
            }
        }
        return null;
    }
}
