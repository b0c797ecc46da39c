/*
 * Static accessors that read the app's general settings from a Properties object through the
 * application object's getPropertyValue, each applying its own fallback: a second "default" key, a
 * hard-coded value, or a check such as digits-only or a numeric range. The formatters build on
 * these getters: formatAmount and formatAmountWithoutSymbol take decimal places and the currency
 * prefix from here, formatDate takes its output pattern from getDateTimeFormat, and parseTimestamp
 * parses in the zone from getTimeZone. The shared application and properties fields must be set,
 * by class loading or initialize, before the settings getters run. The formatters and several
 * getters catch exceptions, log them through AppLogger and return a default or the input
 * unchanged; other getters return the raw property value.
 */
package com.drabera.mobilemoney.utils;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.drabera.mobilemoney.application.ObayPayApplication;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;
import java.util.TimeZone;

/**
 * Silences lint about SimpleDateFormat built without a Locale and about default-locale case
 * handling; the date formats below therefore follow the device's default locale.
 */
@SuppressLint({"SimpleDateFormat", "DefaultLocale"})
public class AppConfig
{

    private static final String logTag = "e";

    // Both fields are read when the class is first loaded and again by initialize. Every getter
    // below reads its settings through this pair.
    static ObayPayApplication application = ObayPayApplication.getInstance();

    static Properties properties = ObayPayApplication.getGeneralSettings();

    /**
     * Called by the application once its instance and general settings are set.
     */
    public static void initialize()
    {
        // Getters read these fields on every call rather than caching values, so after this runs
        // they all see the current instance and settings.
        application = ObayPayApplication.getInstance();
        properties = ObayPayApplication.getGeneralSettings();
    }

    /**
     * @return Fixed key
     */
    public static String getFixedKey()
    {
        return "FIXED_KEY_PLACEHOLDER";


    }

    public static String getFeatureListView()
    {
        String featureListView = application.getPropertyValue(properties, "application_feature_list_view");

        // Any non-empty value is returned as is, without validation; null or empty gives "0".
        if (!TextUtils.isEmpty(featureListView))
        {

            return featureListView;

        }
        return "0";
    }


    public static String getConnectionTimeout()
    {
        String connectionTimeout = application.getPropertyValue(properties, "application_http_connection_time_out");

        // Only a non-empty, all-digit value survives; "30s", "-1" and "1.5" all fall back to
        // "60000" because isDigitsOnly rejects signs and dots.
        if (TextUtils.isEmpty(connectionTimeout))
        {
            connectionTimeout = "60000";
        } else
        {
            if (!TextUtils.isDigitsOnly(connectionTimeout))
            {
                connectionTimeout = "60000";
            }
        }

        return connectionTimeout;
    }


    public static String getResponseTimeout()
    {
        String responseTimeout = application.getPropertyValue(properties, "application_http_response_time_out");

        // Same rule as getConnectionTimeout: empty, or any non-digit character, gives "60000".
        if (TextUtils.isEmpty(responseTimeout))
        {
            responseTimeout = "60000";
        } else
        {
            if (!TextUtils.isDigitsOnly(responseTimeout))
            {
                responseTimeout = "60000";
            }
        }

        return responseTimeout;
    }


    public static String getMaxHistoryRecords()
    {
        String maxRecords = "2";

        try
        {
            // Three-step fallback: the main key, then the default key (spelled as it stands), then
            // "2"; any exception, such as an unset application, also yields "2".
            maxRecords = application.getPropertyValue(properties, "application_maximum_no_of_records_history_transactions");

            if (TextUtils.isEmpty(maxRecords))
            {
                maxRecords = application.getPropertyValue(properties, "application_dfefault_maximum_no_of_records_history_transactions");

                if (TextUtils.isEmpty(maxRecords))
                {
                    maxRecords = "2";
                }
            }
        }

        catch (NullPointerException npe)
        {
            AppLogger.logError(logTag, "Error", npe);
            maxRecords = "2";
        }
        catch (Exception e)
        {
            AppLogger.logError(logTag,"Error",e);
            maxRecords = "2";
        }

        return maxRecords;
    }


