/*
 * Shows a bottom-sheet list of share actions (download PDF, system share, email), builds the list
 * from the arguments, and runs the chosen action. onCreate unpacks the arguments into fields, and
 * onCreateView then builds one row per requested option, so the arguments must be read before the
 * view is created. The download and system-share rows first check a storage or media permission,
 * then generate the document named by pdfType through methods inherited from PdfEmailUtils. When a
 * permission prompt is needed, actualMenuType carries the tapped action across to
 * onRequestPermissionsResult. The email row asks for an address in a validated dialog and passes
 * it to the email object chosen by emailType.
 */
package com.obledor.android.ebankitdemo.components.bottomMenu;

import android.Manifest;
import android.content.pm.PackageManager;
import android.ebankit.com.uicomponents.editTextView.EbkEditText;
import android.ebankit.com.uicomponents.superRecyclerView.SuperRecyclerView;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.adapters.ScreenMenuShareAdapter;
import com.obledor.android.ebankitdemo.components.bottomMenu.objects.EmailAttachmentObject;
import com.obledor.android.ebankitdemo.components.bottomMenu.objects.EmailOperationObject;
import com.obledor.android.ebankitdemo.components.bottomMenu.objects.PDFAccountDetailsObject;
import com.obledor.android.ebankitdemo.components.bottomMenu.objects.PDFAccountTransactionObject;
import com.obledor.android.ebankitdemo.controller.SuperRelativeLayout;
import com.obledor.android.ebankitdemo.objects.ActionIconLabelObj;
import com.obledor.android.ebankitdemo.utils.ConstantsClass;

import decoration.ContactItemDecoration;

import app.editdialog.EditTextDialogFragment;

import android.ebankit.com.uicomponents.editTextView.validator.ValidatorConstraint;
import android.ebankit.com.uicomponents.editTextView.validator.GenericValidator;

import java.util.ArrayList;
import java.util.regex.Pattern;

import android.ebankit.com.uicomponents.editTextView.validator.validationConstraints.RegexValidationConstraint;

/**
 * Inherits the document-generation and email-sending methods that the share branches below call.
 */
@SuppressWarnings("unused")
public class BottomTabsMenuShareFragment extends PdfEmailUtils {

    public static final String TAG = "BottomTabsMenuShareFragment";
    private final static String PDF_TYPE_TAG = "PDF_TYPE_TAG";
    private final static String EMAIL_TYPE_TAG = "EMAIL_TYPE_TAG";
    private final static String OPERATION_ID_TAG = "OPERATION_ID_TAG";
    private final static String PDF_DETAILS_OBJECT_TAG = "PDF_DETAILS_OBJECT_TAG";
    private final static String PDF_TRANSACTION_OBJECT_TAG = "PDF_TRANSACTION_OBJECT_TAG";
    private final static String EMAIL_OPERATION_OBJECT_TAG = "EMAIL_OPERATION_OBJECT_TAG";
    private final static String EMAIL_ATTACHMENT_OBJECT_TAG = "EMAIL_ATTACHMENT_OBJECT_TAG";
    private final static String SHARE_OPTIONS_LIST_TAG = "SHARE_OPTIONS_LIST_TAG";
    private PDFAccountDetailsObject detailsPDFObject;
    private PDFAccountTransactionObject transactionPDFObject;
    private EmailOperationObject operationEmailObject;
    private EmailAttachmentObject attachmentEmailObject;
    /**
     * Chooses which PDF generator setSharePDFMenuUI calls; it is null unless the arguments
     * supplied it.
     */
    private BottomTabsController.BottomBarPDFType pdfType;
    /**
     * Chooses which email object setShareEmailMenuUI fills and sends.
     */
    private BottomTabsController.BottomBarEmailType emailType;
    private String operationID;
    private SuperRecyclerView superRecyclerView;

    private ArrayList<BottomTabsController.BottomBarButtonType> listShareOptions;
    /**
     * Set only when a permission must be requested, so the result callback knows which share
     * action to resume.
     */
    private BottomTabsController.BottomBarButtonType actualMenuType;

