/*
 * Masks strings and email local parts according to MaskStringRules, capitalizes words, reads the
 * app version name and code, compares dotted version strings and extracts the word after a
 * substring. All masking entry points end in maskString.
 */
package com.obledor.android.core.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.features.presenters.logger.LoggerPresenter;
import com.obledor.android.core.model.database.ConfigData;

import java.util.regex.Pattern;

public class StringUtils {

    /**
     * minCharsToMask is read from ConfigData each time a rules object is created, defaulting to 4
     * when that returns null. visibleChars is how many trailing characters may stay readable.
     */
    public static class MaskStringRules {
        public final int visibleChars;
        public final char maskChar;
        public final int minCharsToMask = ConfigData.getMinCharsToMask() == null ? 4 : ConfigData.getMinCharsToMask();

        public MaskStringRules() {
            this.visibleChars = 4;
            this.maskChar = '*';
        }

        public MaskStringRules(int visibleChars) {
            this.visibleChars = visibleChars;
            this.maskChar = '*';
        }

        public MaskStringRules(int visibleChars, char maskChar) {
            this.visibleChars = visibleChars;
            this.maskChar = maskChar;
        }
    }

    public static String maskEmailValue(String value) {
        return maskEmailValue(value, new MaskStringRules());
    }

    public static String maskValue(String value) {
        return maskString(value, new MaskStringRules());
    }

    public static String maskEmailValue(String value, MaskStringRules rules) {
        String[] split = value.split("@");
        androidx.core.util.Pair<String, String> pair = split.length > 1 ? new androidx.core.util.Pair<>(split[0], split[1]) : null;
        return pair != null ? maskString(pair.first, rules) + "@" + pair.second : null;
    }

    public static String maskValue(String value, MaskStringRules rules) {
        return maskString(value, rules);
    }

    /**
     * Input no longer than minCharsToMask returns exactly that many mask characters, hiding the
     * length. Otherwise the first minCharsToMask characters are masked. The remainder is shown
     * whole if it is at most visibleChars long; if not, only its last visibleChars stay readable.
     * With defaults 4 and 4, "12345678" gives "****5678" and "1234567890" gives "******7890". A
     * null input throws NullPointerException.
     */
    public static String maskString(String input, MaskStringRules rules) {

        if (input.length() <= rules.minCharsToMask) {
            final StringBuilder maskedString = new StringBuilder();
            for (int i = 0; i < rules.minCharsToMask; i++) {
                maskedString.append(rules.maskChar);
            }
            return maskedString.toString();
        }

        final String visibleChars = input.substring(0, rules.minCharsToMask);
        final String[] parts = {visibleChars, input.substring(rules.minCharsToMask)};

        final Character maskChar = rules.maskChar;
        final StringBuilder b = new StringBuilder();
        for (int i = 0; i < visibleChars.length(); i++) {
            b.append(maskChar);
        }
        final String masked = b.toString();

        final StringBuilder emailMask = new StringBuilder(masked);
        if (parts.length > 1) {
            final String part2 = parts[1];

            if (part2.length() <= rules.visibleChars) {
                emailMask.append(part2);
            } else {
                final Character maskChar2 = rules.maskChar;
                // Takes every character of the remainder except its last visibleChars; these are
                // the ones masked next.
                final String visibleChars2 = part2.substring(0, part2.length() >= rules.visibleChars ? (part2.length() - rules.visibleChars) : part2.length());

                final StringBuilder b2 = new StringBuilder();
                for (int i = 0; i < visibleChars2.length(); i++) {
                    b2.append(maskChar2);
                }
                emailMask.append(b2.toString());

                if (part2.length() > 1) {
                    final String[] part2out = {visibleChars2, part2.substring(visibleChars2.length())};
                    // Appends the last visibleChars characters of the remainder unchanged.
                    emailMask.append(part2out[1]);
                }
            }
        }
        return emailMask.toString();
    }



    /**
     * Uppercases the first letter at the start and after each whitespace, leaving other letters as
     * they are. A non-letter does not cancel the pending capital, so "(world" becomes "(World" and
     * "hELLO x" becomes "HELLO X". A null or empty input is returned unchanged.
     */
    public static String capitalize(String s) {
        if (TextUtils.isEmpty(s)) {
            return s;
        }
        final char[] arr = s.toCharArray();
        boolean capitalizeNext = true;

        String phrase = "";

        for (final char c : arr) {
            if (capitalizeNext && Character.isLetter(c)) {
                phrase += Character.toUpperCase(c);
                capitalizeNext = false;
                continue;
            } else if (Character.isWhitespace(c)) {
                capitalizeNext = true;
            }
            phrase += c;
        }
        return phrase;
    }

    public static String getAppVersion() {
        PackageInfo pInfo = null;
        try {
            Context context = CoreApplicationClass.getInstance().getContext();
            pInfo = context.getPackageManager().getPackageInfo(CoreApplicationClass.getInstance().getContext().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.e(LoggerPresenter.LoggerType.ERROR.getLoggerTypeDesc(), e.getMessage(), e);
        }
        // Empty string when the package lookup failed.
        return pInfo != null ? pInfo.versionName : "";
    }

    /**
     * PackageInfo.getLongVersionCode requires API level 28 or later. An empty string is returned
     * when the lookup failed.
     */
    public static String getAppVersionCode() {
        PackageInfo pInfo = null;
        try {
            Context context = CoreApplicationClass.getInstance().getContext();
            pInfo = context.getPackageManager().getPackageInfo(CoreApplicationClass.getInstance().getContext().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.e(LoggerPresenter.LoggerType.ERROR.getLoggerTypeDesc(), e.getMessage(), e);
        }
        return pInfo != null ? String.valueOf(pInfo.getLongVersionCode()) : "";
    }

    /**
     * Returns a fixed literal rather than reading build metadata.
     */
    public static String getCoreVersion() {
        return "7.4.0";
    }

    /**
     * Assumes exactly one separator character after the first occurrence of substring. With "code
     * is 1234 now" and "is", the start is 5+2+1=8 and the next space is at 12, so the result is
     * "1234". It returns "" when substring is absent or ends the message.
     */
    public static String getNextWordAfterSubstring(String message, String substring) {
        int indexOfSubstring = message.indexOf(substring);
        if (indexOfSubstring == -1) return "";
        int startOfNextWord = Math.min(indexOfSubstring + substring.length() + 1, message.length());
        int endOfNextWord = message.indexOf(" ", startOfNextWord);
        return message.substring(startOfNextWord, endOfNextWord == -1 ? message.length() : endOfNextWord);
    }

    /**
     * Returns -1, 0 or 1. Leading segments equal as text are skipped, and the first differing pair
     * is compared as integers: "1.10" against "1.9" gives 1, and "1.02" against "1.2" gives 0. If
     * one string is a prefix of the other, the longer wins, so "1.2" against "1.2.0" gives -1. A
     * null or empty argument always gives -1, and a non-numeric differing segment throws
     * NumberFormatException.
     */
    public static int versionCompare(String version1, String version2) {
        //checks for empty strings
        if(TextUtils.isEmpty(version1) || TextUtils.isEmpty(version2)) return -1;

        String[] vals1 = version1.split("\\.");
        String[] vals2 = version2.split("\\.");
        int i = 0;
        while (i < vals1.length && i < vals2.length && vals1[i].equals(vals2[i])) {
            i++;
        }
        if (i < vals1.length && i < vals2.length) {
            int diff = Integer.valueOf(vals1[i]).compareTo(Integer.valueOf(vals2[i]));
            return Integer.signum(diff);
        }
        return Integer.signum(vals1.length - vals2.length);
    }
}