    public static String getMaxRecentRecords()
    {
        String maxRecords = "10";

        try
        {
            // Same chain as getMaxHistoryRecords with "10" as the last resort; values are not
            // checked for digits.
            maxRecords = application.getPropertyValue(properties, "application_maximum_no_of_records_recent_transactions");

            if (TextUtils.isEmpty(maxRecords))
            {
                maxRecords = application.getPropertyValue(properties, "application_default_maximum_no_of_records_recent_transactions");

                if (TextUtils.isEmpty(maxRecords))
                {
                    maxRecords = "10";
                }
            }
        }

        catch (NullPointerException npe)
        {
            AppLogger.logError(logTag,"Error",npe);
            maxRecords = "10";
        }
        catch (Exception e)
        {
            AppLogger.logError(logTag,"Error",e);
            maxRecords = "10";
        }

        return maxRecords;
    }

    public static String getPushProjectNumber()
    {
        // Raw value with no default or validation.
        return application.getPropertyValue(properties, "application_push_notification_project_number");
    }

    /**
     *
     * @return <code>1</code>
     */
    public static int getFixedOne()
    {
        return   1;
    }

    public static String getRequestIdEncryptionKey()
    {
        try
        {
            // The raw value is returned even if empty; only an exception during lookup turns into
            // the empty string below.
            return application.getPropertyValue(properties, "application_request_id_encription_key");
        }

        catch (NullPointerException npe)
        {
            AppLogger.logError(logTag,"Error",npe);
        }
        catch (Exception e)
        {
            AppLogger.logError(logTag,"Error",e);
        }

        return "";
    }

    public static String getSmsEncryptionKey()
    {
        return application.getPropertyValue(properties, "application_sms_encription_key");
    }


    public static String getSmsEncryptionType()
    {
        String smsEncryptionType = application.getPropertyValue(properties, "application_sms_encryption_type");

        // Empty or null falls back to "1"; other values pass through unchecked.
        if(TextUtils.isEmpty(smsEncryptionType))
        {
            smsEncryptionType = "1";
        }

        return smsEncryptionType;
    }

    public static String getValidationType()
    {
        String validationType = "0";

        try
        {
            // Main key, then the default key, then "0"; an exception also gives "0".
            validationType = application.getPropertyValue(properties, "application_validation_type");

            if (TextUtils.isEmpty(validationType))
            {
                validationType = application.getPropertyValue(properties, "application_default_validation_type");

                if (TextUtils.isEmpty(validationType))
                {
                    validationType = "0";
                }
            }
        }

        catch (NullPointerException npe)
        {
            AppLogger.logError(logTag,"Error",npe);
            validationType = "0";
        }
        catch (Exception e)
        {
            AppLogger.logError(logTag,"Error",e);
            validationType = "0";
        }

        return validationType;
    }

    public static boolean isSwdPackage()
    {
        String packageName = application.getPropertyValue(properties, "application_package_name_swd");

        // The constant is on the left, so a null setting compares as false instead of throwing;
        // case is ignored.
        if("com.lorratro.wc.salesman".equalsIgnoreCase(packageName))
        {
            return true;
        }

        else
        {
            return false;
        }
    }

    public static boolean isSdsPackage()
    {
        String packageName = application.getPropertyValue(properties, "application_package_name_sds");

        // Same comparison as isSwdPackage on a different key, so both methods can return true at
        // once.
        if("com.lorratro.wc.salesman".equalsIgnoreCase(packageName))
        {
            return true;
        }

        else
        {
            return false;
        }
    }

