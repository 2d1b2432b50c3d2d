/*
 * Implements a compound input widget. It inflates a layout holding a label, a boxed EditText, a
 * bottom line and a container, reads XML attributes into public fields, and applies those fields
 * to the inflated views. An EditTextHelper is built from the same fields and owns the text
 * watcher, input-type setup and decimal format. Setters that change an amount limit or watcher
 * flag therefore write both the local field and the matching helper field. updateFloatingLabel
 * shows or hides the label for the floating placements, and setErrorState runs the regex and
 * GenericValidator checks. On failure it sets actualState to Error, which onCreateDrawableState
 * merges into the drawable state, while getText returns the text normalized by input type.
 */
package android.ebankit.com.uicomponents.editTextView;

import app.ui.helpers.DisplayUtils;
import app.ui.helpers.NumberParser;
import app.ui.helpers.StateAttributeSource;
import app.ui.helpers.ValidationState;

import android.ebankit.com.uicomponents.R;
import android.ebankit.com.uicomponents.editTextView.validator.GenericValidator;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.KeyListener;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EbkEditText extends LinearLayout {

    /**
     * Zero doubles as the "not set" marker: resource ids, styles and the start margin equal to it
     * are skipped in updateCurrencyLabel, and as an attribute default it maps to simple, left and
     * anyString.
     */
    public static final int DEFAULT_VALUE = 0;
    public final TextView outsideLabelView;
    public final LinearLayout boxLayout;
    public final LinearLayout bottomLineView;
    public final RelativeLayout containerLayout;
    public final EditText editText;
    public final EditTextHelper editTextHelper;
    public final Context context;
    public final AttributeSet attributeSet;
    public String labelText;
    /**
     * These defaults survive only when no AttributeSet is given; customEditTextType then stays
     * null, which applyAttributes treats like a floating placement and so shows the bottom line.
     */
    public GravityType editTextGravityType = GravityType.left;
    public GravityType boxGravityType = GravityType.left;
    public InputType editTextInputType = InputType.anyString;
    /**
     * Null means no extra drawable states are added; the constructor starts it at Default.
     */
    public StateAttributeSource actualState;
    public LabelPlacement customEditTextType;
    public GenericValidator genericValidator;
    public Pattern regexValidator;
    public boolean isMultiline;
    /**
     * A drawable resource id, resolved through getDrawable in updateCurrencyLabel.
     */
    public int inputBoxBackground;
    /**
     * Pixel size, or -1 when the attribute is absent, which updateCurrencyLabel reads as leave the
     * height alone.
     */
    public int boxHeight;
    public int labelTextStyle;
    public int textStyle;
    public boolean validateWithNumber;
    public String contentDescription;
    /**
     * Holds a dimension resource id, not pixels; updateCurrencyLabel resolves it with
     * getDimension.
     */
    public int editTextStartMargin;
    public TextWatcher textWatcher;
    public OnFocusChangeListener onFocusChangeListener;
    public CustomEditTextListener customEditTextInterface;
    public boolean validatesWhileTyping;
    public String outsideLabelTextStyle;
    public boolean isLocked = false;
    /**
     * Written only by setErrorState: false on any failed check, true only when both regex and
     * validator pass.
     */
    public boolean isValid = false;
    public boolean focused = false;
    //MaxAmount limits
    public int maxAmountDigits = 15;
    /**
     * 1E15 is one above 999999999999999, the largest value with the 15 integer digits allowed by
     * maxAmountDigits.
     */
    public double maxAmountValue = 1E15;
    public double minAmountValue = 0;
    public int maxAmountDecimalPlaces = 2;

    /**
     * Order matters: views are looked up before attributes are applied, and applyAttributes runs
     * before editTextHelper exists, so it only touches views, while the helper is configured
     * afterwards from the values the XML produced.
     */
    public EbkEditText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        this.attributeSet = attributeSet;
        actualState = ValidationState.Default;
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // With attachToRoot true, inflate returns this widget itself, so the lookups below search
        // its inflated children.
        View view = layoutInflater.inflate(R.layout.ebk_edit_text, this, true);
        boxLayout = view.findViewById(R.id.ebk_edit_text_box);
        editText = view.findViewById(R.id.ebk_edit_text_input);
        outsideLabelView = view.findViewById(R.id.ebk_edit_text_label);
        bottomLineView = view.findViewById(R.id.ebk_edit_text_bottom_line);
        containerLayout = view.findViewById(R.id.ebk_edit_text_container);
        // A widget built in code with a null AttributeSet keeps the field defaults.
        if (attributeSet != null) {
            getAttributesFromXmlAndStoreLocally();
        }
        applyAttributes();

        // The helper receives copies of the current values; later changes reach it only through
        // the setters that write the helper fields too.
        editTextHelper = new EditTextHelper(new EbkEditTextHolder(this));
        editTextHelper.holder = new EbkEditTextHolder(this);
        editTextHelper.editText = editText;
        editTextHelper.inputType = editTextInputType;
        editTextHelper.externalWatcher = textWatcher;
        editTextHelper.fractionDigits = maxAmountDecimalPlaces;
        editTextHelper.integerDigits = maxAmountDigits;
        editTextHelper.rangeEnd = maxAmountValue;
        editTextHelper.rangeStart = minAmountValue;
        editTextHelper.forwardWatchers = validatesWhileTyping;
        editTextHelper.applyInputType();
        // Only the helper's watcher is added to the EditText; the external watcher is stored on
        // the helper, not registered directly.
        editText.addTextChangedListener(editTextHelper.textWatcher);

        // The focus listener goes on the inner EditText, while the overridden
        // setOnFocusChangeListener below only stores a listener in a field.
        editText.setOnFocusChangeListener(new EbkEditTextFocusListener(this));
        // Checked once at construction; onCreateDrawableState installs the delegate again whenever
        // accessibility is on.
        if (DisplayUtils.isAccessibilityEnabled(this.context)) {
            editText.setAccessibilityDelegate(new EbkEditTextAccessibilityDelegate(this));

        }

        // Brings label visibility in line with any text present at construction.
        updateFloatingLabel(editText.getText().toString());

    }

    /**
     * Reads every EbkEditText attribute; the TypedArray is recycled at the end, so all reads must
     * come before that call.
     */
    private void getAttributesFromXmlAndStoreLocally() {
        TypedArray typedArray = this.context.obtainStyledAttributes(attributeSet,
                R.styleable.EbkEditText);

        int customEditTextTypeValue = typedArray.getInt(R.styleable.EbkEditText_ebkEtLabelPlacement, DEFAULT_VALUE);
        LabelPlacement[] arrayType = LabelPlacement.values();
        LabelPlacement type = LabelPlacement.simple;
        // Linear search by stored int: 5 picks outsideLabel, while an unknown value such as 9
        // leaves the fallback simple.
        for (LabelPlacement i : arrayType) {
            if (i.value == customEditTextTypeValue) {
                type = i;
                break;
            }
        }
        customEditTextType = type;

        int editTextGravityValue = typedArray.getInt(R.styleable.EbkEditText_ebkEtTextGravity, DEFAULT_VALUE);
        editTextGravityType = GravityType.fromValue(editTextGravityValue);

        int editTextInputValue = typedArray.getInt(R.styleable.EbkEditText_ebkEtInputType, DEFAULT_VALUE);
        editTextInputType = InputType.fromValue(editTextInputValue);

        labelText = typedArray.getString(R.styleable.EbkEditText_ebkEtLabelText);

        isMultiline = typedArray.getBoolean(R.styleable.EbkEditText_ebkEtMultiline, false);

        // Defaults to true when the attribute is absent, unlike the multiline flag.
        validatesWhileTyping = typedArray.getBoolean(R.styleable.EbkEditText_ebkEtValidatesWhileTyping, true);

        labelTextStyle = typedArray.getResourceId(R.styleable.EbkEditText_ebkEtLabelTextStyle, DEFAULT_VALUE);

        textStyle = typedArray.getResourceId(R.styleable.EbkEditText_ebkEtTextStyle, DEFAULT_VALUE);

        inputBoxBackground = typedArray.getResourceId(R.styleable.EbkEditText_ebkEtInputBoxBackground, DEFAULT_VALUE);

        boxHeight = typedArray.getDimensionPixelSize(R.styleable.EbkEditText_ebkEtBoxHeight, -1);

        int editTextBoxGravityValue = typedArray.getInt(R.styleable.EbkEditText_ebkEtBoxGravity, DEFAULT_VALUE);

        boxGravityType = GravityType.fromValue(editTextBoxGravityValue);

        typedArray.recycle();
    }

    /**
     * Normalizes by input type: amount text without a decimal format turns commas into dots
     * ("12,5" gives "12.5"), and with a format it is parsed and re-formatted. Account text loses
     * hyphens and spaces ("12-34 56" gives "123456"), other types return the raw text, and empty
     * or null text gives "".
     */
    private String getETText() {
        if (editTextInputType == InputType.amount && editText.getText() != null && editText.getText().length() > 0) {
            String value = editText.getText().toString();
            DecimalFormat decimalFormat = getDecimalFormat();
            if (decimalFormat == null) {
                if (value.contains(",")) {
                    return value.replace(',', '.');
                }
            } else {
                double numbersToPersist = NumberParser.parseNumber(value, decimalFormat, false);
                return decimalFormat.format(numbersToPersist);
            }
            return value;
        } else if (editTextInputType == InputType.account && editText.getText() != null && editText.getText().toString().length() > 0) {
            return editText.getText().toString().replace("-", "").replace(" ", "").replace("-", "");
        } else if (editText.getText() != null && editText.getText().toString().length() > 0) {
            return editText.getText().toString();
        }
        return "";
    }

    /**
     * Applies background, label style, text style, box height and start margin, each only when
     * set; every style setter calls it, so all set values are applied again each time.
     */
    public final void updateCurrencyLabel() {
        if (this.inputBoxBackground != DEFAULT_VALUE) {
            boxLayout.setBackground(this.context.getDrawable(inputBoxBackground));
        }
        if (this.labelTextStyle != DEFAULT_VALUE) {
            outsideLabelView.setTextAppearance(this.labelTextStyle);
        }
        if (this.textStyle != DEFAULT_VALUE) {
            editText.setTextAppearance(this.textStyle);
        }
        if (this.boxHeight != -1) {
            // The cast requires the container's layout params to be LinearLayout.LayoutParams;
            // another parent type would throw ClassCastException.
            LinearLayout.LayoutParams params = (LayoutParams) containerLayout.getLayoutParams();
            if (params != null) {
                params.height = this.boxHeight;
            }
            containerLayout.setLayoutParams(params);
            containerLayout.requestLayout();
        }
        if (this.editTextStartMargin != DEFAULT_VALUE) {
            // Likewise requires RelativeLayout.LayoutParams on the EditText.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) editText.getLayoutParams();
            layoutParams.setMarginStart((int) this.context.getResources().getDimension(editTextStartMargin));
            editText.setLayoutParams(layoutParams);
        }

    }

    /**
     * Acts only for floatingLabel and clearFloatingLabel, and only on a transition. Going from ""
     * to "a" while the label is gone shows the label, applies the text style and drops the minimum
     * height, while "a" to "ab" changes nothing. Emptying the text while the label is visible
     * hides it again and gives the EditText the label style and minimum height.
     */
    public final void updateFloatingLabel(String currentETText) {
        if (currentETText.length() > 0 && outsideLabelView.getVisibility() == View.GONE &&
                (customEditTextType == LabelPlacement.floatingLabel || customEditTextType == LabelPlacement.clearFloatingLabel)) {
            outsideLabelView.setVisibility(View.VISIBLE);
            if (!isMultiline) {
                editText.setHorizontallyScrolling(true);
            }
            // The visible label is kept out of accessibility.
            outsideLabelView.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
            // A style of 0 means unset, so the library's default text or label style is used
            // instead.
            editText.setTextAppearance(textStyle == 0 ? R.style.Ebk_EditText_Text : textStyle);
            editText.setMinimumHeight(0);
        } else if (currentETText.length() == 0 && outsideLabelView.getVisibility() == View.VISIBLE &&
                (customEditTextType == LabelPlacement.floatingLabel || customEditTextType == LabelPlacement.clearFloatingLabel)) {
            outsideLabelView.setVisibility(View.GONE);
            editText.setHorizontallyScrolling(false);
            editText.setTextAppearance(labelTextStyle == 0 ? R.style.Ebk_EditText_Label : labelTextStyle);
            editText.setMinimumHeight((int) getResources().getDimension(R.dimen.ebk_edit_text_min_height));
        }
    }

    /**
     * Only ever sets the flag to true; changing later to a text type leaves it true unless
     * setValidateWithNumber(false) is called.
     */
    public final void updateValidateWithNumber() {
        if (editTextInputType.equals(InputType.wholeNumber) || editTextInputType.equals(InputType.decimalNumber)
                || editTextInputType.equals(InputType.amount) || editTextInputType.equals(InputType.passwordNumber)) {
            validateWithNumber = true;
        }
    }

    /**
     * A null state makes onCreateDrawableState add no extra entries.
     */
    public final void refreshEditText() {
        actualState = null;
        editText.setEnabled(true);
        refreshDrawableState();
    }

    /**
     * Pushes stored placement, gravity, label, multiline and style fields onto the views. The
     * gravity setters only store values, so they take effect the next time this runs, for example
     * through setCustomEditTextType.
     */
    public final void applyAttributes() {
        if (customEditTextType == LabelPlacement.simple || customEditTextType == LabelPlacement.clearSimple || customEditTextType == LabelPlacement.outsideLabel) {
            bottomLineView.setVisibility(View.GONE);
        } else {
            bottomLineView.setVisibility(View.VISIBLE);
        }

        switch (editTextGravityType) {
            case left:
                editText.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                break;
            case right:
                editText.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                break;
            case center:
                editText.setGravity(Gravity.CENTER);
                break;
            default:
                // Reached for top, which puts the text at the upper start corner.
                editText.setGravity(Gravity.START | Gravity.TOP);
                break;
        }

        switch (boxGravityType) {
            case left:
                containerLayout.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                break;
            case right:
                containerLayout.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                break;
            case center:
                containerLayout.setGravity(Gravity.CENTER);
                break;
            default:
                containerLayout.setGravity(Gravity.START | Gravity.TOP);
                break;
        }

        if (labelText != null) {
            editText.setHint(labelText);
            outsideLabelView.setText(labelText);
        }
        if (isMultiline) {
            // Multiline lifts the line limit here; setIsMultiline configures the rest.
            editText.setMaxLines(Integer.MAX_VALUE);
        }

        this.updateValidateWithNumber();
        this.updateFloatingLabel(editText.getText().toString());
        this.updateCurrencyLabel();
    }


    /**
     * The content description follows the label only while it is still empty, so an explicit
     * description is kept.
     */
    public void setLabelText(String labelText) {
        this.labelText = labelText;
        editText.setHint(labelText);
        outsideLabelView.setText(labelText);
        if (TextUtils.isEmpty(contentDescription)) {
            contentDescription = labelText;
        }
    }

    /**
     * Runs both checks and keeps the first failure's message. On failure it shows an error through
     * the listener and switches to the Error state, while success only sets isValid and leaves
     * actualState unchanged.
     */
    public final void setErrorState() {
        boolean regexValid = true;
        boolean validatorsValid=true;
        String validatorsMsg=null;

        if (regexValidator != null) {
            String passwordHelper = editText.getText().toString();
            // matches() needs the whole text to fit; for example a pattern of four digits rejects
            // "123" and "12345".
            Matcher matcher = regexValidator.matcher(passwordHelper);
            if (!matcher.matches()) {
                regexValid = false;
                isValid = false;
            }
        }
        if (genericValidator != null) {
            if (validateWithNumber) {
                // Empty text validates as 0.0, and a parse failure marks the field invalid but
                // still passes 0.0 to the validator.
                double parsedValue = 0.0;
                try {
                    if (!editText.getText().toString().isEmpty()) {
                        parsedValue = NumberParser.parseNumber(editText.getText().toString(), this.getDecimalFormat(), false);
                    }
                } catch (NumberFormatException e) {
                    validatorsValid = false;
                    isValid = false;
                }
                if (!genericValidator.validate(parsedValue)) {
                    validatorsValid = false;
                    isValid = false;
                    // Only the validator's first message is shown.
                    if(genericValidator.errorMessages.size()>0){
                        validatorsMsg=genericValidator.errorMessages.get(0);
                    }
                }
            } else {
                if (!genericValidator.validate(editText.getText().toString())) {
                    validatorsValid = false;
                    isValid = false;
                    if(genericValidator.errorMessages.size()>0){
                        validatorsMsg=genericValidator.errorMessages.get(0);
                    }
                }
            }
        }
        // With no listener the failure changes only isValid and the drawable state; an empty
        // validator message falls back to the view's bottomMessageText.
        if (!regexValid || !validatorsValid) {
            // The listener must be an EditTextInterfaceImpl, because the cast is not checked.
            if(customEditTextInterface!=null){
                ((EditTextInterfaceImpl)customEditTextInterface).editTextView.showErrorMessage(
                        !TextUtils.isEmpty(validatorsMsg)?validatorsMsg:((EditTextInterfaceImpl)customEditTextInterface).editTextView.bottomMessageText);
            }
            actualState = ValidationState.Error;
            refreshDrawableState();
        } else {
            isValid = true;
        }
    }

    public void setText(String text) {
        editText.setText(text);
    }

    public void setEditTextText(String text) {
        editText.setText(text);
    }

    /**
     * Returns the normalized value from getETText, not the raw text; amount input "1,5" with no
     * decimal format reads back as "1.5".
     */
    public String getText() {
        return getETText();
    }

    public String getmContentDescription() {
        return contentDescription;
    }

    /**
     * Space is reserved for the state's attributes before calling super, since mergeDrawableStates
     * needs empty slots. A state with two attributes adds two slots to extraSpace.
     */
    @Override
    public final int[] onCreateDrawableState(int extraSpace) {
        if (DisplayUtils.isAccessibilityEnabled(this.context)) {
            AccessibilityDelegate accessibilityDelegate = new EbkEditTextAccessibilityDelegate(this);
            editText.setAccessibilityDelegate(accessibilityDelegate);
        }
        extraSpace += (actualState != null) ? actualState.getStateAttributes().length : 0;
        final int[] drawableState = super.onCreateDrawableState(extraSpace);
        if (actualState != null) {
            mergeDrawableStates(drawableState, actualState.getStateAttributes());
        }
        return drawableState;
    }

    public InputFilter[] getFilters() {
        return editText.getFilters();
    }

    public void setFilters(InputFilter[] filters) {
        editText.setFilters(filters);
    }

    public void setSelection(int position) {
        editText.setSelection(position);
    }

    public void setTextStyle(int textStyle) {
        this.textStyle = textStyle;
        updateCurrencyLabel();
    }

    public void setValidateWithNumber(boolean validateWithNumber) {
        this.validateWithNumber = validateWithNumber;
    }

    public GenericValidator getGenericValidator() {
        return genericValidator;
    }

    public void setGenericValidator(GenericValidator genericValidator) {
        this.genericValidator = genericValidator;
    }

    public void setCustomEditTextType(LabelPlacement type) {
        this.customEditTextType = type;
        applyAttributes();
    }

    /**
     * The format lives on the helper, so this view and the helper always read the same instance.
     */
    public DecimalFormat getDecimalFormat() {
        return editTextHelper.decimalFormat;
    }

    /**
     * Branches on the helper's input type: amount fields get decimal filters, and other types get
     * a key listener only when a format is given.
     */
    public void setDecimalFormat(DecimalFormat decimalFormat) {
        this.editTextHelper.decimalFormat = decimalFormat;
        if(editTextHelper.inputType.equals(InputType.amount)){
            editTextHelper.applyDecimalFilters();
        }else if (decimalFormat!=null){
            editTextHelper.applyKeyListener();
        }
    }

    public void setOnEditorActionListener(TextView.OnEditorActionListener onEditorActionListener) {
        editText.setOnEditorActionListener(onEditorActionListener);
    }

    /**
     * refreshDrawableState leads to onCreateDrawableState, which merges the new state's
     * attributes.
     */
    public void setActualState(StateAttributeSource stateAttributeSource) {
        this.actualState = stateAttributeSource;
        refreshDrawableState();
    }

    /**
     * The watcher goes to the helper rather than the EditText, and the field copy keeps it
     * alongside.
     */
    public void setTextWatcherValidator(TextWatcher textWatcherValidator) {
        this.textWatcher = textWatcherValidator;
        editTextHelper.externalWatcher = textWatcherValidator;
    }

    public void setInputBoxBackground(int inputBoxBackground) {
        this.inputBoxBackground = inputBoxBackground;
        updateCurrencyLabel();
    }

    public void setEdiTextStartMargin(int editTextStartMargin) {
        this.editTextStartMargin = editTextStartMargin;
        updateCurrencyLabel();
    }

    /**
     * An overload taking String, so a CharSequence argument still reaches View's own method. Only
     * a non-empty value is set on the EditText; for null or "" a fallback from
     * outsideLabelTextStyle or labelText is stored in the field only, where getmContentDescription
     * returns it.
     */
    public void setContentDescription(final String contentDescription) {
        this.contentDescription = contentDescription;
        if (contentDescription == null || contentDescription.equals("")) {
            if (outsideLabelTextStyle != null) {
                this.contentDescription = outsideLabelTextStyle;
            } else if (labelText != null) {
                this.contentDescription = labelText;
            }
        } else {
            editText.setContentDescription(this.contentDescription);
        }
    }

    /**
     * Stores the listener in a field only; it is not registered on this view or the EditText here.
     */
    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener l) {
        onFocusChangeListener = l;
    }

    public void setRegexValidator(Pattern regexValidator) {
        this.regexValidator = regexValidator;
    }

    public void setKeyListener(KeyListener keyListener) {
        editText.setKeyListener(keyListener);
    }

    /**
     * Kept in both places because the helper reads its own forwardWatchers flag.
     */
    public void setValidatesWhileTyping(boolean validatesWhileTyping) {
        this.validatesWhileTyping = validatesWhileTyping;
        editTextHelper.forwardWatchers = validatesWhileTyping;
    }

    public void setCustomEditTextInterface(CustomEditTextListener customEditTextInterface) {
        this.customEditTextInterface = customEditTextInterface;
    }

    /**
     * Both branches reset the EditText to a plain text input type, replacing whatever input type
     * it had before. Only multiline adds a touch listener and allows unlimited lines with top
     * gravity.
     */
    public void setIsMultiline(boolean isMultiline) {
        this.isMultiline = isMultiline;
        if (this.isMultiline) {
            editText.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);
            editText.setInputType(android.text.InputType.TYPE_CLASS_TEXT | android.text.InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            editText.setHorizontallyScrolling(false);
            editText.setMaxLines(Integer.MAX_VALUE);
            editText.setGravity(Gravity.START | Gravity.TOP);
            editText.setOnTouchListener(new MultilineTouchListener(EbkEditText.this));
        } else {
            editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
            editText.setInputType(android.text.InputType.TYPE_CLASS_TEXT);
            editText.setHorizontallyScrolling(false);
            editText.setMaxLines(1);
            editText.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        }
    }

    /**
     * Updates the stored type on this view and the helper and refreshes validateWithNumber; the
     * helper's applyInputType is called here only by the constructor.
     */
    public void setEditTextInputType(InputType editTextInputType) {
        this.editTextInputType = editTextInputType;
        editTextHelper.inputType = editTextInputType;
        this.updateValidateWithNumber();
    }

    public void setCurrentAccountCurrency(String currentAccountCurrency){
        // The currency is not used.
    }

    public void setLabelTextStyle(int labelTextStyle) {
        this.labelTextStyle = labelTextStyle;
        updateCurrencyLabel();
    }

    public void setBoxHeight(int boxHeight) {
        this.boxHeight = boxHeight;
        updateCurrencyLabel();
    }

    /**
     * Only stores the value; applyAttributes applies it on its next run.
     */
    public void setEditTextGravityType(GravityType editTextGravityType) {
        this.editTextGravityType = editTextGravityType;
    }

    public void setBoxGravityType(GravityType boxGravityType) {
        this.boxGravityType = boxGravityType;
    }

    public void setOutsideLabelTextStyle(String outsideLabelTextStyle) {
        this.outsideLabelTextStyle = outsideLabelTextStyle;
    }

    /**
     * Each amount-limit setter mirrors its value into the helper, which holds its own copy from
     * the constructor.
     */
    public void setMaxAmountDigits(int maxAmountDigits) {
        this.maxAmountDigits = maxAmountDigits;
        editTextHelper.integerDigits = maxAmountDigits;
    }

    public void setMaxAmountValue(double maxAmountValue) {
        this.maxAmountValue = maxAmountValue;
        editTextHelper.rangeEnd = maxAmountValue;
    }

    public void setMinAmountValue(double minAmountValue) {
        this.minAmountValue = minAmountValue;
        editTextHelper.rangeStart = minAmountValue;
    }

    public void setMaxAmountDecimalPlaces(int maxAmountDecimalPlaces) {
        this.maxAmountDecimalPlaces = maxAmountDecimalPlaces;
        editTextHelper.fractionDigits = maxAmountDecimalPlaces;
    }

    /**
     * The int values match the XML enum of ebkEtLabelPlacement; the lookup is done inline in
     * getAttributesFromXmlAndStoreLocally.
     */
    public enum LabelPlacement {
        simple(0), floatingLabel(1), clearFloatingLabel(2), clearSimple(3), clearSucess(4), outsideLabel(5);

        public final int value;

        LabelPlacement(int value) {
            this.value = value;
        }
    }

    public enum GravityType {
        left(0), right(1), center(2), top(3);

        public final int value;

        GravityType(int value) {
            this.value = value;
        }

        /**
         * Unknown values fall back to left, so 7 gives left while 2 gives center.
         */
        public static GravityType fromValue(int value) {
            for (GravityType type : GravityType.values()) {
                if (type.value == value) {
                    return type;
                }
            }
            return left;
        }
    }

    public enum InputType {
        anyString(0), decimalNumber(1), wholeNumber(2), amount(3), IBAN(4), email(5), account(6), custom(7), passwordString(8), passwordNumber(9), anyStringMultiLine(10);

        public final int value;

        InputType(int value) {
            this.value = value;
        }

        /**
         * Unknown values fall back to anyString, so 11 gives anyString while 3 gives amount.
         */
        public static InputType fromValue(int value) {
            for (InputType type : InputType.values()) {
                if (type.value == value) {
                    return type;
                }
            }
            return anyString;
        }
    }

    /**
     * Declares no methods; setErrorState casts any non-null listener to EditTextInterfaceImpl to
     * reach its view.
     */
    public interface CustomEditTextListener {
    }

}
