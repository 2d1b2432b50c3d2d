/*
 * Static helpers that turn server values and raw strings into display text, and display dates back
 * into server timestamps. Dates are parsed and printed with Joda-Time, numbers are handed to
 * GlobalizationNumberUtils, and account, card and IBAN-like strings are grouped or masked by plain
 * string building. The methods share no state, and many return null or an empty string on null or
 * empty input instead of throwing.
 */
package com.obledor.android.core.utils;

import android.text.TextUtils;

import com.obledor.android.core.CoreApplicationClass;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.Locale;


import org.joda.time.DateTime;

public class FormatterClass {

    @Deprecated
    public static String formatNumberToDisplay(BigDecimal value) {
        if (value == null) {
            return null;
        }
        NumberFormat format = NumberFormat.getCurrencyInstance(Locale.getDefault());
        // The scale is the default locale's currency fraction digits, rounded toward positive
        // infinity before GlobalizationNumberUtils builds the text: with two digits, 1.231 becomes
        // 1.24 and -1.239 becomes -1.23.
        return GlobalizationNumberUtils.formatNumberToDisplay(value.setScale((format.getMaximumFractionDigits()), RoundingMode.CEILING));
    }

    @Deprecated
    public static String formatNumberToDisplay(String value) {
        if (value == null || value.isEmpty()) {
            return null;
        }
        return GlobalizationNumberUtils.formatNumberToDisplay(value);
    }

    @Deprecated
    public static String formatNumberToDisplay(Float amount) {
        if (amount == null) {
            return null;
        }
        return GlobalizationNumberUtils.formatNumberToDisplay(amount);
    }

    @Deprecated
    public static String formatNumberToDisplayXDecimals(String value, int decimals) {
        if (value == null || value.isEmpty()) {
            return null;
        }
        return GlobalizationNumberUtils.formatNumberToDisplayXDecimals(value, decimals);
    }

    public static String convertArabicNumbersToEnglishNumbers(String str, boolean d) {
        String ar_num = "";

        // the characters are only walked through; nothing is collected, so the result stays empty
        for (char c : str.toCharArray()) {
        }

        return ar_num;
    }

    public static String extractNumberFromVerbalString(String str){
        StringBuilder digits = new StringBuilder();
        // Character.isDigit also accepts digits of other scripts, which are kept unconverted.
        // "Step 12 of 30" gives "1230", and a string with no digit, such as "abc", gives null.
        for (char c : str.toCharArray()) {
            if (Character.isDigit(c)) {
                digits.append(c);
            }
        }

        if (!TextUtils.isEmpty(digits.toString())){
            return digits.toString();
        }else return null;
    }


    public static String formatDateFromServerToCacheKeyByDay(String dateFromServer) {
        try {
            // Keeps the text before the first "T", so a timestamp of the form yyyy-MM-ddTHH:mm:ss
            // gives its yyyy-MM-dd part. A string without "T" comes back whole, and a null input
            // ends in the catch and comes back as null.
            String[] array = dateFromServer.split("T");
            if (array.length > 0) {
                return array[0];
            } else return dateFromServer;
        } catch (Exception ex) {
            return dateFromServer;
        }
    }

    public static String formatDateTimeToDisplay(String date) {

        // The minimum timestamp the server sends is shown as a dash instead of a date. date must
        // not be null, since the split below would fail on it.
        if ("0001-01-01T00:00:00".equalsIgnoreCase(date)) {
            return "-";
        } else {

            // Drops a "+hh:mm" offset, so the ISO parse in new DateTime uses the device's default
            // zone instead of the sent offset.
            date = date.split("\\+")[0];

            org.joda.time.format.DateTimeParser[] parsers = {
                    org.joda.time.format.DateTimeFormat.forPattern("dd-MM-yyyy, HH:mm").getParser()
            };

            // Only the printer half of this formatter is used; it prints dd-MM-yyyy, HH:mm in the
            // app's configured locale.
            org.joda.time.format.DateTimeFormatterBuilder builder = new org.joda.time.format.DateTimeFormatterBuilder();
            builder.append(org.joda.time.format.DateTimeFormat.forPattern("dd-MM-yyyy, HH:mm").getPrinter(), parsers);
            org.joda.time.format.DateTimeFormatter formatter = builder.toFormatter();

            DateTime dt = new DateTime(date);

            return formatter.withLocale(CoreApplicationClass.getInstance().getContext().getResources().getConfiguration().locale).print(dt);
        }
    }

