/*
 * Shows one loan product as a list of slider rows, checks what the user set and asks the loan
 * simulation presenter for a simulation. On creation it requests the product's payment
 * frequencies, and their callback stores the frequency code and description used later.
 * setSlidesAvailableForProduct decides which rows exist and their order, and
 * calculateLoanSimulation reads the rows back by position in that same order, so the two must
 * change together. A successful simulation opens the generic details page with the result and the
 * values sent. Failures show a top error message or, for frequencies, a logout or retry alert.
 */
package com.obledor.android.ebankitdemo.Private.loanCalculation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.alert.AlertButtonObject;
import app.alert.ButtonClickListener;

import com.obledor.android.core.features.presenters.loanSimulation.LoanSimulationPresenter;
import com.obledor.android.core.features.views.loanSimulation.LoanSimulationView;
import com.obledor.android.core.model.input.loanSimulation.LoanPaymentFrequenciesInput;
import com.obledor.android.core.model.input.loanSimulation.MakeLoanSimulationInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.periodicity.Periodicity;
import com.obledor.android.core.model.network.response.loans.loanPaymentFrequencies.ResponseLoanPaymentFrequencies;
import com.obledor.android.core.model.network.response.loans.loanSimulation.ResponseLoanSimulation;
import com.obledor.android.core.utils.LogUtils;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.SessionActivity;
import com.obledor.android.ebankitdemo.Private.genericDetails.objects.GenericLoanCalculationDetailObject;
import com.obledor.android.ebankitdemo.adapters.loanCalculation.LoanCalculationSeekbarAdapter;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.navigation.constants.ApplicationPageTag;
import com.obledor.android.ebankitdemo.objects.loanCalculation.LoanSimulationValues;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.obledor.android.ebankitdemo.utils.glide.EbkGlideData;
import com.obledor.android.ebankitdemo.utils.glide.EbkGlideHelper;

import java.util.ArrayList;
import java.util.Date;

import moxy.presenter.InjectPresenter;

public class LoanCalculationCalculateRatesFragment extends BaseFragment implements LoanSimulationView {

    private static final String TAG = "LoanCalculationCalculateRatesFragment";
    /**
     * This is the class hash, so every instance sends the same tag with each presenter request
     * input.
     */
    private static final Integer COMPONENT_TAG = LoanCalculationCalculateRatesFragment.class.hashCode();

    /**
     * Left package-private so the presenter binder, which assigns it directly, can reach it.
     */
    @InjectPresenter
    LoanSimulationPresenter loanSimulationPresenter;

    private RecyclerView ratesDataRv;
    /**
     * Period limits copied from the product by setSlidesAvailableForProduct; they stay 0 until
     * then, and calculateLoanSimulation clamps and checks the period against them.
     */
    private Integer minPaymentPeriodValue = 0;
    private Integer maxPaymentPeriodValue = 0;

    /**
     * Values of the last request that passed validation; onLoanSimulationSuccess shows them next
     * to the result.
     */
    private LoanSimulationValues loanSimulationValues;

    private LoanCalculationCalculateRatesPageArgs calculateRatesPageArgs;
    private LoanCalculationSeekbarAdapter loanCalculationSeekbarAdapter;
    /**
     * Both stay null until the frequencies callback succeeds; the code goes into the simulation
     * request and the description goes to the details page.
     */
    private String paymentFrequency;
    private String paymentFrequencyDescription;