    /**
     * Maps statement kinds to stable integer ids from 0 to 6.
     */
    public enum PDFStatementsType {
        PDFStatementsTypeCard(0), PDFStatementsTypeCheckingAccount(1),
        PDFStatementsTypeSavingAccount(2), PDFStatementsTypeCreditAccount(3),
        PDFStatementsTypeCardAccount(4),
        PDFStatementsTypeCheque(5), PDFStatementsTypeFinancingPlan(6);

        private int mValue;

        PDFStatementsType(int value) {
            mValue = value;
        }

        public static PDFStatementsType fromId(int value) {
            for (PDFStatementsType type : PDFStatementsType.values()) {
                if (type.id() == value) {
                    return type;
                }
            }
            // Unknown ids fall back to the card type instead of returning null; for example,
            // fromId(9) gives PDFStatementsTypeCard.
            return PDFStatementsTypeCard;
        }

        public int id() {
            return mValue;
        }
    }

    public BottomTabsMenuShareFragment() {
    }

    /**
     * Use this factory method to create a new instance of this Class when you have to use Object Fields.
     *
     * @return A new instance of fragment BottomTabsMenuShareFragment.
     */
    public static BottomTabsMenuShareFragment newInstance(BottomTabsController.BottomBarPDFType pdftype, BottomTabsController.BottomBarEmailType emailtype, String operationID, PDFAccountDetailsObject detailsPDFObject, PDFAccountTransactionObject transactionPDFObject, EmailOperationObject operationEmailObject, EmailAttachmentObject attachmentEmailObject, ArrayList<Integer> listShareOptions) {
        // The share options travel as integer ids rather than enum values, and getBundleArguments
        // converts them back with BottomBarButtonType.fromId.
        BottomTabsMenuShareFragment fragment = new BottomTabsMenuShareFragment();
        Bundle args = new Bundle();

        args.putSerializable(PDF_TYPE_TAG, pdftype);
        args.putSerializable(EMAIL_TYPE_TAG, emailtype);
        args.putString(OPERATION_ID_TAG, operationID);
        args.putSerializable(PDF_DETAILS_OBJECT_TAG, detailsPDFObject);
        args.putSerializable(PDF_TRANSACTION_OBJECT_TAG, transactionPDFObject);
        args.putSerializable(EMAIL_OPERATION_OBJECT_TAG, operationEmailObject);
        args.putSerializable(EMAIL_ATTACHMENT_OBJECT_TAG, attachmentEmailObject);
        args.putSerializable(SHARE_OPTIONS_LIST_TAG, listShareOptions);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment made with the bare constructor has no arguments, so every field stays null
        // and the menu renders empty.
        if (getArguments() != null) {
            getBundleArguments(getArguments());
        }
    }

