/*
 * Runs the first step of a same-bank transfer: a screen with a source-account chooser, destination
 * account, amount, description, optional recipient email and optional scheduling. It is a child of
 * SameBankTransferManagerFragment, which it registers with in onCreate and reads page data,
 * favourites and the transaction id from. Prefill comes from the manager's page data (operation
 * account, QR payload) or from fillWithData when a stored transfer is loaded. On confirm, the
 * fields are validated and a SameBankTransferInput is built. If the transaction is available, a
 * confirmation details list and workflow object are handed to the manager before it moves to the
 * next page.
 */
package com.obledor.android.ebankitdemo.Private.transfers.sameBankTransfer;

import strings.StringJoiner;

import app.ui.helpers.NumberParser;

import kotlin.collections.CollectionsKt;

import android.ebankit.com.uicomponents.button.EbkButton;
import android.ebankit.com.uicomponents.editTextView.EbkEditTextView;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import validation.ValidationBinder;

import com.obledor.android.core.features.presenters.transactionWorkflow.objects.TransactionWorkflowObject;
import com.obledor.android.core.model.input.favorites.FavouriteInput;
import com.obledor.android.core.model.input.transactions.schedule.ScheduleInput;
import com.obledor.android.core.model.input.transfers.SameBankTransferInput;
import com.obledor.android.core.model.network.objects.favourites.Favourite;
import com.obledor.android.core.model.network.objects.generic.GenericItem;
import com.obledor.android.core.model.network.objects.generic.ObjectDetailValue;
import com.obledor.android.core.utils.DateUtils;
import com.obledor.android.core.utils.GlobalizationAmountUtils;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.Private.transactions.BaseTransactionStep1Fragment;
import com.obledor.android.ebankitdemo.components.productChooser.ProductChooserPicker;
import com.obledor.android.ebankitdemo.components.productChooser.ProductChooserPickerPageArgs;
import com.obledor.android.ebankitdemo.components.productChooser.ProductInfo;
import com.obledor.android.ebankitdemo.controller.SuperRelativeLayout;
import com.obledor.android.ebankitdemo.interfaces.ProductChooserInterface;
import com.obledor.android.ebankitdemo.objects.PageData;
import com.obledor.android.ebankitdemo.objects.sameBankTransfer.SameBankQrCodeObject;
import com.obledor.android.ebankitdemo.utils.ConstantsClass;

import android.ebankit.com.uicomponents.editTextView.validator.ValidatorConstraint;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

import android.ebankit.com.uicomponents.editTextView.validator.validationConstraints.NumberValidationConstraint;
import android.ebankit.com.uicomponents.editTextView.validator.validationConstraints.StringLengthValidationConstraint;
import android.ebankit.com.uicomponents.editTextView.validator.validationConstraints.RegexValidationConstraint;

import zalvinor.FragmentTransactionUtils;

import app.picker.PickerItem;

import picker.FrequencyFragment;


public class SameBankTransferStep1Fragment extends BaseTransactionStep1Fragment<SameBankTransferInput> implements ProductChooserInterface {
    /**
     * Last transfer passed to fillWithData; the private fillWithData returns early while it is
     * null, and removeFavourite resets it to null.
     */
    private SameBankTransferInput initialTransferData;

    /**
     * Stores the entity and takes its account number as the source to preselect before refilling
     * the form, so the rebuilt product chooser receives the new account number.
     */
    @Override
    public void fillWithData(SameBankTransferInput entity) {
        this.initialTransferData = entity;
        this.accountNumber = entity.getAccountNumber();
        // Keeps any earlier selectedFavourite when the presenter has none, instead of overwriting
        // it with null.
        if (sameBankTransferManagerFragment.getTransactionWorkflowPresenter().getFavourite() != null) {
            selectedFavourite = sameBankTransferManagerFragment.getTransactionWorkflowPresenter().getFavourite();
        }
        fillWithData();
    }

