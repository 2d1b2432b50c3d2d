package com.obledor.android.ebankitdemo.utils;

import android.content.Context;
import android.widget.TextView;

import com.obledor.android.core.utils.GlobalizationNumberUtils;
import com.obledor.android.core.utils.LogUtils;
import com.obledor.android.core.utils.StringUtils;
import com.obledor.android.ebankitdemo.MobileApplicationClass;
import com.obledor.android.ebankitdemo.R;

/**
 * class FormatterClass
 * Formatter class for formats
 */
public class FormatterClass {

    private static String TAG = FormatterClass.class.getSimpleName();

    /**
     * Method "formatBalanceTextColor"
     * will set balance and currency to balanceTextView and currencyTextView
     * changing the text color if balance is > or < 0
     *
     * @param balanceTextView
     * @param balanceText
     * @param currencyTextView
     * @param currencyText
     */
    public static void formatBalanceTextColor(TextView balanceTextView, String balanceText, TextView currencyTextView, String currencyText) {

        // Falls back to the raw balanceText when formatting throws in the full branch.
        String finalBalance = balanceText;
        Context context = MobileApplicationClass.getInstance().getContext();

        // If any argument is null, only the balance view is updated, and only when both it and its
        // text are non-null. The currency view is left untouched.
        if (balanceTextView == null || balanceText == null || currencyTextView == null || currencyText == null) {
            if (balanceTextView != null && finalBalance != null) {
                // The sign is judged from the raw text containing "-", before any formatting.
                if (finalBalance.contains("-")) {
                    balanceTextView.setTextColor(context.getResources().getColor(R.color.red));
                } else {
                    balanceTextView.setTextColor(context.getResources().getColor(R.color.blackBackground));
                }
                balanceTextView.setText(formatNumberToDisplay(finalBalance));
                // In this branch the zero test runs on the unformatted text, not on what was
                // displayed.
                if (finalBalance.equalsIgnoreCase("0,00") || finalBalance.equalsIgnoreCase("0.00") || finalBalance.equalsIgnoreCase("0,0")
                        || finalBalance.equalsIgnoreCase("0.0") || finalBalance.equalsIgnoreCase("0") || finalBalance.equalsIgnoreCase("-0,00") || finalBalance.equalsIgnoreCase("-0.00") || finalBalance.equalsIgnoreCase("-0,0") || finalBalance.equalsIgnoreCase("-0.0") || finalBalance.equalsIgnoreCase("-0")) {
                    // Grey overrides the red or black set above for zero balances, including "-0"
                    // forms.
                    balanceTextView.setTextColor(context.getResources().getColor(R.color.grey));
                }
            }
        } else {
            if (balanceText.contains("-")) {
                balanceTextView.setTextColor(context.getResources().getColor(R.color.red));
                currencyTextView.setTextColor(context.getResources().getColor(R.color.red));
            } else {
                balanceTextView.setTextColor(context.getResources().getColor(R.color.blackBackground));
                currencyTextView.setTextColor(context.getResources().getColor(R.color.blackBackground));
            }
            try {
                String formattedBalance = formatNumberToDisplay(balanceText);
                if (formattedBalance != null) {
                    finalBalance = formattedBalance;
                }
            } catch (Exception e) {
                LogUtils.e(TAG, "formatnumber error");
            }
            balanceTextView.setText(finalBalance);
            currencyTextView.setText(currencyText);
            // Here the zero test runs on the formatted text, so it only matches when formatting
            // yields one of these literals.
            if (finalBalance.equalsIgnoreCase("0,00") || finalBalance.equalsIgnoreCase("0.00") || finalBalance.equalsIgnoreCase("0,0")
                    || finalBalance.equalsIgnoreCase("0.0") || finalBalance.equalsIgnoreCase("0") || finalBalance.equalsIgnoreCase("-0,00") || finalBalance.equalsIgnoreCase("-0.00") || finalBalance.equalsIgnoreCase("-0,0") || finalBalance.equalsIgnoreCase("-0.0") || finalBalance.equalsIgnoreCase("-0")) {
                balanceTextView.setTextColor(context.getResources().getColor(R.color.grey));
                currencyTextView.setTextColor(context.getResources().getColor(R.color.grey));
            }
        }
    }

    /**
     * Method "formatStringToMaskedCardNumber"
     * will mask the given card number
     *
     * @param cardNumber the full card number
     * @return masked card number
     * @deprecated replaced by {@link StringUtils#maskValue(String)}
     */
    @Deprecated
    public static String formatStringToMaskedCardNumber(String cardNumber) {
        return StringUtils.maskValue(cardNumber);
    }

