/*
 * Encrypts PIN strings and request ids with AES/CBC/PKCS5Padding and a 16-byte zero IV, returning
 * the ciphertext as text produced by BytesEncoder. encryptPin picks the key source: a configured
 * SMS key when the network is unavailable and the SMS encryption type is "2", otherwise
 * encryptWithTimestamp. encryptWithTimestamp builds a per-minute key from an estimated server time
 * plus a fixed key. It reads the session token and last sync time kept on
 * ObayPayApplication.instance. encryptWithFixedKey uses the configured request-id key. Each method
 * returns "" when encryption fails.
 */
package com.drabera.mobilemoney.crypto;

import android.annotation.SuppressLint;

import codec.BytesEncoder;

import com.drabera.mobilemoney.application.ObayPayApplication;
import com.drabera.mobilemoney.utils.AppConfig;
import com.drabera.mobilemoney.utils.AppLogger;
import com.drabera.mobilemoney.utils.AppUtils;
import com.drabera.mobilemoney.utils.NetworkRequestHelper;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

// AES/CBC encryption of PINs and request ids, with either a configured key
// or a key derived from the estimated server time.
@SuppressLint("SimpleDateFormat")
public class Encryptor {

    /**
     * Log tag shared by every AppLogger call in this class.
     */
    private static final  String TAG = "a";


    /**
     * Returns the input unchanged when MPIN encryption is disabled in AppConfig. Otherwise it
     * returns ciphertext from one of the two key paths below, or "" if encryption throws.
     */
    public static String encryptPin(String pinStringAppenededWithPApp) {
        String encryptedDataInBase64 = "";
       boolean  isEncryptionRequired = AppConfig.isMpinEncryptionRequired();
        AppLogger.debug(TAG,"The isEncryptionRequired is: "+isEncryptionRequired);
        AppLogger.debug(TAG,"The PIN is: [hidden]");

        if(isEncryptionRequired) {

            // Both conditions must hold for the configured-key path. With the network available,
            // or with any other type value, the timestamp-derived key is used instead.
            if (!NetworkRequestHelper.isNetworkAvailable() && AppConfig.getSmsEncryptionType().equalsIgnoreCase("2")) {
                AppLogger.info(TAG,"From sms encrypt key type  ==2 ");
                String symmetricKey = AppConfig.getSmsEncryptionKey();
                try {


                    // Only the first 16 characters of the configured key are used. A key shorter
                    // than 16 characters throws StringIndexOutOfBoundsException, which the generic
                    // catch turns into "". Non-ASCII characters make the byte array longer than
                    // 16, and lengths other than 16, 24 or 32 bytes fail with InvalidKeyException.
                    byte[] raw = symmetricKey.substring(0,16).getBytes("UTF-8");
                    SecretKeySpec skeySpec = new SecretKeySpec(raw,"AES");
                    Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                    // The IV is all zeros, so the decrypting side must also use a zero IV with the
                    // same key.
                    IvParameterSpec ivParameterSpec = new IvParameterSpec(new byte[16]);
                    cipher.init(Cipher.ENCRYPT_MODE,skeySpec,ivParameterSpec);
                    // getBytes() uses the platform default charset, which is UTF-8 on Android.
                    byte[] encryptedData = cipher.doFinal(pinStringAppenededWithPApp.getBytes());

                    BytesEncoder bytesEncoder = new BytesEncoder();
                    encryptedDataInBase64 = bytesEncoder.encode(encryptedData);
                } catch (UnsupportedEncodingException | InvalidKeyException | InvalidAlgorithmParameterException | NoSuchAlgorithmException | NoSuchPaddingException | IllegalBlockSizeException | BadPaddingException e) {
                    // Both catch blocks behave the same: the error is logged and the result is
                    // forced to "".
                    AppLogger.error(TAG, "Error", e);
                    encryptedDataInBase64 = "";
                } catch (Exception e) {
                    AppLogger.error(TAG, "Error", e);
                    encryptedDataInBase64 = "";
                }
                AppLogger.debug(TAG,"The encripted text is: "+encryptedDataInBase64);

            }else{
                AppLogger.info(TAG,"From sms encrypt key type  ==1 ");
                encryptedDataInBase64 = encryptWithTimestamp(pinStringAppenededWithPApp);


            }

        }else{
            // With encryption disabled, the PIN string passes through as plaintext.
            encryptedDataInBase64 = pinStringAppenededWithPApp;
        }
        return encryptedDataInBase64;
	   }

