/*
 * Displays the selected saving interest rate as a tappable summary row and lets the user change it
 * through GenericChooserDialog. onCreateView reads GenericChooserPageArgs, copies its rate list,
 * preselects the first entry and renders it. Tapping the row opens the dialog with the list, the
 * selected index and the currency. When the dialog reports a position, the row is re-rendered and
 * the chosen rate is passed to the page args' ObjectChooserInterface. itemIndex and adapterList
 * hold the selection state shared by these steps.
 */
package com.obledor.android.ebankitdemo.Private.genericChooser;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.obledor.android.core.model.network.objects.savingProducts.SavingInterestRate;
import com.obledor.android.core.utils.FormatterClass;
import com.obledor.android.core.utils.LogUtils;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.controller.SuperRelativeLayout;
import com.obledor.android.ebankitdemo.interfaces.genericChooser.ListItemPositionInterface;

import java.util.ArrayList;

public class GenericChooserFragment extends BaseFragment implements View.OnClickListener, ListItemPositionInterface {

    private static final String TAG = GenericChooserFragment.class.getSimpleName();

    protected SuperRelativeLayout fragmentView;
    protected ViewGroup genericChooserLl;

    /**
     * Own copy of the rate list; it stays null when the page args hold no rates.
     */
    protected ArrayList<Object> adapterList;

    /**
     * Set only when the placeholder row is rendered, and setError relies on that.
     */
    protected TextView chooserTitle;
    /**
     * -1 marks no selection; onCreateView sets it to 0 once a non-empty list is loaded.
     */
    protected int itemIndex = -1;
    private String title;
    private GenericChooserPageArgs genericChooserPageArgs;

    public static GenericChooserFragment newInstance() {
        GenericChooserFragment fragment = new GenericChooserFragment();
        return fragment;
    }

    /**
     * Renders the row for itemIndex and notifies the listener. An item that is not a
     * SavingInterestRate leaves the row unchanged and sends nothing. Example: a rate with 30 days,
     * value from 1000 and rate 2.5 fills the rows with "30" plus the days label, the from label
     * plus the value plus the currency, and the rate formatted with 2 as the decimals argument
     * plus "%".
     */
    private void setSavingInterestRateList() {
        if (itemIndex != -1) {
            if(adapterList.get(itemIndex) instanceof SavingInterestRate){
                SavingInterestRate savingInterestRate = (SavingInterestRate) adapterList.get(itemIndex);
                String interestRateString = FormatterClass.formatNumberToDisplayXDecimals(savingInterestRate.getInterestRate(), 2) + "%";
                String formValueString = getResources().getString(R.string.from_form_value) + " " + FormatterClass.formatNumberToDisplayXDecimals(savingInterestRate.getValueForm(), 2) + " " + genericChooserPageArgs.getCurrency();
                String daysNumberString = savingInterestRate.getNumberOfDaysAt().toString() + " " + getResources().getString(R.string.days);

                populateViewSavingInterestRate(genericChooserLl, daysNumberString, formValueString, interestRateString);
                onSavingInterestRateSelected(adapterList.get(itemIndex));
            }
        } else {
            // With no selection, all three rows are hidden and the placeholder title is shown
            // instead.
            populateViewSavingInterestRate(genericChooserLl, null, null, null);
        }
    }

    @Override
    public void onClick(View view) {
        // The currency travels as the first optional string, which the dialog reads as its current
        // currency.
        ArrayList<String> optionalStringsList = new ArrayList<>();
        optionalStringsList.add(genericChooserPageArgs.getCurrency());

        // This fragment is the dialog's listener, so a pick comes back through onItemClicked.
        GenericChooserDialog genericChooserDialog = GenericChooserDialog.showListObject(adapterList, itemIndex, this, title, optionalStringsList);
        // Shown through the child manager so the dialog is tied to this fragment.
        genericChooserDialog.show(getChildFragmentManager(), TAG);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // pageArgs must be a GenericChooserPageArgs or null; any other type throws
        // ClassCastException.
        genericChooserPageArgs = (GenericChooserPageArgs) pageArgs;

        title = getResources().getString(R.string.label_spinner_interest_rates);

        fragmentView = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_generic_chooser, container, false);
        fragmentView.hideLoadingView();

