/*
 * Collects the social banking transfer form and hands the result to the parent
 * SocialBankingTransferManagerFragment. onCreate registers this fragment with the manager and
 * reads the preselected account number. onCreateView then inflates the layout, embeds a product
 * chooser, fills the contact header, wires the next button and binds field validators, in that
 * order. The chooser reports back through onProductSelected, which sets the amount currency and
 * format. The manager's presenter may call formatSchedulingFragment to add a scheduling child. A
 * valid next tap builds a SocialBankingTransferInput and a TransactionWorkflowObject, stores both
 * on the manager and advances a page.
 */
package com.obledor.android.ebankitdemo.Private.transfers.socialBankingTransfer;

import strings.StringJoiner;

import app.ui.helpers.NumberParser;
import app.ui.helpers.DebouncedClickListener;

import kotlin.collections.CollectionsKt;

import android.ebankit.com.uicomponents.button.EbkButton;
import android.ebankit.com.uicomponents.editTextView.EbkEditTextView;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import validation.ValidationBinder;

import com.obledor.android.core.features.presenters.transactionWorkflow.objects.TransactionWorkflowObject;
import com.obledor.android.core.model.input.transactions.schedule.ScheduleInput;
import com.obledor.android.core.model.input.transfers.socialBanking.SocialBankingTransferInput;
import com.obledor.android.core.model.network.objects.favourites.Favourite;
import com.obledor.android.core.model.network.objects.generic.GenericItem;
import com.obledor.android.core.model.network.objects.generic.ObjectDetailValue;
import com.obledor.android.core.model.network.objects.socialBanking.PhoneContact;
import com.obledor.android.core.utils.DateUtils;
import com.obledor.android.core.utils.GlobalizationAmountUtils;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.Private.bulkOperation.tabs.FragmentActionHandler;
import com.obledor.android.ebankitdemo.Private.transactions.BaseTransactionStep1Fragment;
import com.obledor.android.ebankitdemo.components.productChooser.ProductChooserPicker;
import com.obledor.android.ebankitdemo.components.productChooser.ProductChooserPickerPageArgs;
import com.obledor.android.ebankitdemo.components.productChooser.ProductInfo;
import com.obledor.android.ebankitdemo.interfaces.ProductChooserInterface;
import com.obledor.android.ebankitdemo.objects.PageData;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import zalvinor.FragmentTransactionUtils;

import app.picker.PickerItem;

import picker.FrequencyFragment;

import android.ebankit.com.uicomponents.editTextView.validator.ValidatorConstraint;
import android.ebankit.com.uicomponents.editTextView.validator.validationConstraints.NumberValidationConstraint;
import android.ebankit.com.uicomponents.editTextView.validator.validationConstraints.StringLengthValidationConstraint;

/**
 * Step 1 of the social banking transfer: source account, amount, description and optional scheduling.
 */
public class SocialBankingTransferStep1Fragment extends BaseTransactionStep1Fragment<SocialBankingTransferInput> implements ProductChooserInterface {

    /**
     * View references are rebuilt by every onCreateView; with setRetainInstance(true) the instance
     * survives configuration changes, so only the non-view fields carry state across them.
     */
    private transient EbkEditTextView socialBankingTransferDescriptionCetv;
    private transient EbkEditTextView socialBankingTransferAmountCetv;
    private transient TextView socialBankingTransferCurrencyTv;

    /**
     * Parent fragment that owns the selected contact, the transaction id, page navigation and the
     * presenter; it is taken from getParentFragment in onCreate.
     */
    private SocialBankingTransferManagerFragment managerFragment;
    private transient RelativeLayout relativeLayoutView;
    /**
     * Set only by onProductSelected and null until the chooser reports a product;
     * validateAllFields rejects null, so the next-button path can dereference it.
     */
    private ProductInfo selectedProduct;
    /**
     * Starts as the page's preselected product number, is passed into the chooser's page args, and
     * is replaced on each product selection.
     */
    private String accountNumber;

    /**
     * Recurrence built from the scheduling form on a next tap and later read by
     * generateDetailsList.
     */
    private FrequencyFragment.Recurrence schedulingFormData;
    /**
     * Null until formatSchedulingFragment runs; while null, validation, input building and the
     * details list all skip scheduling.
     */
    private transient FrequencyFragment schedulingFragment;