    /**
     * Reads each row's value TextView by position, in the order setSlidesAvailableForProduct built
     * them: amount, then collateral if required, then period, then initial payment, balloon
     * payment and grace period, each only if its max is not 0. It then validates the numbers. Only
     * if every check passes does it save them and send a simulation request; otherwise it shows
     * one top error message and sends nothing.
     */
    private void calculateLoanSimulation() {
        // RecyclerView counts only attached child views, which is why later reads check index
        // against this count and fall back to 0 past it.
        int so = ratesDataRv.getChildCount();
        String loanSchemaId = calculateRatesPageArgs.getLoanProductSelected().getLoanTypeId();
        String currencyId = calculateRatesPageArgs.getLoanProductSelected().getCurrencyId();
        String productId = calculateRatesPageArgs.getLoanProductSelected().getProductId();
        String accountId = calculateRatesPageArgs.getAccountSelected().getNumber();
        Float amount;
        Float collateralAmount = 0F;
        Float initialPaymentAmount = 0F;
        Float balloonPayment = 0F;
        Float gracePeriod = 0F;
        Integer paymentPeriod;
        // Cursor over the rows; it moves one step past each row that exists for this product.
        int index = 0;
        try {
            // Row 0 is always the amount; text that is not a number becomes 0 and is rejected just
            // below.
            amount = Float.parseFloat(((TextView) ratesDataRv.getChildAt(index).findViewById(R.id.value)).getText().toString());
        } catch (NumberFormatException e) {
            amount = 0F;
            LogUtils.e(TAG, "NumberFormatException: " + e);
        }

        if (amount == 0F) {
            showDialogTopErrorMessage(getResources().getString(R.string.amount_should_not_be_zero));
            return;
        }

        index++;

        // When collateral is required, its row sits at position 1 and pushes every later row down
        // by one; a parse failure leaves collateral at 0.
        if (calculateRatesPageArgs.getLoanProductSelected().isCollateralRequired()) {
            try {
                collateralAmount = index < so ? Float.parseFloat(((TextView) ratesDataRv.getChildAt(index).findViewById(R.id.value)).getText().toString()) : 0;
            } catch (NumberFormatException e) {
                LogUtils.e(TAG, "NumberFormatException: " + e);
            }
            index++;
        }

        try {
            paymentPeriod = index < so ? Integer.parseInt(((TextView) ratesDataRv.getChildAt(index).findViewById(R.id.value)).getText().toString()) : 0;
        } catch (NumberFormatException e) {
            paymentPeriod = 0;
            LogUtils.e(TAG, "NumberFormatException: " + e);
        }

        // The period is clamped to the product maximum and the row text is rewritten to match,
        // e.g. with a max of 120, typing 150 shows and sends 120; a period that is too short is
        // instead rejected further down.
        if (paymentPeriod > maxPaymentPeriodValue) {
            ((TextView) ratesDataRv.getChildAt(index).findViewById(R.id.value)).setText(String.valueOf(maxPaymentPeriodValue));
            paymentPeriod = maxPaymentPeriodValue;
        }

        index++;

        // Stays false if parsing the initial payment row throws, which also turns off its
        // percentage limit below.
        boolean fixedChargeInitialActive = false;

        if (calculateRatesPageArgs.getLoanProductSelected().getLoanInitialPaymentFixedMax() != 0) {
            try {
                initialPaymentAmount = index < so ? Float.parseFloat(((TextView) ratesDataRv.getChildAt(index).findViewById(R.id.value)).getText().toString()) : 0;
                fixedChargeInitialActive = true;
            } catch (NumberFormatException e) {
                LogUtils.e(TAG, "NumberFormatException: " + e);
            }
            index++;
        } else if (index > 2) {
            index = 3;
        }


        boolean fixedChargeBalloonActive = false;
        if (calculateRatesPageArgs.getLoanProductSelected().getLoanBalloonPaymentFixedMax() != 0) {
            try {
                balloonPayment = index < so ? Float.parseFloat(((TextView) ratesDataRv.getChildAt(index).findViewById(R.id.value)).getText().toString()) : 0;
                fixedChargeBalloonActive = true;
            } catch (NumberFormatException e) {
                LogUtils.e(TAG, "NumberFormatException: " + e);
            }
            index++;
        } else if (index > 3) {
            index = 4;
        } else if (index > 2) {
            index = 3;
        }

        // Grace period is the last row, so the index is not advanced after it; it is a Float here
        // and is truncated to whole units in the request.
        if (calculateRatesPageArgs.getLoanProductSelected().getLoanGracePeriodMax() != 0 && index < so) {
            try {
                gracePeriod = Float.parseFloat(((TextView) ratesDataRv.getChildAt(index).findViewById(R.id.value)).getText().toString());
            } catch (NumberFormatException e) {
                LogUtils.e(TAG, "NumberFormatException: " + e);
            }
        }

        Integer subsidyValueRounded = 0;

        // The variable max values act as percentages of the amount, truncated to whole units: 30
        // with an amount of 10000 gives 3000. A result of 0, from an inactive row or a small
        // amount, skips that check below.
        int maxValueOfBalloonInEuros = fixedChargeBalloonActive ? (int) ((calculateRatesPageArgs.getLoanProductSelected().getLoanBalloonPaymentVariableMax() / 100.0F) * amount) : 0;
        int maxValueOfInitialPaymentInEuros = fixedChargeInitialActive ? (int) ((calculateRatesPageArgs.getLoanProductSelected().getLoanInitialPaymentVariableMax() / 100.0F) * amount) : 0;

        Date firstPaymentDate = new Date();

        // Checks run in this order and only the first failing one is reported: initial payment,
        // balloon payment, minimum period, then collateral.
        if (maxValueOfInitialPaymentInEuros > 0 && initialPaymentAmount > maxValueOfInitialPaymentInEuros) { // value of initial payment is higher than max value allowed
            showDialogTopErrorMessage(getResources().getString(R.string.initial_payment_value_max_allowed) + " " + maxValueOfInitialPaymentInEuros);
        } else if (maxValueOfBalloonInEuros > 0 && balloonPayment > maxValueOfBalloonInEuros) { // value of ballon payment is higher than max value allowed
            showDialogTopErrorMessage(getResources().getString(R.string.balloon_payment_value_max_allowed) + " " + maxValueOfBalloonInEuros);
        } else if (paymentPeriod < minPaymentPeriodValue) { // value of payment period is lower than min value allowed
            showDialogTopErrorMessage(getResources().getString(R.string.payment_period_value_min_allowed) + " " + minPaymentPeriodValue + " " + getResources().getString(calculateRatesPageArgs.getLoanProductSelected().isLoanDurationYears() ? R.string.years : R.string.months));
        } else if ((amount > collateralAmount) && calculateRatesPageArgs.getLoanProductSelected().isCollateralRequired()) {
            showDialogTopErrorMessage(getResources().getString(R.string.amount_is_higher_than_collateral));
        } else {
            // Saved before the request so the success callback can show exactly what was sent.
            loanSimulationValues = new LoanSimulationValues(amount, collateralAmount, paymentPeriod, initialPaymentAmount, gracePeriod, balloonPayment);
            // The request uses whatever frequency code the frequencies callback stored, the
            // current date and time as first payment date, and a zero subsidy; the grace period is
            // cut to an int, so 2.9 becomes 2.
            MakeLoanSimulationInput input = new MakeLoanSimulationInput(COMPONENT_TAG, null, loanSchemaId, currencyId, productId, accountId, amount, paymentPeriod, paymentFrequency, gracePeriod.intValue(), collateralAmount, initialPaymentAmount, balloonPayment, firstPaymentDate, subsidyValueRounded);
            loanSimulationPresenter.makeLoanSimulation(input);
        }
    }