    public static boolean isRequestIdEncryptionRequired()
    {
        boolean isEncryptionRequired;

        String strEncryptionRequired = application.getPropertyValue(properties,"application_request_id_encryption_is_required");

        // Only "true" or "false" in any case are honoured ("TRUE" gives true, "False" gives
        // false); anything else, empty included, means encryption is required.
        if(strEncryptionRequired.equalsIgnoreCase("true") || strEncryptionRequired.equalsIgnoreCase("false"))
        {
            isEncryptionRequired = Boolean.parseBoolean(strEncryptionRequired);
        }
        else
        {
            isEncryptionRequired = true;
        }
        return isEncryptionRequired;
    }

    public static boolean isMpinEncryptionRequired()
    {
        boolean isEncryptionRequired;

        String strEncryptionRequired = application.getPropertyValue(properties,"application_mpin_encryption_is_required");

        // Same parsing as isRequestIdEncryptionRequired: an unrecognised value defaults to true.
        if(strEncryptionRequired.equalsIgnoreCase("true") || strEncryptionRequired.equalsIgnoreCase("false"))
        {
            isEncryptionRequired = Boolean.parseBoolean(strEncryptionRequired);
        }
        else
        {
            isEncryptionRequired = true;
        }
        return isEncryptionRequired;
    }

    public static boolean isErrorCodeRequiredForMessage()
    {
        boolean isErrorCodeRequired;

        String strErrorCodeRequired = application.getPropertyValue(properties,"application_is_error_code_required_for_error_message");

        // Unlike the two encryption flags, an unrecognised value here defaults to false, so "yes"
        // gives false.
        if(strErrorCodeRequired.equalsIgnoreCase("true") || strErrorCodeRequired.equalsIgnoreCase("false"))
        {
            isErrorCodeRequired = Boolean.parseBoolean(strErrorCodeRequired);
        }
        else
        {
            isErrorCodeRequired = false;
        }
        return isErrorCodeRequired;
    }

    public static String getNotificationRecordsMax()
    {
        String maxRecords = application.getPropertyValue(properties, "application_maximum_no_of_records_notifications_transactions");

        // Empty falls back to "10"; no digit check.
        if(TextUtils.isEmpty(maxRecords))
        {
            maxRecords = "10";
        }

        return maxRecords;
    }

    public static String  formatAmount(String pAmount)
    {
        AppLogger.logDebug(logTag,"from getAmountInCurrencyFormat pAmount is " + pAmount);
        // Stays "" when pAmount is null, because replaceAll is the first call to throw.
        String amount = "";
        try
        {
            // Keeps only digits and dots, so "INR 1,234.50" becomes "1234.50"; a minus sign is
            // stripped as well, so "-5" formats as 5.
            amount = pAmount.replaceAll("[^0-9.]", "");
            AppLogger.logDebug(logTag,"from getAmountInCurrencyFormat amount is " + amount);

            // If the currency format is not a DecimalFormat the cast throws ClassCastException,
            // caught by the last handler, and the stripped text is returned.
            final DecimalFormat moneyFormat = (DecimalFormat) ObayPayApplication.getCurrencyFormat();

            // getDecimalFormatSymbols returns a copy, so blanking the currency symbol only takes
            // effect once the copy is set back on the format.
            final DecimalFormatSymbols symbols = moneyFormat.getDecimalFormatSymbols();


            symbols.setCurrencySymbol("");
            moneyFormat.setDecimalFormatSymbols(symbols);
            // Caps fraction digits at the configured count (3 by default); a non-numeric setting
            // throws NumberFormatException, caught as IllegalArgumentException.
            moneyFormat.setMaximumFractionDigits(Integer.parseInt(getAmountDecimalPlaces()));

            // Double.valueOf rejects "" or "1.2.3"; in that case the stripped text, not a
            // formatted number, is what gets returned.
            amount = moneyFormat.format(Double.valueOf(amount));

            // The prefix ("INR" by default) is joined with no separator, so the result is the code
            // directly followed by the formatted digits.
            amount = getAmountFormat() + amount;

            AppLogger.logDebug(logTag,"amount  is " + amount);
        }

        catch (NullPointerException npe)
        {
            AppLogger.logError(logTag,"Error",npe);
        }
        catch (IllegalArgumentException ile)
        {
            AppLogger.logError(logTag,"Error",ile);
        }
        catch (Exception e)
        {
            AppLogger.logError(logTag,"Error",e);
        }
        AppLogger.logDebug(logTag, "final amount is " + amount);

        // The formatted text on success; otherwise whatever amount held when the exception was
        // thrown.
        return amount;
    }

