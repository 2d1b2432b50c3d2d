/*
 * Compound input field that inflates a layout holding an EbkEditText and its tooltip, message,
 * outside-label, password-toggle, bottom-line and currency views. It reads its XML attributes into
 * public fields, pushes them into the EbkEditText, then refreshes it. Most public methods forward
 * to the EbkEditText. The message methods store bottomMessageText, show it through
 * showBottomMessage, style errorView and set the EbkEditText's validation state before redrawing.
 * getText returns the typed text, reformatted with the DecimalFormat when the input type is
 * numeric and the text is a number literal.
 */
package android.ebankit.com.uicomponents.editTextView;

import android.ebankit.com.uicomponents.R;
import app.ui.click.PasswordToggleClickListener;
import app.ui.helpers.ValidationState;
import android.ebankit.com.uicomponents.editTextView.validator.GenericValidator;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.KeyListener;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.LinkedList;
import java.util.regex.Pattern;

public class EbkEditTextView extends RelativeLayout {
    public final EbkEditText editText;
    /**
     * Label placement read from XML. It decides whether outsideLabelView is shown.
     */
    public EbkEditText.LabelPlacement customEditTextType;
    /**
     * Fixed at construction, while editTextInputType can be changed later through setInputType.
     */
    public final EbkEditText.InputType inputType;
    public EbkEditText.GravityType editTextGravityType;
    public EbkEditText.GravityType boxGravityType;
    public EbkEditText.InputType editTextInputType;
    /**
     * Holds a resource id, since it is read with getResourceId, and 0 when the attribute is
     * absent.
     */
    public int editTextStartMargin;
    public boolean isMultilineFlag;
    public final ImageButton tooltipImage;
    public final TextView errorView;
    public final TextView outsideLabelView;
    public final ImageButton passwordToggleButton;
    public final View bottomLineView;
    public final TextView currencyLabelView;
    public final Context context;
    public final AttributeSet attributeSet;
    public boolean passwordToggleEnabled = false;
    public boolean passwordVisible = false;
    /**
     * Drawable resource id for the bottom line. 0 hides the line.
     */
    public int bottomLineColor;
    public String labelText;
    public String outsideLabelTextStyle;
    public boolean validatesWhileTyping;
    public int textStyle;
    public int labelTextStyle;
    public int inputBoxBackground;
    /**
     * Pixel size from getDimensionPixelSize, or -1 when the attribute is absent.
     */
    public int boxHeight;
    public boolean isMultiline;
    public String contentDescription;
    /**
     * -1 means no tint attribute was given. Because opaque white (0xFFFFFFFF) is also -1 as an
     * int, that colour is never applied as a tint.
     */
    public int passwordToggleTintColor;
    public int errorTextAppearance;
    public int successTextAppearance;
    public String currencyLabelText;
    /**
     * Shared by the error and success paths, and also read by the accessibility delegate when
     * building spoken text.
     */
    public String bottomMessageText;
    public boolean customFlag;

    /**
     * Order matters: views are looked up first, attributes are read and pushed into the
     * EbkEditText, then labels, currency and password toggle are set up. The interface link comes
     * last.
     */
    public EbkEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.attributeSet = attrs;
        // attachToRoot is true, so root is this layout and all lookups search its inflated
        // children.
        View root = LayoutInflater.from(context).inflate(R.layout.example_edittext, this, true);

        editText = root.findViewById(R.id.example_edittext);
        tooltipImage = root.findViewById(R.id.edit_text_tooltip);
        errorView = root.findViewById(R.id.edit_text_error_msg);
        outsideLabelView = root.findViewById(R.id.edit_text_outside_label);
        passwordToggleButton = root.findViewById(R.id.editTextPasswordToggle);
        bottomLineView = root.findViewById(R.id.edit_text_bottom_line);

        currencyLabelView = root.findViewById(R.id.currency_text_view);