    private ProductChooserPicker productChooserPicker;

    private SocialBankingTransferInput initialTransferData;

    @Override
    public void fillWithData(SocialBankingTransferInput transferToApply) {
        // Stored first so the private overload can apply it to the views.
        this.initialTransferData = transferToApply;
        fillWithData();
    }

    private void fillWithData() {
        // With no stored input nothing is prefilled and no favourite is requested.
        if (initialTransferData != null) {

            String fromAccount = null;
            if (initialTransferData.getSourceAccount() != null) {
                fromAccount = initialTransferData.getSourceAccount();
            }

            // The picker exists only after setupProductChooser in onCreateView; before that the
            // source account is not applied. A missing source account passes null.
            if (productChooserPicker != null) {
                productChooserPicker.populateAccountNumber(fromAccount);
            }

            // The format follows the input's currency and is set on the field, so later parses of
            // the field use the same grouping and decimals.
            DecimalFormat decimalFormat = GlobalizationAmountUtils.getDecimalFormat(initialTransferData.getCurrency(), true);
            socialBankingTransferAmountCetv.setDecimalFormat(decimalFormat);
            // The stored amount is parsed and re-formatted with that format, but it is written to
            // the field only when the input actually carries an amount.
            String value = decimalFormat.format(NumberParser.parseNumber(initialTransferData.getAmount(), decimalFormat, true));
            if (initialTransferData.getAmount() != null) {
                socialBankingTransferAmountCetv.setText(value);
            }

            if (initialTransferData.getDescription() != null) {
                socialBankingTransferDescriptionCetv.setText(initialTransferData.getDescription());
            }

            // The favourite is requested from the workflow presenter only when prefill data
            // exists.
            managerFragment.getTransactionWorkflowPresenter().getFavourite();
        }
    }