    public static String getAmountCountryCode()
    {


        String amountCountryCode = "IN";
        try
        {
            // An exception thrown by the lookup skips the assignment, so "IN" remains; empty also
            // gives "IN".
            amountCountryCode =   application.getPropertyValue(properties, "application_amount_format_country_code");

            if (TextUtils.isEmpty(amountCountryCode))
            {
                amountCountryCode = "IN";
            }
        }
        catch (NullPointerException npe)
        {
            AppLogger.logError(logTag,"Error",npe);
        }

        catch (Exception e)
        {
            AppLogger.logError(logTag,"Error",e);
        }

        return amountCountryCode;
    }

    public static String  formatAmountWithoutSymbol(String pAmount)
    {
        AppLogger.logDebug(logTag,"from getAmountInCurrencyFormatWithOutCurrencySymbol pAmount is " + pAmount);
        String amount = "";
        try
        {
            // Same stripping and failure behaviour as formatAmount: "" for null input, the
            // stripped text if parsing or formatting fails.
            amount = pAmount.replaceAll("[^0-9.]", "");
            AppLogger.logDebug(logTag,"from getAmountInCurrencyFormatWithOutCurrencySymbol amount is " + amount);

            final DecimalFormat moneyFormat = (DecimalFormat) ObayPayApplication.getCurrencyFormat();

            final DecimalFormatSymbols symbols = moneyFormat.getDecimalFormatSymbols();


            symbols.setCurrencySymbol("");
            moneyFormat.setDecimalFormatSymbols(symbols);
            moneyFormat.setMaximumFractionDigits(Integer.parseInt(getAmountDecimalPlaces()));

            // Same formatting steps as formatAmount, but no prefix is added afterwards, so only
            // the formatted digits are returned.
            amount = moneyFormat.format(Double.valueOf(amount));

            AppLogger.logDebug(logTag, "amount  is " + amount);
        }

        catch (NullPointerException npe)
        {
            AppLogger.logError(logTag,"Error",npe);
        }
        catch (IllegalArgumentException ile)
        {
           AppLogger.logError(logTag,"Error",ile);
        }
        catch (Exception e)
        {
            AppLogger.logError(logTag,"Error",e);
        }
        AppLogger.logDebug(logTag, "final amount is " + amount);

        return amount;
    }

    public static String getAmountFormat()
    {
        String amountCountryCode = "INR";
        try
        {
        // Serves as formatAmount's text prefix; empty gives "INR", and an exception before the
        // assignment also leaves "INR".
        amountCountryCode =   application.getPropertyValue(properties, "application_amount_format");

        AppLogger.logDebug(logTag,"FROM getApplicationAmountFormat "+amountCountryCode);



            if (TextUtils.isEmpty(amountCountryCode))
            {
                amountCountryCode = "INR";
            }
        }
        catch (NullPointerException npe)
        {
            AppLogger.logError(logTag,"Error",npe);
        }

        catch (Exception e)
        {
            AppLogger.logError(logTag,"Error",e);
        }

        return amountCountryCode;
    }