        // Without attrs nothing is read. The enum fields stay null, so inputType ends up null, and
        // the toggle block is skipped because passwordToggleEnabled stays false.
        if (attrs != null) {
            getAttributesFromXmlAndStoreLocally();

            editText.setCustomEditTextType(customEditTextType);
            editText.setEditTextInputType(editTextInputType);
            editText.setEditTextGravityType(editTextGravityType);
            editText.setBoxGravityType(boxGravityType);
            editText.setLabelText(labelText);
            editText.setOutsideLabelTextStyle(outsideLabelTextStyle);
            // setIsMultiline is called twice, here with ebkEtvMultilineFlag and again below with
            // ebkEtvMultiline. The later call is the last one applied.
            editText.setIsMultiline(isMultilineFlag);
            editText.setValidatesWhileTyping(validatesWhileTyping);
            editText.setTextStyle(textStyle);
            editText.setLabelTextStyle(labelTextStyle);
            editText.setInputBoxBackground(inputBoxBackground);
            editText.setBoxHeight(boxHeight);
            editText.setIsMultiline(isMultiline);
            editText.setContentDescription(contentDescription);
            editText.setEdiTextStartMargin(editTextStartMargin);

            // Uses the drawable resource id read from ebkEtvBottomLineColor.
            setBottomLineColor(bottomLineColor);


            // Same three-step refresh as refreshEditText(), run once the attributes are applied.
            editText.refreshEditText();
            editText.applyAttributes();
            editText.refreshDrawableState();
        }

        // The outside label shows outsideLabelTextStyle (attribute ebkEtvOutsideLabelText) as its text. For other
        // placements the view keeps the visibility set by the layout.
        if (customEditTextType == EbkEditText.LabelPlacement.outsideLabel) {
            outsideLabelView.setVisibility(VISIBLE);
            outsideLabelView.setText(outsideLabelTextStyle);
        }

        // Runs in both branches. Without attrs currencyLabelText is null, so the currency view is
        // hidden.
        updateCurrencyLabel();

        // Snapshot of the XML input type. setInputType changes the inner editText and
        // editTextInputType, not this field.
        inputType = editTextInputType;

        if (passwordToggleEnabled) {
            // Both names hold the XML type at this point, so the toggle appears only for
            // passwordString or passwordNumber inputs.
            if (inputType.equals(EbkEditText.InputType.passwordString) || editTextInputType.equals(EbkEditText.InputType.passwordNumber)) {
                // The description is the field's own description, then the showPassword string,
                // each followed by a line separator.
                passwordToggleButton.setContentDescription(editText.getmContentDescription() + System.lineSeparator() +
                        getResources().getString(R.string.showPassword) + System.lineSeparator());

                passwordToggleButton.setSelected(true);
                passwordToggleButton.setOnClickListener(new PasswordToggleClickListener(5, this));
                passwordToggleButton.setVisibility(VISIBLE);

                // Tints only when the XML gave a colour. -1 is the default used when reading it.
                if (passwordToggleTintColor != -1)
                    passwordToggleButton.setImageTintList(ColorStateList.valueOf(passwordToggleTintColor));
            }
        }