    public static String formatStartDateToServer(String date) {
        if (date == null) {
            return "";
        }

        // Two attempts run in sequence on the same variable, first yyyy-MM-dd and then dd-MM-yyyy,
        // each setting midnight and writing yyyy-MM-dd'T'HH:mm:ss.SSS. An attempt that does not
        // parse is logged and leaves the string as it was, so input matching neither pattern is
        // returned unchanged.
        try {
            date = org.joda.time.format.DateTimeFormat.forPattern("yyyy-MM-dd").parseDateTime(date).withTime(0, 0, 0, 0).toString("yyyy-MM-dd'T'HH:mm:ss.SSS");
        } catch (IllegalArgumentException e) {
            LogUtils.e("FormatterClass", "Invalid argument: " + e.toString());
        }
        try {
            date = org.joda.time.format.DateTimeFormat.forPattern("dd-MM-yyyy").parseDateTime(date).withTime(0, 0, 0, 0).toString("yyyy-MM-dd'T'HH:mm:ss.SSS");
        } catch (IllegalArgumentException e) {
            LogUtils.e("FormatterClass", "Invalid argument: " + e.toString());
        }

        return date;
    }

    public static String formatEndDateToServer(String date) {
        if (date == null) {
            return "";
        }

        // Same two-step conversion as formatStartDateToServer, but the time is set to the last
        // millisecond of the day, 23:59:59.999, so a range built from it covers the whole end day.
        try {
            date = org.joda.time.format.DateTimeFormat.forPattern("yyyy-MM-dd").parseDateTime(date).withTime(23, 59, 59, 999).toString("yyyy-MM-dd'T'HH:mm:ss.SSS");
        } catch (IllegalArgumentException e) {
            LogUtils.e("FormatterClass", "Invalid argument: " + e.toString());
        }

        try {
            date = org.joda.time.format.DateTimeFormat.forPattern("dd-MM-yyyy").parseDateTime(date).withTime(23, 59, 59, 999).toString("yyyy-MM-dd'T'HH:mm:ss.SSS");
        } catch (IllegalArgumentException e) {
            LogUtils.e("FormatterClass", "Invalid argument: " + e.toString());
        }

        return date;
    }

    public static double formatNumberFromForeingNumbers(String number) {

        double value = 0;
        try {
            // A plain parse comes first. Only if it fails are digits of other scripts mapped to
            // ASCII through Character.digit and Character.forDigit, so Arabic-Indic one and two
            // become "12" and parse to 12.0. Other characters stay, so text that is still not
            // numeric throws NumberFormatException from the second parse.
            value = Double.valueOf(number);
            return value;
        } catch (NumberFormatException ex) {

            // digits in any script are converted to ASCII digits; other characters are kept as they are
            StringBuilder converted = new StringBuilder();
            for (char c : number.toCharArray()) {
                converted.append(Character.isDigit(c) ? Character.forDigit(Character.digit(c, 10), 10) : c);
            }

            return Double.valueOf(converted.toString());

        }
    }

    public static String removeLeftZeros(String number) {
        // The lookahead stops the match before the end, so one zero survives when the input is all
        // zeros: "00120" gives "120" and "000" gives "0".
        return number.replaceFirst("^0+(?!$)", "");
    }

    /**
     * Puts a space after every four characters, with one loop per group. Each loop copies up to
     * the next multiple of four and adds a space only when more characters follow, so there is no
     * trailing space. The last loop copies only index 24, so at most 25 characters appear: 24
     * characters give six groups of four, and anything after the 25th is dropped.
     */
    public static String formatStringToIban(String iban) {

        if (iban == null || iban.equals("")) {
            return "";
        }
        StringBuilder ibanFormatted = new StringBuilder();
        int length = iban.length();
        if (length > 0) {
            ibanFormatted.append(iban.charAt(0));
        }
        for (int i = 1; i < length; ++i) {
            if (i % 4 == 0) {
                ibanFormatted.append(" ");
                break;
            }
            ibanFormatted.append(iban.charAt(i));
        }

        for (int i = 4; i < length; ++i) {
            if (i % 8 == 0) {
                ibanFormatted.append(" ");
                break;
            }
            ibanFormatted.append(iban.charAt(i));
        }

        for (int i = 8; i < length; ++i) {
            if (i % 12 == 0) {
                ibanFormatted.append(" ");
                break;
            }
            ibanFormatted.append(iban.charAt(i));
        }

        for (int i = 12; i < length; ++i) {
            if (i % 16 == 0) {
                ibanFormatted.append(" ");
                break;
            }
            ibanFormatted.append(iban.charAt(i));
        }

        for (int i = 16; i < length; ++i) {
            if (i % 20 == 0) {
                ibanFormatted.append(" ");
                break;
            }
            ibanFormatted.append(iban.charAt(i));
        }

        for (int i = 20; i < length; ++i) {
            if (i % 24 == 0) {
                ibanFormatted.append(" ");
                break;
            }
            ibanFormatted.append(iban.charAt(i));
        }
        for (int i = 24; i < length; ++i) {
            if (i % 25 == 0) {
                break;
            }
            ibanFormatted.append(iban.charAt(i));
        }

        return ibanFormatted.toString();
    }