    public static String formatDate(String dateString)
    {
        AppLogger.logDebug(logTag,"Date is :"+dateString);
        try
        {
            // Only strings with a 'T' are converted; "2020-05-01 10:20" is returned unchanged.
            // Every 'T' is replaced by a space, not just the separator.
            if(dateString.contains("T"))
            {
                String[] arr= null;

                String replacedString = dateString.replace("T", " ");

                // A '+' offset is split off directly, leaving the date-time in arr[0].
                if(replacedString.contains("+"))
                {
                    arr = replacedString.split("\\+");
                }
                else if(replacedString.contains("-"))
                {
                    // The lookahead matches only a hyphen after the last space, so "2020-05-01
                    // 10:20:30.123-05:00" yields "2020-05-01 10:20:30.123" and the date's own
                    // hyphens stay intact.
                    arr = replacedString.split("-(?=[^ ]*$)");
                }
                // The input must carry milliseconds; "2020-05-01 10:20:30" fails to parse and the
                // original string is returned.
                final String OLD_FORMAT = "yyyy-MM-dd HH:mm:ss.SSS";
                // An invalid configured pattern makes the SimpleDateFormat constructor throw
                // IllegalArgumentException, which falls to the silent catch and returns the input.
                final String NEW_FORMAT = getDateTimeFormat();
                String todayDateString = arr[0];

                // The offset was dropped, so parsing and formatting both use the default zone and
                // the wall-clock time is kept as written.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat(OLD_FORMAT);

                Date date = simpleDateFormat.parse(todayDateString);
                simpleDateFormat = new SimpleDateFormat(NEW_FORMAT);
                todayDateString = simpleDateFormat.format(date);
                dateString = todayDateString;
                System.out.println("Converted date is : " + todayDateString);

            }
        }
        catch (ParseException pe)
        {
            AppLogger.logError(logTag,"Error",pe);
        }
        catch (ArrayIndexOutOfBoundsException aioob)
        {
            AppLogger.logError(logTag,"Error",aioob);
        }
        catch (NullPointerException npe)
        {
            AppLogger.logError(logTag,"Error",npe);
        }
        catch (Exception e)
        {
            // other errors are ignored
        }

        // The converted text on success, otherwise the argument exactly as passed.
        return dateString;
    }

    public static String getAmountLanguageCode()
    {


        String amountLanguageCode = "en";
        try
        {
            amountLanguageCode =   application.getPropertyValue(properties, "application_amount_format_language_code");


            // Empty falls back to "en"; an exception before the assignment also leaves "en".
            if (TextUtils.isEmpty(amountLanguageCode))
            {
                amountLanguageCode = "en";
            }
        }
        catch (NullPointerException npe)
        {
            AppLogger.logError(logTag,"Error",npe);
        }

        catch (Exception e)
        {
            AppLogger.logError(logTag,"Error",e);
        }

        return amountLanguageCode;
    }

    public static String formatDateTime(String dateString)
    {
        AppLogger.logDebug(logTag, "Date is :" + dateString);
        try
        {
            if(dateString.contains("T"))
            {
                String[] arr= null;

                String replacedString = dateString.replace("T", " ");

                if(replacedString.contains("+"))
                {
                    arr = replacedString.split("\\+");
                }
                else if(replacedString.contains("-"))
                {
                    arr = replacedString.split("-(?=[^ ]*$)");
                }
                final String OLD_FORMAT = "yyyy-MM-dd HH:mm:ss.SSS";
                // Fixed 12-hour output, so "2020-05-01T14:05:09.000+05:30" becomes "2020-05-01
                // 02:05 PM", with the marker text from the default locale.
                final String NEW_FORMAT = "yyyy-MM-dd hh:mm a";
                String todayDateString = arr[0];

                SimpleDateFormat simpleDateFormat = new SimpleDateFormat(OLD_FORMAT);

                Date date = simpleDateFormat.parse(todayDateString);
                simpleDateFormat = new SimpleDateFormat(NEW_FORMAT);
                todayDateString = simpleDateFormat.format(date);
                dateString = todayDateString;
                System.out.println("Converted date is : " + todayDateString);

            }
        }
        catch (ParseException pe)
        {
            AppLogger.logError(logTag,"Error",pe);
        }
        catch (ArrayIndexOutOfBoundsException aioob)
        {
            AppLogger.logError(logTag,"Error",aioob);
        }
        catch (NullPointerException npe)
        {
            AppLogger.logError(logTag,"Error",npe);
        }
        catch (Exception e)
        {
            // other errors are ignored
        }

        return dateString;
    }