    /**
     * Called at the start of every validation so only the current round's errors remain visible;
     * the four scheduling sub-fields are cleared only when the scheduling fragment exists.
     */
    private void cleanAllErrors() {
        if (productChooserPicker != null) {
            productChooserPicker.setError(false);
        }
        socialBankingTransferAmountCetv.hideError();
        socialBankingTransferDescriptionCetv.hideError();

        if (schedulingFragment != null) {
            schedulingFragment.frequencyPicker.hideError();
            schedulingFragment.repeatPicker.hideError();
            schedulingFragment.numberInput.hideError();
            schedulingFragment.endDatePicker.hideError();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The manager learns about this fragment here so it can route base-view and
        // product-chooser callbacks to it.
        super.onCreate(savedInstanceState);
        managerFragment = ((SocialBankingTransferManagerFragment) getParentFragment());
        if (managerFragment != null) {
            managerFragment.setBaseView(this);
            managerFragment.setProductChooserInterface(this);
        }
        setRetainInstance(true);

        // accountNumber must be read here, before onCreateView, because setupProductChooser passes
        // it into the chooser's page args.
        PageData pageData = managerFragment.getApplicationPage().getPageData();
        if (pageData != null) {
            accountNumber = pageData.getSelectedProductNumber();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The amount and currency views are looked up before the chooser is added, because
        // onProductSelected writes to both. The description field is looked up later in
        // formatDescriptionCETView, which is safe because the next-button lambda reads it only on
        // a tap.
        relativeLayoutView = (RelativeLayout) inflater.inflate(R.layout.transfers_to_social_banking_step1_fragment, container, false);
        socialBankingTransferAmountCetv = relativeLayoutView.findViewById(R.id.socialBankingTransferAmountCetv);
        socialBankingTransferCurrencyTv = relativeLayoutView.findViewById(R.id.socialBankingTransferCurrencyTv);

        setupProductChooser();

        setupContactInfo();

        setupActions();

        formatAmountCETView();
        formatDescriptionCETView();

        // The superclass view is created for its side effects, but this layout is what gets
        // returned.
        super.onCreateView(inflater, container, savedInstanceState);

        return relativeLayoutView;
    }

    /**
     * The amount must be greater than 0, so an amount of 0 fails validateEditText; refreshEditText
     * re-renders the field after binding.
     */
    private void formatAmountCETView() {
        ValidationBinder.bind(
                CollectionsKt.arrayListOf(
                        new NumberValidationConstraint(ValidatorConstraint.ValidationConstraintRelation.GreaterThan,
                                Double.valueOf(0), null)
                ), socialBankingTransferAmountCetv);

        socialBankingTransferAmountCetv.refreshEditText();
    }

    /**
     * Unlike the amount field, this view is looked up here. It gets a greater-than-zero
     * StringLengthValidationConstraint with no upper limit.
     */
    private void formatDescriptionCETView() {
        socialBankingTransferDescriptionCetv = relativeLayoutView.findViewById(R.id.socialBankingTransferDescription);
        ValidationBinder.bind(
                CollectionsKt.arrayListOf(
                        new StringLengthValidationConstraint(ValidatorConstraint.ValidationConstraintRelation.GreaterThan,
                                0, null)
                ), socialBankingTransferDescriptionCetv);

        socialBankingTransferDescriptionCetv.refreshEditText();
    }

    /**
     * Builds the summary rows: a "from" row shown as number, " - ", name (for example 123 -
     * Savings), then a comment row, then any schedule rows. At the call site, the description
     * parameter receives the frequency text and socialDescription receives the typed description.
     */
    private ArrayList<Object> generateDetailsList(String productName, String number, String description, String socialDescription) {
        ArrayList<Object> details = new ArrayList<Object>();
        if (!TextUtils.isEmpty(number)) {
            details.add(new ObjectDetailValue(getResources().getString(R.string.pickerFrom),
                    StringJoiner.concat(number, " - ", productName)));
        }
        if (!TextUtils.isEmpty(socialDescription)) {
            details.add(new ObjectDetailValue(getResources().getString(R.string.the_comment), socialDescription));
        }
        if (schedulingFragment != null) {
            // The base class turns the recurrence into rows; a null result adds nothing.
            ArrayList<Object> scheduleDetails = getScheduleDetailsList(schedulingFormData, description, BaseTransactionStep1Fragment.ScheduleTransactionType.Transfer);
            if (scheduleDetails != null) {
                details.addAll(scheduleDetails);
            }
        }

        return details;
    }

    private void handleBackNavigation(View v) {
        int beforePosition = (Integer) FragmentTransactionUtils.previousPosition(1, managerFragment.getPageIndex());
        // Goes back one page only when the computed previous position is above 0 and is not the
        // manager's last page index. For example, with 4 pages a position of 3 returns to the root
        // instead.
        if (beforePosition > 0 && beforePosition != (managerFragment.getPages().size() - 1)) {
            managerFragment.previousPage();
        } else {
            navigateToRoot();
        }
    }

    private void setupActions() {
        EbkButton btnNextStep = relativeLayoutView.findViewById(R.id.btnNextStep);
        btnNextStep.setOnClickListener(v -> {

            // Disabled at once so repeated taps cannot submit twice. It is re-enabled on
            // validation failure, when the transaction is unavailable and after moving to the next page.
            btnNextStep.disable();

            // Validation runs once; hasErrors drives both the input-building branch and the
            // navigation branch below.
            boolean hasErrors = !validateAllFields();
            // Stays empty when there is no schedule, so the details list gets an empty frequency.
            String frequency = "";
            if (!hasErrors) {
                // The typed amount is parsed with the field's own decimal format and stored as a
                // String. Account number, branch and currency come from the selected product, and
                // the recipient is the manager's selected contact.
                SocialBankingTransferInput socialBankingTransferInput = new SocialBankingTransferInput(null,
                        null,
                        null,
                        selectedProduct.getNumber(),
                        selectedProduct.getBranchId(),
                        String.valueOf(NumberParser.parseNumber(socialBankingTransferAmountCetv.getText(),
                                socialBankingTransferAmountCetv.getDecimalFormat(), false)),
                        selectedProduct.getCurrency(), socialBankingTransferDescriptionCetv.getText(),
                        null, null,
                        managerFragment.getSelectedContact());

                if (schedulingFragment != null) {
                    schedulingFormData = schedulingFragment.buildRecurrence();
                    if (schedulingFormData != null) {

                        // Reset to null so that a failed lookup below leaves no frequency rather
                        // than the empty default.
                        frequency = null;
                        String frequencyId = null;
                        // Each lookup is wrapped separately, so any exception, such as an index
                        // outside the periodicity list, leaves just that value null and the
                        // transfer still proceeds.
                        try {
                            frequencyId = getPeriodicityList().get(schedulingFormData.frequencyIndex).getEntityId();
                        } catch (Exception ignored) {
                        }

                        try {
                            frequency = getPeriodicityList().get(schedulingFormData.frequencyIndex).getDescription();
                        } catch (Exception ignored) {
                        }

                        // The form's mode is shifted by one before lookup, so mode 0 resolves
                        // through ScheduleType.fromId(1). Both display dates are converted to the
                        // server format.
                        socialBankingTransferInput.setScheduleInput(new ScheduleInput(frequencyId,
                                frequency,
                                ScheduleInput.ScheduleType.fromId(schedulingFormData.mode + 1),
                                schedulingFormData.endOfMonth,
                                DateUtils.convertDisplayStartDateToServer(schedulingFormData.startDate),
                                DateUtils.convertDisplayStartDateToServer(schedulingFormData.endDate),
                                schedulingFormData.repeatCount));
                    }
                }

                // The input is stored on the manager whenever validation passes, even if the
                // transaction is then unavailable.
                managerFragment.setSocialBankingTransferInput(socialBankingTransferInput);
            } else {
                showDialogTopWarningMessage(getResources().getString(R.string.error_fields_required));
                btnNextStep.enable();
            }

            // Moving on needs both valid fields and the inherited isTransactionAvailable flag; a
            // valid form whose transaction is unavailable only re-enables the button.
            if (!hasErrors && isTransactionAvailable) {
                ArrayList<Object> details = generateDetailsList(selectedProduct.getName(), selectedProduct.getNumber(), frequency,
                        socialBankingTransferDescriptionCetv.getText());

                // The amount is passed as the raw field text, not the parsed number, and the
                // selected contact's name is included.
                TransactionWorkflowObject transactionWorkflowObject = TransactionWorkflowObject.buildTransactionWorkflowObject(
                        managerFragment.getTransactionId(),
                        socialBankingTransferAmountCetv.getText(),
                        selectedProduct.getCurrency(),
                        details,
                        "",
                        managerFragment.getSelectedContact().getName(),
                        R.drawable.sb_transfers_submitted);
                managerFragment.setTransactionWorkflowObject(transactionWorkflowObject);
                managerFragment.nextPage();
                // Re-enabled after advancing so the button works again if the user comes back to
                // this step.
                btnNextStep.enable();
            } else if (!hasErrors) {
                btnNextStep.enable();
            }
        });
    }

    /**
     * A contact with a thumbnail URI shows its photo; otherwise a placeholder shows the first
     * letter of the trimmed name.
     */
    private void setupContactInfo() {
        PhoneContact selectedContact = managerFragment.getSelectedContact();
        if (selectedContact.getPhotoThumbnailURI() != null) {
            ((CircleImageView) relativeLayoutView.findViewById(R.id.contactPicCiv)).setVisibility(View.VISIBLE);
            //noinspection ConstantConditions
            ((CircleImageView) relativeLayoutView.findViewById(R.id.contactPicCiv)).setImageURI(Uri.parse(selectedContact.getPhotoThumbnailURI()));
        } else {
            ((RelativeLayout) relativeLayoutView.findViewById(R.id.noContactPicRl)).setVisibility(View.VISIBLE);
            // The name must be longer than one character and not blank. For example, " Ana" shows
            // "A", while the one-character name "A" leaves the placeholder without a letter.
            if (selectedContact.getName() != null && selectedContact.getName().length() > 1 && !selectedContact.getName().trim().isEmpty()) {
                ((TextView) relativeLayoutView.findViewById(R.id.textInitialLetters)).setText(selectedContact.getName().trim().substring(0, 1));
            }
        }

        TextView contactName = relativeLayoutView.findViewById(R.id.contactName);

        if (contactName != null) {
            // A null name is shown as "-"; the phone number is set as given.
            contactName.setText(selectedContact.getName() != null ? selectedContact.getName() : "-");
        }

        TextView contactPhoneNumber = relativeLayoutView.findViewById(R.id.contactPhoneNumber);
        if (contactPhoneNumber != null) {
            contactPhoneNumber.setText(selectedContact.getNumber());
        }
    }

    private void setupProductChooser() {

        // The numeric values here and below are passed to the chooser's page args as they stand.
        ArrayList<Integer> productSourceType = new ArrayList<>();
        productSourceType.add(1);

        ProductChooserPickerPageArgs pickerPageArgs = new ProductChooserPickerPageArgs(accountNumber,
                18, productSourceType,
                managerFragment.getTransactionId(), getResources().getString(R.string.title_source_account), true, null);

        productChooserPicker = ProductChooserPicker.newInstance();
        productChooserPicker.setPageArgs(pickerPageArgs);
        productChooserPicker.setProductChooserInterface(this);

        FragmentManager childFragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = childFragmentManager.beginTransaction();
        // The chooser replaces whatever occupies frame_product_chooser. The commit is
        // asynchronous, so onProductSelected arrives only after the transaction runs.
        transaction.replace(R.id.frame_product_chooser, productChooserPicker, null);
        transaction.commit();
    }

    @Override
    public void onProductSelected(Object selectedItem) {
        // The only place selectedProduct is set. The amount field's currency and decimal format
        // switch to the product's currency so entry and parsing match it, and refreshEditText
        // re-renders the field with the new format.
        selectedProduct = (ProductInfo) selectedItem;
        accountNumber = selectedProduct.getNumber();

        String currency = selectedProduct.getCurrency();
        socialBankingTransferCurrencyTv.setText(currency);

        socialBankingTransferAmountCetv.setCurrency(currency);
        socialBankingTransferAmountCetv.setDecimalFormat(GlobalizationAmountUtils.getDecimalFormat(currency, true));
        socialBankingTransferAmountCetv.refreshEditText();
    }

    @Override
    public void onFavouriteSelect(Favourite favourite) {
    }

    /**
     * Each field is validated even after an earlier failure, so every error is shown at once; a
     * missing product marks the chooser as being in error.
     */
    private boolean validateAllFields() {
        cleanAllErrors();

        boolean isValid = true;
        if (selectedProduct == null) {
            isValid = false;

            if (productChooserPicker != null) {
                productChooserPicker.setError(true);
            }
        }
        if (!socialBankingTransferAmountCetv.validateEditText()) {
            isValid = false;
        }

        if (!socialBankingTransferDescriptionCetv.validateEditText()) {
            isValid = false;
        }

        if (schedulingFragment != null) {
            if (!schedulingFragment.validateFields()) {
                // The scheduling check runs last, so returning early here still leaves every other
                // field validated.
                return false;
            }
        }

        return isValid;
    }


    @Override
    public void formatSchedulingFragment(List<GenericItem> periodicities) {

        ArrayList<PickerItem> pickerItems = new ArrayList<>();

        // One PickerItem is made per periodicity, in the same order, so a picked index maps back
        // to its position in that list.
        for (int i = 0; i < periodicities.size(); i++) {
            pickerItems.add(new PickerItem(periodicities.get(i).getDescription()));
        }

        relativeLayoutView.findViewById(R.id.frameNextPayment).setVisibility(View.VISIBLE);
        // A repeated call creates a new FrequencyFragment that replaces the previous one in
        // frameNextPayment, dropping its entries.
        schedulingFragment = FrequencyFragment.newInstance(pickerItems);

        FragmentManager childFragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = FragmentTransactionUtils.beginTransaction(childFragmentManager, childFragmentManager);
        transaction.replace(R.id.frameNextPayment, schedulingFragment, null);
        transaction.commit();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Restores the default navigation handling that onResume overrides.
        setDefaultNavigationClickListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The custom navigation-icon listener is installed on every resume, wrapping a
        // FragmentActionHandler for this fragment in a DebouncedClickListener.
        setCustomNavigationIconClickListener(new DebouncedClickListener(new FragmentActionHandler(this, 3)));
    }

    /**
     * Static entry point that lets code outside this class run the private back-navigation logic
     * on a given instance.
     */
    public static void onBackNavigationClick(SocialBankingTransferStep1Fragment target, View v) {
        target.handleBackNavigation(v);
    }
}