        genericChooserLl = fragmentView.findViewById(R.id.savingInterestRateChooser);

        // With no rates, adapterList stays null and the row is never populated, so the inflated
        // layout is shown as it is.
        if (genericChooserPageArgs != null && genericChooserPageArgs.getListSavingInterestRates() != null && !genericChooserPageArgs.getListSavingInterestRates().isEmpty()) {
            // Copies the list so later changes to the page args list do not change the shown
            // items.
            adapterList = new ArrayList<Object>(genericChooserPageArgs.getListSavingInterestRates());
            // Preselects the first rate, which also reports it to the listener right away.
            itemIndex = 0;
            setSavingInterestRateList();
        }

        return fragmentView;
    }

    @Override
    public void onItemClicked(int position) {
        // Ignored until a list is loaded, so a callback cannot index a null list.
        if (adapterList != null && !adapterList.isEmpty()) {
            itemIndex = position;
            setSavingInterestRateList();
        }
    }

    /**
     * Values are not used, because this chooser works by position only.
     */
    @Override
    public void onItemClickedValue(String itemValue) {
    }

    /**
     * Any exception from reading the page args or from the listener itself is logged and
     * swallowed, so a failing listener does not stop the row update.
     */
    public void onSavingInterestRateSelected(Object object) {
        try {
            if(genericChooserPageArgs.getObjectChooserInterface() != null) {
                genericChooserPageArgs.getObjectChooserInterface().onObjectChooserSelected(object);
            }
        } catch (Exception ex) {
            LogUtils.e(TAG, "Error casting object chooser interface");
        }
    }

    public void populateViewSavingInterestRate(ViewGroup parentLayout, String firstRowText, String secondRowText, String thirdRowText) {
        // Clears the previous row so repeated calls replace views rather than stack them.
        parentLayout.removeAllViews();
        parentLayout.invalidate();
        // Tapping anywhere on the parent row opens the dialog through onClick.
        parentLayout.setOnClickListener(this);
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View selectSavingInterestRateLayout = inflater.inflate(R.layout.saving_interest_rate_chooser, parentLayout, false);

        TextView firstRowTv = selectSavingInterestRateLayout.findViewById(R.id.first_row);
        // A null text hides its row with GONE, so the row takes no space.
        if (firstRowText != null) {
            firstRowTv.setText(firstRowText);
        } else {
            firstRowTv.setVisibility(View.GONE);
        }

        TextView secondRowTv = selectSavingInterestRateLayout.findViewById(R.id.second_row);
        if (secondRowText != null) {
            secondRowTv.setText(secondRowText);
        } else {
            secondRowTv.setVisibility(View.GONE);
        }

        TextView thirdRowTv = selectSavingInterestRateLayout.findViewById(R.id.third_row);
        if (thirdRowText != null) {
            thirdRowTv.setText(thirdRowText);
        } else {
            thirdRowTv.setVisibility(View.GONE);
        }

        // Only when all three texts are null is the chooser title shown and kept in chooserTitle.
        if (firstRowText == null && secondRowText == null && thirdRowText == null) {
            chooserTitle = selectSavingInterestRateLayout.findViewById(R.id.chooser_title);
            chooserTitle.setText(getResources().getString(R.string.label_spinner_interest_rates));
            chooserTitle.setVisibility(View.VISIBLE);
        }

        ImageView imageForChooser = (ImageView) selectSavingInterestRateLayout.findViewById(R.id.select_Object_Spinner);
        // The chooser icon shows only when there is something to pick. INVISIBLE keeps its space,
        // so the row layout does not shift.
        if(adapterList != null && adapterList.size() > 0) {
            imageForChooser.setVisibility(View.VISIBLE);
        }else{
            imageForChooser.setVisibility(View.INVISIBLE);
        }

        parentLayout.addView(selectSavingInterestRateLayout);

        parentLayout.invalidate();
    }

    /**
     * Recolors the chooser title and acts only once a placeholder row has been rendered. isError
     * is unboxed, so it must not be null.
     */
    public void setError(Boolean isError) {
        if (chooserTitle != null) {
            if (isError) {
                chooserTitle.setTextColor(getResources().getColor(R.color.red));
            } else {
                chooserTitle.setTextColor(getResources().getColor(R.color.textColorPrimaryCustom_dark));
            }
        }
    }

}
