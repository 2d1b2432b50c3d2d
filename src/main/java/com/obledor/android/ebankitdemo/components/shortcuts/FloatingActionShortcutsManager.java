/*
 * Shows a floating action button whose menu items depend on which of four argument objects the
 * fragment was created with. onCreateView reads those objects from the arguments Bundle and then
 * either installs a ready-made list of FloatingMenuItem objects or builds items from a list of
 * BottomBarButtonType values. Item actions start a phone call, an email chooser or a map chooser,
 * open the account-opening documents page or the generic shortcuts page, or open a name dialog
 * that sends a new favourite to InsertFavoritePresenter. The presenter reports back through the
 * InsertFavoriteView callbacks, which show top success or error messages. The click handlers read
 * the argument fields stored during onCreateView, and each expects its own argument object to be
 * set.
 */
package com.obledor.android.ebankitdemo.components.shortcuts;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.ebankit.com.uicomponents.button.EbkMenuFloatingActionButton;
import android.ebankit.com.uicomponents.editTextView.EbkEditText;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obledor.android.core.features.presenters.favouritesManagement.InsertFavoritePresenter;
import com.obledor.android.core.features.views.favouritesManagement.InsertFavoriteView;
import com.obledor.android.core.model.input.favouritesManagement.InsertFavouriteInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.branches.BranchAddress;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;
import com.obledor.android.core.model.permissions.ValidatePermissions;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.Private.accountOpening.documents.AccountOpeningDocument;
import com.obledor.android.ebankitdemo.Private.accountOpening.pageArgs.AccountOpeningConclusionDocumentsPageArgs;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.components.ProgressDialogFragment;
import com.obledor.android.ebankitdemo.components.bottomMenu.objects.EmailAttachmentObject;
import com.obledor.android.ebankitdemo.components.bottomMenu.objects.EmailOperationObject;
import com.obledor.android.ebankitdemo.components.bottomMenu.objects.InsertFavouriteObject;
import com.obledor.android.ebankitdemo.components.bottomMenu.objects.PDFAccountDetailsObject;
import com.obledor.android.ebankitdemo.components.bottomMenu.objects.PDFAccountTransactionObject;
import com.obledor.android.ebankitdemo.navigation.constants.ApplicationPageTag;

import app.editdialog.EditTextDialogFragment;

import kotlin.collections.CollectionsKt;

import android.ebankit.com.uicomponents.editTextView.validator.ValidatorConstraint;

import android.ebankit.com.uicomponents.editTextView.validator.GenericValidator;

import android.ebankit.com.uicomponents.editTextView.validator.validationConstraints.StringLengthValidationConstraint;

import android.ebankit.com.uicomponents.button.FloatingMenuItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import moxy.presenter.InjectPresenter;

public class FloatingActionShortcutsManager extends BaseFragment implements InsertFavoriteView {

    public static final String TAG = "FloatingActionShortcutsManager";

    /**
     * Bundle keys, one per argument type; each newInstance overload writes exactly one of them,
     * and onCreateView reads all four.
     */
    private static final String GENERAL_SHORTCUT_PAGE_ARGS_TAG = "GENERAL_SHORTCUT_PAGE_ARGS_TAG";
    private static final String BRANCHES_SHORTCUT_PAGE_ARGS_TAG = "BRANCHES_SHORTCUT_PAGE_ARGS_TAG";
    private static final String LISTED_SHORTCUT_PAGE_ARGS_TAG = "LISTED_SHORTCUT_PAGE_ARGS_TAG";
    private static final String OPEN_ACCOUNT_SHORTCUT_PAGE_ARGS_TAG = "OPEN_ACCOUNT_SHORTCUT_PAGE_ARGS_TAG";