    /**
     * Each key is copied only when present, so a missing key leaves its field at null rather than
     * overwriting it.
     */
    private void getBundleArguments(Bundle bundle) {
        if (bundle.getSerializable(PDF_TYPE_TAG) != null) {
            pdfType = (BottomTabsController.BottomBarPDFType) bundle.getSerializable(PDF_TYPE_TAG);
        }
        if (bundle.getSerializable(EMAIL_TYPE_TAG) != null) {
            emailType = (BottomTabsController.BottomBarEmailType) bundle.getSerializable(EMAIL_TYPE_TAG);
        }
        if (bundle.getString(OPERATION_ID_TAG) != null) {
            operationID = bundle.getString(OPERATION_ID_TAG);
        }
        if (bundle.getSerializable(PDF_DETAILS_OBJECT_TAG) != null) {
            detailsPDFObject = (PDFAccountDetailsObject) bundle.getSerializable(PDF_DETAILS_OBJECT_TAG);
        }
        if (bundle.getSerializable(PDF_TRANSACTION_OBJECT_TAG) != null) {
            transactionPDFObject = (PDFAccountTransactionObject) bundle.getSerializable(PDF_TRANSACTION_OBJECT_TAG);
        }
        if (bundle.getSerializable(EMAIL_OPERATION_OBJECT_TAG) != null) {
            operationEmailObject = (EmailOperationObject) bundle.getSerializable(EMAIL_OPERATION_OBJECT_TAG);
        }
        if (bundle.getSerializable(EMAIL_ATTACHMENT_OBJECT_TAG) != null) {
            attachmentEmailObject = (EmailAttachmentObject) bundle.getSerializable(EMAIL_ATTACHMENT_OBJECT_TAG);
        }
        if (bundle.getSerializable(SHARE_OPTIONS_LIST_TAG) != null) {
            // The list is stored as a Serializable, so this cast is unchecked and relies on
            // newInstance having put an ArrayList of Integer.
            ArrayList<Integer> listIds = ((ArrayList<Integer>) bundle.getSerializable(SHARE_OPTIONS_LIST_TAG));
            if (listIds != null) {
                listShareOptions = new ArrayList<>();
                for (Integer id : listIds) {
                    // Keeps the caller's order, which becomes the row order of the menu.
                    listShareOptions.add(BottomTabsController.BottomBarButtonType.fromId(id));
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated without attaching, because the fragment framework attaches the returned root
        // itself.
        SuperRelativeLayout superRelativeLayout = (SuperRelativeLayout) inflater.inflate(R.layout.super_ssl_layout, container, false);
        // The option list is built synchronously below, so the loading indicator is never needed
        // here.
        superRelativeLayout.hideLoadingView();
        superRecyclerView = (SuperRecyclerView) superRelativeLayout.findViewById(R.id.ds_ssl_layout_listview);
        superRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        superRecyclerView.addItemDecoration(new ContactItemDecoration(getActivity()));
        superRelativeLayout.findViewById(R.id.not_apps_installed).setVisibility(View.GONE);
        // Must run after superRecyclerView is assigned, since it sets the adapter on it.
        setShareMenuUI();
        return superRelativeLayout;
    }

    private void setShareMenuUI() {
        // With no options, no adapter is set and the list stays blank.
        if (listShareOptions != null && !listShareOptions.isEmpty()) {
            ArrayList<ActionIconLabelObj> listOptions = new ArrayList<>();
            // The loop variable is final so each anonymous listener captures its own button type.
            for (final BottomTabsController.BottomBarButtonType type : listShareOptions) {
                // Button types other than these three add no row.
                switch (type) {
                    case SharePDF:
                        listOptions.add(new ActionIconLabelObj(R.drawable.ic_file_download_black_24dp, getString(R.string.ACTION_STR_DOWNLOAD), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Passing false selects the plain download path; the ShareSystem
                                // row passes true to hand the file to the system share sheet.
                                startShareContent(BottomTabsMenuShareFragment.this, type, false);
                            }
                        }));
                        break;
                    case ShareSystem:
                        listOptions.add(new ActionIconLabelObj(R.drawable.ic_share_black_24dp, getString(R.string.ACTION_STR_SHARE), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                startShareContent(BottomTabsMenuShareFragment.this, type, true);
                            }
                        }));
                        break;
                    case ShareEmail:
                        listOptions.add(new ActionIconLabelObj(R.drawable.ic_email_black_24dp, getString(R.string.developerdemoscreen_btn_email), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                EditTextDialogFragment.ConfirmListener listener = new EditTextDialogFragment.ConfirmListener() {
                                    @Override
                                    public void onConfirm(String value) {
                                        // Called only after the dialog's validator accepts the
                                        // input, so the value is a regex-checked address.
                                        BottomTabsMenuShareFragment.applyShareEmail(BottomTabsMenuShareFragment.this, value);
                                    }

                                    @Override
                                    public void onCancel() {
                                    }
                                };

                                // The dialog uses the email input type, a title, a hint, a format
                                // warning, confirm and cancel labels, and the listener above.
                                EditTextDialogFragment dialog = EditTextDialogFragment.newInstance(EbkEditText.InputType.email, getResources().getString(R.string.developerdemoscreen_btn_email),
                                        null, getResources().getString(R.string.developerdemoscreen_btn_email_hint), getResources().getString(R.string.emailformatwarning), getResources().getString(R.string.developerdemoscreen_btn_email_set), getResources().getString(R.string.dialog_btn_cancel), listener);

                                // A single regex constraint from ConstantsClass.EMAIL_REGEX; on a
                                // mismatch the dialog shows the same format warning.
                                RegexValidationConstraint r1 = new RegexValidationConstraint(Pattern.compile(ConstantsClass.EMAIL_REGEX), getResources()
                                        .getString(R.string.emailformatwarning));
                                ArrayList<ValidatorConstraint> lr = new ArrayList();
                                lr.add(r1);
                                GenericValidator cr = new GenericValidator(lr);

                                // Assigned after construction, so validation applies from the
                                // moment the dialog is shown.
                                dialog.validator = cr;

                                dialog.show(getFragmentManager(), "a");

                            }
                        }));
                        break;
                }
            }
            // Built once per view creation; the rows carry their own click listeners, so the
            // adapter needs no callback into this fragment.
            ScreenMenuShareAdapter adapter = new ScreenMenuShareAdapter(listOptions, true);
            superRecyclerView.setAdapter(adapter);
        }
    }

    /**
     * A static entry point that lets the anonymous row listeners reach the private permission flow
     * through an explicit fragment reference.
     */
    public static void startShareContent(BottomTabsMenuShareFragment context, BottomTabsController.BottomBarButtonType shareAction, Boolean useSystemShare) {
        context.checkPermissionsAndShareContent(shareAction, useSystemShare);
    }

    /**
     * Static counterpart used by the email dialog's confirm callback.
     */
    public static void applyShareEmail(BottomTabsMenuShareFragment context, String email) {
        context.setShareEmailMenuUI(email);
    }

    /**
     * Dispatches on pdfType to the matching generator, which receives the object or id unpacked
     * from the arguments; pdfType values not listed do nothing.
     */
    private void setSharePDFMenuUI(boolean useSystemShare) {

        switch (pdfType) {
            case DetailsPDF:
                generateDocumentDetailsPDF(detailsPDFObject, useSystemShare);
                break;
            case TransactionsPDF:
                generateDocumentTransactionsPDF(transactionPDFObject, useSystemShare);
                break;
            case OperationPDF:
                generateDocumentOperationPDF(operationID, useSystemShare);
                break;
        }
    }

    /**
     * Writes the recipient into the object that came from the arguments and then sends it, so the
     * object keeps the last address entered.
     */
    private void setShareEmailMenuUI(String emailTo) {
        switch (emailType) {
            case OperationEmail:
                operationEmailObject.setEmailTo(emailTo);
                sendEmailOperation(operationEmailObject);
                break;
            case AttachmentEmail:
                attachmentEmailObject.setEmailTo(emailTo);
                sendEmailAttachment(attachmentEmailObject);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Codes 5 and 6 are the ones checkPermissionsAndShareContent uses for the storage and
        // media permissions. Other codes are ignored here.
        if ((requestCode == 5 || requestCode == 6)) {
            // Only one permission is requested at a time, so the first result decides. If the user
            // denies it, nothing is shared.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // useSystemShare is not stored, so it is rebuilt from the menu type: ShareSystem
                // means true and SharePDF means false.
                switch (actualMenuType) {
                    case SharePDF:
                        setSharePDFMenuUI(false);
                        break;
                    case ShareSystem:
                        setSharePDFMenuUI(true);
                        break;
                }
            }
        }
    }

    private void checkPermissionsAndShareContent(BottomTabsController.BottomBarButtonType actionType, Boolean useSystemShare) {
        // From API 33 the code asks for READ_MEDIA_IMAGES with code 6; older versions ask for
        // WRITE_EXTERNAL_STORAGE with code 5.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
                // Stored before the request, because the result arrives asynchronously in
                // onRequestPermissionsResult.
                actualMenuType = actionType;
                requestPermissions(new String[]{Manifest.permission.READ_MEDIA_IMAGES},
                        6);
            } else {
                // The permission is already granted, so sharing proceeds at once with the flag
                // passed by the row.
                setSharePDFMenuUI(useSystemShare);
            }
        } else {
            if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                actualMenuType = actionType;
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        5);
            } else {
                setSharePDFMenuUI(useSystemShare);
            }
        }
    }
}