    public static long parseTimestamp(String timeStampString)
    {
        String gmt = "GMT";

        // Stays 0 when the input has no 'T' or any step fails.
        long lastResponseTime = 0;

        try
        {
            if(timeStampString.contains("T"))
            {
                timeStampString = timeStampString.replace("T", " ");

                String[] arr= null;

                if(timeStampString.contains("+"))
                {
                    arr = timeStampString.split("\\+");
                }
                else if(timeStampString.contains("-"))
                {
                    // This plain split also breaks the date, so "2020-05-01 10:20:30.123-05:00"
                    // gives four parts: arr[3] "05:00" makes gmt "GMT-05:00", and the first three
                    // are rejoined as "2020-05-01 10:20:30.123". Without a trailing offset only
                    // three parts exist, arr[3] throws, and 0 is returned.
                    arr = timeStampString.split("\\-");
                    AppLogger.logDebug(logTag,"arr[1] is :"+arr[1]);
                    gmt += "-" + arr[3];
                    timeStampString = arr[0] + "-" + arr[1] + "-" + arr[2];

                }
                AppLogger.logDebug(logTag,"gmt is :"+gmt);
                // The derived label is handed to the application before parsing; in the '+' branch
                // it is still plain "GMT".
                ObayPayApplication.instance.onDeviceReady(gmt);
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
                String defaultTimeZone = AppConfig.getTimeZone();
                AppLogger.logDebug(logTag,"TIME ZONE IS "+defaultTimeZone);
                // The text is read in the configured zone, not its own offset;
                // TimeZone.getTimeZone returns GMT for an ID it does not recognise.
                simpleDateFormat.setTimeZone(TimeZone.getTimeZone(defaultTimeZone));
                Date date = simpleDateFormat.parse(timeStampString);
                // Epoch milliseconds of the parsed instant.
                lastResponseTime = date.getTime();
                AppLogger.logDebug(logTag,"lastResponseTime"+lastResponseTime);
            }

        }
        catch (ParseException pe)
        {
            AppLogger.logError(logTag,"Error",pe);
        }
        catch (ArrayIndexOutOfBoundsException aioob)
        {
            AppLogger.logError(logTag,"Error",aioob);
        }
        catch (NullPointerException npe)
        {
           AppLogger.logError(logTag,"Error",npe);
        }
        catch (Exception e)
        {
            // other errors are ignored
        }


        return lastResponseTime;
    }

    public static String getDateTimeFormat()
    {
        String dateTimeFormat = "yyyy-MM-dd HH:mm:ss";
        try
        {
            // Main key, then the default key, then "yyyy-MM-dd HH:mm:ss"; formatDate uses the
            // result as a SimpleDateFormat pattern without checking it.
            dateTimeFormat =   application.getPropertyValue(properties, "application_date_and_time_format");

            if (TextUtils.isEmpty(dateTimeFormat))
            {
                dateTimeFormat =   application.getPropertyValue(properties, "application_default_date_and_time_format");

                if (TextUtils.isEmpty(dateTimeFormat))
                {
                    dateTimeFormat = "yyyy-MM-dd HH:mm:ss";
                }
            } 
        }
        catch (NullPointerException npe)
        {
            AppLogger.logError(logTag,"Error",npe);
            dateTimeFormat = "yyyy-MM-dd HH:mm:ss";
        }

        catch (Exception e)
        {
            AppLogger.logError(logTag,"Error",e);
            dateTimeFormat = "yyyy-MM-dd HH:mm:ss";
        }

        AppLogger.logDebug(logTag,"date format is "+dateTimeFormat);

        return dateTimeFormat;
    }