    /**
     * Estimates the server's current time and uses it as the first part of the key, so the server
     * must decrypt within the same minute. For example, suppose the parsed token is 1,000,000 ms,
     * the last sync was at 5,000 ms and the device now reads 65,000 ms. The elapsed 60,000 ms is
     * added, giving 1,060,000 ms.
     */
    public static String encryptWithTimestamp(final String pinStringAppenededWithPApp){
        String encryptedDataInBase64 = "";
        String symmetricKey = "";

        try{

            String lastServerTime = ObayPayApplication.instance.getSessionToken();
            AppLogger.debug(TAG,"The Time : lastServerTime is: "+lastServerTime);
            long lastServerTimeInMilli = 0;
            Date currentDate = new Date();
            Calendar calender = Calendar.getInstance();
            currentDate.setTime(calender.getTimeInMillis());

            // With a blank session token, lastServerTimeInMilli stays 0. The key's time part is
            // then the epoch formatted in the configured zone.
            if(!AppUtils.isBlank(lastServerTime)) {

                lastServerTimeInMilli = AppConfig.parseTimestamp(lastServerTime);
                AppLogger.debug(TAG,"The Time : lastServerTime in milli is: "+lastServerTimeInMilli);

                long lastSyncTime = ObayPayApplication.instance.getLastSyncTime();

                AppLogger.debug(TAG,"The Time : lastAppTime in milli is: "+lastSyncTime);

                long currentTime = currentDate.getTime();

                AppLogger.debug(TAG,"The Time : currentTime in milli is: "+currentTime);


                // This is the elapsed device time since the last sync. It only measures that if
                // lastSyncTime was taken from the same clock as new Date().
                long differenceTime = currentTime - lastSyncTime;

                AppLogger.debug(TAG,"The Time : differenceTime in milli is: "+differenceTime);
                lastServerTimeInMilli = lastServerTimeInMilli + differenceTime;
                // minutes is only logged and does not affect the key.
                long minutes = TimeUnit.MILLISECONDS.toMinutes(lastServerTimeInMilli);

                AppLogger.debug(TAG,"The Time : minutes in milli is: "+minutes);

                AppLogger.debug(TAG,"The Time : serverNewTime in milli is: "+lastServerTimeInMilli);

                AppLogger.debug(TAG,"The Time : currentTimestamp in milli is: "+currentDate.getTime());
            }


            // Produces exactly 10 characters. In UTC, 1,060,000 ms (00:17 on 1 Jan 1970) formats
            // as "0101700017".
            SimpleDateFormat format = new SimpleDateFormat("ddMMyyHHmm");

            String  timeZone = AppConfig.getTimeZone();

            TimeZone tz = TimeZone.getTimeZone(timeZone);

            // TimeZone.getTimeZone falls back to GMT for an unrecognised id, so a bad config
            // silently shifts the key's hour.
            format.setTimeZone(TimeZone.getTimeZone(timeZone));

            String timeStampFormatted  = format.format(lastServerTimeInMilli);

            AppLogger.debug(TAG,"The timeStampFormatted is: "+timeStampFormatted);

            // The key is 10 timestamp characters plus the fixed key. If the fixed key has fewer
            // than 6 characters, the substring below throws and the method returns "".
            symmetricKey =  timeStampFormatted + AppConfig.getFixedKey();

            symmetricKey = symmetricKey.substring(0,16);
            byte[] raw = symmetricKey.getBytes("UTF-8");
            SecretKeySpec skeySpec = new SecretKeySpec(raw,"AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            IvParameterSpec ivParameterSpec = new IvParameterSpec(new byte[16]);
            cipher.init(Cipher.ENCRYPT_MODE,skeySpec,ivParameterSpec);
            byte[] encryptedData = cipher.doFinal(pinStringAppenededWithPApp.getBytes());

            BytesEncoder bytesEncoder = new BytesEncoder();
            encryptedDataInBase64 = bytesEncoder.encode(encryptedData);
            AppLogger.debug(TAG,"The encripted text is: "+encryptedDataInBase64);

        }catch(Exception e){
            // Any failure leaves the result as the initial "".
            AppLogger.error(TAG,"Error",e);
        }

        return encryptedDataInBase64;

    }


    /**
     * Encrypts the request id with the configured key when request id encryption is enabled.
     */
    public static String encryptWithFixedKey(final String requestIdInString) {
        String encryptedDataInBase64 = "";
        boolean  isEncryptionRequired = AppConfig.isRequestIdEncryptionRequired();

        if(isEncryptionRequired) {

            String symmetricKey = AppConfig.getRequestIdEncryptionKey();
            try {


                // Derives the key like the SMS path: the first 16 characters, encoded as UTF-8. A
                // shorter configured key throws and yields "".
                byte[] raw = symmetricKey.substring(0,16).getBytes("UTF-8");
                SecretKeySpec skeySpec = new SecretKeySpec(raw,"AES");
                Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                IvParameterSpec ivParameterSpec = new IvParameterSpec(new byte[16]);
                cipher.init(Cipher.ENCRYPT_MODE,skeySpec,ivParameterSpec);
                byte[] encryptedData = cipher.doFinal(requestIdInString.getBytes());

                BytesEncoder bytesEncoder = new BytesEncoder();
                encryptedDataInBase64 = bytesEncoder.encode(encryptedData);
            } catch (UnsupportedEncodingException | InvalidKeyException | InvalidAlgorithmParameterException | NoSuchAlgorithmException | NoSuchPaddingException | IllegalBlockSizeException | BadPaddingException e) {
                AppLogger.error(TAG, "Error", e);
                encryptedDataInBase64 = "";
            } catch (Exception e) {
                AppLogger.error(TAG, "Error", e);
                encryptedDataInBase64 = "";
            }

        }else{
            // Disabled encryption returns the request id unchanged.
            encryptedDataInBase64 = requestIdInString;
        }
        return encryptedDataInBase64;
    }


}
