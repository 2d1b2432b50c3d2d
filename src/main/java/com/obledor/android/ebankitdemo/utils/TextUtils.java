/*
 * Builds styled text for display: bolding a substring, rendering a value in two font sizes split
 * at a separator, and masking an OTP destination by its type. Amount splitting looks up the
 * decimal separator for a language and hands off to the generic splitter.
 */
package com.obledor.android.ebankitdemo.utils;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;

import com.obledor.android.core.model.network.response.securityTokens.OtpReceiverTypeEnum;
import com.obledor.android.core.utils.GlobalizationAmountUtils;
import com.obledor.android.core.utils.StringUtils;

import java.util.regex.Pattern;

public class TextUtils {
    /**
     * Bolds only the first occurrence of what, and what must occur in the string, since indexOf
     * gives -1 otherwise and setSpan rejects a negative start. Example: "Pay 10 EUR" with "10"
     * bolds positions 4 to 6.
     */
    public static SpannableString boldString(String stringToBold, String what) {
        int startBold = stringToBold.indexOf(what);
        int endBold = startBold + what.length();
        SpannableString boldString = new SpannableString(stringToBold);
        boldString.setSpan(new StyleSpan(Typeface.BOLD), startBold, endBold, 0);
        return boldString;
    }

    public static SpannedString convertAmountInTwoSizesString(String amount,
                                                              String languageCode,
                                                              int bigTextSize,
                                                              int smallTextSize) {
        String decSeparator = String.valueOf(GlobalizationAmountUtils.getDecimalFormat(languageCode, false)
                .getDecimalFormatSymbols().getDecimalSeparator());
        return convertStringInTwoSizesString(amount, decSeparator, bigTextSize, smallTextSize);
    }

    /**
     * Splits on the literal taken as plain text, not as a regex. With exactly two parts the first
     * is sized big, the literal stays unstyled between them, and the second is sized small:
     * "1.234,56" with "," gives "1.234" big and "56" small. Any other count, such as no separator,
     * two separators, or a trailing one that split drops, sizes the whole string big.
     */
    public static SpannedString convertStringInTwoSizesString(String stringToSplit,
                                                              String literal,
                                                              int bigTextSize,
                                                              int smallTextSize) {
        String[] split = stringToSplit.split(Pattern.quote(literal));
        if (split.length == 2) {
            Spannable bigText = new SpannableString(split[0]);
            bigText.setSpan(new AbsoluteSizeSpan(bigTextSize), 0, split[0].length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            Spannable smallText = new SpannableString(split[1]);
            smallText.setSpan(new AbsoluteSizeSpan(smallTextSize), 0, split[1].length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            return (SpannedString) android.text.TextUtils.concat(bigText, literal, smallText);
        }

        Spannable bigText = new SpannableString(stringToSplit);
        bigText.setSpan(new AbsoluteSizeSpan(bigTextSize), 0, stringToSplit.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return SpannedString.valueOf(bigText);
    }

    /**
     * Phones and emails go through different masking rules; any other receiver type, including
     * null, gives a dash.
     */
    public static String maskOtpValue(String value, OtpReceiverTypeEnum receiverType) {
        String maskedValue = "-";
        if (receiverType == OtpReceiverTypeEnum.PHONE) {
            maskedValue = StringUtils.maskValue(value, new StringUtils.MaskStringRules(2));
        } else if (receiverType == OtpReceiverTypeEnum.EMAIL) {
            maskedValue = StringUtils.maskEmailValue(value, new StringUtils.MaskStringRules(4));
        }

        return maskedValue;
    }
}