    private void fillWithData() {
        DecimalFormat df;
        String amountWithCurrencyFormat;

        if (initialTransferData == null) {
            return;
        }

        // The chooser is rebuilt here so its page arguments pick up the accountNumber just taken
        // from the entity.
        initiateProductChooser();

        if (initialTransferData.getDestinationAccountNumber() != null) {
            sameBankTransferAccountCetv.setText(initialTransferData.getDestinationAccountNumber());
        }

        // The decimal format follows the transfer's currency and is set on the amount field before
        // the text, so the field parses and displays the amount with that currency's separators.
        df = GlobalizationAmountUtils.getDecimalFormat(initialTransferData.getCurrency(), true);
        sameBankTransferAmountCetv.setDecimalFormat(df);

        // The stored amount string is parsed with the same format and formatted back, so the field
        // shows it in the currency's display form.
        amountWithCurrencyFormat = df.format(NumberParser.parseNumber(initialTransferData.getAmount(), df, true));
        if (initialTransferData.getAmount() != null) {
            sameBankTransferAmountCetv.setText(amountWithCurrencyFormat);
        }

        if (initialTransferData.getDescription() != null) {
            sameBankTransferDescriptionCetv.setText(initialTransferData.getDescription());
        }

        if (initialTransferData.getRecipientEmail() != null) {
            sameBankTransferEmailCetv.setText(initialTransferData.getRecipientEmail());
        }

        sameBankTransferManagerFragment.getTransactionWorkflowPresenter().getFavourite();
    }

    private SameBankTransferManagerFragment sameBankTransferManagerFragment;
    /**
     * Source account number passed to the product chooser; it comes from page data in onCreate,
     * from fillWithData, or from the last product picked in onProductSelected.
     */
    private String accountNumber;
    /**
     * Favourite the form was opened from or chose; its id goes into the workflow object, and it
     * decides whether showLoading shows the overlay.
     */
    private FavouriteInput selectedFavourite;

    //views and all layout elements
    private transient EbkEditTextView sameBankTransferAmountCetv;
    private transient TextView sameBankTransferCurrencyTv;
    private transient EbkEditTextView sameBankTransferDescriptionCetv;
    private transient EbkEditTextView sameBankTransferAccountCetv;
    private transient EbkEditTextView sameBankTransferEmailCetv;
    private transient FrequencyFragment schedulingFragment;
    /**
     * Recurrence read from the scheduling fragment on confirm; generateDetailsList reads it
     * afterwards, so it must be set before the details are built.
     */
    private FrequencyFragment.Recurrence schedulingFormData;

    private SuperRelativeLayout superRelativeLayoutView;

    /**
     * Account picked in the product chooser; it stays null until onProductSelected, and
     * validateAllFields fails while it is null.
     */
    private ProductInfo selectedProduct;
    private ProductChooserPicker productChooserPicker;
    /**
     * QR payload taken from the page data; when present, onCreateView uses it to prefill
     * description, amount and destination account.
     */
    private SameBankQrCodeObject sameBankQrCodeObject;

    /**
     * Key under which the QR object is looked up in the page data's otherData map.
     */
    public static final String QRCODE_OBJECT_TRANSFER = "qrcodeObject";

    public SameBankTransferStep1Fragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Assumes the parent is the manager fragment; the cast fails for any other parent type.
        sameBankTransferManagerFragment = (SameBankTransferManagerFragment) getParentFragment();

        if (sameBankTransferManagerFragment != null) {
            sameBankTransferManagerFragment.setBaseView(this);
            sameBankTransferManagerFragment.setProductChooserInterface(this);
        }

        formatToolbarIcons();
        // The fragment instance is retained across configuration changes, so fields such as
        // selectedProduct and schedulingFormData survive a rotation.
        this.setRetainInstance(true);

        if (sameBankTransferManagerFragment.getTransactionWorkflowPresenter().getFavourite() != null) {
            selectedFavourite = sameBankTransferManagerFragment.getTransactionWorkflowPresenter().getFavourite();
        }

        PageData pageData = sameBankTransferManagerFragment.getApplicationPage().getPageData();

        if (pageData != null) {
            HashMap<String, Object> otherData = pageData.getOtherData();
            // The operation's account number wins over the page's selected product number when
            // both exist.
            if (pageData.getOperation() != null && pageData.getOperation().getAccountNumber() != null)
                accountNumber = pageData.getOperation().getAccountNumber();
            else
                accountNumber = pageData.getSelectedProductNumber();
            if (otherData != null)
                sameBankQrCodeObject = (SameBankQrCodeObject) otherData.get(QRCODE_OBJECT_TRANSFER);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        superRelativeLayoutView = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_same_bank_transfer_step1, container, false);