    /**
     * Groups as 4, 4, 11 and 2 characters with a space between each, using the same stop-and-break
     * loops as formatStringToIban. "123456789012345678901" gives "1234 5678 90123456789 01", and
     * characters past the 21st are dropped.
     */
    public static String formatStringToNib(String nib) {

        if (nib == null || nib.equals("")) {
            return "";
        }
        StringBuilder ibanFormatted = new StringBuilder();
        int length = nib.length();
        if (length > 0) {
            ibanFormatted.append(nib.charAt(0));
        }
        for (int i = 1; i < length; ++i) {
            if (i % 4 == 0) {
                ibanFormatted.append(" ");
                break;
            }
            ibanFormatted.append(nib.charAt(i));
        }

        for (int i = 4; i < length; ++i) {
            if (i % 8 == 0) {
                ibanFormatted.append(" ");
                break;
            }
            ibanFormatted.append(nib.charAt(i));
        }

        for (int i = 8; i < length; ++i) {
            if (i % 19 == 0) {
                ibanFormatted.append(" ");
                break;
            }
            ibanFormatted.append(nib.charAt(i));
        }

        for (int i = 19; i < length; ++i) {
            if (i % 21 == 0) {
                break;
            }
            ibanFormatted.append(nib.charAt(i));
        }

        return ibanFormatted.toString();
    }

    public static String formatStringToBankAccount(String bankAccount) {

        return bankAccount;
    }

    /**
     * Accepts whatever Double.parseDouble accepts, including surrounding whitespace, exponents
     * such as "1e3", and "NaN".
     */
    public static boolean isNumeric(String str) {
        try {
            double d = Double.parseDouble(str);
        } catch (NumberFormatException nfe) {
            return false;
        }
        return true;
    }

    public static String formatStringToRemoveDotZero(String value) {
        // Keeps everything before the first dot, so "12.0" and "12.5" both give "12"; digits after
        // the dot are dropped, not rounded.
        int posFirstDot = value.indexOf(".");
        return value.substring(0, posFirstDot);
    }

    public static String formatYearMonthToDisplay(String yearMonth) {

        if (yearMonth == null) {
            return null;
        }
        // Only a six-character yyyyMM value is split 4 and 2 with a slash, giving yyyy/MM; any
        // other length returns an empty string.
        if (yearMonth.length() == 6) {
            return yearMonth.substring(0, 4) + "/" + yearMonth.substring(4);
        }
        return "";
    }

    public static String formatNumberGroupingByN(String value, int n) {

        if (value == null || value.equals("")) {
            return null;
        }
        StringBuilder fullNumberFormatted = new StringBuilder();
        int length = value.length();
        if (length > 0) {
            fullNumberFormatted.append(value.charAt(0));
        }
        // n is used as a divisor, so it must be positive. A space goes before each index that is a
        // multiple of n: "123456789" gives "123 456 789" with n = 3 and "1234 5678 9" with n = 4.
        for (int i = 1; i < length; ++i) {
            if (i % n == 0) {
                fullNumberFormatted.append(" ");
            }
            fullNumberFormatted.append(value.charAt(i));
        }

        return fullNumberFormatted.toString();
    }

    public static String formatStringWithCharactersLimit(String value, int charactersLimit) {

        if (value == null || value.equals("")) {
            return "";
        }
        // Values of up to charactersLimit characters come back whole, and longer ones are cut:
        // with limit 5, "abcdefg" becomes "abcde".
        if (value.length() < charactersLimit + 1) {
            return value;
        }

        value = value.substring(0, charactersLimit);

        return value;
    }

    public static String formatStringToCardAccount(String cardAccount) {

        if (cardAccount == null || cardAccount.equals("")) {
            return "";
        }

        return removeLeftZeros(cardAccount);
    }

    public static String formatStringToMaskedCardNumber(String cardNumber) {
        StringBuilder buf = new StringBuilder();
        // Everything but the last four characters becomes '*', so "1234567890123456" gives
        // "************3456". Null and values shorter than five characters are returned unmasked.
        if (cardNumber != null && cardNumber.length() >= 5) {
            for (int i = 0; i < (cardNumber.length() - 4); i++) {
                buf.append('*');
            }
            for (int i = cardNumber.length() - 4; i < cardNumber.length(); ++i) {
                buf.append(cardNumber.charAt(i));
            }

            return buf.toString();
        }
        return cardNumber;
    }

    public static String formatStringToMaskedPassword(String string) {
        StringBuilder buf = new StringBuilder();
        if (string == null) {
            return string;
        }
        // One '*' per character, so the masked text keeps the length of the original.
        for (int i = 0; i < string.length(); ++i) {
            buf.append('*');
        }

        return buf.toString();

    }

}