    private void getPaymentFrequencies() {
        // Asks for the frequencies of the product's frequency grid; the answer arrives in
        // onGetLoanPaymentFrequenciesSuccess or onGetLoanPaymentFrequenciesFailed.
        LoanPaymentFrequenciesInput loanPaymentFrequenciesInput = new LoanPaymentFrequenciesInput(COMPONENT_TAG, null, calculateRatesPageArgs.getLoanProductSelected().getPaymentFrequencyGridId());
        loanSimulationPresenter.getLoanPaymentFrequencies(loanPaymentFrequenciesInput);
    }

    public static LoanCalculationCalculateRatesFragment newInstance() {
        return new LoanCalculationCalculateRatesFragment();
    }

    private void handleCalculateClick(View view) {
        calculateLoanSimulation();
    }

    /** Accessor the click listeners call: the calculate button was tapped. */
    public static void invokeCalculateClick(LoanCalculationCalculateRatesFragment screen, View view) {
        screen.handleCalculateClick(view);
    }

    private void populateListRates(ArrayList<String> descriptions, ArrayList<Integer> values, ArrayList<Integer> maxValues, ArrayList<Integer> minValues, ArrayList<String> currencies) {
        // An adapter is built and attached only when none exists or the current one has no rows;
        // otherwise the call leaves the list as it is.
        if (loanCalculationSeekbarAdapter == null || loanCalculationSeekbarAdapter.getItemCount() == 0) {
            loanCalculationSeekbarAdapter = new LoanCalculationSeekbarAdapter(R.layout.item_generic_parameters, descriptions, values, maxValues, minValues, currencies);
            ratesDataRv.setAdapter(loanCalculationSeekbarAdapter);
        }
    }

