/*
 * Shows a list of saving interest rates in a dialog and reports the user's pick back to a caller.
 * A caller builds it with showListObject, which stores the objects, the preselected index, a
 * listener, a title and optional strings. onCreateView then casts every object to
 * SavingInterestRate and hosts a SavingInterestRateListFragment through a child fragment
 * transaction. The list fragment calls back into this dialog, which dismisses itself and forwards
 * the position or value to the stored listener. onStart sizes the window by device type, and every
 * touch-down restarts the session timer.
 */
package com.obledor.android.ebankitdemo.Private.genericChooser;

import android.app.Dialog;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.model.network.objects.savingProducts.SavingInterestRate;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.Private.savingConstitution.SavingInterestRateListFragment;
import com.obledor.android.ebankitdemo.controller.SuperRelativeLayout;
import com.obledor.android.ebankitdemo.interfaces.genericChooser.ListItemPositionInterface;
import com.obledor.android.ebankitdemo.utils.MobileSessionInformation;

import java.util.ArrayList;
import java.util.List;

public class GenericChooserDialog extends DialogFragment implements ListItemPositionInterface {

    /**
     * Objects shown in the list; onCreateView needs this to be non-null and to hold only
     * SavingInterestRate items.
     */
    private List<Object> listObjects;
    private int itemIndex;
    /**
     * Caller's listener that receives the forwarded pick; the item callbacks use it without a null
     * check, so it must be set.
     */
    private ListItemPositionInterface listItemPositionInterface;
    private String title;
    /**
     * Extra strings whose first entry, when present, is read as the currency for the list.
     */
    private ArrayList<String> optionalStrings;

    private SavingInterestRateListFragment savingInterestRateListFragment;


    /**
     * Sets no field; only the private constructor, reached through showListObject, fills the list,
     * index, listener, title and strings.
     */
    public GenericChooserDialog() {
    }

    private GenericChooserDialog(List<Object> listObjects, int selectedIndex, ListItemPositionInterface listItemPositionInterface, String title, ArrayList<String> optionalStrings) {
        this.listObjects = listObjects;
        this.itemIndex = selectedIndex;
        this.listItemPositionInterface = listItemPositionInterface;
        this.title = title;
        this.optionalStrings = optionalStrings;
    }

    @Override
    public void onStart() {
        super.onStart();

        final Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCancelable(true);
            Window window = dialog.getWindow();
            // Phones get a full-screen transparent window with no dim. Other devices get a
            // fixed-width, full-height, centered window over a half-dim backdrop.
            if (CoreApplicationClass.isDeviceTypePhone()) {
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);//Controlling width and height.
                window.setBackgroundDrawableResource(android.R.color.transparent);
                window.setGravity(Gravity.CENTER_HORIZONTAL);
                window.setDimAmount(0.0f);//removes background dim

                WindowManager.LayoutParams params = window.getAttributes();
                // The y offset is written into the window attributes, and setAttributes must be
                // called for the change to apply.
                params.y = 1;
                window.setAttributes(params);
            } else {
                // The width comes from the chooserDialogWidth dimension, rounded from its float
                // pixel size to the nearest int.
                int dialogWidth = Math.round(getResources().getDimension(R.dimen.chooserDialogWidth));
                int dialogHeight = WindowManager.LayoutParams.MATCH_PARENT;
                window.setLayout(dialogWidth, dialogHeight);
                window.setBackgroundDrawableResource(android.R.color.transparent);
                window.setGravity(Gravity.CENTER);
                window.setDimAmount(.5f);
            }
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // An anonymous Dialog subclass lets touches be seen before normal dispatch. Returning
        // super's result keeps normal touch handling intact.
        Dialog dialog = new Dialog(getActivity(), getTheme()) {
            @Override
            public boolean dispatchTouchEvent(MotionEvent ev) {
                if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                    // Restart the session timer whenever the screen is touched
                    MobileSessionInformation.getSingleton().getCountDownTimer().cancel();
                    MobileSessionInformation.getSingleton().getCountDownTimer().start();
                }
                return super.dispatchTouchEvent(ev);
            }
        };

        // Window features must be requested before the content is set, and DialogFragment sets it
        // after this method returns, so the title bar is removed in time.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_saving_interest_rate_chooser, container, false);
        SuperRelativeLayout fragmentView = (SuperRelativeLayout) layout;
        fragmentView.hideLoadingView();

        TextView textView = fragmentView.findViewById(R.id.title_tv);
        // Scaled pixels make the 18 size follow the user's font size setting.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0f);
        textView.setText(title);
        LinearLayout btnBack = fragmentView.findViewById(R.id.title_tv_llparent);
        // The title row acts as a back control and closes the dialog without notifying the
        // listener.
        btnBack.setOnClickListener(view -> dismiss());

        // Defaults to an empty currency when no optional strings are given. GenericChooserFragment
        // passes a one-element list holding its currency.
        String currentCurrency = "";
        if (optionalStrings != null && !optionalStrings.isEmpty()) {
            currentCurrency = optionalStrings.get(0);
        }

        // Copies the objects into a typed list; an element of any other type throws
        // ClassCastException here.
        ArrayList<SavingInterestRate> interestRatesList = new ArrayList<>();
        for (Object object : listObjects) {
            interestRatesList.add((SavingInterestRate) object);
        }

        savingInterestRateListFragment = SavingInterestRateListFragment.newInstance(interestRatesList, currentCurrency, itemIndex);
        // The list fragment reports clicks to this dialog, not directly to the caller, so the
        // dialog can dismiss itself first.
        savingInterestRateListFragment.setListItemPositionInterface(this);

        FragmentManager childFragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = childFragmentManager.beginTransaction();
        // The child manager ties the list fragment to this dialog's lifecycle. Replace leaves at
        // most one list in the container when the view is rebuilt.
        transaction.replace(R.id.fragment_list_container, savingInterestRateListFragment, null);
        transaction.commit();

        return layout;
    }

    /**
     * Only builds the dialog; the caller still has to call show on it.
     */
    public static GenericChooserDialog showListObject(List<Object> listObjects, int selectedIndex, ListItemPositionInterface itemPositionInterface,
                                                      String title, ArrayList<String> optionalStrings) {

        return new GenericChooserDialog(listObjects, selectedIndex, itemPositionInterface, title, optionalStrings);
    }

    @Override
    public void onItemClicked(int position) {
        // Dismisses before forwarding, so the caller's handler runs with the dialog already
        // closing.
        dismiss();
        listItemPositionInterface.onItemClicked(position);
    }

    @Override
    public void onItemClickedValue(String item) {
        dismiss();
        listItemPositionInterface.onItemClickedValue(item);
    }

}