    public static String getDefaultBackgroundColor()
    {
        String defaultBackGroundColor = application.getPropertyValue(properties, "application_default_backgorund_color");

        // Any non-empty value is returned unchecked; otherwise white.
        if (!TextUtils.isEmpty(defaultBackGroundColor))
        {

            return defaultBackGroundColor;

        }
        return "#ffffff";
    }

    public static String getOtpKeyLength()
    {
        // Raw value, as are the next three getters; they may return empty or null exactly as
        // getPropertyValue does.
        return application.getPropertyValue(properties, "application_default_key_length_generate_otp");
    }

    public static String getDisplaySimulatorFlag()
    {
        return application.getPropertyValue(properties, "application_display_simulator_flag");
    }

    public static String getHomePageDisplayType()
    {
        return application.getPropertyValue(properties, "application_home_page_display_type");
    }

    public static String getSdkVersion()
    {
        return application.getPropertyValue(properties, "application_iSDK_version");
    }

    public static String getIsdCodeFormat()
    {
        String isdCodeFormat = null;
        try
        {
            // Falls back to a second key as named; returns null when both are empty or a lookup
            // throws.
            isdCodeFormat = application.getPropertyValue(properties, "application_isd_code_format");

            AppLogger.logDebug(logTag,"FROM getApplicationIsdCodeFormat ISD Code is :"+isdCodeFormat);


            if(TextUtils.isEmpty(isdCodeFormat))
            {
                isdCodeFormat = application.getPropertyValue(properties, "application_default_currecny_display_type");

                if(TextUtils.isEmpty(isdCodeFormat))
                {
                    isdCodeFormat = null;
                }
            }


        }
        catch (NullPointerException npe)
        {
            AppLogger.logError(logTag,"Error",npe);
            isdCodeFormat = null;
        }

        catch (Exception e)
        {
            AppLogger.logError(logTag,"Error",e);
            isdCodeFormat = null;
        }

        return isdCodeFormat;
    }

    public static String getAmountDecimalPlaces()
    {
        String amountDecimalPlaces = "3";
        try
        {
            // Not checked for digits here; the amount formatters parse it with Integer.parseInt
            // and handle a bad value there.
            amountDecimalPlaces =   application.getPropertyValue(properties, "application_amount_decimal_places");

            if(TextUtils.isEmpty(amountDecimalPlaces))
            {

                amountDecimalPlaces =   application.getPropertyValue(properties, "application_default_amount_decimal_places");

                if(TextUtils.isEmpty(amountDecimalPlaces))
                {
                    amountDecimalPlaces = "3";
                }
            }

        }

        catch (NullPointerException npe)
        {
            AppLogger.logError(logTag,"Error",npe);
            amountDecimalPlaces = "3";
        }

        catch (Exception e)
        {
            AppLogger.logError(logTag,"Error",e);
            amountDecimalPlaces = "3";
        }

       return amountDecimalPlaces;
    }


    public static String getPackageName()
    {
      return application.getPropertyValue(properties, "application_package_name");
    }


    public static String getShowCategoryDropdown()
    {
        return application.getPropertyValue(properties, "application_show_category_dropdown");
    }

    public static String getTabBackgroundColor()
    {
        return application.getPropertyValue(properties, "application_tab_background_color");
    }

    public static String getTabIndicatorColor()
    {
        return application.getPropertyValue(properties, "application_tab_indicator_color");
    }

    public static String getHintTextColor()
    {
        return application.getPropertyValue(properties, "application_hint_text_color");
    }


    public static int getTickerDisplayTime()
    {
        String tickerDisplayTime = application.getPropertyValue( properties, "application_ticker_display_time");

        // The empty check runs first; a non-digit value such as "3s" gives 3000.
        if(!TextUtils.isEmpty(tickerDisplayTime) && TextUtils.isDigitsOnly(tickerDisplayTime))
        {
            return Integer.parseInt(tickerDisplayTime);
        }

        else
        {
            return 3000;
        }
    }

