/*
 * Configures an Android EditText's keyboard type, input filters and key listener from an
 * EbkEditText.InputType, and rewrites the text as the user types. applyInputType chooses the
 * settings by enum ordinal. Amount fields get a regex and range filter when decimalFormat is null,
 * and a range filter plus a symbol-limited key listener otherwise. The shared textWatcher records
 * the old text and caret before each change, then in afterTextChanged regroups IBAN characters or
 * normalises amounts, using the updating flag to skip its own setText calls. Each callback is
 * forwarded to externalWatcher when forwardWatchers is set, and editText, inputType and the range
 * and digit fields must be assigned before applyInputType runs or text changes.
 */
package android.ebankit.com.uicomponents.editTextView;

import app.ui.helpers.NumberParser;

import android.graphics.Typeface;
import android.provider.Settings;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.EditText;

import androidx.core.util.Pair;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public final class EditTextHelper {

    //region Fields
    public EbkEditTextHolder holder;
    /**
     * Dereferenced by applyInputType and by every watcher callback, so it must be set first.
     */
    public EditText editText;
    /**
     * Bounds for RangeFilter; they may be given in either order, because the filter accepts values
     * between them whichever is larger.
     */
    public double rangeStart;
    public double rangeEnd;
    /**
     * Read only by the amount path that has no DecimalFormat, for the regex limits, the validity
     * test and the caret clamp.
     */
    public int integerDigits;
    public int fractionDigits;
    public EbkEditText.InputType inputType;
    public TextWatcher externalWatcher;
    /**
     * externalWatcher receives a callback only while this is true and the watcher is non-null.
     */
    public boolean forwardWatchers;
    /**
     * A null value selects the regex-based amount handling; a non-null value selects handling by
     * its decimal, grouping and minus symbols.
     */
    public DecimalFormat decimalFormat;

    /**
     * Captured in beforeTextChanged for amount fields without a format, and written back when an
     * edit is judged invalid.
     */
    public String previousText = "";
    public int cursorPosition;
    /**
     * Set while afterTextChanged rewrites the text, so the nested callback fired by setText
     * returns at once.
     */
    public boolean updating = false;
    //endregion Fields

    //region ctor
    public EditTextHelper(EbkEditTextHolder holder) {
        this.holder = holder;
        // With no format, amount fields start on the regex path until decimalFormat is assigned.
        this.decimalFormat = null;
    }
    //endregion ctor

    //region Input Type

    public final void applyInputType() {
        Typeface currentTypeface = this.editText.getTypeface();

        // cases follow the ordinal order of EbkEditText.InputType
        switch (inputType.ordinal()) {
            case 0:
            case 7:
                this.editText.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
            case 1:
                // applyKeyListener does nothing here unless decimalFormat is already set.
                this.editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                applyKeyListener();
                break;
            case 2:
                this.editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case 3: // amount
                this.editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                applyDecimalFilters();
                break;
            case 4: // IBAN
                // On each click the keyboard switches: a caret in the first two positions gets a
                // text keyboard, later positions a numeric one. afterTextChanged repeats the same
                // switch after every edit.
                this.editText.setOnClickListener(view -> {
                    if (this.editText.getSelectionEnd() < 2) {
                        this.editText.setInputType(InputType.TYPE_CLASS_TEXT);
                    } else {
                        this.editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                    }
                });
                // setFilters replaces the whole filter array. The 31-character limit counts the
                // spaces the watcher inserts: 25 characters plus six separators.
                this.editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(31)});
                break;
            case 5:
                this.editText.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS | InputType.TYPE_CLASS_TEXT);
                break;
            case 6:
                this.editText.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
                this.editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
                break;
            case 8:
                this.editText.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                break;
            case 9:
                this.editText.setInputType(InputType.TYPE_NUMBER_VARIATION_PASSWORD | InputType.TYPE_CLASS_NUMBER);
                break;
            case 10:
                this.editText.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_CLASS_TEXT);
                // Clearing single-line mode lets the multi-line flag allow several lines.
                this.editText.setSingleLine(false);
                break;
            default:
                break;
        }

        this.editText.setTypeface(currentTypeface); // keep the same typeface after the change
    }

    /**
     * Limits typed characters to the digits plus the format's decimal, grouping and minus symbols;
     * for example, symbols ',', '.' and '-' give "0123456789,.-". Without a format nothing
     * changes.
     */
    public final void applyKeyListener() {
        if (decimalFormat != null) {
            String defaultInputMethodId =
                    Settings.Secure.getString(this.editText.getContext().getContentResolver(),
                            Settings.Secure.DEFAULT_INPUT_METHOD);

            String DIGITS = "0123456789";
            DecimalFormatSymbols symbols = decimalFormat.getDecimalFormatSymbols();
            String accepted = DIGITS + symbols.getDecimalSeparator() + symbols.getGroupingSeparator() + symbols.getMinusSign();
            // For a Samsung default keyboard, a dot is added when it is not already accepted. For
            // example, decimal ',' and grouping ' ' give "0123456789, -" plus ".".
            if (defaultInputMethodId.contains("samsung") && !accepted.contains(".")) {
                    accepted += ".";
            }

            // a space grouping separator also accepts the dot
            if (symbols.getGroupingSeparator() == ' ')
                accepted += ".";

            this.editText.setKeyListener(DigitsKeyListener.getInstance(accepted));
        }
    }

    /**
     * Both branches replace any filters already set on the field.
     */
    public final void applyDecimalFilters() {
        if (decimalFormat == null) {
            PatternFilter patternFilter = new PatternFilter();
            // limits the integer and fraction digits of the current text
            patternFilter.pattern = Pattern.compile("[0-9]{0," + (integerDigits - 1) + "}+((\\.[0-9]{0,"
                    + (fractionDigits - 1) + "})?)||(\\.)?");
            this.editText.setFilters(new InputFilter[]{
                    patternFilter,
                    new RangeFilter(rangeStart, rangeEnd)
            });
        } else {
            this.editText.setFilters(new InputFilter[]{
                    new RangeFilter(rangeStart, rangeEnd)
            });
            // On this branch the key listener, rather than the regex, restricts which characters
            // can be typed.
            applyKeyListener();
        }
    }
    //endregion Input Type

    //region Filters


    public final class PatternFilter implements InputFilter {

        /**
         * Must be assigned before the filter first runs, or matcher throws.
         */
        public Pattern pattern;

        @Override
        public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Returning "" drops the inserted source and null keeps it. The check looks only at
            // dest, the text before the edit, not at the result.
            if (!pattern.matcher(dest).matches()) {
                return "";
            }

            return null;
        }
    }

    public final class RangeFilter implements InputFilter {

        public final double min;
        public final double max;

        public RangeFilter(double min, double max) {
            this.min = min;
            this.max = max;
        }

        @Override
        public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            try {

                // Build the text that results from replacing the destination range with the source
                String newVal = dest.subSequence(0, dstart).toString()
                        + source
                        + dest.subSequence(dend, dest.length());

                // An empty result is let through so the field can be cleared.
                if (newVal.isEmpty())
                    return null;

                // A NumberFormatException thrown here is caught below and rejects the edit.
                double input = NumberParser.parseNumber(newVal, decimalFormat, false);
                double x1 = this.min;
                double x2 = this.max;

                // The bounds are inclusive in either order; min 10 and max 0 accept every value
                // from 0 to 10.
                boolean test = x2 > x1 ? input >= x1 && input <= x2 : input >= x2 && input <= x1;

                if (test) {
                    return null;
                }
            } catch (NumberFormatException ignored) {}

            // Returning "" replaces the source with nothing. A deletion, whose source is already
            // empty, still goes through.
            return "";
        }
    }
    //endregion Filters

    //region Text Watcher

    public final TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // The snapshot is only for amount fields without a format, the only path that restores
            // previousText.
            if (inputType == EbkEditText.InputType.amount && decimalFormat == null) {
                cursorPosition = editText.getSelectionEnd();

                previousText = s.toString();
            }

            if (forwardWatchers && externalWatcher != null) {
                externalWatcher.beforeTextChanged(s, start, count, after);
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (inputType == EbkEditText.InputType.amount && decimalFormat == null) {
                if (editText.getText().toString().length() > 0) {
                    // The caret lands after the inserted text; typing one character at index 3
                    // gives 3 + 1 - 0 = 4.
                    cursorPosition = (start + count) - before;
                }
            }

            if (forwardWatchers && externalWatcher != null) {
                externalWatcher.onTextChanged(s, start, before, count);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Self-triggered changes also skip forwarding and the floating-label update.
            if (updating) return;

            final EbkEditText ebkEditText = holder.editText;
            ebkEditText.refreshEditText();

            // Hide the error view when the user edits the text
            EbkEditText.CustomEditTextListener editTextInterface = ebkEditText.customEditTextInterface;
            if (editTextInterface != null) {
                ((EditTextInterfaceImpl) editTextInterface).editTextView.errorView.setVisibility(View.GONE);
            }

            // Set before any setText below, so the re-entrant afterTextChanged returns at its
            // first line.
            updating = true; // we're already updating -> don't trigger twice

            switch (inputType.ordinal()) {
                case 4: { // IBAN
                    // Dashes and spaces are removed and letters uppercased before regrouping, so
                    // spaces inserted earlier are not counted twice.
                    String withoutDashes = s.toString().replace("-", "");
                    String originalString = withoutDashes.replace(" ", "");
                    originalString = originalString.toUpperCase();
                    String formatted = "";
                    if (originalString != null && !originalString.equals("")) {
                        // group the characters in blocks of four, at most 25 characters
                        StringBuilder sb = new StringBuilder();
                        int length = originalString.length();
                        if (length > 0) {
                            sb.append(originalString.charAt(0));
                        }
                        for (int i = 1; i < length; i++) {
                            if (i % 4 == 0) {
                                sb.append(" ");
                                break;
                            }
                            sb.append(originalString.charAt(i));
                        }
                        for (int i = 4; i < length; i++) {
                            if (i % 8 == 0) {
                                sb.append(" ");
                                break;
                            }
                            sb.append(originalString.charAt(i));
                        }
                        for (int i = 8; i < length; i++) {
                            if (i % 12 == 0) {
                                sb.append(" ");
                                break;
                            }
                            sb.append(originalString.charAt(i));
                        }
                        for (int i = 12; i < length; i++) {
                            if (i % 16 == 0) {
                                sb.append(" ");
                                break;
                            }
                            sb.append(originalString.charAt(i));
                        }
                        for (int i = 16; i < length; i++) {
                            if (i % 20 == 0) {
                                sb.append(" ");
                                break;
                            }
                            sb.append(originalString.charAt(i));
                        }
                        for (int i = 20; i < length; i++) {
                            if (i % 24 == 0) {
                                sb.append(" ");
                                break;
                            }
                            sb.append(originalString.charAt(i));
                        }
                        // The last block copies only index 24, so at most 25 characters survive.
                        for (int i = 24; i < length && i % 25 != 0; i++) {
                            sb.append(originalString.charAt(i));
                        }
                        formatted = sb.toString();
                    }

                    if (editText.getSelectionEnd() < 2){
                        editText.setInputType(InputType.TYPE_CLASS_TEXT);
                    }else{
                        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                    }

                    // The comparison uses text that still has its spaces, so already grouped text
                    // is not set again. When setText does run, it re-enters this watcher, which
                    // returns because updating is true.
                    if (!withoutDashes.equals(formatted)) {
                        editText.setText(formatted);
                    }
                    // The caret always moves to the end, including after an edit in the middle.
                    editText.setSelection(editText.length());


                    break;
                }
                case 3: { // amount
                    if (decimalFormat == null) {
                        int numDigits = integerDigits + fractionDigits;

                        String userInput = s.toString();
                        int length = userInput.length();
                        int dotCount = countChar(userInput, '.');
                        int commaCount = countChar(userInput, ',');
                        // The length and the dot and comma counts above still describe the text
                        // before this truncation.
                        if (commaCount > 0 && dotCount > 0) {
                            // a dot and a comma together: drop the last character
                            userInput = userInput.substring(0, userInput.length() - 1);
                            editText.setText(userInput);
                        }

                        boolean isCommaDecimalSep = false;

                        // A comma with no dot is treated as the decimal separator, and dotCount
                        // then counts commas.
                        if (dotCount == 0 && commaCount > 0) {
                            isCommaDecimalSep = true;
                            dotCount = countChar(userInput, ','); // use comma as decimal separator
                        }

                        // With integerDigits 5 and fractionDigits 2, text without a separator is
                        // invalid only at length 6, and text with one separator must be shorter
                        // than 9 characters.
                        boolean isValidInput = dotCount <= 1
                                && (dotCount == 0 ? length != integerDigits + 1 : length < numDigits + 2);


                        // input with a zero right after the separator
                        boolean isExceptional = false;


                        if (dotCount == 1){

                            int indexOf = userInput.indexOf('.');
                            if(isCommaDecimalSep)
                                indexOf = userInput.indexOf(',');

                            try {
                                // A separator followed by a lone zero, such as "1.0", is marked
                                // exceptional and kept as typed; "1.05" has the tail ".05" of
                                // length 3 and counts as valid. A separator at the very end makes
                                // charAt throw, which the catch absorbs.
                                if (userInput.charAt(indexOf + 1) == '0'){
                                    if (userInput.substring(indexOf).length() > 2) {
                                        isValidInput = true;
                                    } else {
                                        isExceptional = true;
                                        isValidInput = false;
                                    }
                                }
                            }catch (Exception ex){ }
                        }


                        if (isValidInput) {
                            if (isCommaDecimalSep) {
                                // Skipped for a single character or a trailing comma. Otherwise
                                // the value is reparsed and written with the default locale's
                                // number format without grouping, so "1,50" becomes 1.5 and loses
                                // its trailing zero.
                                if (length>1 && userInput.lastIndexOf(",") != length - 1) {
                                    try {
                                        String str = userInput.replace(',', '.');
                                        double dbl = Double.parseDouble(str);
                                        NumberFormat numberFormat = NumberFormat.getNumberInstance();
                                        numberFormat.setGroupingUsed(false);
                                        editText.setText(numberFormat.format(dbl));
                                    } catch (NumberFormatException ignored) {}
                                }
                            } else {
                                if (length>1 && userInput.lastIndexOf(".") != length - 1) {
                                    editText.setText(userInput);
                                }
                            }
                        } else {
                            if (isExceptional) {
                                editText.setText(userInput);
                            } else {
                                // Invalid input reverts to the text captured in beforeTextChanged.
                                editText.setText(previousText);
                            }
                        }


                        // For example, with integerDigits 5 and no separator, cursorPosition is
                        // capped at 5. The selection itself is then placed at the end, and any
                        // exception from setSelection is ignored.
                        if (editText.getText().toString().length() > 0){
                            // clamp the cursor position to the allowed digits
                            if (dotCount == 0 && length >= integerDigits && cursorPosition > integerDigits){
                                cursorPosition = integerDigits;
                            }else if (dotCount > 0 && length >= numDigits + 1 && cursorPosition > numDigits + 1 ){
                                cursorPosition = numDigits +1;
                            }

                            try {
                                editText.setSelection(editText.getText().toString().length());
                            }catch (Exception ignored){}
                        }
                    }else{
                        final String value = s.toString();
                        String sanitizedValue = value;
                        // a lone decimal separator gets a leading zero
                        if (value.length() == 1)
                        {
                            String decimalSeperator = String.valueOf(decimalFormat.getDecimalFormatSymbols().getDecimalSeparator());
                            if (value.equals(decimalSeperator))
                                sanitizedValue = "0".concat(value);
                        }

                        DecimalFormat df = decimalFormat;

                        // if the value ends with a dot or a comma, it is replaced by the decimal separator
                        Pair<String, Boolean> handledValue = handleValue(sanitizedValue, df);

                        String copiedValue = handledValue.first;


                        // split the value into the integer part and the fractional part
                        List<String> groups = parse(df, copiedValue);


                        // parse always returns the integer group, so this result always reports a
                        // change and the rewrite below runs on every user edit.
                        Pair<String, Boolean> integerPartResult = handleIntegerPart(groups, df);
                        Pair<String, Boolean> fractionalPart = handleFractionalPart(groups, df);


                        String integerPart = integerPartResult.first;

                        // joining all of the parts together
                        if (handledValue.second || integerPartResult.second || fractionalPart.second) {
                            final StringBuilder sb = new StringBuilder();

                            sb.append(integerPart);

                            // The fraction is null when there is no separator and empty when the
                            // separator is last, so "12," keeps its trailing separator.
                            if (fractionalPart.first != null) {
                                sb.append(decimalFormat.getDecimalFormatSymbols().getDecimalSeparator());
                                sb.append(fractionalPart.first);

                            }

                            final String editTextValue = sb.toString();

                            int oldLength = editText.getText().length();
                            int oldCaretPos = editText.getSelectionStart();

                            // First unregister to avoid getting into an infinite loop
                            editText.removeTextChangedListener(EditTextHelper.this.textWatcher);
                            editText.setText(editTextValue);

                            int newLength = editText.getText().length();
                            // The caret shifts by the growth in length; old "1234" with the caret
                            // at 4 becomes "1.234", so the caret goes to 5.
                            int newCaretPos = (newLength - oldLength) + oldCaretPos;
                            if (newCaretPos > 0 && newCaretPos <= editText.getText().length()) {
                                editText.setSelection(newCaretPos);
                            } else {
                                // otherwise place the caret before the last character
                                if (newLength > 0)
                                    editText.setSelection(editText.getText().length() - 1);
                            }

                            // Register again the watcher
                            editText.addTextChangedListener(EditTextHelper.this.textWatcher);
                        }
                    }

                    break;
                }
                default:
                    break;
            }

            // Forwards the field's current text, which may differ from s after the rewrites above.
            if (forwardWatchers && externalWatcher != null) {
                externalWatcher.afterTextChanged(editText.getText());
            }

            updating = false;
            holder.editText.updateFloatingLabel(s.toString());
        }

        // Removes only the last digit, which is enough when each keystroke adds one character;
        // with a maximum of 2 fraction digits, "123" becomes "12".
        private Pair<String, Boolean> handleFractionalPart(final List<String> groups, final DecimalFormat df) {
            String fractionalPart = null;
            boolean fractionalPartChanged = false;
            if (groups.size() > 1) {
                fractionalPart = groups.get(1);

                if (fractionalPart != null) {
                    // drop the last digit when the maximum fraction digits are exceeded
                    if (fractionalPart.length() > df.getMaximumFractionDigits()) {
                        fractionalPart = new StringBuffer(fractionalPart).delete(fractionalPart.length() - 1, (fractionalPart.length())).toString();
                        fractionalPartChanged = true;
                    }
                }
            }

            return new Pair<>(fractionalPart, fractionalPartChanged);
        }

        // Removes the grouping separators and the sign, then regroups by reversing, inserting a
        // separator after every three characters and reversing back. With '.' grouping, "-12345"
        // gives "-12.345". "123456" first gives ".123.456", and the leading separator is then
        // stripped.
        private Pair<String, Boolean> handleIntegerPart(final List<String> groups, final DecimalFormat df) {
            boolean integerPartChanged = false;
            if (groups.isEmpty()) {
                return new Pair<>(null, integerPartChanged);
            } else {
                String integerPart = groups.get(0)
                        .replace(String.valueOf(df.getDecimalFormatSymbols().getGroupingSeparator()), "");
                String minusSign = String.valueOf(df.getDecimalFormatSymbols().getMinusSign());
                String sign = "";
                if (integerPart.startsWith(minusSign)) {
                    sign = minusSign;
                    integerPart = integerPart.substring(minusSign.length());
                }

                if (integerPart.length() > 3) {
                    integerPart = new StringBuilder(integerPart).reverse().toString();
                    integerPart = new StringBuilder(integerPart.replaceAll("(.{3})", "$1" + df.getDecimalFormatSymbols().getGroupingSeparator())).reverse().toString();
                    String groupingSeparator = String.valueOf(df.getDecimalFormatSymbols().getGroupingSeparator());
                    if (integerPart.startsWith(groupingSeparator)) {
                        integerPart = integerPart.substring(groupingSeparator.length());
                    }
                }

                integerPart = sign + integerPart;

                integerPartChanged = true;

                return new Pair<>(integerPart, integerPartChanged);
            }
        }

        // Either '.' or ',' at the end is replaced by the format's decimal separator, so both keys
        // work as a separator; the flag is set even when the character is unchanged.
        private Pair<String, Boolean> handleValue(final String value, final DecimalFormat df) {
            String finalValue = value;
            boolean valueChanged = false;

            if (!finalValue.isEmpty()) {
                char lastChar = finalValue.charAt(finalValue.length() - 1);
                if ((lastChar == '.') || (lastChar == ',')) {
                    String lastString = Character.toString(lastChar);

                    // strip the last dot/comma
                    if (finalValue.endsWith(lastString)) {
                        finalValue = finalValue.substring(0, finalValue.length() - lastString.length());
                    }

                    // append the decimal separator
                    finalValue = new StringBuilder(finalValue)
                            .append(df.getDecimalFormatSymbols().getDecimalSeparator()).toString();

                    valueChanged = true;
                }
            }

            return new Pair<>(finalValue, valueChanged);
        }

        // Splits at the first decimal separator and removes any later ones from the fraction;
        // "1,2,3" with ',' gives ["1", "23"].
        private List<String> parse(final DecimalFormat df, final String value) {
            final List<String> groups = new ArrayList<>();

            /*
             * Calculate fractional separator index, if present
             */
            int fractionalPartIndex = value.indexOf(df.getDecimalFormatSymbols().getDecimalSeparator());

            String integerPart;
            String fractionalPart;

            if (fractionalPartIndex != -1) {
                integerPart = value.substring(0, fractionalPartIndex);
                fractionalPart = value.substring(fractionalPartIndex);
                fractionalPart = fractionalPart.replace(
                        String.valueOf(df.getDecimalFormatSymbols().getDecimalSeparator()), "");

                groups.add(0, integerPart);
                groups.add(1, fractionalPart);
            } else {
                integerPart = value;
                groups.add(0, integerPart);
            }
            return groups;
        }
    };
    //endregion Text Watcher

    //region Helpers

    /**
     * Counts the amount of occurrence of {@param searchedChar} in {@param string}
     *
     * @param string - String to be searched in.
     * @param searchedChar - Char to search.
     * @return - Amount of occurrence.
     */
    public static int countChar(String string, char searchedChar) {
        // Linear scan; an empty string gives 0.
        int count = 0;

        for (int i = 0; i < string.length(); i++) {
            if (string.charAt(i) == searchedChar) {
                count++;
            }
        }

        return count;
    }

    //endregion Helpers
}