    private GeneralShortcutsPageArgs generalShortcutsPageArgs;
    private BranchesShortcutPageArgs branchesShortcutPageArgs;
    private ListedShortcutsPageArgs listedShortcutsPageArgs;
    private OpenAccountShortcutPageArgs openAccountShortcutPageArgs;
    private ProgressDialogFragment progressDialogFragment;
    /**
     * Refilled on each setBottomTabsUI run; the share item's lambda holds this same list, so the
     * dialog gets every share type found in the loop, including any added after the item itself.
     */
    private ArrayList<BottomBarButtonType> listShareOptions = new ArrayList<>();
    /**
     * Set through setContentDescription; when it is still empty, setBottomTabsUI fills in a
     * default that depends on the argument type, while the listed path uses it as it stands, which
     * may be null.
     */
    private String contentDescription;
    /**
     * Package-visible so FloatingActionShortcutsManager$$PresentersBinder can assign it.
     */
    @InjectPresenter
    InsertFavoritePresenter insertFavoritePresenter;

    private View rootView;

    /**
     * The hashCode of the Class object, so every instance shares one value during a process run;
     * it is passed as the first value of each InsertFavouriteInput.
     */
    private static final Integer COMPONENT_TAG = FloatingActionShortcutsManager.class.hashCode();

    /**
     * With no arguments, onCreateView finds all four argument objects null and builds an empty
     * menu, unless setListedShortcutsPageArgs was called first.
     */
    public static FloatingActionShortcutsManager newInstance() {
        return new FloatingActionShortcutsManager();
    }

    /**
     * Only this key is present, so in setBottomTabsUI the general branch is taken.
     */
    public static FloatingActionShortcutsManager newInstance(GeneralShortcutsPageArgs pageArgs) {
        FloatingActionShortcutsManager fragment = new FloatingActionShortcutsManager();
        Bundle args = new Bundle();
        args.putSerializable(GENERAL_SHORTCUT_PAGE_ARGS_TAG, pageArgs);
        fragment.setArguments(args);
        return fragment;
    }

    public static FloatingActionShortcutsManager newInstance(BranchesShortcutPageArgs pageArgs) {
        FloatingActionShortcutsManager fragment = new FloatingActionShortcutsManager();
        Bundle args = new Bundle();
        args.putSerializable(BRANCHES_SHORTCUT_PAGE_ARGS_TAG, pageArgs);
        fragment.setArguments(args);
        return fragment;
    }

    public static FloatingActionShortcutsManager newInstance(ListedShortcutsPageArgs pageArgs) {
        FloatingActionShortcutsManager fragment = new FloatingActionShortcutsManager();
        Bundle args = new Bundle();
        args.putSerializable(LISTED_SHORTCUT_PAGE_ARGS_TAG, pageArgs);
        fragment.setArguments(args);
        return fragment;
    }

