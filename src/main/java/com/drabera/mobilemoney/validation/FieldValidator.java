/*
 * Validates form input against numeric rule codes and returns a failure message, or an empty
 * result when the input passes. parseRules splits each rule string into a code and its parameters.
 * It stores them, with the field's label and text, in ValidField objects that createFields
 * prepares. validateFields then walks that list, fills empty parameters from general-settings
 * defaults, and sends each code to a rule method. Messages and defaults live in static fields that
 * loadMessages and loadSettings fill from application properties, so validateFields reloads them
 * before any rule runs. Single-purpose helpers such as validateEmail, validatePhone, validateGstin
 * and validatePan are called directly and return their own fixed texts.
 */
package com.drabera.mobilemoney.validation;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.LocationManager;
import android.text.TextUtils;
import android.util.Patterns;

import com.drabera.mobilemoney.application.ObayPayApplication;
import com.drabera.mobilemoney.constants.TemplateKeys;
import com.drabera.mobilemoney.model.ValidField;
import com.drabera.mobilemoney.utils.AppConfig;
import com.drabera.mobilemoney.utils.AppLogger;
import com.drabera.mobilemoney.utils.AppUtils;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.regex.Pattern;

@SuppressLint("SimpleDateFormat")
public class FieldValidator {
    /**
     * Tag passed to every AppLogger call in this class.
     */
    private static String logTag = "com.drabera.mobilemoney.o.a";

    /**
     * Filled by loadMessages; case 1000 of validateFields uses it from its twelfth character on.
     */
    private static String prefixMessage = "";
    private static String dateMismatchMessage = "";
    /**
     * Base of most failure messages, always cut to all but its last 11 characters. Until
     * loadMessages has stored a string of at least 11 characters, every rule that builds a message
     * from it throws in substring.
     */
    private static String invalidPrefix = "";
    private static String imageSizeMessage = "";
    /**
     * Default lower and upper phone lengths for rules 1013 and 1023, stored by loadSettings as
     * strings and parsed per field.
     */
    private static String phoneMinLength = "";
    private static String phoneMaxLength = "";
    private static String digitsMessage = "";
    private static String imageTypeMessage = "";
    /**
     * Default length bound used when a rule's length parameter is empty; the cases call
     * Integer.parseInt on it, so it must be a whole number.
     */
    private static String defaultMaxLength = "";
    /**
     * Default space flag for rules 1006 and 1007; in validateTextType the value "0" selects the
     * patterns that admit hyphens and whitespace.
     */
    private static String defaultSpaceAllowed = "";
    private static String defaultInputType = "";
    private static String numericLengthMessage = "";
    private static String notEqualMessage = "";
    /**
     * Defaults for rule 1022: a size limit compared with the file length divided by 1000, and an
     * extension matched against the text from the path's last dot.
     */
    private static String uploadImageSize = "";
    private static String uploadImageType = "";
    /**
     * Default decimal flag for rules 1015, 1020 and 1021; "0" lets the decimal rules accept one or
     * two digits after a point.
     */
    private static String defaultDecimalSupport = "";
    private static String defaultNumericType = "";
    private static String alphaNumericMessage = "";
    private static String notEqualDetailMessage = "";

    /**
     * Properties read by loadSettings; validateFields assigns this just before calling
     * loadSettings, which depends on that order.
     */
    private static Properties generalSettings;
    /**
     * Scratch dates written by validateSameDay on each call and read only within it.
     */
    static Date today;
    static Date parsedDate;