    public static String getAgentAppId()
    {
        String agentAppId = "AGENT_APP_ID_PLACEHOLDER";

        return agentAppId;
    }
    public static String getTimeZone()
    {
        // The key name is used as it stands; the value is the zone parseTimestamp parses in.
        String  defaultTimeZone = application.getPropertyValue(properties, "applicaiton_time_zone");

        if(TextUtils.isEmpty(defaultTimeZone))
        {
            defaultTimeZone  = "GMT+5:30";
        }
        return defaultTimeZone;
    }

    public static String getUserSupportMode()
    {
        String userSupportMode =   application.getPropertyValue(properties, "application_default_user_support_mode");

        // Only "0" or "1" are kept (e.g. "2" gives "1"); empty or anything else becomes "1".
        if(TextUtils.isEmpty(userSupportMode) || (!userSupportMode.equalsIgnoreCase("0") && !userSupportMode.equalsIgnoreCase("1")))
        {
            userSupportMode = "1";
        }

        return userSupportMode;
    }

    public static String getCommunicationMode()
    {
        String deafultCommunicationMode =   application.getPropertyValue(properties, "application_deafault_communication_mode");

        // Empty falls back to "GPRS"; other values pass through unchecked.
        if(TextUtils.isEmpty(deafultCommunicationMode))
        {
            deafultCommunicationMode = "GPRS";
        }

        return deafultCommunicationMode;
    }

    public static int getUploadImageMaxSize()
    {
        String uploadImageSize =   application.getPropertyValue(properties, "application_upload_image_size");

        // Values below 1000 are used as given; 1000 or more, or anything isNumeric rejects, gives
        // 1000, so 1500 gives 1000 and 800 gives 800.
        if(AppUtils.isNumeric(uploadImageSize) && (Integer.parseInt(uploadImageSize) < Integer.parseInt("1000")))
        {
            return Integer.parseInt(uploadImageSize);
        }

        else
        {
            return Integer.parseInt("1000");
        }
    }

    public static String getUploadImageType()
    {
        String imageType =   application.getPropertyValue(properties, "application_upload_image_type");

        if(!TextUtils.isEmpty(imageType))
        {
            return imageType;
        }

        else
        {

           // Falls back to getSettingValue under the same key; its result is returned even if
           // empty.
           imageType =   application.getSettingValue("application_upload_image_type");

            return imageType;
        }
    }

    public static String getDefaultLanguage()
    {
        String defaultLanguage = application.getPropertyValue(properties, "application_default_language");
        defaultLanguage = defaultLanguage.toUpperCase(java.util.Locale.ROOT);

        AppLogger.logDebug(logTag,"USER DEFAULT LANGUAGE IS"+defaultLanguage);

        TextUtils.isEmpty(defaultLanguage);

        return defaultLanguage;
    }
    public static int getMpinLength()
    {
        String mpinLength =   application.getPropertyValue(properties, "application_mpin_length");

        // Accepts 4 to 8 inclusive (strictly above 3 and below 9); "9" or "3" gives 6.
        if(AppUtils.isNumeric(mpinLength) && (Integer.parseInt(mpinLength) > Integer.parseInt("3")) && Integer.parseInt(mpinLength) < Integer.parseInt("9"))
        {
            return Integer.parseInt(mpinLength);
        }

        else
        {
            return Integer.parseInt("6");
        }
    }

    public static String getSupportedSmsFeatures()
    {
        String supportedSmsFeatures = application.getPropertyValue( properties, "application_deafault_sms_supported_features");

        // When the setting is empty, a fixed comma-separated list of feature entries is used
        // instead.
        if(TextUtils.isEmpty(supportedSmsFeatures))
        {
            supportedSmsFeatures = "0041_105,0076_105,0070_124,0111_124,0017_100,0048_112,0106_124,0017_100,0048_112,0053_000,0042_106,0070_124,0038_102,0039_103,0043_108,0050_114,0071_123,0108_124,0111_124,0039_105,0045_109,0069_123,0110_136,0039_103";
        }
        return supportedSmsFeatures;
    }

}