        // Set last. The focus listener and the accessibility delegate cast customEditTextInterface
        // back to EditTextInterfaceImpl to reach this view.
        editText.setCustomEditTextInterface(new EditTextInterfaceImpl(this));
    }

    /**
     * Indices are positions in R.styleable.EbkEditTextView. The TypedArray is recycled at
     * the end, so every value must be read before that.
     */
    private void getAttributesFromXmlAndStoreLocally() {
        // Indices are positions in R.styleable.EbkEditTextView. The TypedArray is recycled at the
        // end, so every value must be read before that.
        TypedArray a = context.obtainStyledAttributes(attributeSet, R.styleable.EbkEditTextView);
        // Defaults to 0 when the attribute is missing, and is then matched against each
        // LabelPlacement.value.
        int index = a.getInt(R.styleable.EbkEditTextView_ebkEtvLabelPlacement, 0);

        // get label style from xml
        EbkEditText.LabelPlacement[] labelPlacementArray = EbkEditText.LabelPlacement.values();
        int len = labelPlacementArray.length;
        for (int i = 0; i < len; ++i) {
            EbkEditText.LabelPlacement type = labelPlacementArray[i];
            // On a match the loop breaks before the reset below, so the matched placement stays.
            // If nothing matches, the last pass leaves simple.
            if (type.value == index) {
                customEditTextType = type;
                break;
            }

            // If none has matched, assign simple as default
            customEditTextType = EbkEditText.LabelPlacement.simple;
        }

        // The three enums map an XML int with fromValue, using 0 when the attribute is missing.
        editTextGravityType = EbkEditText.GravityType.fromValue(a.getInt(R.styleable.EbkEditTextView_ebkEtvTextGravity, 0));
        boxGravityType = EbkEditText.GravityType.fromValue(a.getInt(R.styleable.EbkEditTextView_ebkEtvBoxGravity, 0));
        editTextInputType = EbkEditText.InputType.fromValue(a.getInt(R.styleable.EbkEditTextView_ebkEtvInputType, 0));
        labelText = a.getString(R.styleable.EbkEditTextView_ebkEtvLabelText);
        outsideLabelTextStyle = a.getString(R.styleable.EbkEditTextView_ebkEtvOutsideLabelText);
        isMultilineFlag = a.getBoolean(R.styleable.EbkEditTextView_ebkEtvMultilineFlag, false);
        // Defaults to true, unlike the other boolean attributes here.
        validatesWhileTyping = a.getBoolean(R.styleable.EbkEditTextView_ebkEtvValidatesWhileTyping, true);
        bottomMessageText = a.getString(R.styleable.EbkEditTextView_ebkEtvBottomMessage);

        passwordToggleEnabled = a.getBoolean(R.styleable.EbkEditTextView_ebkEtvPasswordToggleEnabled, false);
        passwordToggleTintColor = a.getColor(R.styleable.EbkEditTextView_ebkEtvPasswordToggleTint, -1);

        labelTextStyle = a.getResourceId(R.styleable.EbkEditTextView_ebkEtvLabelTextStyle, 0);
        textStyle = a.getResourceId(R.styleable.EbkEditTextView_ebkEtvTextStyle, 0);
        inputBoxBackground = a.getResourceId(R.styleable.EbkEditTextView_ebkEtvInputBoxBackground, 0);
        // Falls back to the styles below when no text appearance attribute is given.
        errorTextAppearance = a.getResourceId(R.styleable.EbkEditTextView_ebkEtvErrorTextAppearance, R.style.Ebk_TextView_OnBackground);
        successTextAppearance = a.getResourceId(R.styleable.EbkEditTextView_ebkEtvSuccessTextAppearance, R.style.Ebk_TextView_Behind);

        currencyLabelText = a.getString(R.styleable.EbkEditTextView_ebkEtvCurrencyLabel);
        // -1 marks an absent height.
        boxHeight = a.getDimensionPixelSize(R.styleable.EbkEditTextView_ebkEtvBoxHeight, -1);
        isMultiline = a.getBoolean(R.styleable.EbkEditTextView_ebkEtvMultiline, false);
        contentDescription = a.getString(R.styleable.EbkEditTextView_ebkEtvContentDescription);
        bottomLineColor = a.getResourceId(R.styleable.EbkEditTextView_ebkEtvBottomLineColor, 0);
        editTextStartMargin = a.getResourceId(R.styleable.EbkEditTextView_ebkEtvTextStartMargin, 0);

        // Must stay after the last read.
        a.recycle();
    }

    /**
     * The parameter is a drawable resource id, not a colour value. 0 means the attribute was
     * absent, so the line is hidden.
     */
    private void setBottomLineColor(int bottomLineColor) {
        if (bottomLineColor != 0) {
            bottomLineView.setVisibility(VISIBLE);
            bottomLineView.setBackground(context.getDrawable(bottomLineColor));
        } else {
            bottomLineView.setVisibility(GONE);
        }
    }

    /**
     * Shows the currency label when a currency label text is set, hides it otherwise
     */
    public final void updateCurrencyLabel() {
        // A null or empty text hides the view. Any other value is shown as given.
        if (currencyLabelText != null && !currencyLabelText.isEmpty()) {
            currencyLabelView.setText(currencyLabelText);
            currencyLabelView.setVisibility(VISIBLE);
            return;
        }
        currencyLabelView.setVisibility(GONE);
    }

    /**
     * Puts the bottom message text into the message view
     *
     * @return True if there is a bottom message to show
     */
    public final boolean showBottomMessage() {
        // Only sets the text and never changes visibility, so callers make errorView visible
        // themselves. On a null or empty message the view keeps its previous text.
        if (bottomMessageText == null || bottomMessageText.isEmpty()) {
            return false;
        }

        errorView.setText(bottomMessageText);
        return true;
    }

    /*
    *       Public methods
    * */

    public void setOnEditorActionListener(TextView.OnEditorActionListener onEditorActionListener) {
        editText.setOnEditorActionListener(onEditorActionListener);
    }

    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener focusListener) {
        // Registers on the inner EbkEditText instead of on this layout.
        editText.setOnFocusChangeListener(focusListener);
    }

    /**
     * Returns the text, formatted with the decimal format when the input type is numeric
     * and the text is a valid number literal
     */
    public String getText() {
        // The text is returned unchanged unless a DecimalFormat is set, it is non-empty, it passes
        // the number-literal check below, and the input type is decimalNumber, amount or
        // wholeNumber.
        String text = editText.getText();
        if (getDecimalFormat() != null && !TextUtils.isEmpty(text)) {
            EbkEditText.InputType currentInputType = editTextInputType;
            boolean isNumber;
            // This block only sets isNumber. Each break out of invalid falls through to isNumber =
            // false.
            numberCheck:
            {
                if (TextUtils.isEmpty(text)) {
                    isNumber = false;
                } else {
                    char[] chars = text.toCharArray();
                    int length = chars.length;
                    char first = chars[0];
                    int index;
                    // One leading '+' or '-' is skipped, and the checks below start after it.
                    if (first != '-' && first != '+') {
                        index = 0;
                    } else {
                        index = 1;
                    }
                    int afterStart = index + 1;
                    invalid:
                    {
                        // Hexadecimal or octal literal
                        if (length > afterStart && chars[index] == '0' && (TextUtils.isEmpty(text) || text.indexOf('.', 0) < 0)) {
                            char next = chars[afterStart];
                            if (next == 'x' || next == 'X') {
                                // Skips "0x". For example "0x1F" passes, while a bare "0x" fails
                                // because nothing follows the prefix.
                                index += 2;
                                if (index == length) {
                                    break invalid;
                                }
                                for (; index < chars.length; index++) {
                                    char c = chars[index];
                                    if ((c < '0' || c > '9') && (c < 'a' || c > 'f') && (c < 'A' || c > 'F')) {
                                        break invalid;
                                    }
                                }
                                isNumber = true;
                                break numberCheck;
                            }
                            // Octal needs every digit after the leading 0 to be 0-7. "017" passes
                            // and "09" fails.
                            if (Character.isDigit(next)) {
                                for (; afterStart < chars.length; afterStart++) {
                                    char c = chars[afterStart];
                                    if (c < '0' || c > '7') {
                                        break invalid;
                                    }
                                }
                                isNumber = true;
                                break numberCheck;
                            }
                        }
                        // Checks every character except the last. The last one is handled
                        // separately, since it may be a type suffix.
                        int lastIndex = length - 1;
                        boolean allowSigns = false;
                        boolean foundDigit = false;
                        boolean hasExponent = false;
                        boolean hasDecimalPoint = false;
                        // The second condition keeps looping past lastIndex while a sign is still
                        // allowed after an exponent and no digit has come yet.
                        for (; index < lastIndex || index < length && allowSigns && !foundDigit; index++) {
                            char c = chars[index];
                            if (c >= '0' && c <= '9') {
                                allowSigns = false;
                                foundDigit = true;
                            } else if (c == '.') {
                                if (hasDecimalPoint || hasExponent) {
                                    break invalid;
                                }
                                hasDecimalPoint = true;
                            } else if (c != 'e' && c != 'E') {
                                // A sign is accepted only right after an exponent. It clears
                                // foundDigit, so the exponent must still have digits after it.
                                if (c != '+' && c != '-' || !allowSigns) {
                                    break invalid;
                                }
                                allowSigns = false;
                                foundDigit = false;
                            } else {
                                // An exponent needs a digit before it and may occur once. "e5" and
                                // "1e2e3" fail.
                                if (hasExponent || !foundDigit) {
                                    break invalid;
                                }
                                allowSigns = true;
                                hasExponent = true;
                            }
                        }
                        // Last character, which may be a type qualifier
                        if (index < chars.length) {
                            char c = chars[index];
                            if (c >= '0' && c <= '9') {
                                isNumber = true;
                                break numberCheck;
                            }
                            if (c != 'e' && c != 'E') {
                                if (c == '.') {
                                    if (!hasDecimalPoint && !hasExponent) {
                                        // A trailing '.' is accepted after digits with no earlier
                                        // point or exponent, as in "5.".
                                        isNumber = foundDigit;
                                        break numberCheck;
                                    }
                                } else {
                                    // d, D, f, F suffixes need a digit and cannot follow a bare
                                    // exponent sign. "1e+f" fails.
                                    if (!allowSigns && (c == 'd' || c == 'D' || c == 'f' || c == 'F')) {
                                        isNumber = foundDigit;
                                        break numberCheck;
                                    }
                                    // l and L suffixes are allowed only on plain integers such as
                                    // "12L".
                                    if ((c == 'l' || c == 'L') && foundDigit && !hasExponent && !hasDecimalPoint) {
                                        isNumber = true;
                                        break numberCheck;
                                    }
                                }
                            }
                        } else if (!allowSigns && foundDigit) {
                            isNumber = true;
                            break numberCheck;
                        }
                    }
                    isNumber = false;
                }
            }
            boolean isNumericInput;
            if (isNumber) {
                // Only these three input types are reformatted.
                LinkedList<EbkEditText.InputType> numericTypes = new LinkedList<>();
                numericTypes.add(EbkEditText.InputType.decimalNumber);
                numericTypes.add(EbkEditText.InputType.amount);
                numericTypes.add(EbkEditText.InputType.wholeNumber);
                isNumericInput = numericTypes.contains(currentInputType);
            } else {
                isNumericInput = false;
            }
            if (isNumericInput) {
                try {
                    // BigDecimal rejects hex, octal and suffixed forms that passed the check, such
                    // as "0x1F" or "5d". The catch then returns the raw text. Otherwise, with a
                    // pattern such as "#,##0.00", "1234.5" becomes "1,234.50".
                    BigDecimal decimal = new BigDecimal(text);
                    return getDecimalFormat().format(decimal);
                } catch (Exception e) {
                    return text;
                }
            }
            return text;
        }
        return text;
    }

    public void setText(String text) {
        editText.setText(text);
    }

    public void setKeyListener(KeyListener keyListener) {
        editText.setKeyListener(keyListener);
    }

    public void setFilters(InputFilter[] filters) {
        editText.setFilters(filters);
    }

    public InputFilter[] getFilters() {
        return editText.getFilters();
    }

    public void setDecimalFormat(DecimalFormat decimalFormat) {
        editText.setDecimalFormat(decimalFormat);
    }

    public DecimalFormat getDecimalFormat() {
        return editText.getDecimalFormat();
    }

    public void setTooltipImage(Drawable image) {
        tooltipImage.setImageDrawable(image);
    }

    /**
     * getText uses editTextInputType, which is updated here as well.
     */
    public void setInputType(EbkEditText.InputType inputType) {
        editTextInputType = inputType;
        editText.setEditTextInputType(inputType);
    }

    public void setErrorTextAppearance(int res) {
        errorView.setTextAppearance(res);
    }

    public void setErrorMessage(String errorMessage) {
        // Only stores the message. Nothing is shown until showErrorMessage, setErrorState or
        // setSuccessMessage runs.
        bottomMessageText = errorMessage;
    }

    /**
     * Always applies the error appearance and the Error state, but errorView becomes visible only
     * when the message is non-empty.
     */
    public final void showErrorMessage(String bottomMessage) {
        bottomMessageText = bottomMessage;

        if (showBottomMessage()) {
            errorView.setVisibility(View.VISIBLE);
        }

        errorView.setTextAppearance(errorTextAppearance);

        // Update state
        editText.actualState = ValidationState.Error;
        editText.refreshDrawableState();
    }

    public String getBottomMessageText() {
        return bottomMessageText;
    }

    public void setBottomMessageText(String bottomMessageText) {
        this.bottomMessageText = bottomMessageText;
    }

    /**
     * Sets the account currency on the edit text
     */
    public void setCurrency(String currency) {
        editText.setCurrentAccountCurrency(currency);
    }

    public void setCurrencyLabelText(String currencyLabelText) {
        this.currencyLabelText = currencyLabelText;
        updateCurrencyLabel();
    }

    /**
     * Hide bottom message
     */
    public final void hideError() {
        // Leaves bottomMessageText and the validation state as they are, and only hides the view
        // and refreshes the field.
        errorView.setVisibility(View.GONE);
        editText.refreshEditText();
    }

    /**
     * Reset EditText UI
     */
    public final void refreshEditText() {
        editText.refreshEditText();
        editText.applyAttributes();
        editText.refreshDrawableState();
    }

    //Set Error state
    public final void setErrorState() {
        // Unlike showErrorMessage, the error appearance is applied only when there is a message to
        // show.
        if (showBottomMessage()) {
            errorView.setVisibility(View.VISIBLE);
            errorView.setTextAppearance(errorTextAppearance);
        }

        // Update state
        editText.actualState = ValidationState.Error;
        editText.refreshDrawableState();
    }

    public final void setSuccessMessage(String successMessage) {
        bottomMessageText = successMessage;

        // As with errors, a null or empty success message leaves errorView's visibility unchanged
        // while the Success state is still set.
        if (showBottomMessage()) {
            errorView.setVisibility(View.VISIBLE);
        }

        errorView.setTextAppearance(successTextAppearance);

        // Update state
        editText.actualState = ValidationState.Success;
        editText.refreshDrawableState();

    }

    public void setTextWatcherValidator(TextWatcher textWatcher) {
        editText.setTextWatcherValidator(textWatcher);
    }

    public void setSelection(int index) {
        editText.setSelection(index);
    }

    public void setLabelText(String labelText) {
        editText.setLabelText(labelText);
    }

    public void setValidateWithNumber(boolean validateWithNumber) {
        editText.setValidateWithNumber(validateWithNumber);
    }

    /**
     * isValid is read only after setErrorState has run on the EbkEditText, so it reflects what
     * that check leaves.
     */
    public final boolean validateEditText() {
        editText.setErrorState();
        return editText.isValid;
    }

    public final void disableEditText() {
        editText.actualState = ValidationState.Disabled;
        // Disables the widget held inside the EbkEditText, after the state is set to Disabled and
        // before the drawable state is redrawn.
        editText.editText.setEnabled(false);
        editText.refreshDrawableState();
    }

    public GenericValidator getGenericValidator() {
        return editText.getGenericValidator();
    }

    public void setGenericValidator(GenericValidator genericValidator) {
        editText.setGenericValidator(genericValidator);
    }

    public void setRegexValidator(Pattern regexValidator) {
        editText.setRegexValidator(regexValidator);
    }

    public void setMaxAmountDecimalPlaces(Integer maxAmountDecimalPlaces) {
        editText.setMaxAmountDecimalPlaces(maxAmountDecimalPlaces);
    }
}
