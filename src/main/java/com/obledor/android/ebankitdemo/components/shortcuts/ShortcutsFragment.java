/*
 * Builds a menu of plain buttons whose content depends on the page arguments: for the share menu
 * it adds a PdfEmailUtils child fragment once and one button per listed share type, and otherwise
 * a single button leading to the favourites page. The PDF and system-share buttons call sharePdf,
 * which picks the PdfEmailUtils generator by the PDF type in the arguments, while the email button
 * reaches shareEmail through onShareEmailClicked and picks the sender by email type. The arguments
 * map a missing PDF or email type to Unspecified, so both switches fall to their error branch. A
 * separate static check reports whether the session grants a transaction type.
 */
package com.obledor.android.ebankitdemo.components.shortcuts;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.network.objects.generic.TransactionPermissions;
import com.obledor.android.ebankitdemo.Private.timeBasedOTP.ShareFragmentClickListener;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.components.bottomMenu.PdfEmailUtils;
import com.obledor.android.ebankitdemo.components.bottomMenu.objects.EmailAttachmentObject;
import com.obledor.android.ebankitdemo.components.bottomMenu.objects.EmailOperationObject;
import com.obledor.android.ebankitdemo.components.bottomMenu.objects.PDFAccountDetailsObject;
import com.obledor.android.ebankitdemo.components.bottomMenu.objects.PDFAccountTransactionObject;
import com.obledor.android.ebankitdemo.navigation.constants.ApplicationPageTag;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Dialog page of the shortcuts menu (SHORTCUTS_PAGE_TAG). The share menu offers the share types
 * of its page args: the document as PDF, by email, or to another app; the favourite menu opens
 * the customer's favourites.
 */
public class ShortcutsFragment extends BaseFragment {

    /**
     * onCreateView adds the child fragment under this tag and getPdfEmailUtils looks it up by the
     * same tag, so the two must match.
     */
    private static final String PDF_EMAIL_TAG = "ShortcutsPdfEmail";

    /**
     * Set in onCreateView and read by the share handlers, which only run from buttons built after
     * it is set.
     */
    private ShortcutsPageArgs shortcutsPageArgs;

    public static ShortcutsFragment newInstance() {
        return new ShortcutsFragment();
    }

    /**
     * Whether the customer may create or authorize operations of the given transaction type.
     * Types without a permission entry, and a session without permissions, are not authorized.
     */
    public static boolean transactionHasAuthorization(Integer transactionId) {
        // The permissions come from the session singleton on each call, and are read before
        // transactionId is checked for null.
        ArrayList<TransactionPermissions> permissions = SessionInformation.getSingleton().getTransactionPermissions();
        if (transactionId == null || permissions == null) {
            return false;
        }
        for (TransactionPermissions permission : permissions) {
            // equals compares the boxed values, so an id of 7 matches an operation id of 7 even
            // when the Integer objects differ; the first matching entry decides and any later
            // duplicate is ignored.
            if (transactionId.equals(permission.getOperationId())) {
                // Boolean.TRUE.equals treats a null flag as false: a matching entry with one flag
                // true and the other null is authorized, one with both null is not.
                return Boolean.TRUE.equals(permission.getCe()) || Boolean.TRUE.equals(permission.getCa());
            }
        }
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_shortcuts, container, false);
        // getPageArgs is cast to this fragment's own args type; null args lead to the favourite
        // branch below.
        shortcutsPageArgs = (ShortcutsPageArgs) getPageArgs();
        LinearLayout options = rootView.findViewById(R.id.shortcuts_options_container);