    /**
     * Method "formatStringToBankAccount"
     * Will format an string to Bank Account, removing leading zeros
     *
     * @param bankAccount bank account string
     * @return formted bank account
     */
    public static String formatStringToBankAccount(String bankAccount) {
        // Null or empty returns "", unlike formatNumberGroupingByN, which returns null.
        if (bankAccount == null || bankAccount.equals("")) {
            return "";
        } else {
            // Builds groups of 9, 2 and 3 characters, and drops characters from index 14 on. For
            // example, "00012345678901234" becomes "000123456 78 901", then "123456 78 901" after
            // zero stripping. Inputs of 9 characters or fewer get no space.
            StringBuilder sb = new StringBuilder();
            int size = bankAccount.length();
            if (size > 0) {
                for (int i = 0; i < size; ++i) {
                    if (i != 0 && i % 9 == 0) {
                        sb.append(" ");
                        break;
                    }
                    sb.append(bankAccount.charAt(i));
                }
                for (int i = 9; i < size; ++i) {
                    if (i % 11 == 0) {
                        sb.append(" ");
                        break;
                    }
                    sb.append(bankAccount.charAt(i));
                }
                for (int i = 11; i < size; ++i) {
                    if (i % 14 == 0) {
                        break;
                    }
                    sb.append(bankAccount.charAt(i));
                }
            }

            // The lookahead keeps a final zero, so "000" becomes "0" rather than "".
            return sb.toString().replaceFirst("^0+(?!$)", "");
        }
    }

    /**
     * Method "formatNumberGroupingByN"
     * Will format number by group
     *
     * @param value     value to be formated
     * @param groupSize number of chars of the group
     * @return formatted number
     */
    public static String formatNumberGroupingByN(String value, int groupSize) {
        // Returns null, not "", for null or empty input.
        if (value == null || value.equals("")) {
            return null;
        } else {
            StringBuilder sb = new StringBuilder();
            int size = value.length();
            if (size > 0) {
                sb.append(value.charAt(0));
            }
            for (int i = 1; i < size; ++i) {
                // groupSize must be non-zero, or the modulo throws ArithmeticException. For
                // example, "12345678" with 4 gives "1234 5678".
                if (i % groupSize == 0) sb.append(" ");
                sb.append(value.charAt(i));
            }
            return sb.toString();
        }
    }

    /**
     * Method "formatStringToIban"
     * Will format number to IBAN
     *
     * @param bankAccount bank account string
     * @return formatted bank account
     */
    public static String formatStringToIban(String bankAccount) {
        if (bankAccount == null || bankAccount.equals("")) {
            return "";
        } else {
            // Splits into groups of 4 and keeps at most 25 characters. For example,
            // "AB12345678901234567890123" gives "AB12 3456 7890 1234 5678 9012 3". A space is
            // added only when a character follows it, so a 4-character input stays unspaced.
            StringBuilder sb = new StringBuilder();
            int size = bankAccount.length();
            if (size > 0) {
                sb.append(bankAccount.charAt(0));
            }
            for (int i = 1; i < size; ++i) {
                if (i % 4 == 0) {
                    sb.append(" ");
                    break;
                }
                sb.append(bankAccount.charAt(i));
            }
            for (int i = 4; i < size; ++i) {
                if (i % 8 == 0) {
                    sb.append(" ");
                    break;
                }
                sb.append(bankAccount.charAt(i));
            }
            for (int i = 8; i < size; ++i) {
                if (i % 12 == 0) {
                    sb.append(" ");
                    break;
                }
                sb.append(bankAccount.charAt(i));
            }
            for (int i = 12; i < size; ++i) {
                if (i % 16 == 0) {
                    sb.append(" ");
                    break;
                }
                sb.append(bankAccount.charAt(i));
            }
            for (int i = 16; i < size; ++i) {
                if (i % 20 == 0) {
                    sb.append(" ");
                    break;
                }
                sb.append(bankAccount.charAt(i));
            }
            for (int i = 20; i < size; ++i) {
                if (i % 24 == 0) {
                    sb.append(" ");
                    break;
                }
                sb.append(bankAccount.charAt(i));
            }
            for (int i = 24; i < size; ++i) {
                if (i % 25 == 0) {
                    break;
                }
                sb.append(bankAccount.charAt(i));
            }
            return sb.toString();
        }
    }

    /**
     * Method responsible to remove Left Zeros of string
     *
     * @param text the text to format
     * @return the text formatted
     */
    public static String removeLeftZeros(String text) {
        // Throws on null text. "0012" becomes "12" and "000" becomes "0".
        return text.replaceFirst("^0+(?!$)", "");
    }

    /**
     * Method "formatNumberToDisplay
     * formats number to region pattern
     *
     * @param number the number to format
     * @return formatted number
     *
     * @deprecated replaced by {@link GlobalizationNumberUtils#formatNumberToDisplay(String)}
     */
    @Deprecated
    public static String formatNumberToDisplay(String number) {
        // Null or empty input returns null without reaching GlobalizationNumberUtils.
        if (number == null || number.isEmpty()) {
            return null;
        }
        return GlobalizationNumberUtils.formatNumberToDisplay(number);
    }

    /**
     * Method "formatNumberToDisplayXDecimals
     * formats number to region pattern, with the given maximum of decimal digits
     *
     * @param number           the number to format
     * @param maximumDecimalDigits maximumDecimalDigits
     * @return formatted number
     *
     * @deprecated replaced by {@link GlobalizationNumberUtils#formatNumberToDisplayXDecimals(String, int)}
     */
    @Deprecated
    public static String formatNumberToDisplayXDecimals(String number, int maximumDecimalDigits) {
        if (number == null || number.isEmpty()) {
            return null;
        }
        return GlobalizationNumberUtils.formatNumberToDisplayXDecimals(number, maximumDecimalDigits);
    }
}