    /**
     * Unlike the rule methods, returns null on success and a fixed message otherwise. Empty or
     * null input is caught first, so the matcher never sees null.
     */
    public static String validateEmail(CharSequence email) {
        if (TextUtils.isEmpty(email)) {
            return "Email cannot be empty";
        } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            return "Enter valid email";
        } else {
            return null;
        }
    }

    /**
     * Accepts letters, digits, hyphens and whitespace only; returns null on success, as
     * validateEmail does.
     */
    public static String validateAccountNumber(String accNumber) {
        if (TextUtils.isEmpty(accNumber)) {
            return "Field cannot be empty";
        } else if (!Pattern.matches("^[a-zA-Z0-9\\-\\s]+$", accNumber)) {
            return "Enter valid account NO";
        }
        return null;
    }

    /**
     * Returns null when input has at least minLength characters; an empty or null input fails
     * before the length test. For minLength 4, "abc" fails and "abcd" passes.
     */
    public static String validateMinLength(String input, int minLength) {
        if (TextUtils.isEmpty(input)) {
            return "Field cannot be empty";
        } else if (input.length() < minLength) {
            return "Enter valid input";
        }
        return null;
    }

    /**
     * Thin wrapper over String.substring, so a negative or reversed range throws. The rules pass
     * invalidPrefix.length() - 11 as the end to drop the last 11 characters; a 30-character prefix
     * keeps its first 19.
     */
    public static String substringRange(String input, int startRange, int endRange) {
        return input.substring(startRange, endRange);
    }

    //1006
    public static String validateTextType(String label, int type, String input, String space, int length) {

        // Picks a pattern from the type code and space flag, then applies it with validateRegexMax
        // and the length cap. Types 1 to 4 check alphanumeric, alphabetic, numeric and email text.
        // Any other type passes with an empty result.
        String format = "";
        switch (type) {
            default:
                return "";
            case 1:
                // Space flag "0" admits hyphens and whitespace; any other flag, including an empty
                // one, forbids them.
                if (space.equalsIgnoreCase("0")) {
                    format = "^[a-zA-Z0-9\\-\\s]+$";
                } else {
                    format = "^[a-zA-Z0-9]+$";

                }
                break;
            case 2:
                if (space.equalsIgnoreCase("0")) {
                    format = "^[a-zA-Z\\-\\s]+$";
                } else {
                    format = "^[a-zA-Z]+$";

                }
                break;
            case 3:
                if (space.equalsIgnoreCase("0")) {
                    format = "^[0-9\\-\\s]+$";
                } else {
                    // Digits-only with no spaces goes straight to validateRegexMax, with the same
                    // effect as setting format and breaking.
                    return FieldValidator.validateRegexMax(label, input, "^[0-9]+$", length);
                }
                break;
            // Only flag "0" uses the email pattern; any other flag checks digits only, as type 3
            // without spaces does.
            case 4:

                if (space.equalsIgnoreCase("0")) {
                    format = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
                } else {
                    return FieldValidator.validateRegexMax(label, input, "^[0-9]+$", length);
                }
        }

        return FieldValidator.validateRegexMax(label, input, format, length);

    }

    @SuppressLint("SimpleDateFormat")
    public static String validateSameDay(String label, String value) {
        // Formats the current time and parses it back with the same pattern to get midnight today,
        // so both dates are compared at day precision.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        String enteredDate = "";
        try {
            parsedDate = sdf.parse(value);
            enteredDate = sdf.format(c.getTime());
            today = sdf.parse(enteredDate);
        } catch (ParseException e) {
            // A value that is not a date is not today.
            AppLogger.error(logTag, "Error", e);
            return FieldValidator.dateMismatchMessage;
        }
        // Integer division truncates. A value one day back gives 86,400,000 ms and diffDays 1, and
        // any nonzero count fails. A future date gives a negative count and fails too.
        long diff = today.getTime() - parsedDate.getTime();
        int diffDays = (int) (diff / (24 * 60 * 60 * 1000));

        if (diffDays != 0)
            return FieldValidator.dateMismatchMessage;
        else
            return "";


    }

    //1001
    public static String validateAlphaNumeric(String label, String value, int maxLength) {
        // Letters, digits, hyphens and whitespace, at most maxLength characters; an empty value
        // fails the pattern.
        return FieldValidator.validateRegexMaxAlt(label, value, "^[a-zA-Z0-9\\-\\s]+$", maxLength);
    }

    //1017
    public static String validateDigits(String label, String value, int minLength, int maxLength) {
        // Digits only, at most maxLength of them.
        return FieldValidator.validateRegexMax(label, value, "^[0-9]+$", maxLength);
    }

    //1025
    public static String validateAlphaNumericMax(String label, String value, int maxLength, boolean input) {
        // The input flag decides whether an empty value is checked: false lets it pass at once,
        // true sends it on to fail the pattern. builder only marks failure; the returned text is a
        // fixed sentence built from the label.
        String builder = "";
        if (!input && TextUtils.isEmpty(value))
            return "";

        // maxLength 0 means no length cap, only the letters, digits and whitespace pattern.
        if (maxLength == 0) {

            if (!Pattern.matches("^[a-zA-Z0-9\\s]+$", value))
                builder += FieldValidator.substringRange(invalidPrefix, 0, invalidPrefix.length() - 11) + label;

            if (value.length() == 0)
                builder += FieldValidator.substringRange(invalidPrefix, 0, invalidPrefix.length() - 11) + label;

            if (TextUtils.isEmpty(builder))
                return "";
            else
                return label + " field only supports alphanumeric characters.";
        } else {
            // The message from validateRegexMax is replaced. With label Name and maxLength 20, the
            // result reads: Name field only supports alphanumeric and maximum of 20 characters.
            String isvalid = FieldValidator.validateRegexMax(label, value, "^[a-zA-Z0-9\\s]+$", maxLength);

            if (TextUtils.isEmpty(isvalid))
                return "";
            else
                return label + " field only supports alphanumeric and maximum of " + maxLength + " characters.";
        }
    }

    /**
     * Passes when value is empty or equals compareValue ignoring case, and fails with
     * notEqualMessage otherwise. Rule 1011 passes the field's two parameters here, not its input.
     */
    public static String validateNotEqual(String label, String value, String compareValue) {
        if (!TextUtils.isEmpty(value)) {
            if (value.equalsIgnoreCase(compareValue))
                return "";
            else
                return FieldValidator.notEqualMessage;
        }
        return "";
    }

    //Common
    public static String validateRegexMax(String label, String value, String format, int maxLength) {
        // Both failures build the same message, the trimmed invalidPrefix followed directly by the
        // label, so the length check changes the result only when the pattern matched. An empty
        // value fails, because every pattern passed here needs at least one character; a null
        // value throws.
        String builder = "";
        if (!Pattern.matches(format, value))
            builder = FieldValidator.substringRange(invalidPrefix, 0, invalidPrefix.length() - 11) + label;

        if (value.length() > maxLength)
            builder = FieldValidator.substringRange(invalidPrefix, 0, invalidPrefix.length() - 11) + label;

        return builder;
    }

    //1022
    public static String validateImageSize(String label, String imagePath, String imageSize, String imageType) {
        // Messages are reloaded here, so imageTypeMessage and imageSizeMessage are set even when
        // validateFields has not run.
        FieldValidator.loadMessages();
        String str = "";
        try {
            // A path with no dot passes with an empty result. The extracted type includes the dot,
            // so imageType must too, as in .jpg; the comparison ignores case.
            if (imagePath.contains(".")) {
                String type = imagePath.substring(imagePath.lastIndexOf("."));
                if (!type.equalsIgnoreCase(imageType)) {
                    str += FieldValidator.imageTypeMessage;
                } else {
                    File file = new File(imagePath);
                    // Bytes divided by 1000, truncated: a 250,000-byte file counts 250 and fails
                    // against a limit of 200. File.length returns 0 for a missing file, which
                    // passes any non-negative limit.
                    long fileLength = file.length() / 1000;
                    AppLogger.debug(logTag, "Selected Image size is " + fileLength);
                    AppLogger.debug(logTag, "Application Image size is " + imageSize);
                    // A limit that does not parse throws into the catch, which logs it and returns
                    // the still-empty result, so the image passes.
                    if (fileLength > Long.parseLong(imageSize))
                        str += FieldValidator.substringRange(FieldValidator.imageSizeMessage, 0, imageSizeMessage.length());
                }
            }
        } catch (Exception e) {
            AppLogger.error(logTag, "Error", e);
        }
        return str;
    }

    /**
     * Checks number text made of digits, hyphens and points. Space flag "0" allows a positive
     * whole part with one or two decimal places; any other flag allows only non-negative whole
     * numbers.
     */
    public static String validateDecimal(String label, String value, String space, String format, int length) {
        String str = "";
        // The first check admits only digits, hyphens and points. The length is then measured on
        // the whole text, sign and point included.
        boolean validformat = Pattern.matches("^[0-9\\-\\.]+$", value);
        if (!validformat)
            str = FieldValidator.substringRange(invalidPrefix, 0, invalidPrefix.length() - 11) + " ";
        else if (value.length() > length)
            str = FieldValidator.substringRange(invalidPrefix, 0, invalidPrefix.length() - 11) + " ";
        else if (space.equalsIgnoreCase("0")) {

            // With flag "0", 12.50 splits into 12 and 50: the whole part is positive and there are
            // two decimals, so the result is empty. 0.5 sets the error from its zero whole part
            // and returns it at the decimal check. A value the pattern admits but parseInt
            // rejects, such as .5 or 1-2, throws.
            String[] strarray = value.split("\\.");

            // Handling Negative Numbers
            if (Integer.signum(Integer.parseInt(strarray[0])) < 0)
                str = FieldValidator.substringRange(invalidPrefix, 0, invalidPrefix.length() - 11) + " " + label;
            else if (Integer.signum(Integer.parseInt(strarray[0])) == 0)
                str = FieldValidator.substringRange(invalidPrefix, 0, invalidPrefix.length() - 11) + " " + label;

            // A whole number returns here, empty only when positive: 7 passes, while 0 and -7
            // fail.
            if (!value.contains("."))
                return str;

            // A trailing point, as in 12., leaves one piece because split drops the empty tail,
            // and fails here.
            if (strarray.length <= 1)
                return FieldValidator.substringRange(invalidPrefix, 0, invalidPrefix.length() - 11) + " " + label;

            int decimalLength = strarray[1].length();
            // One or two decimal places return the current result. Zero places, as from 12..5, or
            // more than two, as from 12.505, fall through to the failure below.
            if (decimalLength <= 2 && decimalLength != 0)
                return str;

            str = FieldValidator.substringRange(invalidPrefix, 0, invalidPrefix.length() - 11) + " ";
        } else if (value.contains(".")) {
            str = FieldValidator.substringRange(invalidPrefix, 0, invalidPrefix.length() - 11);
        } else {
            // With a flag other than "0", 0 and positive whole numbers pass, unlike flag "0",
            // where 0 fails.
            if (Integer.signum(Integer.parseInt(value)) >= 0)
                return str;
            str = FieldValidator.substringRange(invalidPrefix, 0, invalidPrefix.length() - 11) + " ";
        }

        // Failure paths that set only the prefix, or the prefix and a space, reach here and get
        // the label appended.
        str += label;
        return str;
    }

    /**
     * When mandatory, an empty input fails, and a filled one is format-checked only if the feature
     * is enabled. When optional, only a filled input with the feature enabled is checked. Returns
     * an empty string on success.
     */
    public static String validateGstin(String input, boolean isGstMandatory, boolean isGstFeatureEnabled) {
        if (isGstMandatory) {
            if (TextUtils.isEmpty(input))
                return "Enter customer GSTIN number";
            else if (isGstFeatureEnabled) {
                if (!AppUtils.isValidGstin(input)) {
                    return "Enter valid GSTIN number";
                }
            }
        } else {
            if (isGstFeatureEnabled) {
                if (!TextUtils.isEmpty(input))
                    if (!AppUtils.isValidGstin(input)) {
                        return "Enter valid GSTIN number";
                    }
            }
        }

        return "";
    }

    /**
     * Same decision order as validateGstin, with the PAN check and PAN messages.
     */
    public static String validatePan(String input, boolean isGstMandatory, boolean isGstFeatureEnabled) {
        if (isGstMandatory) {
            if (TextUtils.isEmpty(input)) {
                return "Enter customer PAN number";
            } else if (isGstFeatureEnabled) {
                if (!AppUtils.isValidPan(input)) {
                    return "Enter valid PAN number";
                }
            }
        } else {
            if (isGstFeatureEnabled) {
                if (!TextUtils.isEmpty(input))
                    if (!AppUtils.isValidPan(input)) {
                        return "Enter valid PAN number";
                    }
            }
        }

        return "";
    }

    public static String validateFields(ArrayList<ValidField> fieldValue) {
        // Settings and messages are reloaded on every call, and generalSettings has to be assigned
        // before loadSettings reads it. An empty list returns the empty string, as does a list in
        // which every field passes.
        generalSettings = ObayPayApplication.instance.loadProperties(TemplateKeys.generalSettingsProperties);
        FieldValidator.loadSettings();
        FieldValidator.loadMessages();
        String isvalid = "";
        if (!fieldValue.isEmpty()) {
            for (ValidField field : fieldValue) {
                try {

                    // A field with no type is skipped without a check.
                    if (TextUtils.isEmpty(field.getType())) {
                        continue;
                    }

                    // The type must be a numeric code, or the parse throws and the catch below
                    // fails the field. A code with no case leaves isvalid unchanged, so that field
                    // passes.
                    switch (Integer.parseInt(field.getType())) {
                        case 1000:
                            // A null input throws here and the catch fails the field. The message
                            // is the label followed by prefixMessage minus its first 11
                            // characters.
                            if (!isNotEmpty(field.getInpuText())) {
                                isvalid = field.getLabelName() + FieldValidator.substringRange(FieldValidator.prefixMessage, 11,
                                        FieldValidator.prefixMessage.length());
                            }
                            break;
                        // Empty parameters are filled in on the field object itself, so the
                        // caller's ValidField keeps the default after the call.
                        case 1001:
                            if (TextUtils.isEmpty(field.getParamType1())) {
                                field.setParamType1(FieldValidator.defaultMaxLength);
                            }
                            isvalid = FieldValidator.validateAlphaNumeric(field.getLabelName(), field.getInpuText(),
                                    Integer.parseInt(field.getParamType1()));
                            break;
                        // The length parameter goes to validateAlphabetic, which uses it as the
                        // length cap.
                        case 1002:
                            if (TextUtils.isEmpty(field.getParamType1())) {
                                field.setParamType1(FieldValidator.defaultMaxLength);
                            }
                            isvalid = FieldValidator.validateAlphabetic(field.getLabelName(), field.getInpuText(),
                                    Integer.parseInt(field.getParamType1()));
                            break;
                        case 1003:
                            if (TextUtils.isEmpty(field.getParamType1())) {
                                field.setParamType1(FieldValidator.defaultMaxLength);
                            }
                            isvalid = FieldValidator.validateAlphaSpace(field.getLabelName(), field.getInpuText(),
                                    Integer.parseInt(field.getParamType1()));
                            break;
                        // Digits only, but an empty input passes.
                        case 1004:
                            if (TextUtils.isEmpty(field.getParamType1())) {
                                field.setParamType1(FieldValidator.defaultMaxLength);
                            }
                            isvalid = FieldValidator.validateOptionalDigits(field.getLabelName(), field.getInpuText(),
                                    Integer.parseInt(field.getParamType1()));
                            break;
                        // Letters and digits, with no spaces or hyphens.
                        case 1005:
                            if (TextUtils.isEmpty(field.getParamType1())) {
                                field.setParamType1(FieldValidator.defaultMaxLength);
                            }
                            isvalid = FieldValidator.validateAlphaNumericNoSpace(field.getLabelName(), field.getInpuText(),
                                    Integer.parseInt(field.getParamType1()));
                            break;
                        // Unlike the outer catch, this one only logs. A parse failure here leaves
                        // isvalid empty, so the field passes.
                        case 1006:
                            try {
                                if (TextUtils.isEmpty(field.getParamType1())) {
                                    field.setParamType1(FieldValidator.defaultInputType);
                                }

                                if (TextUtils.isEmpty(field.getParamType2())) {
                                    field.setParamType2(FieldValidator.defaultSpaceAllowed);
                                }

                                if (TextUtils.isEmpty(field.getParamType3())) {
                                    field.setParamType3(FieldValidator.defaultMaxLength);
                                }
                                isvalid = FieldValidator.validateTextType(field.getLabelName(),
                                        Integer.parseInt(field.getParamType1()), field.getInpuText(), field.getParamType2(),
                                        Integer.parseInt(field.getParamType3()));
                            } catch (Exception e) {
                                AppLogger.error(logTag, "Error", e);
                            }
                            break;
                        // Same defaults as 1006, checked through validateTextTypeAlt; a throw here
                        // is also only logged.
                        case 1007:
                            try {
                                if (TextUtils.isEmpty(field.getParamType1())) {
                                    field.setParamType1(FieldValidator.defaultInputType);
                                }

                                if (TextUtils.isEmpty(field.getParamType2())) {
                                    field.setParamType2(FieldValidator.defaultSpaceAllowed);
                                }

                                if (TextUtils.isEmpty(field.getParamType3())) {
                                    field.setParamType3(FieldValidator.defaultMaxLength);
                                }
                                isvalid = FieldValidator.validateTextTypeAlt(field.getLabelName(),
                                        Integer.parseInt(field.getParamType1()), field.getInpuText(), field.getParamType2(),
                                        Integer.parseInt(field.getParamType3()));
                            } catch (Exception e) {
                                AppLogger.error(logTag, "Error", e);
                            }
                            break;
                        // The length defaults to AppConfig.getMpinLength, and the input must be
                        // exactly that many digits.
                        case 1008:
                            if (TextUtils.isEmpty(field.getParamType1())) {
                                field.setParamType1("" + AppConfig.getMpinLength());
                            }

                            if (TextUtils.isEmpty(field.getParamType2())) {
                                field.setParamType2(FieldValidator.defaultInputType);
                            }
                            isvalid = FieldValidator.validateExactLength(field.getLabelName(), field.getInpuText(),
                                    Integer.parseInt(field.getParamType1()), Integer.parseInt(field.getParamType2()));
                            break;
                        // The input must be exactly 6 digits; the length passed is fixed.
                        case 1009:
                            if (TextUtils.isEmpty(field.getParamType1())) {
                                field.setParamType1(FieldValidator.defaultMaxLength);
                            }
                            isvalid = FieldValidator.validateDigitsExact(field.getLabelName(), field.getInpuText(),
                                    6);
                            break;
                        // Email pattern plus a length cap.
                        case 1010:
                            if (TextUtils.isEmpty(field.getParamType1())) {
                                field.setParamType1(FieldValidator.defaultMaxLength);
                            }
                            isvalid = FieldValidator.validateEmailLength(field.getLabelName(), field.getInpuText(),
                                    Integer.parseInt(field.getParamType1()));
                            break;
                        // Compares the field's first two parameters, not its input, through
                        // validateNotEqual.
                        case 1011:
                            isvalid = FieldValidator.validateNotEqual(field.getLabelName(), field.getParamType1(),
                                    field.getParamType2());
                            break;
                        // Letters, digits, hyphens and whitespace up to the cap. Failure gives
                        // alphaNumericMessage rather than a label-based text.
                        case 1012:
                            if (TextUtils.isEmpty(field.getParamType1())) {
                                field.setParamType1(FieldValidator.defaultMaxLength);
                            }
                            isvalid = FieldValidator.validateAlphaNumericSpaceMax(field.getLabelName(), field.getInpuText(),
                                    Integer.parseInt(field.getParamType1()));
                            break;
                        // An empty input passes. Otherwise its length must lie within the two
                        // inclusive bounds, and it must be all digits.
                        case 1013:
                            if (TextUtils.isEmpty(field.getParamType1())) {
                                field.setParamType1(FieldValidator.phoneMinLength);
                            }
                            if (TextUtils.isEmpty(field.getParamType2())) {
                                field.setParamType2(FieldValidator.phoneMaxLength);
                            }
                            isvalid = FieldValidator.validateLengthRange(field.getLabelName(), field.getInpuText(),
                                    Integer.parseInt(field.getParamType1()), Integer.parseInt(field.getParamType2()));
                            break;
                        // Compares the input with the first parameter ignoring case; an empty
                        // input passes.
                        case 1014:
                            isvalid = FieldValidator.validateNotEqualDetail(field.getLabelName(), field.getInpuText(),
                                    field.getParamType1());
                            break;
                        // Decimal flag and length default from settings; validateDecimalAlt
                        // decides which forms pass.
                        case 1015:
                            if (TextUtils.isEmpty(field.getParamType1())) {
                                field.setParamType1(FieldValidator.defaultDecimalSupport);
                            }
                            if (TextUtils.isEmpty(field.getParamType2())) {
                                field.setParamType2(FieldValidator.defaultMaxLength);
                            }

                            isvalid = FieldValidator.validateDecimalAlt(field.getLabelName(), field.getInpuText(),
                                    field.getParamType1(), Integer.parseInt(field.getParamType2()));
                            break;
                        // The second parameter caps the digit count. The first is still parsed, so
                        // it must be a whole number or the field fails in the outer catch.
                        case 1016:
                            if (TextUtils.isEmpty(field.getParamType1())) {
                                field.setParamType1(FieldValidator.defaultNumericType);
                            }

                            if (TextUtils.isEmpty(field.getParamType2())) {
                                field.setParamType2(FieldValidator.defaultMaxLength);
                            }
                            isvalid = FieldValidator.validateDigitsUpTo(field.getLabelName(), field.getInpuText(),
                                    Integer.parseInt(field.getParamType1()), Integer.parseInt(field.getParamType2()));
                            break;
                        // As 1016, through validateDigits.
                        case 1017:
                            if (TextUtils.isEmpty(field.getParamType1())) {
                                field.setParamType1(FieldValidator.defaultNumericType);
                            }

                            if (TextUtils.isEmpty(field.getParamType2())) {
                                field.setParamType2(FieldValidator.defaultMaxLength);
                            }
                            isvalid = FieldValidator.validateDigits(field.getLabelName(), field.getInpuText(),
                                    Integer.parseInt(field.getParamType1()), Integer.parseInt(field.getParamType2()));
                            break;
                        // Passes only when the input, in yyyy-MM-dd, is today's date.
                        case 1018:
                            isvalid = FieldValidator.validateSameDay(field.getLabelName(), field.getInpuText());
                            break;
                        case 1019:
                            // continue skips the end-of-loop check. isvalid is still empty here,
                            // because any earlier failure ended the loop.
                            if (isDateBefore(field.getParamType1(), field.getParamType2())) {
                                continue;
                            }
                            // When the first date is not before the second, the field fails.
                            isvalid = FieldValidator.substringRange(invalidPrefix, 0, invalidPrefix.length() - 11) + field.getLabelName();
                            break;
                        case 1020:

                            if (TextUtils.isEmpty(field.getParamType1())) {
                                field.setParamType1(FieldValidator.defaultDecimalSupport);
                            }
                            if (TextUtils.isEmpty(field.getParamType2())) {
                                field.setParamType2(FieldValidator.defaultMaxLength);
                            }

                            // Same decimal rules as 1015, through validateDecimalAlt2.
                            isvalid = FieldValidator.validateDecimalAlt2(field.getLabelName(), field.getInpuText(),
                                    field.getParamType1(), "^[0-9]+$", Integer.parseInt(field.getParamType2()));
                            break;
                        case 1021:
                            if (TextUtils.isEmpty(field.getParamType1())) {
                                field.setParamType1(FieldValidator.defaultDecimalSupport);
                            }
                            if (TextUtils.isEmpty(field.getParamType2())) {
                                field.setParamType2(FieldValidator.defaultMaxLength);
                            }
                            // Goes through validateDecimal, with the decimal flag as its space
                            // argument.
                            isvalid = FieldValidator.validateDecimalUpTo(field.getLabelName(), field.getInpuText(),
                                    field.getParamType1(), Integer.parseInt(field.getParamType2()));
                            break;
                        // The input is a file path; the size and type default to the upload image
                        // settings.
                        case 1022:
                            if (TextUtils.isEmpty(field.getParamType1())) {
                                field.setParamType1(uploadImageSize);
                            }
                            if (TextUtils.isEmpty(field.getParamType2())) {
                                field.setParamType2(uploadImageType);
                            }

                            isvalid = FieldValidator.validateImageSize(field.getLabelName(),
                                    field.getInpuText(), field.getParamType1(), field.getParamType2());
                            break;
                        // Same check and defaults as 1013.
                        case 1023:
                            if (TextUtils.isEmpty(field.getParamType1())) {
                                field.setParamType1(FieldValidator.phoneMinLength);
                            }
                            if (TextUtils.isEmpty(field.getParamType2())) {
                                field.setParamType2(FieldValidator.phoneMaxLength);
                            }
                            isvalid = FieldValidator.validateLengthRange(field.getLabelName(), field.getInpuText(),
                                    Integer.parseInt(field.getParamType1()), Integer.parseInt(field.getParamType2()));
                            break;
                        // Free text limited to letters, digits, whitespace and - _ . ' , & / + $,
                        // up to the cap.
                        case 1024:
                            if (TextUtils.isEmpty(field.getParamType1())) {
                                field.setParamType1(FieldValidator.defaultMaxLength);
                            }
                            isvalid = FieldValidator.validateDescription(field.getLabelName(), field.getInpuText(),
                                    Integer.parseInt(field.getParamType1()));
                            break;
                        // The second parameter is the empty-check flag; it defaults to false, so
                        // an empty input passes.
                        case 1025:
                            if (TextUtils.isEmpty(field.getParamType1())) {
                                field.setParamType1(FieldValidator.defaultMaxLength);
                            }
                            if (TextUtils.isEmpty(field.getParamType2())) {
                                field.setParamType2("false");
                            }
                            isvalid = FieldValidator.validateAlphaNumericMax(field.getLabelName(), field.getInpuText(),
                                    Integer.parseInt(field.getParamType1()), Boolean.parseBoolean(field.getParamType2()));

                            break;
                    }

                    // The first failing field ends the validation
                    if (!TextUtils.isEmpty(isvalid)) {
                        break;
                    }

                } catch (Exception e) {

                    // A field whose rule throws fails, and the validation ends with it.
                    AppLogger.debug(logTag, "" + e.getMessage());
                    LocationManager service = (LocationManager) ObayPayApplication.instance.getSystemService(Context.LOCATION_SERVICE);
                    // The failure text is the trimmed invalidPrefix joined to the label with no
                    // space.
                    isvalid = FieldValidator.substringRange(invalidPrefix, 0, invalidPrefix.length() - 11) + field.getLabelName();
                    break;
                }
            }
        }


        // Returns the first failure message, or an empty result when none fails. The result can be
        // null when the last field checked had a null input under 1004, 1013 or 1023, because
        // those rules return the input itself.
        return isvalid;
    }

    /**
     * Returns size + 1 new ValidField objects, so size 3 gives 4. parseRules needs at least one
     * entry per rule string.
     */
    public static ArrayList<ValidField> createFields(int size) {
        ArrayList<ValidField> fieldValues = new ArrayList<>();
        for (int i = 0; i < size + 1; i++) {
            ValidField vfield = new ValidField();
            fieldValues.add(vfield);
        }
        return fieldValues;
    }

    /**
     * Copies default values from generalSettings into the static fields as unparsed strings; the
     * cases parse them only when a field needs a default.
     */
    private static void loadSettings() {
        FieldValidator.phoneMaxLength = ObayPayApplication.instance.getPropertyValue(FieldValidator.generalSettings,
                "application_phonenumber_maxlength");
        FieldValidator.phoneMinLength = ObayPayApplication.instance.getPropertyValue(FieldValidator.generalSettings,
                "application_phonenumber_minlength");
        FieldValidator.defaultInputType = ObayPayApplication.instance.getPropertyValue(FieldValidator.generalSettings,
                "application_default_validation_parameter1_input_type");
        FieldValidator.defaultMaxLength = ObayPayApplication.instance.getPropertyValue(FieldValidator.generalSettings,
                "application_default_validation_parameter3_max_length");
        FieldValidator.defaultSpaceAllowed = ObayPayApplication.instance.getPropertyValue(FieldValidator.generalSettings,
                "application_default_validation_parameter2_space_allowed");
        FieldValidator.uploadImageSize = ObayPayApplication.instance.getPropertyValue(FieldValidator.generalSettings,
                "application_upload_image_size");
        FieldValidator.uploadImageType = ObayPayApplication.instance.getPropertyValue(FieldValidator.generalSettings,
                "application_upload_image_type");
        FieldValidator.defaultDecimalSupport = ObayPayApplication.instance.getPropertyValue(FieldValidator.generalSettings,
                "application_default_validation_parameter4_decimal_support");

    }

    /**
     * count is the token total including the type already taken, so this reads count - 1
     * parameters: count 3 fills the first two. A count of 1, or one above 6, reads nothing.
     */
    public static void parseTokens(int count, ValidField vfields, StringTokenizer st) {

        if (count == 2) {
            vfields.setParamType1(st.nextToken());
        } else if (count == 3) {
            vfields.setParamType1(st.nextToken());
            vfields.setParamType2(st.nextToken());
        } else if (count == 4) {
            vfields.setParamType1(st.nextToken());
            vfields.setParamType2(st.nextToken());
            vfields.setParamType3(st.nextToken());
        } else if (count == 5) {
            vfields.setParamType1(st.nextToken());
            vfields.setParamType2(st.nextToken());
            vfields.setParamType3(st.nextToken());
            vfields.setParamType4(st.nextToken());
        } else if (count == 6) {

            vfields.setParamType1(st.nextToken());
            vfields.setParamType2(st.nextToken());
            vfields.setParamType3(st.nextToken());
            vfields.setParamType4(st.nextToken());
            vfields.setParamType5(st.nextToken());
        }
    }

    /**
     * Splits each rule on | and , so 1013|8,12 becomes type 1013 with parameters 8 and 12, and
     * copies the label and input into the ValidField at the same index. vfields must hold at least
     * rules.size() entries, or get throws.
     */
    public static void parseRules(ArrayList<String> rules, ArrayList<ValidField> vfields, String label, String inputText) {
        StringTokenizer st;
        for (int i = 0; i < rules.size(); i++) {
            st = new StringTokenizer(rules.get(i), "|,");
            // count is taken before any token is read, so parseTokens sees the full total. For
            // counts 1 to 6 every token is used on the first pass, and the while loop runs once.
            int count = st.countTokens();
            while (st.hasMoreTokens()) {
                vfields.get(i).setType(st.nextToken());
                vfields.get(i).setLabelName(label);
                vfields.get(i).setInpuText(inputText);
                FieldValidator.parseTokens(count, vfields.get(i), st);
            }
        }
    }

    /**
     * Compares era, then year, then day of year, so the time of day is ignored and two times on
     * the same day are not before each other.
     */
    public static boolean isBefore(Calendar firstDate, Calendar secondDate) {
        if (firstDate == null || secondDate == null)
            throw new IllegalArgumentException("The dates must not be null");
        if (firstDate.get(Calendar.ERA) < secondDate.get(Calendar.ERA))
            return true;
        if (firstDate.get(Calendar.ERA) > secondDate.get(Calendar.ERA))
            return false;
        if (firstDate.get(Calendar.YEAR) < secondDate.get(Calendar.YEAR))
            return true;
        if (firstDate.get(Calendar.YEAR) > secondDate.get(Calendar.YEAR))
            return false;
        return firstDate.get(Calendar.DAY_OF_YEAR) < secondDate.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Counts $ characters one by one: a$b$ gives 2. A null input throws.
     */
    public static int countDollars(String input) {
        int count = 0;
        for (int i = 0; i < input.length(); i++) {
            if (input.charAt(i) == '$') {
                count += 1;
            }
        }
        return count;
    }


    //1007
    public static String validateTextTypeAlt(String label, int type, String input, String space, int length) {

        // Applies the same type and space rules as validateTextType; validateFields reaches it
        // through code 1007.
        String format = "";
        switch (type) {
            default:
                return "";
            case 1:
                if (space.equalsIgnoreCase("0")) {
                    format = "^[a-zA-Z0-9\\-\\s]+$";
                } else {
                    format = "^[a-zA-Z0-9]+$";

                }
                break;
            case 2:
                if (space.equalsIgnoreCase("0")) {
                    format = "^[a-zA-Z\\-\\s]+$";
                } else {
                    format = "^[a-zA-Z]+$";

                }
                break;
            case 3:
                if (space.equalsIgnoreCase("0")) {
                    format = "^[0-9\\-\\s]+$";
                } else {
                    return FieldValidator.validateRegexMax(label, input, "^[0-9]+$", length);
                }
                break;
            case 4:

                if (space.equalsIgnoreCase("0")) {
                    format = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
                } else {
                    return FieldValidator.validateRegexMax(label, input, "^[0-9]+$", length);
                }
        }

        return FieldValidator.validateRegexMax(label, input, format, length);

    }

    //1005
    public static String validateAlphaNumericNoSpace(String label, String value, int maxLength) {
        // Letters and digits only, up to maxLength.
        return FieldValidator.validateRegexMaxAlt(label, value, "^[a-zA-Z0-9]+$", maxLength);
    }

    //1008
    public static String validateExactLength(String label, String value, int exactLength, int minLength) {
        // Fails with digitsMessage unless value is all digits and exactly exactLength long; the
        // label does not appear in the message.
        String str = "";
        boolean validformat = Pattern.matches("^[0-9]+$", value);
        if (!validformat)
            str = FieldValidator.digitsMessage;

        if (value.length() != exactLength)
            str = FieldValidator.digitsMessage;

        return str;

    }

    //1014
    public static String validateNotEqualDetail(String label, String value, String compareValue) {
        // Same test as validateNotEqual, failing with notEqualDetailMessage instead.
        if (!TextUtils.isEmpty(value)) {
            if (value.equalsIgnoreCase(compareValue))
                return "";
            else
                return FieldValidator.notEqualDetailMessage;
        }
        return "";
    }

    //1015
    public static String validateDecimalAlt(String label, String value, String space, int length) {
        // Same steps as validateDecimal; the worked cases there apply here unchanged.
        String str = "";
        boolean validformat = Pattern.matches("^[0-9\\-\\.]+$", value);
        if (!validformat)
            str = FieldValidator.substringRange(invalidPrefix, 0, invalidPrefix.length() - 11) + " ";
        else if (value.length() > length)
            str = FieldValidator.substringRange(invalidPrefix, 0, invalidPrefix.length() - 11) + " ";
        else if (space.equalsIgnoreCase("0")) {

            String[] strarray = value.split("\\.");

            // Handling Negative Numbers
            if (Integer.signum(Integer.parseInt(strarray[0])) < 0)
                str = FieldValidator.substringRange(invalidPrefix, 0, invalidPrefix.length() - 11) + " " + label;
            else if (Integer.signum(Integer.parseInt(strarray[0])) == 0)
                str = FieldValidator.substringRange(invalidPrefix, 0, invalidPrefix.length() - 11) + " " + label;

            if (!value.contains("."))
                return str;

            if (strarray.length <= 1)
                return FieldValidator.substringRange(invalidPrefix, 0, invalidPrefix.length() - 11) + " " + label;

            int decimalLength = strarray[1].length();
            if (decimalLength <= 2 && decimalLength != 0)
                return str;

            str = FieldValidator.substringRange(invalidPrefix, 0, invalidPrefix.length() - 11) + " ";
        } else if (value.contains(".")) {
            str = FieldValidator.substringRange(invalidPrefix, 0, invalidPrefix.length() - 11);
        } else {
            if (Integer.signum(Integer.parseInt(value)) >= 0)
                return str;
            str = FieldValidator.substringRange(invalidPrefix, 0, invalidPrefix.length() - 11) + " ";
        }

        str += label;
        return str;
    }

    //1020
    public static String validateDecimalAlt2(String label, String value, String space, String format, int length) {
        // Same steps as validateDecimal; the worked cases there apply here unchanged.
        String str = "";
        boolean validformat = Pattern.matches("^[0-9\\-\\.]+$", value);
        if (!validformat)
            str = FieldValidator.substringRange(invalidPrefix, 0, invalidPrefix.length() - 11) + " ";
        else if (value.length() > length)
            str = FieldValidator.substringRange(invalidPrefix, 0, invalidPrefix.length() - 11) + " ";
        else if (space.equalsIgnoreCase("0")) {

            String[] strarray = value.split("\\.");

            // Handling Negative Numbers
            if (Integer.signum(Integer.parseInt(strarray[0])) < 0)
                str = FieldValidator.substringRange(invalidPrefix, 0, invalidPrefix.length() - 11) + " " + label;
            else if (Integer.signum(Integer.parseInt(strarray[0])) == 0)
                str = FieldValidator.substringRange(invalidPrefix, 0, invalidPrefix.length() - 11) + " " + label;

            if (!value.contains("."))
                return str;

            if (strarray.length <= 1)
                return FieldValidator.substringRange(invalidPrefix, 0, invalidPrefix.length() - 11) + " " + label;

            int decimalLength = strarray[1].length();
            if (decimalLength <= 2 && decimalLength != 0)
                return str;

            str = FieldValidator.substringRange(invalidPrefix, 0, invalidPrefix.length() - 11) + " ";
        } else if (value.contains(".")) {
            str = FieldValidator.substringRange(invalidPrefix, 0, invalidPrefix.length() - 11);
        } else {
            if (Integer.signum(Integer.parseInt(value)) >= 0)
                return str;
            str = FieldValidator.substringRange(invalidPrefix, 0, invalidPrefix.length() - 11) + " ";
        }

        str += label;
        return str;
    }

    /**
     * Reads each message by its template key from the application properties into the static
     * fields. Rule methods called before this runs see the initial empty strings.
     */
    private static void loadMessages() {
        FieldValidator.prefixMessage = ObayPayApplication.instance.getProperty(TemplateKeys.internal10001);
        FieldValidator.invalidPrefix = ObayPayApplication.instance.getProperty(TemplateKeys.internal10003);
        FieldValidator.digitsMessage = ObayPayApplication.instance.getProperty(TemplateKeys.internal10004);

        FieldValidator.numericLengthMessage = ObayPayApplication.instance.getProperty(TemplateKeys.internal10005);
        FieldValidator.notEqualMessage = ObayPayApplication.instance.getProperty(TemplateKeys.internal10006);
        FieldValidator.alphaNumericMessage = ObayPayApplication.instance.getProperty(TemplateKeys.internal10007);
        FieldValidator.notEqualDetailMessage = ObayPayApplication.instance.getProperty(TemplateKeys.internal10008);
        FieldValidator.imageTypeMessage = ObayPayApplication.instance.getProperty(TemplateKeys.internal10010);
        FieldValidator.imageSizeMessage = ObayPayApplication.instance.getProperty(TemplateKeys.internal10011);
        FieldValidator.dateMismatchMessage = ObayPayApplication.instance.getProperty(TemplateKeys.internal10009);
        ObayPayApplication.instance.getProperty(TemplateKeys.internal10016);
        ObayPayApplication.instance.getProperty(TemplateKeys.internal10017);
    }

    @SuppressLint("SimpleDateFormat")
    public static boolean isDateBefore(String firstDate, String secondDate) {
        // Both dates are yyyy-MM-dd, as validateSameDay expects. A date that does not parse is
        // not before the other.
        Calendar fcalendar = null, scalendar = null;
        try {
            fcalendar = Calendar.getInstance();
            fcalendar.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(firstDate));

            scalendar = Calendar.getInstance();
            scalendar.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(secondDate));
        } catch (Exception e) {
            AppLogger.debug(logTag, e.getMessage());
            return false;
        }
        // Both calendars hold midnight of their dates, so isBefore's day comparison decides the
        // result.
        return FieldValidator.isBefore(fcalendar, scalendar);
    }

    /**
     * Letters only; the third argument is the length cap.
     */
    public static String validateAlphabetic(String label, String value, int minLength) {
        return FieldValidator.validateRegexMaxAlt(label, value, "^[a-zA-Z]+$", minLength);
    }

    /**
     * Digits only, at most maxLength.
     */
    public static String validateDigitsUpTo(String label, String value, int minLength, int maxLength) {
        return FieldValidator.validateRegexMax(label, value, "^[0-9]+$", maxLength);
    }

    /**
     * A length test only: whitespace-only text counts as not empty.
     */
    public static boolean isNotEmpty(String input) {
        return input.length() != 0;
    }

    /**
     * Reads the minimum phone length from the settings on each call and requires exactly that many
     * digits; returns null on success, like validateEmail. That setting is parsed only after the
     * empty and digit checks pass.
     */
    public static String validatePhone(String input) {

        Properties propertyGeneralSettings = ObayPayApplication.instance.loadProperties(TemplateKeys.generalSettingsProperties);

        String defaultPhoneminLength = ObayPayApplication.instance.getPropertyValue(propertyGeneralSettings,
                "application_phonenumber_minlength");

        if (TextUtils.isEmpty(input)) {
            return "Phone number cannot be empty";
        } else if (!Pattern.matches("^[0-9]+$", input)) {
            return "Please enter a valid mobile number";
        } else if (input.length() != Integer.parseInt(defaultPhoneminLength)) {
            return "Please enter a valid mobile number";
        }
        return null;
    }

    /**
     * Letters, hyphens and whitespace up to maxLength.
     */
    public static String validateAlphaSpace(String label, String value, int maxLength) {
        return FieldValidator.validateRegexMax(label, value, "^[a-zA-Z\\-\\s]+$", maxLength);
    }

    //1021
    public static String validateDecimalUpTo(String label, String value, String minLength, int maxLength) {
        // The minLength string is the decimal flag, passed as validateDecimal's space argument.
        return FieldValidator.validateDecimal(label, value, minLength, "^[0-9\\-\\.]+$", maxLength);
    }

    /**
     * The bounds are inclusive: with 8 and 12, a 5-character value fails and a 10-digit value goes
     * on to the digits check. An empty value returns itself, so null stays null and an empty
     * string passes.
     */
    public static String validateLengthRange(String label, String value, int minLength, int maxLength) {
        String str = "";
        if (!TextUtils.isEmpty(value)) {
            if (value.length() > maxLength || value.length() < minLength) {
                str += FieldValidator.substringRange(invalidPrefix, 0, invalidPrefix.length() - 11) + " " + label;
                return str;
            } else {
                // The length is already known to be within maxLength here, so only the digits
                // pattern can fail.
                return FieldValidator.validateRegexMax(label, value, "^[0-9]+$", maxLength);
            }
        }

        return value;
    }

    /**
     * Works exactly like validateRegexMax.
     */
    public static String validateRegexMaxAlt(String label, String value, String format, int maxLength) {
        String builder = "";
        if (!Pattern.matches(format, value))
            builder = FieldValidator.substringRange(invalidPrefix, 0, invalidPrefix.length() - 11) + label;

        if (value.length() > maxLength)
            builder = FieldValidator.substringRange(invalidPrefix, 0, invalidPrefix.length() - 11) + label;

        return builder;
    }

    /**
     * Free text of letters, digits, whitespace and - _ . ' , & / + $, up to length characters.
     */
    public static String validateDescription(String label, String value, int length) {
        final String acceptedCharacters = "^[a-zA-Z0-9\\-\\_\\.\\'\\,\\&\\s\\/\\+\\$]+$";
        return FieldValidator.validateRegexMaxAlt(label, value, acceptedCharacters, length);
    }

    /**
     * String.split drops trailing empty pieces but keeps inner and leading ones: a$$b gives a,
     * empty, b; $a gives empty, a; a$ gives only a.
     */
    public static ArrayList<String> splitDollars(String input) {
        String notesSeperatedByDollars[] = null;
        ArrayList<String> notes = new ArrayList<>();
        notesSeperatedByDollars = input.split("\\$");
        for (int i = 0; i < notesSeperatedByDollars.length; i++) {
            notes.add(notesSeperatedByDollars[i]);
        }
        return notes;
    }

    /**
     * Same email pattern as type 4 of validateTextType, plus the length cap through
     * validateRegexMax.
     */
    public static String validateEmailLength(String label, String value, int length) {
        final String acceptedCharacters = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
        return FieldValidator.validateRegexMax(label, value, acceptedCharacters, length);
    }

    /**
     * An empty value returns itself and passes; otherwise the value must be digits only, up to
     * maxLength.
     */
    public static String validateOptionalDigits(String label, String value, int maxLength) {
        if (!TextUtils.isEmpty(value)) {
            return FieldValidator.validateRegexMaxAlt(label, value, "^[0-9]+$", maxLength);
        }
        return value;
    }

    /**
     * Fails with numericLengthMessage unless value is exactly exactLength digits; validateFields
     * calls it with 6.
     */
    public static String validateDigitsExact(String label, String value, int exactLength) {
        String str = "";
        boolean validformat = Pattern.matches("^[0-9]+$", value);
        if (!validformat)
            str = FieldValidator.numericLengthMessage;

        if (value.length() != exactLength)
            str = FieldValidator.numericLengthMessage;

        return str;

    }

    /**
     * Letters, digits, hyphens and whitespace up to maxLength; either failure gives
     * alphaNumericMessage.
     */
    public static String validateAlphaNumericSpaceMax(String label, String value, int maxLength) {
        String str = "";
        boolean validformat = Pattern.matches("^[a-zA-Z0-9\\-\\s]+$", value);
        if (!validformat)
            str = FieldValidator.alphaNumericMessage;

        if (value.length() > maxLength)
            str = FieldValidator.alphaNumericMessage;

        return str;
    }


}