        // Null args or any menu type other than Share take the else branch, so the favourite menu
        // is also the default.
        if (shortcutsPageArgs != null && shortcutsPageArgs.getMenuType() == MenuType.Share) {
            // Checking the tag first keeps a single PdfEmailUtils when the view is rebuilt, since
            // the child fragment manager keeps fragments it already holds.
            if (getChildFragmentManager().findFragmentByTag(PDF_EMAIL_TAG) == null) {
                getChildFragmentManager().beginTransaction().add(new PdfEmailUtils(), PDF_EMAIL_TAG).commit();
            }
            ArrayList<FloatingActionShortcutsManager.BottomBarButtonType> types = shortcutsPageArgs.getListBottomBarButtonTypes();
            // A null list adds no share buttons; buttons follow the list's order, and a type
            // listed twice adds two buttons.
            if (types != null) {
                for (FloatingActionShortcutsManager.BottomBarButtonType type : types) {
                    if (type == FloatingActionShortcutsManager.BottomBarButtonType.SharePDF) {
                        // The PDF and system options both call sharePdf and differ only in the
                        // flag passed on to the PdfEmailUtils generator.
                        addOption(inflater, options, R.string.shortcuts_share_pdf, v -> sharePdf(false));
                    } else if (type == FloatingActionShortcutsManager.BottomBarButtonType.ShareEmail) {
                        addOption(inflater, options, R.string.shortcuts_share_email, new ShareFragmentClickListener(this, 1));
                    } else if (type == FloatingActionShortcutsManager.BottomBarButtonType.ShareSystem) {
                        addOption(inflater, options, R.string.shortcuts_share_system, v -> sharePdf(true));
                    }
                }
            }
        } else {
            addOption(inflater, options, R.string.shortcuts_use_favourite, v -> {
                // The dialog is closed first, then the favourites page is opened.
                closeBaseDialog();
                goToPage(ApplicationPageTag.CUSTOMISE_FAVOURITES_PAGE_TAG);
            });
        }
        return rootView;
    }

    /**
     * Each option is a plain Button made with the inflater's context and appended to the
     * container, so buttons appear in the order they are added.
     */
    private void addOption(LayoutInflater inflater, LinearLayout options, int textId, View.OnClickListener listener) {
        Button button = new Button(inflater.getContext());
        button.setText(textId);
        button.setOnClickListener(listener);
        options.addView(button);
    }

    private PdfEmailUtils getPdfEmailUtils() {
        return (PdfEmailUtils) getChildFragmentManager().findFragmentByTag(PDF_EMAIL_TAG);
    }

    /** The PDF of the page: its details, its transactions, or an operation. */
    private void sharePdf(boolean isShareSystem) {
        PdfEmailUtils pdfEmailUtils = getPdfEmailUtils();
        // getPdfType never returns null, because the args turn a missing type into Unspecified, so
        // this switch cannot throw on a null enum.
        switch (shortcutsPageArgs.getPdfType()) {
            case DetailsPDF:
                pdfEmailUtils.generateDocumentDetailsPDF(shortcutsPageArgs.getDetailsPDFObject(), isShareSystem);
                break;
            case TransactionsPDF:
                pdfEmailUtils.generateDocumentTransactionsPDF(shortcutsPageArgs.getTransactionPDFObject(), isShareSystem);
                break;
            case OperationPDF:
                pdfEmailUtils.generateDocumentOperationPDF(shortcutsPageArgs.getOperationID(), isShareSystem);
                break;
            // Unspecified, or any type without a case here, shows the PDF error from
            // PdfEmailUtils.
            default:
                pdfEmailUtils.showPdfError();
                break;
        }
    }

    /** Entry point of the email option's click listener. */
    public static void onShareEmailClicked(ShortcutsFragment fragment, View view) {
        fragment.shareEmail();
    }

    private void shareEmail() {
        PdfEmailUtils pdfEmailUtils = getPdfEmailUtils();
        // As with the PDF type, a missing email type becomes Unspecified and ends in the default
        // branch's top error message.
        switch (shortcutsPageArgs.getEmailType()) {
            case AttachmentEmail:
                pdfEmailUtils.sendEmailAttachment(shortcutsPageArgs.getAttachmentEmailObject());
                break;
            case OperationEmail:
                pdfEmailUtils.sendEmailOperation(shortcutsPageArgs.getOperationEmailObject());
                break;
            default:
                showDialogTopErrorMessage(getString(R.string.shortcuts_email_unavailable));
                break;
        }
    }

    /** Share lists the share types of the args; Favourite opens the favourites. */
    public enum MenuType {
        Share,
        Favourite
    }

    /** What the shortcuts page shares, as the floating menu and the details page give it. */
    public static class ShortcutsPageArgs implements Serializable {
        /**
         * Every field is final and set only by the constructor; any of them may be null, and being
         * Serializable the args need each non-null field to be serializable too.
         */
        private final MenuType menuType;
        private final FloatingActionShortcutsManager.BottomBarPDFType pdfType;
        private final FloatingActionShortcutsManager.BottomBarEmailType emailType;
        private final String operationID;
        private final PDFAccountDetailsObject detailsPDFObject;
        private final PDFAccountTransactionObject transactionPDFObject;
        private final EmailOperationObject operationEmailObject;
        private final EmailAttachmentObject attachmentEmailObject;
        private final ArrayList<FloatingActionShortcutsManager.BottomBarButtonType> listBottomBarButtonTypes;

        public ShortcutsPageArgs(MenuType menuType, FloatingActionShortcutsManager.BottomBarPDFType pdfType,
                                 FloatingActionShortcutsManager.BottomBarEmailType emailType, String operationID,
                                 PDFAccountDetailsObject detailsPDFObject, PDFAccountTransactionObject transactionPDFObject,
                                 EmailOperationObject operationEmailObject, EmailAttachmentObject attachmentEmailObject,
                                 ArrayList<FloatingActionShortcutsManager.BottomBarButtonType> listBottomBarButtonTypes) {
            this.menuType = menuType;
            this.pdfType = pdfType;
            this.emailType = emailType;
            this.operationID = operationID;
            this.detailsPDFObject = detailsPDFObject;
            this.transactionPDFObject = transactionPDFObject;
            this.operationEmailObject = operationEmailObject;
            this.attachmentEmailObject = attachmentEmailObject;
            this.listBottomBarButtonTypes = listBottomBarButtonTypes;
        }

        public MenuType getMenuType() {
            return menuType;
        }

        public FloatingActionShortcutsManager.BottomBarPDFType getPdfType() {
            // Null becomes Unspecified so callers can switch on the result without a null check.
            return pdfType == null ? FloatingActionShortcutsManager.BottomBarPDFType.Unspecified : pdfType;
        }

        public FloatingActionShortcutsManager.BottomBarEmailType getEmailType() {
            return emailType == null ? FloatingActionShortcutsManager.BottomBarEmailType.Unspecified : emailType;
        }

        public String getOperationID() {
            return operationID;
        }

        public PDFAccountDetailsObject getDetailsPDFObject() {
            return detailsPDFObject;
        }

        public PDFAccountTransactionObject getTransactionPDFObject() {
            return transactionPDFObject;
        }

        public EmailOperationObject getOperationEmailObject() {
            return operationEmailObject;
        }

        public EmailAttachmentObject getAttachmentEmailObject() {
            return attachmentEmailObject;
        }

        public ArrayList<FloatingActionShortcutsManager.BottomBarButtonType> getListBottomBarButtonTypes() {
            return listBottomBarButtonTypes;
        }
    }
}