    private void setSlidesAvailableForProduct() {

        // Five parallel lists, one entry per row in the same order: label, start value, max, min
        // and unit label (currency id, years or months).
        ArrayList<String> descriptions = new ArrayList<>();
        ArrayList<Integer> values = new ArrayList<>();
        ArrayList<Integer> maxValues = new ArrayList<>();
        ArrayList<Integer> minValues = new ArrayList<>();
        ArrayList<String> currencies = new ArrayList<>();

        descriptions.add(getString(R.string.amount_capitalize));
        // Start values are added only when a QR object exists, so without one the values list
        // stays empty while the others have one entry per row.
        if (calculateRatesPageArgs.getLoanCalculationQrCodeObject() != null) {
            values.add(calculateRatesPageArgs.getLoanCalculationQrCodeObject().getData().getLoanAmount());
        }
        maxValues.add(calculateRatesPageArgs.getLoanProductSelected().getLoanAmountMax());
        minValues.add(calculateRatesPageArgs.getLoanProductSelected().getLoanAmountMin());
        currencies.add(calculateRatesPageArgs.getLoanProductSelected().getCurrencyId());

        if (calculateRatesPageArgs.getLoanProductSelected().isCollateralRequired()) {
            descriptions.add(getString(R.string.collateral));
            if (calculateRatesPageArgs.getLoanCalculationQrCodeObject() != null) {
                values.add(0);
            }
            // Collateral may go from 0 up to twice the product's maximum loan amount.
            maxValues.add(calculateRatesPageArgs.getLoanProductSelected().getLoanAmountMax() * 2);
            minValues.add(0);
            currencies.add(calculateRatesPageArgs.getLoanProductSelected().getCurrencyId());
        }

        descriptions.add(getString(R.string.period));
        if (calculateRatesPageArgs.getLoanCalculationQrCodeObject() != null) {
            values.add(calculateRatesPageArgs.getLoanCalculationQrCodeObject().getData().getLoanDuration());
        }

        maxValues.add(calculateRatesPageArgs.getLoanProductSelected().getLoanDurationMax());
        minValues.add(calculateRatesPageArgs.getLoanProductSelected().getLoanDurationMin());
        // These feed the clamp and the minimum check in calculateLoanSimulation.
        minPaymentPeriodValue = calculateRatesPageArgs.getLoanProductSelected().getLoanDurationMin();
        maxPaymentPeriodValue = calculateRatesPageArgs.getLoanProductSelected().getLoanDurationMax();

        if (calculateRatesPageArgs.getLoanProductSelected().isLoanDurationYears()) {
            currencies.add(getString(R.string.years));
        } else {
            currencies.add(getString(R.string.months));
        }

        if (calculateRatesPageArgs.getLoanProductSelected().getLoanInitialPaymentFixedMax() != 0) {
            descriptions.add(getString(R.string.initial_payment_capitalize));
            if (calculateRatesPageArgs.getLoanCalculationQrCodeObject() != null) {
                // With QR data, initial payment, balloon payment and grace period start at their
                // product minimum, not at a QR value.
                values.add(calculateRatesPageArgs.getLoanProductSelected().getLoanInitialPaymentFixedMin());
            }
            maxValues.add(calculateRatesPageArgs.getLoanProductSelected().getLoanInitialPaymentFixedMax());
            minValues.add(calculateRatesPageArgs.getLoanProductSelected().getLoanInitialPaymentFixedMin());
            currencies.add(calculateRatesPageArgs.getLoanProductSelected().getCurrencyId());
        }

        if (calculateRatesPageArgs.getLoanProductSelected().getLoanBalloonPaymentFixedMax() != 0) {
            descriptions.add(getString(R.string.balloon_payment));
            if (calculateRatesPageArgs.getLoanCalculationQrCodeObject() != null) {
                values.add(calculateRatesPageArgs.getLoanProductSelected().getLoanBalloonPaymentFixedMin());
            }
            maxValues.add(calculateRatesPageArgs.getLoanProductSelected().getLoanBalloonPaymentFixedMax());
            minValues.add(calculateRatesPageArgs.getLoanProductSelected().getLoanBalloonPaymentFixedMin());
            currencies.add(calculateRatesPageArgs.getLoanProductSelected().getCurrencyId());
        }

        if (calculateRatesPageArgs.getLoanProductSelected().getLoanGracePeriodMax() != 0) {
            descriptions.add(getString(R.string.grace_period));
            if (calculateRatesPageArgs.getLoanCalculationQrCodeObject() != null) {
                values.add(calculateRatesPageArgs.getLoanProductSelected().getLoanGracePeriodMin());
            }
            maxValues.add(calculateRatesPageArgs.getLoanProductSelected().getLoanGracePeriodMax());
            minValues.add(calculateRatesPageArgs.getLoanProductSelected().getLoanGracePeriodMin());

            // Grace period is always labelled in months, whatever unit the loan period uses.
            currencies.add(getString(R.string.months));
        }

        int heightOfElement = 124;
        float scale = getResources().getDisplayMetrics().density;
        // Sizes the list to 124 dp per row, converted to pixels and rounded: 4 rows at density 2.0
        // give 992 px, and 3 rows at 1.5 give 558 px.
        int pixels = (int) (heightOfElement * descriptions.size() * scale + 0.5f);
        ratesDataRv.getLayoutParams().height = pixels;

        populateListRates(descriptions, values, maxValues, minValues, currencies);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this fragment instance across activity re-creation, so fields such as the adapter,
        // page args and frequency survive it.
        this.setRetainInstance(true);
        // pageArgs must hold this screen's args type, or the cast throws ClassCastException.
        calculateRatesPageArgs = (LoanCalculationCalculateRatesPageArgs) pageArgs;
        // Requested here, before the view is built; until it answers, the frequency fields stay
        // null.
        getPaymentFrequencies();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RelativeLayout view = (RelativeLayout) inflater.inflate(R.layout.fragment_loan_calculation_calculate_rates, container, false);

        TextView tvProductName = view.findViewById(R.id.tvProductName);
        tvProductName.setText(calculateRatesPageArgs.getLoanProductSelected().getProductDescription());

        // The large image URL is loaded only when there is a context and the product has a content
        // image, with the banner placeholder passed for both drawable slots.
        if (getContext() != null && calculateRatesPageArgs.getLoanProductSelected().getContentImage() != null) {
            ImageView ivProductImage = view.findViewById(R.id.ivProductImage);
            String urlString = calculateRatesPageArgs.getLoanProductSelected().getContentImage().getUrl().getLarge();
            EbkGlideHelper.loadImageFromUrl(new EbkGlideData(urlString, ivProductImage, R.drawable.placeholder_banner, R.drawable.placeholder_banner));
        }

        ratesDataRv = view.findViewById(R.id.ratesDataRv);
        ratesDataRv.setNestedScrollingEnabled(false);
        // Nested scrolling is off and the size is fixed, so the list moves with the page and
        // relies on the height set in setSlidesAvailableForProduct.
        ratesDataRv.setHasFixedSize(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        ratesDataRv.setLayoutManager(layoutManager);

        // Must run after ratesDataRv and its layout manager are set, because it resizes that view
        // and attaches the adapter.
        setSlidesAvailableForProduct();

        Button btnCalculate = view.findViewById(R.id.btnCalculate);
        btnCalculate.setOnClickListener(new ClickDispatchListener(0, this));


        return view;
    }

    /**
     * Left empty, so this screen shows no progress indicator for presenter calls.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onLoanSimulationSuccess(ResponseLoanSimulation responseLoanSimulation) {
        // A null response or result is ignored without any message. Otherwise the details page
        // gets the result, the title string, the account, the product, the values saved at submit
        // and the frequency description.
        if (responseLoanSimulation != null && responseLoanSimulation.getResult() != null) {
            GenericLoanCalculationDetailObject genericLoanCalculationDetailObject = new GenericLoanCalculationDetailObject(responseLoanSimulation.getResult(), getResources().getString(R.string.calculation), calculateRatesPageArgs.getAccountSelected(), calculateRatesPageArgs.getLoanProductSelected(), loanSimulationValues, paymentFrequencyDescription);
            showDialogFragment(ApplicationPageTag.GENERIC_DETAILS_PAGE_TAG, genericLoanCalculationDetailObject, GenericLoanCalculationDetailObject.class);
        }
    }

    @Override
    public void onLoanSimulationFailed(String message, ErrorObj error) {
        // Shows the presenter's message as is; the error object is not used.
        showDialogTopErrorMessage(message);
    }

    @Override
    public void onGetLoanPaymentFrequenciesSuccess(ResponseLoanPaymentFrequencies responseLoanPaymentFrequencies) {
        // The first type gives the default code and description. The loop then takes the
        // description of the type whose code matches the QR frequency, or "M" without QR data; the
        // last match wins, and the first type's description is kept if none matches.
        if (responseLoanPaymentFrequencies != null && responseLoanPaymentFrequencies.getResult() != null && responseLoanPaymentFrequencies.getResult().getTypes() != null) {
            paymentFrequency = responseLoanPaymentFrequencies.getResult().getTypes().get(0).getCode();
            paymentFrequencyDescription = responseLoanPaymentFrequencies.getResult().getTypes().get(0).getDescription();
            for (Periodicity periodicity : responseLoanPaymentFrequencies.getResult().getTypes()) {
                if (calculateRatesPageArgs.getLoanCalculationQrCodeObject() != null) {
                    if (periodicity.getCode().equals(calculateRatesPageArgs.getLoanCalculationQrCodeObject().getData().getPaymentFrequency())) {
                        paymentFrequencyDescription = periodicity.getDescription();
                    }
                } else {
                    if (periodicity.getCode().equals("M")) {
                        paymentFrequencyDescription = periodicity.getDescription();
                    }
                }
            }
        }

        // Runs even when the response is unusable, so the sent frequency code is always the QR
        // value or "M", never the first type's code: e.g. types W then M without QR data give code
        // M with M's description.
        if (calculateRatesPageArgs.getLoanCalculationQrCodeObject() != null) {
            paymentFrequency = calculateRatesPageArgs.getLoanCalculationQrCodeObject().getData().getPaymentFrequency();
        } else {
            paymentFrequency = "M";
        }
    }

    @Override
    public void onGetLoanPaymentFrequenciesFailed(String message, ErrorObj error) {

        // Log out ends the session through the hosting session activity.
        ButtonClickListener finalClickListener = () -> ((SessionActivity) getActivity()).doLogoutAndGoToLogin();
        // Try again repeats the same frequencies request.
        ButtonClickListener tryAgainClick = () -> getPaymentFrequencies();
        this.showAlertWithTwoButtons(
                null,
                message,
                new AlertButtonObject(getResources().getString(R.string.logout), finalClickListener),
                new AlertButtonObject(getResources().getString(R.string.tryAgain), tryAgainClick), 1, true);
    }
}
