/*
 * Shows one document-number field for the on-boarding personal data form, set up either as an ID
 * card entry or as a passport entry. newInstance packs the document type and the NewClient into
 * the fragment arguments. onCreateView reads them back, builds the shared alphanumeric rule and
 * then configures the field for the chosen type, prefilling any number the client already holds.
 * The host later calls confirmChanges, which validates the field and returns its text only when
 * every rule passes.
 */
package com.obledor.android.ebankitdemo.Public.onBoarding;

import android.ebankit.com.uicomponents.editTextView.EbkEditTextView;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import validation.ValidationBinder;

import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.objects.onBoarding.NewClient;

import kotlin.collections.CollectionsKt;

import android.ebankit.com.uicomponents.editTextView.validator.ValidatorConstraint;

import java.util.ArrayList;
import java.util.regex.Pattern;

import android.ebankit.com.uicomponents.editTextView.validator.validationConstraints.RegexValidationConstraint;
import android.ebankit.com.uicomponents.editTextView.validator.validationConstraints.StringLengthValidationConstraint;

public class OnBoardingPersonalDataDocumentViewPagerFragment extends BaseFragment {

    private NewClient newClient;
    /**
     * Defaults to IdCard, so a fragment created without arguments still gets the ID card setup.
     */
    private DocumentType documentType = DocumentType.IdCard;

    private static String DOCUMENT_TYPE_TAG = "DOCUMENT_TYPE_TAG";
    private static String NEW_CLIENT_TAG = "NEW_CLIENT_TAG";

    private EbkEditTextView documentCetv;

    /**
     * Must be built before either format method runs, since both add it to their rule list.
     */
    private RegexValidationConstraint stringFormatRegexValidationConstraint;

    public OnBoardingPersonalDataDocumentViewPagerFragment() {
        // Required empty public constructor
    }

    private void cleanAllErrors() {
        documentCetv.hideError();
    }

    private void formatIDCardCetvView() {
        // Rules are non-empty text (length greater than 0, with the ID card required message),
        // then letters and digits only. For example, "AB12" passes both, "" fails the first and
        // "AB-12" fails the regex.
        ArrayList ruleList = CollectionsKt.arrayListOf(new StringLengthValidationConstraint(ValidatorConstraint.ValidationConstraintRelation.GreaterThan, 0, getResources().getString(R.string.onBoardingPersonalFormRequiredMessage)));
        ruleList.add(stringFormatRegexValidationConstraint);
        ValidationBinder.bind(ruleList, documentCetv);

        documentCetv.setLabelText(getResources().getString(R.string.IdCardHolderName));

        // Prefills only when a client with a stored ID number was passed; otherwise the field
        // keeps its current text.
        if (newClient != null && newClient.getIdNumber() != null) {
            documentCetv.setText(newClient.getIdNumber());
        }

        documentCetv.refreshEditText();
    }

    private void formatPassportCetvView() {
        // Same two rules as the ID card setup, except that the empty-field error uses the passport
        // required message.
        ArrayList ruleList = CollectionsKt.arrayListOf(new StringLengthValidationConstraint(ValidatorConstraint.ValidationConstraintRelation.GreaterThan, 0, getResources().getString(R.string.onBoardingPersonalFormPassportRequiredMessage)));
        ruleList.add(stringFormatRegexValidationConstraint);
        ValidationBinder.bind(ruleList, documentCetv);

        documentCetv.setLabelText(getResources().getString(R.string.PassportNumberTypeHint));

        if (newClient != null && newClient.getPassportNumber() != null) {
            documentCetv.setText(newClient.getPassportNumber());
        }

        documentCetv.refreshEditText();
    }

    /**
     * Both values go into the arguments bundle as Serializable, so onCreateView can read them
     * back, including after the fragment is recreated.
     */
    public static OnBoardingPersonalDataDocumentViewPagerFragment newInstance(DocumentType documentType, NewClient newClient) {
        OnBoardingPersonalDataDocumentViewPagerFragment fragment = new OnBoardingPersonalDataDocumentViewPagerFragment();
        Bundle args = new Bundle();
        args.putSerializable(DOCUMENT_TYPE_TAG, documentType);
        args.putSerializable(NEW_CLIENT_TAG, newClient);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns true when the field has an error, not when it is valid. Earlier errors are cleared
     * first, and a field that is not visible is skipped, so it counts as passing.
     */
    private boolean validateFields() {
        cleanAllErrors();

        boolean error = false;

        if (documentCetv.getVisibility() == View.VISIBLE && !documentCetv.validateEditText()) {
            error = true;
        }

        return error;
    }


    public String confirmChanges() {
        String documentEdited = null;

        // validateFields returns true on failure, so the text is read only when all rules pass; on
        // failure the caller gets null.
        if (!validateFields()) {
            documentEdited = documentCetv.getText();
        }

        return documentEdited;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_on_boarding_personal_data_document_view_pager, container, false);

        if (getArguments() != null) {
            documentType = (DocumentType) getArguments().getSerializable(DOCUMENT_TYPE_TAG);
            newClient = (NewClient) getArguments().getSerializable(NEW_CLIENT_TAG);
        }

        documentCetv = rootView.findViewById(R.id.documentCetv);

        // Matches one or more ASCII letters or digits and nothing else, so spaces, dashes and
        // accented letters fail.
        stringFormatRegexValidationConstraint = new RegexValidationConstraint(Pattern.compile("^[a-zA-Z0-9]+$"), getResources().getString(R.string.onBoardingPersonalFormAlphanumericCharsMessage));

        // Arguments must be read and the view found before this point, because both format methods
        // use documentCetv and newClient.
        switch (documentType) {
            case IdCard:
                formatIDCardCetvView();
                break;
            case Passport:
                formatPassportCetvView();
                break;
            default:
                break;
        }

        return rootView;
    }

    public enum DocumentType {
        IdCard, Passport
    }

}