    public static FloatingActionShortcutsManager newInstance(OpenAccountShortcutPageArgs pageArgs) {
        FloatingActionShortcutsManager fragment = new FloatingActionShortcutsManager();
        Bundle args = new Bundle();
        args.putSerializable(OPEN_ACCOUNT_SHORTCUT_PAGE_ARGS_TAG, pageArgs);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The MissingPermission lint warning is suppressed; the runtime check for CALL_PHONE is done
     * through ValidatePermissions below.
     */
    @SuppressLint("MissingPermission")
    private void makeCall() {
        // A null or empty number makes the tap do nothing.
        if (branchesShortcutPageArgs.getNumberToCall() != null && !branchesShortcutPageArgs.getNumberToCall().isEmpty()) {
            Intent intent = new Intent(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:" + branchesShortcutPageArgs.getNumberToCall()));

            if (ValidatePermissions.permissionsAreAllowed(android.Manifest.permission.CALL_PHONE)) {
                getContext().startActivity(intent);
            } else {
                // Without the permission, the request is only started here and no call is placed,
                // so the user has to tap again once access is granted.
                insertFavoritePresenter.getValidatePermissions().setOptionalPermissions(android.Manifest.permission.CALL_PHONE).checkPermissions();
            }
        }
    }

    private void sendEmail() {
        // Does nothing when there is no address; otherwise it opens a chooser with the one
        // recipient filled in.
        if (branchesShortcutPageArgs.getEmailTo() != null && !branchesShortcutPageArgs.getEmailTo().isEmpty()) {
            Intent emailIntent = new Intent(Intent.ACTION_SEND);
            emailIntent.setType("plain/text");
            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{branchesShortcutPageArgs.getEmailTo()});
            startActivity(Intent.createChooser(emailIntent, "Send mail..."));
        }
    }

    /**
     * Builds the menu from the first non-null argument object, checked in the order general,
     * branches, open account. If none is set, the type list stays empty and no items are added.
     * Example: [SharePDF, AddFavourite, ShareEmail, UseFavourite, Call] gives three items: Share
     * (with SharePDF and ShareEmail in listShareOptions), Add favourite and Call; UseFavourite is
     * skipped because a favourite item already exists.
     */
    private void setBottomTabsUI() {

        ArrayList<FloatingMenuItem> listMenuItems = new ArrayList<>();

        ArrayList<BottomBarButtonType> listBottomBarButtonTypes = new ArrayList<>();
        FloatingMenuItem customFloatingMenuObject = null;

        if (generalShortcutsPageArgs != null) {
            listBottomBarButtonTypes = generalShortcutsPageArgs.getListBottomButtonTypes();
            if (TextUtils.isEmpty(contentDescription))
                contentDescription = getResources().getString(R.string.generic_quick_options_description);
            // A custom item is taken only from the general arguments.
            customFloatingMenuObject = generalShortcutsPageArgs.getCustomFloatingMenuObject();
        } else if (branchesShortcutPageArgs != null) {
            listBottomBarButtonTypes = branchesShortcutPageArgs.getListBottomButtonTypes();
            if (TextUtils.isEmpty(contentDescription))
                contentDescription = getResources().getString(R.string.contacts_quick_options_description);
        } else if (openAccountShortcutPageArgs != null) {
            listBottomBarButtonTypes = openAccountShortcutPageArgs.getListBottomButtonTypes();
            if (TextUtils.isEmpty(contentDescription))
                contentDescription = getResources().getString(R.string.account_opening_quick_options_description);
        }

        // Together these flags allow at most one share item and one favourite item; whichever of
        // AddFavourite or UseFavourite comes first wins.
        boolean isShareOptionSetUp = false, isFavouriteOptionSetUp = false;
        // Cleared because the same list object is reused and is already held by any earlier share
        // item's lambda.
        listShareOptions.clear();

        for (BottomBarButtonType b : listBottomBarButtonTypes) {
            if (b == BottomBarButtonType.SharePDF ||
                    b == BottomBarButtonType.ShareEmail ||
                    b == BottomBarButtonType.ShareSystem) {
                listShareOptions.add(b);
                // The single share item goes at the position of the first share type in the list;
                // later share types only extend listShareOptions.
                if (!isShareOptionSetUp) {
                    isShareOptionSetUp = true;
                    listMenuItems.add(new FloatingMenuItem(R.drawable.ic_share_white_24px, R.string.generic_share, () -> openGenericMenuDialogFragment(ShortcutsFragment.MenuType.Share, listShareOptions)));
                }
            }

            if (!isFavouriteOptionSetUp && b == BottomBarButtonType.AddFavourite) {
                isFavouriteOptionSetUp = true;
                listMenuItems.add(new FloatingMenuItem(R.drawable.ic_favorites, R.string.btn_add_favorite, this::formatAddFavouriteClick));
            }

            if (!isFavouriteOptionSetUp && b == BottomBarButtonType.UseFavourite) {
                isFavouriteOptionSetUp = true;
                // The favourite variant of the generic page gets no share list, so null is passed.
                listMenuItems.add(new FloatingMenuItem(R.drawable.ic_favorites, R.string.generic_use_favourite, () -> openGenericMenuDialogFragment(ShortcutsFragment.MenuType.Favourite, null)));
            }

            // The Call, SendEmailTo and GetDirections handlers read branchesShortcutPageArgs, and
            // OpenAccountDocuments reads openAccountShortcutPageArgs, so these types need those
            // arguments.
            if (b == BottomBarButtonType.Call)
                listMenuItems.add(new FloatingMenuItem(R.drawable.ic_call_phone, R.string.generic_call, this::makeCall));

            if (b == BottomBarButtonType.SendEmailTo)
                listMenuItems.add(new FloatingMenuItem(R.drawable.ic_menu_send, R.string.generic_email, this::sendEmail));
            if (b == BottomBarButtonType.GetDirections)
                listMenuItems.add(new FloatingMenuItem(R.drawable.ic_my_location, R.string.generic_getDirections, this::getDirections));

            if (b == BottomBarButtonType.OpenAccountDocuments)
                listMenuItems.add(new FloatingMenuItem(R.drawable.ic_file_document, R.string.generic_open_account_documents, this::openAccountConclusionDialogFragment));

            if (b == BottomBarButtonType.CustomFloating) {
                // The supplied item is added as it is, with its own icon, label and action.
                listMenuItems.add(customFloatingMenuObject);
            }
        }

        // rootView must already be inflated, which onCreateView does before calling this.
        EbkMenuFloatingActionButton floatingButton = rootView.findViewById(R.id.floating_menu_item);
        floatingButton.setMainButtonContentDescription(contentDescription);
        floatingButton.setMenuItems(listMenuItems);
    }

    /**
     * Uses the supplied items directly; contentDescription gets no default here.
     */
    private void setListedShortcutsUi(ListedShortcutsPageArgs listedShortcutsPageArgs) {
        EbkMenuFloatingActionButton floatingButton = rootView.findViewById(R.id.floating_menu_item);
        floatingButton.setMainButtonContentDescription(contentDescription);
        floatingButton.setMenuItems(ListedShortcutsPageArgs.extractMenuObjects(listedShortcutsPageArgs));
    }

    /**
     * Street, city and zip must all be non-null once an address is present. Example: "Main St 5",
     * "New Town", "1000 01" becomes "Main+St+5, New+Town, 1000+01". Uri.encode with "+" allowed
     * keeps the plus signs and encodes ", " as "%2C%20", giving
     * "geo:0,0?q=Main+St+5%2C%20New+Town%2C%201000+01".
     */
    private void getDirections() {
        if (branchesShortcutPageArgs.getBranchAddress() != null) {
            String formattedAddress = branchesShortcutPageArgs.getBranchAddress().getStreet().replace(" ", "+") + ", " + branchesShortcutPageArgs.getBranchAddress().getCity().replace(" ", "+") + ", " + branchesShortcutPageArgs.getBranchAddress().getZipCode().replace(" ", "+");
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=".concat(Uri.encode(formattedAddress, "+"))));
            startActivity(Intent.createChooser(intent, "Get directions"));
        }
    }

    private void openAccountConclusionDialogFragment() {
        // Passes the document list and the account-opening manager instance id through unchanged
        // to the conclusion documents page.
        showDialogFragment(ApplicationPageTag.ACCOUNT_OPENING_CONCLUSION_DOCUMENTS_PAGE_TAG, new AccountOpeningConclusionDocumentsPageArgs(openAccountShortcutPageArgs.getAccountOpeningDocuments(), openAccountShortcutPageArgs.getAccountOpeningManagerInstanceId()), AccountOpeningConclusionDocumentsPageArgs.class);
    }

    private void openGenericMenuDialogFragment(ShortcutsFragment.MenuType menuType, ArrayList<BottomBarButtonType> listBottomBarButtonTypes) {

        // Used for both the Share and the Favourite menu types, and every value except the type
        // list comes from generalShortcutsPageArgs, so that object must be set.
        ShortcutsFragment.ShortcutsPageArgs shortcutsPageArgs = new ShortcutsFragment.ShortcutsPageArgs(menuType, generalShortcutsPageArgs.getPdfType(), generalShortcutsPageArgs.getEmailType(), generalShortcutsPageArgs.getOperationID(), generalShortcutsPageArgs.getDetailsPDFObject(), generalShortcutsPageArgs.getTransactionPDFObject(), generalShortcutsPageArgs.getOperationEmailObject(), generalShortcutsPageArgs.getAttachmentEmailObject(), listBottomBarButtonTypes);

        showDialogFragment(ApplicationPageTag.SHORTCUTS_PAGE_TAG, shortcutsPageArgs, ShortcutsFragment.ShortcutsPageArgs.class);
    }

    /**
     * Opens a dialog for the favourite's name. On confirm, an InsertFavouriteInput is built from
     * the general arguments' InsertFavouriteObject plus the typed name and sent to the presenter,
     * and the result returns through onInsertFavoriteSuccess or onInsertFavoriteFailed. Cancel
     * does nothing.
     */
    private void formatAddFavouriteClick() {
        EditTextDialogFragment.ConfirmListener listener = new EditTextDialogFragment.ConfirmListener() {
            @Override
            public void onConfirm(String favoreteExternalReference) {
                // The arguments are, in order: component tag, null, operation id, account number,
                // own-account value, the name the user typed, and destination.
                InsertFavouriteInput inputData = new InsertFavouriteInput(getComponentTag(), null, generalShortcutsPageArgs.getInsertFavouriteObject().getOperationId(), generalShortcutsPageArgs.getInsertFavouriteObject().getNumberAccount(), generalShortcutsPageArgs.getInsertFavouriteObject().getOwnAccount(), favoreteExternalReference, generalShortcutsPageArgs.getInsertFavouriteObject().getDestin());
                insertFavoritePresenter.insertCustomerFavorite(inputData);
            }

            @Override
            public void onCancel() {

            }
        };

        EditTextDialogFragment editTextDialogFragment = EditTextDialogFragment.newInstance(EbkEditText.InputType.anyString, getResources().getString(R.string.mb_favourite_add), null, getResources().getString(R.string.generic_edit_dialog_fragment_title), getResources().getString(R.string.cancel_button), getResources().getString(R.string.hint_new_reference_fav_transaction), getResources().getString(R.string.generic_favorite_same_name), listener);
        // The name is checked against a single GreaterThan-0 StringLengthValidationConstraint before confirm is
        // accepted.
        ArrayList rules = CollectionsKt.arrayListOf(new StringLengthValidationConstraint(ValidatorConstraint.ValidationConstraintRelation.GreaterThan, 0, null));
        // The validator is set after newInstance but before show, so it is in place when the
        // dialog first appears.
        editTextDialogFragment.validator = new GenericValidator(rules);
        // The dialog is hosted in this fragment's child fragment manager.
        editTextDialogFragment.show(FloatingActionShortcutsManager.this.getChildFragmentManager(), "a");
    }

    @Override
    public void onInsertFavoriteSuccess(ResponseGeneric response) {
        // A completed call can still report a false result; that case shows the generic failure
        // message instead of the success one.
        if (response.getResult()) {
            // Removes the cached entry for the customer-favourites request path before the success
            // message is shown.
            NetworkService.cleanResponseFromCache("private/favorits/customerFavorits");
            showDialogTopSuccessMessage(getResources().getString(R.string.mf_bill_insert_favorite_success_msg));
        } else
            showDialogTopErrorMessage(getResources().getString(R.string.insert_customer_favorite_failed_msg));
    }

    @Override
    public void onInsertFavoriteFailed(String message, ErrorObj errorObj) {
        // The presenter's message is shown as it is.
        showDialogTopErrorMessage(message);
    }

    /**
     * The UI is built in onCreateView, so this setter takes effect only if called before then.
     */
    public void setContentDescription(String contentDescription) {
        this.contentDescription = contentDescription;
    }

    /**
     * onCreateView overwrites this field whenever an arguments Bundle exists, with null if that
     * Bundle has no listed key, so the setter's value survives only when the fragment has no
     * arguments.
     */
    public void setListedShortcutsPageArgs(ListedShortcutsPageArgs listedShortcutsPageArgs) {
        this.listedShortcutsPageArgs = listedShortcutsPageArgs;
    }

    /**
     * Returns null until onCreateView has read the arguments, and also when the fragment was not
     * created with general arguments.
     */
    public static GeneralShortcutsPageArgs getGeneralShortcutsPageArgs(FloatingActionShortcutsManager floatingActionShortcutsManager) {
        return floatingActionShortcutsManager.generalShortcutsPageArgs;
    }

    public static Integer getComponentTag() {
        return COMPONENT_TAG;
    }

    @Override
    public void showLoading() {
        // progressDialogFragment is created in onCreateView, so loading can be shown or hidden
        // only after the view exists.
        progressDialogFragment.show(getActivity().getSupportFragmentManager(), ProgressDialogFragment.TAG);
    }

    @Override
    public void hideLoading() {
        progressDialogFragment.dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated before anything else because both UI builders look up the floating button
        // inside rootView.
        rootView = inflater.inflate(R.layout.floating_menu, container, false);
        progressDialogFragment = ProgressDialogFragment.newInstance();

        if (getArguments() != null) {
            generalShortcutsPageArgs = (GeneralShortcutsPageArgs) getArguments().getSerializable(GENERAL_SHORTCUT_PAGE_ARGS_TAG);
            branchesShortcutPageArgs = (BranchesShortcutPageArgs) getArguments().getSerializable(BRANCHES_SHORTCUT_PAGE_ARGS_TAG);
            listedShortcutsPageArgs = (ListedShortcutsPageArgs) getArguments().getSerializable(LISTED_SHORTCUT_PAGE_ARGS_TAG);
            openAccountShortcutPageArgs = (OpenAccountShortcutPageArgs) getArguments().getSerializable(OPEN_ACCOUNT_SHORTCUT_PAGE_ARGS_TAG);
        }

        // Listed arguments take priority; every other case goes through setBottomTabsUI.
        if (listedShortcutsPageArgs != null)
            setListedShortcutsUi(listedShortcutsPageArgs);
        else
            setBottomTabsUI();

        return rootView;
    }

    /**
     * Serializable so it can be stored in the arguments Bundle; it carries the type list and the
     * data that the share, favourite and custom items need.
     */
    public static class GeneralShortcutsPageArgs implements Serializable {
        private ArrayList<BottomBarButtonType> listBottomButtonTypes;
        private BottomBarPDFType pdfType;
        private BottomBarEmailType emailType;
        private String operationID;
        private PDFAccountDetailsObject detailsPDFObject;
        private PDFAccountTransactionObject transactionPDFObject;
        private EmailOperationObject operationEmailObject;
        private EmailAttachmentObject attachmentEmailObject;
        private InsertFavouriteObject insertFavouriteObject;
        private FloatingMenuItem customFloatingMenuObject;

        public GeneralShortcutsPageArgs(ArrayList<BottomBarButtonType> listBottomButtonTypes, BottomBarPDFType pdfType, BottomBarEmailType emailType, String operationID, PDFAccountDetailsObject detailsPDFObject, PDFAccountTransactionObject transactionPDFObject, EmailOperationObject operationEmailObject, EmailAttachmentObject attachmentEmailObject, InsertFavouriteObject insertFavouriteObject, FloatingMenuItem customFloatingMenuObject) {
            this.listBottomButtonTypes = listBottomButtonTypes;
            this.pdfType = pdfType;
            this.emailType = emailType;
            this.operationID = operationID;
            this.detailsPDFObject = detailsPDFObject;
            this.transactionPDFObject = transactionPDFObject;
            this.operationEmailObject = operationEmailObject;
            this.attachmentEmailObject = attachmentEmailObject;
            this.insertFavouriteObject = insertFavouriteObject;
            this.customFloatingMenuObject = customFloatingMenuObject;
        }

        public ArrayList<BottomBarButtonType> getListBottomButtonTypes() {
            return listBottomButtonTypes;
        }

        public void setListBottomButtonTypes(ArrayList<BottomBarButtonType> listBottomButtonTypes) {
            this.listBottomButtonTypes = listBottomButtonTypes;
        }

        public BottomBarPDFType getPdfType() {
            return pdfType;
        }

        public void setPdfType(BottomBarPDFType pdfType) {
            this.pdfType = pdfType;
        }

        public BottomBarEmailType getEmailType() {
            return emailType;
        }

        public void setEmailType(BottomBarEmailType emailType) {
            this.emailType = emailType;
        }

        public String getOperationID() {
            return operationID;
        }

        public void setOperationID(String operationID) {
            this.operationID = operationID;
        }

        public PDFAccountDetailsObject getDetailsPDFObject() {
            return detailsPDFObject;
        }

        public void setDetailsPDFObject(PDFAccountDetailsObject detailsPDFObject) {
            this.detailsPDFObject = detailsPDFObject;
        }

        public PDFAccountTransactionObject getTransactionPDFObject() {
            return transactionPDFObject;
        }

        public void setTransactionPDFObject(PDFAccountTransactionObject transactionPDFObject) {
            this.transactionPDFObject = transactionPDFObject;
        }

        public EmailOperationObject getOperationEmailObject() {
            return operationEmailObject;
        }

        public void setOperationEmailObject(EmailOperationObject operationEmailObject) {
            this.operationEmailObject = operationEmailObject;
        }

        public EmailAttachmentObject getAttachmentEmailObject() {
            return attachmentEmailObject;
        }

        public void setAttachmentEmailObject(EmailAttachmentObject attachmentEmailObject) {
            this.attachmentEmailObject = attachmentEmailObject;
        }

        public InsertFavouriteObject getInsertFavouriteObject() {
            return insertFavouriteObject;
        }

        public void setInsertFavouriteObject(InsertFavouriteObject insertFavouriteObject) {
            this.insertFavouriteObject = insertFavouriteObject;
        }

        public FloatingMenuItem getCustomFloatingMenuObject() {
            return customFloatingMenuObject;
        }

        public void setCustomFloatingMenuObject(FloatingMenuItem customFloatingMenuObject) {
            this.customFloatingMenuObject = customFloatingMenuObject;
        }
    }

    /**
     * Contact data for the Call, SendEmailTo and GetDirections items, along with the types to
     * show.
     */
    public static class BranchesShortcutPageArgs implements Serializable {
        private ArrayList<BottomBarButtonType> listBottomButtonTypes;
        private String emailTo;
        private String numberToCall;
        private BranchAddress branchAddress;


        public BranchesShortcutPageArgs(ArrayList<BottomBarButtonType> listBottomButtonTypes, String emailTo, String numberToCall, BranchAddress branchAddress) {
            this.listBottomButtonTypes = listBottomButtonTypes;
            this.emailTo = emailTo;
            this.numberToCall = numberToCall;
            this.branchAddress = branchAddress;
        }

        public ArrayList<BottomBarButtonType> getListBottomButtonTypes() {
            return listBottomButtonTypes;
        }

        public void setListBottomButtonTypes(ArrayList<BottomBarButtonType> listBottomButtonTypes) {
            this.listBottomButtonTypes = listBottomButtonTypes;
        }

        public String getEmailTo() {
            return emailTo;
        }

        public void setEmailTo(String emailTo) {
            this.emailTo = emailTo;
        }

        public String getNumberToCall() {
            return numberToCall;
        }

        public void setNumberToCall(String numberToCall) {
            this.numberToCall = numberToCall;
        }

        public BranchAddress getBranchAddress() {
            return branchAddress;
        }

        public void setBranchAddress(BranchAddress branchAddress) {
            this.branchAddress = branchAddress;
        }
    }

    /**
     * Read-only data for the OpenAccountDocuments item: the documents and the manager instance id
     * passed to the conclusion page.
     */
    public static class OpenAccountShortcutPageArgs implements Serializable {
        private ArrayList<BottomBarButtonType> listBottomButtonTypes;
        private ArrayList<AccountOpeningDocument> accountOpeningDocuments;
        private Integer accountOpeningManagerInstanceId;

        public OpenAccountShortcutPageArgs(ArrayList<BottomBarButtonType> listBottomButtonTypes, ArrayList<AccountOpeningDocument> accountOpeningDocuments, Integer accountOpeningManagerInstanceId) {
            this.listBottomButtonTypes = listBottomButtonTypes;
            this.accountOpeningDocuments = accountOpeningDocuments;
            this.accountOpeningManagerInstanceId = accountOpeningManagerInstanceId;
        }

        public ArrayList<BottomBarButtonType> getListBottomButtonTypes() {
            return listBottomButtonTypes;
        }

        public ArrayList<AccountOpeningDocument> getAccountOpeningDocuments() {
            return accountOpeningDocuments;
        }

        public Integer getAccountOpeningManagerInstanceId() {
            return accountOpeningManagerInstanceId;
        }
    }

    public static class ListedShortcutsPageArgs implements Serializable {
        /**
         * Transient, so the list is not written during Java serialization and reads back as null
         * after a round trip.
         */
        private transient List<FloatingMenuItem> menuObjects;

        public ListedShortcutsPageArgs(List<FloatingMenuItem> menuObjects) {
            this.menuObjects = menuObjects;
        }

        public static List<FloatingMenuItem> extractMenuObjects(ListedShortcutsPageArgs listedShortcutsPageArgs) {
            return listedShortcutsPageArgs.menuObjects;
        }

        public List<FloatingMenuItem> getMenuObjects() {
            return menuObjects;
        }

        public void setMenuObjects(List<FloatingMenuItem> menuObjects) {
            this.menuObjects = menuObjects;
        }
    }

    /**
     * Each constant carries a numeric id for use with fromId and id(); no constant has id 1.
     */
    public enum BottomBarButtonType {
        Unspecified(0),
        SharePDF(2),
        ShareEmail(3),
        ShareSystem(4),
        AddFavourite(5),
        UseFavourite(6),
        Call(7),
        SendEmailTo(8),
        GetDirections(9),
        OpenAccountDocuments(10),
        CustomFloating(11);

        private int mValue;

        BottomBarButtonType(int value) {
            mValue = value;
        }

        /**
         * Scans all constants in turn and never returns null: fromId(7) gives Call, while
         * fromId(1) or any unknown id gives Unspecified.
         */
        public static BottomBarButtonType fromId(int value) {
            for (BottomBarButtonType status : BottomBarButtonType.values()) {
                if (status.mValue == value)
                    return status;
            }
            return BottomBarButtonType.Unspecified;
        }

        public int id() {
            return mValue;
        }
    }

    /**
     * Carried in GeneralShortcutsPageArgs and passed on to the shortcuts page.
     */
    public enum BottomBarPDFType {
        Unspecified(0),
        DetailsPDF(1),
        TransactionsPDF(2),
        OperationPDF(3);

        private int mValue;

        BottomBarPDFType(int value) {
            mValue = value;
        }

        /**
         * Same lookup as BottomBarButtonType.fromId: an unknown id such as 9 gives Unspecified.
         */
        public static BottomBarPDFType fromId(int value) {
            for (BottomBarPDFType status : BottomBarPDFType.values()) {
                if (status.mValue == value)
                    return status;
            }
            return BottomBarPDFType.Unspecified;
        }

        public int id() {
            return mValue;
        }
    }

    /**
     * Carried in GeneralShortcutsPageArgs and passed on to the shortcuts page.
     */
    public enum BottomBarEmailType {
        Unspecified(0),
        AttachmentEmail(1),
        OperationEmail(2);

        private int mValue;

        BottomBarEmailType(int value) {
            mValue = value;
        }

        /**
         * An id matching no constant, such as 3, returns Unspecified rather than null.
         */
        public static BottomBarEmailType fromId(int value) {
            for (BottomBarEmailType status : BottomBarEmailType.values()) {
                if (status.mValue == value)
                    return status;
            }
            return BottomBarEmailType.Unspecified;
        }

        public int id() {
            return mValue;
        }
    }
}
