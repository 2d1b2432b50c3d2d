/*
 * Shows a single text field for a hardware or custom token and returns its text as the credential.
 * The factory stores the token type in the arguments Bundle. onCreateView reads it back, sets a
 * fixed heading and a type-specific label, and binds a rule that rejects empty input.
 * getInputToken returns the text, or an empty string when that rule fails.
 */
package com.obledor.android.ebankitdemo.Private.transactionsEngine.credentials;

import android.ebankit.com.uicomponents.editTextView.EbkEditTextView;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import validation.ValidationBinder;

import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;

import kotlin.collections.CollectionsKt;

import android.ebankit.com.uicomponents.editTextView.validator.ValidatorConstraint;

import android.ebankit.com.uicomponents.editTextView.validator.validationConstraints.StringLengthValidationConstraint;

public class GenericTransactionTokenFormFragment extends BaseFragment implements GenericTransactionValidation {

    private static final String TAG = GenericTransactionTokenFormFragment.class.getSimpleName();


    protected View rootView;

    private EbkEditTextView tokenCetv;
    /**
     * Null when no arguments were supplied, in which case the field keeps its layout label.
     */
    private TokenType tokenType;

    public static GenericTransactionTokenFormFragment newInstance(TokenType type) {
        GenericTransactionTokenFormFragment fragment = new GenericTransactionTokenFormFragment();
        Bundle args = new Bundle();
        // Stored in the arguments Bundle as a Serializable enum, so it is restored along with the
        // fragment's arguments.
        args.putSerializable(Arguments.TOKEN_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    private void initVarsFromBundle() {
        Bundle args = getArguments();
        if (args != null) {
            tokenType = (TokenType) args.get(Arguments.TOKEN_TYPE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        initVarsFromBundle();
        rootView = inflater.inflate(R.layout.fragment_token, container, false);
        TextView headingTpt = rootView.findViewById(R.id.heading);
        // The heading is the same for both token types; only the field label depends on the type.
        headingTpt.setText(getContext().getText(R.string.title_descrierea_tokenului));

        tokenCetv = rootView.findViewById(R.id.tokenCetv);
        if (tokenType != null) {
            tokenCetv.setLabelText(getContext().getString(tokenType.titleId));
        }

        // A length constraint of GreaterThan 0 means an empty field fails validateEditText, which
        // makes getInputToken return an empty string.
        ValidationBinder.bind(CollectionsKt.arrayListOf(new StringLengthValidationConstraint(ValidatorConstraint.ValidationConstraintRelation.GreaterThan, 0, null)), tokenCetv);

        return rootView;
    }

    @Override
    public String getInputToken() {
        // Returns an empty string when the length rule fails and the typed value otherwise.
        tokenCetv.validateEditText();
        String otpValue = tokenCetv.getText();
        if (!tokenCetv.validateEditText()) {
            return "";
        }
        return otpValue;
    }

    @Override
    public void showEmptyError() {
    }

    @Override
    public void update(Bundle bundle) {
    }

    /**
     * Holds the Bundle key; the private constructor keeps the class from being instantiated.
     */
    public static class Arguments {
        private static final String TOKEN_TYPE = "tokenType";

        private Arguments() {
        }
    }

    /**
     * Each constant carries the string resource used as the input field label, for example
     * HARD_TOKEN gives insert_hard_token.
     */
    public enum TokenType {
        HARD_TOKEN(R.string.insert_hard_token), CUSTOM_TOKEN(R.string.insert_custom_token);

        private int titleId;

        TokenType(int titleId) {
            this.titleId = titleId;
        }

        public int getTitleId() {
            return titleId;
        }
    }
}