        //Initialize other fragments and give them views
        if (accountNumber != null || selectedFavourite == null) {
            initiateProductChooser();
        }

        // The edit texts are looked up here, so the QR prefill below must come after this call or
        // the field references would still be null.
        initializeElementsFromUI();
        if (sameBankQrCodeObject != null) {
            sameBankTransferDescriptionCetv.setText(sameBankQrCodeObject.getData().getPaymentDescription());
            sameBankTransferAmountCetv.setText(sameBankQrCodeObject.getData().getPaymentAmount());
            sameBankTransferAccountCetv.setText(sameBankQrCodeObject.getData().getAccountNumber());
        }
        super.onCreateView(inflater, container, savedInstanceState);
        return superRelativeLayoutView;
    }

    /**
     * Clears error states on the picker, every field and, when scheduling exists, each scheduling
     * input, so a new validation pass starts without stale errors.
     */
    private void cleanAllErrors() {
        if (productChooserPicker != null)
            productChooserPicker.setError(false);
        sameBankTransferAccountCetv.hideError();
        sameBankTransferAmountCetv.hideError();
        sameBankTransferDescriptionCetv.hideError();
        sameBankTransferEmailCetv.hideError();
        if (schedulingFragment != null) {
            schedulingFragment.frequencyPicker.hideError();
            schedulingFragment.repeatPicker.hideError();
            schedulingFragment.numberInput.hideError();
            schedulingFragment.endDatePicker.hideError();
        }
    }

    private void formatAccountCETView() {
        sameBankTransferAccountCetv = superRelativeLayoutView.findViewById(R.id.cetv_same_bank_transfer_account);
        // On losing focus, the field is flagged when its text equals the chosen source account
        // number, marking a transfer to the same account.
        sameBankTransferAccountCetv.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (!b && selectedProduct != null && selectedProduct.getNumber().equals(sameBankTransferAccountCetv.getText())) {
                    sameBankTransferAccountCetv.setErrorState();
                }
            }
        });

        // The destination must be a non-empty string (length greater than 0).
        ValidationBinder.bind(CollectionsKt.arrayListOf(new StringLengthValidationConstraint(ValidatorConstraint.ValidationConstraintRelation.GreaterThan, 0, null)), sameBankTransferAccountCetv);
        sameBankTransferAccountCetv.refreshEditText();
    }

    private void formatAmountCETView() {
        sameBankTransferAmountCetv = superRelativeLayoutView.findViewById(R.id.cetv_same_bank_transfer_amount);
        // The amount must parse to a number strictly greater than 0.0, so zero is rejected.
        NumberValidationConstraint npAmountRule = new NumberValidationConstraint(ValidatorConstraint.ValidationConstraintRelation.GreaterThan, 0.0, null);
        ValidationBinder.bind(CollectionsKt.arrayListOf(npAmountRule), sameBankTransferAmountCetv);
        sameBankTransferAmountCetv.refreshEditText();
    }

    private void formatDescriptionCETView() {
        sameBankTransferDescriptionCetv = superRelativeLayoutView.findViewById(R.id.cetv_same_bank_transfer_description);
        ValidationBinder.bind(CollectionsKt.arrayListOf(new StringLengthValidationConstraint(ValidatorConstraint.ValidationConstraintRelation.GreaterThan, 0, null)), sameBankTransferDescriptionCetv);
        sameBankTransferDescriptionCetv.refreshEditText();
    }

    private void formatEmailCETView() {
        sameBankTransferEmailCetv = superRelativeLayoutView.findViewById(R.id.cetv_same_bank_email);

        RegexValidationConstraint emailRegexRule = new RegexValidationConstraint(Pattern.compile(ConstantsClass.EMAIL_REGEX), getResources().getString(R.string.enter_valid_email));

        // The two rules are joined with OR, so the field passes when it matches the email pattern
        // or is empty, which makes the email optional.
        ValidatorConstraint emailRuleOne = new ValidatorConstraint(ValidatorConstraint.ValidationConstraintOperators.OR, emailRegexRule, new StringLengthValidationConstraint(ValidatorConstraint.ValidationConstraintRelation.Equal, 0, null));

        ArrayList emailRuleList = new ArrayList();
        emailRuleList.add(emailRuleOne);

        ValidationBinder.bind(emailRuleList, sameBankTransferEmailCetv);
        sameBankTransferEmailCetv.refreshEditText();
    }

    /**
     * Adds the scheduling block only when the manager allows scheduling and a periodicity list was
     * given; otherwise the container keeps its layout visibility and schedulingFragment stays
     * null.
     */
    @Override
    public void formatSchedulingFragment(List<GenericItem> periodicities) {
        if (sameBankTransferManagerFragment.allowSchedule() && periodicities != null) {
            // Picker items keep the order of periodicities, so the frequency index chosen in the
            // picker can be used as an index into the periodicity list.
            ArrayList<PickerItem> periodicityObjects = new ArrayList<>();
            for (int i = 0; i < periodicities.size(); i++)
                periodicityObjects.add(new PickerItem(periodicities.get(i).getDescription()));
            superRelativeLayoutView.findViewById(R.id.lo_scheduling_fragment).setVisibility(View.VISIBLE);
            schedulingFragment = FrequencyFragment.newInstance(periodicityObjects);
            FragmentManager childFragmentManager = getChildFragmentManager();
            FragmentTransaction fragmentTransaction = FragmentTransactionUtils.beginTransaction(childFragmentManager, childFragmentManager);
            fragmentTransaction.replace(R.id.lo_scheduling_fragment, schedulingFragment, null);
            fragmentTransaction.commit();
        }
    }

    /**
     * Builds the label and value rows for the confirmation page, in this order: sender account,
     * recipient IBAN, name, schedule rows and email; any empty text argument drops its row.
     */
    private ArrayList<Object> generateDetailsList(String productDescription,
                                                  String schedulingDescription,
                                                  String productIban,
                                                  String recipientIban,
                                                  String recipientName,
                                                  String recipientEmail) {
        ArrayList<Object> details = new ArrayList<>();
        if (!TextUtils.isEmpty(productIban))
            details.add(new ObjectDetailValue(getResources().getString(R.string.confirmation_sender_bank_account), StringJoiner.join(productIban, " - ", productDescription)));
        if (!TextUtils.isEmpty(recipientIban))
            details.add(new ObjectDetailValue(getResources().getString(R.string.generic_iban), recipientIban));
        if (!TextUtils.isEmpty(recipientName))
            details.add(new ObjectDetailValue(getResources().getString(R.string.basic_transfers_contacts_name), recipientName));
        // Schedule rows are added only when scheduling is shown, and they use schedulingFormData
        // from the current confirm tap.
        if (schedulingFragment != null) {
            ArrayList<Object> scheduleDetails = getScheduleDetailsList(schedulingFormData, schedulingDescription,
                    ScheduleTransactionType.Transfer);
            if (scheduleDetails != null)
                details.addAll(scheduleDetails);
        }
        if (!TextUtils.isEmpty(recipientEmail))
            details.add(new ObjectDetailValue(getResources().getString(R.string.public_services_phone_number_receipt_email), recipientEmail));
        return details;
    }

    /**
     * The listener captures the button so it can disable and re-enable it around one submission.
     */
    private View.OnClickListener getConfirmTransferClickEventListener(final EbkButton confirm_transfer_b) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button is disabled at once so repeated taps do not submit twice. It is
                // enabled again on invalid input, when isTransactionAvailable is false and after
                // moving to the next page.
                confirm_transfer_b.disable();

                String frequencyServerId = null;
                String frequencyDescription = "";
                String recipientIBANWithoutSpaces = "";
                // An empty string stands for "no favourite" in the workflow object.
                String recipientFavoriteId = selectedFavourite != null ? selectedFavourite.getiD() : "";
                boolean notValid = false;

                // Spaces are removed from the destination, so "1234 5678" is sent as "12345678".
                recipientIBANWithoutSpaces = sameBankTransferAccountCetv.getText().replace(" ", "");

                // A true result also guarantees selectedProduct is non-null, since a null product
                // makes validation fail.
                if (validateAllFields()) {
                    SameBankTransferInput newData = new SameBankTransferInput(
                            selectedProduct.getNumber(),
                            selectedProduct.getBranchId(),
                            recipientIBANWithoutSpaces,
                            String.valueOf(NumberParser.parseNumber(sameBankTransferAmountCetv.getText(), sameBankTransferAmountCetv.getDecimalFormat(), false)),
                            selectedProduct.getCurrency(),
                            sameBankTransferDescriptionCetv.getText(),
                            sameBankTransferEmailCetv.getText(),
                            false,
                            null,
                            null
                    );
                    if (schedulingFragment != null) {
                        schedulingFormData = schedulingFragment.buildRecurrence();
                        if (schedulingFormData != null) {
                            // Description and server id start as null, so a failed lookup in
                            // either try block leaves that value null in the ScheduleInput.
                            frequencyDescription = null;
                            try {
                                frequencyServerId = getPeriodicityList().get(schedulingFormData.frequencyIndex).getEntityId();
                            } catch (Exception e) {
                            }
                            try {
                                frequencyDescription = getPeriodicityList().get(schedulingFormData.frequencyIndex).getDescription();
                            } catch (Exception e) {
                            }
                            // The recurrence mode is zero-based while ScheduleType ids start at
                            // one, so mode 0 maps to id 1. Display start and end dates are
                            // converted to server format.
                            ScheduleInput scheduleInput = new ScheduleInput(frequencyServerId, frequencyDescription,
                                    ScheduleInput.ScheduleType.fromId(schedulingFormData.mode + 1), schedulingFormData.endOfMonth,
                                    DateUtils.convertDisplayStartDateToServer(schedulingFormData.startDate),
                                    DateUtils.convertDisplayStartDateToServer(schedulingFormData.endDate),
                                    schedulingFormData.repeatCount);
                            newData.setScheduleInput(scheduleInput);
                        }
                    }

                    // The input is stored on the manager even when isTransactionAvailable is
                    // false, so it reaches the manager either way.
                    sameBankTransferManagerFragment.setSameBankTransferInput(newData);
                } else {
                    notValid = true;
                    showDialogTopWarningMessage(getResources().getString(R.string.please_fill_all_required_fields));
                    confirm_transfer_b.enable();
                }

                // Moving on needs both valid input and an available transaction; a valid form with
                // no available transaction only re-enables the button.
                if (!notValid && isTransactionAvailable) {
                    ArrayList<Object> details = generateDetailsList(selectedProduct.getName(),
                            frequencyDescription,
                            selectedProduct.getNumber(),
                            recipientIBANWithoutSpaces,
                            sameBankTransferDescriptionCetv.getText(),
                            sameBankTransferEmailCetv.getText());

                    // The amount shown on later pages is the field's formatted text, not the
                    // parsed number stored in newData.
                    TransactionWorkflowObject transactionWorkflow = TransactionWorkflowObject.buildTransactionWorkflowObject(sameBankTransferManagerFragment.getTransactionId(),
                            sameBankTransferAmountCetv.getText(),
                            selectedProduct.getCurrency(),
                            details,
                            recipientFavoriteId,
                            sameBankTransferDescriptionCetv.getText(),
                            R.drawable.ic_transfer);

                    sameBankTransferManagerFragment.setTransactionWorkflowObject(transactionWorkflow);
                    sameBankTransferManagerFragment.nextPage();
                    confirm_transfer_b.enable();
                } else if (!notValid) {
                    confirm_transfer_b.enable();
                }
            }
        };
    }

    /** Accessor the click listeners call: the confirm button was tapped. */
    public static void handleConfirmClick(SameBankTransferStep1Fragment screen, EbkButton confirmButton, View view) {
        // Builds a fresh listener for the given button and runs it at once, so callers get the
        // same validation and submission path as a tap.
        screen.getConfirmTransferClickEventListener(confirmButton).onClick(view);
    }

    /**
     * Looks up and configures each view with its validation rules before the confirm listener is
     * attached; the layout must already be inflated into superRelativeLayoutView.
     */
    private void initializeElementsFromUI() {
        formatAccountCETView();
        formatAmountCETView();
        sameBankTransferCurrencyTv = superRelativeLayoutView.findViewById(R.id.tv_same_bank_transfer_currency);
        formatDescriptionCETView();
        formatEmailCETView();

        EbkButton sameBankTransferConfirmB = superRelativeLayoutView.findViewById(R.id.b_same_bank_transfer_confirm);
        sameBankTransferConfirmB.setOnClickListener(getConfirmTransferClickEventListener(sameBankTransferConfirmB));
    }

    private void initiateProductChooser() {
        // Any loading overlay is hidden before the chooser is replaced.
        hideLoading();

        ArrayList<Integer> productTypes = new ArrayList<>();
        // The chooser is limited to product type 1 and gets the transaction id and a debit-account
        // title.
        productTypes.add(1);
        ProductChooserPickerPageArgs pageArgs = new ProductChooserPickerPageArgs(accountNumber, 18, productTypes, sameBankTransferManagerFragment.getTransactionId(), getResources().getString(R.string.product_chooser_picker_title_debit),
                true, null);

        // A new picker replaces the old one in the container each time, and its interface points
        // back here so onProductSelected receives the choice.
        productChooserPicker = ProductChooserPicker.newInstance();
        productChooserPicker.setPageArgs(pageArgs);
        productChooserPicker.setProductChooserInterface(this);
        FragmentManager childFragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = childFragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.lo_product_chooser_container_fl, productChooserPicker, null);
        fragmentTransaction.commit();
    }

    /**
     * Every check runs even after one fails, so all invalid fields show their errors in the same
     * pass.
     */
    private boolean validateAllFields() {
        boolean validated = true;
        cleanAllErrors();

        if (selectedProduct == null) {
            if (productChooserPicker != null)
                productChooserPicker.setError(true);
            validated = false;
        }
        if (!sameBankTransferAmountCetv.validateEditText())
            validated = false;
        if (!sameBankTransferDescriptionCetv.validateEditText())
            validated = false;
        if (!sameBankTransferAccountCetv.validateEditText())
            validated = false;
        if (!sameBankTransferEmailCetv.validateEditText())
            validated = false;
        // A scheduling failure returns false straight away, after the field checks above have
        // already marked their errors.
        if (schedulingFragment != null && !schedulingFragment.validateFields())
            return false;
        return validated;
    }

    /**
     * The base loading runs every time, but the layout's own overlay appears only when a favourite
     * is selected.
     */
    @Override
    public void showLoading() {
        super.showLoading();
        if (selectedFavourite != null)
            superRelativeLayoutView.showLoadingView();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        superRelativeLayoutView.hideLoadingView();
    }

    /**
     * Returns the form to a blank state: clears stored data and field texts, shows the toolbar
     * items again, sets scheduling back to one-time and rebuilds the product chooser.
     */
    @Override
    public void removeFavourite() {
        super.removeFavourite();
        initialTransferData = null;
        sameBankTransferAmountCetv.setText("");
        sameBankTransferAccountCetv.setText("");
        sameBankTransferEmailCetv.setText("");
        sameBankTransferDescriptionCetv.setText("");
        changeToolbarItemVisibility(true);
        if (schedulingFragment != null) {
            schedulingFragment.selectOneTime();
        }
        initiateProductChooser();
    }

    @Override
    public void onFavouriteSelect(Favourite favourite) {
        super.onFavouriteSelect(favourite);
        // The chosen favourite is wrapped as an input object so its id can be sent with the
        // workflow.
        selectedFavourite = new FavouriteInput(favourite);
    }

    /**
     * Takes the picked product as the source account and switches the currency label and amount
     * format to its currency. For example, picking an account in another currency reformats the
     * amount with that currency's separators.
     */
    @Override
    public void onProductSelected(Object object) {
        selectedProduct = (ProductInfo) object;
        accountNumber = selectedProduct.getNumber();
        String currency = selectedProduct.getCurrency();
        sameBankTransferCurrencyTv.setText(currency);
        sameBankTransferAmountCetv.setCurrency(currency);
        sameBankTransferAmountCetv.setDecimalFormat(GlobalizationAmountUtils.getDecimalFormat(currency, true));
        sameBankTransferAmountCetv.refreshEditText();
        // The same-account check from the focus listener is repeated here, so a destination typed
        // before the source is picked still gets flagged.
        if (selectedProduct.getNumber().equals(sameBankTransferAccountCetv.getText()))
            sameBankTransferAccountCetv.setErrorState();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Page data is cleared when the view goes, so a later onCreate finds no operation account
        // or QR payload left from this visit.
        sameBankTransferManagerFragment.getApplicationPage().setPageData(null);
    }
}
