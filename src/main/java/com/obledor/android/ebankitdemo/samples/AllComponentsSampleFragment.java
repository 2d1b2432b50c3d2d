/*
 * Menu screen whose layout buttons each open one component sample inside a CustomDialogFragment
 * titled from a string resource. onCreateView inflates the layout and wires eleven buttons to
 * private show methods, and each of these hands a new sample fragment and its title to showDialog.
 * The numbers in the method names don't follow the button ids: third_tab_button opens the picker
 * sample, and fifth_tab_button opens the radio button sample.
 */
package com.obledor.android.ebankitdemo.samples;

import app.demo.ui.DemoFragment;

import contactsample.ContactSampleFragment;

import ui.alert.AlertTestFragment;

import android.ebankit.com.uicomponents.button.EbkButton;
import android.ebankit.com.uicomponents.pickerView.PickerSampleFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.alert.AlertDemoFragment;

import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.baseComponents.CustomDialogFragment;

import listsample.ListSampleFragment;

import otpsample.OtpSampleFragment;

import progresssample.ProgressSampleFragment;

public class AllComponentsSampleFragment extends BaseFragment {

    /**
     * Each show method makes a new sample fragment on every tap, so a sample never keeps state
     * from an earlier opening; the clicked view is passed in but not read.
     */
    private void showComponentSampleZero(View view) {
        showDialog(new ProgressSampleFragment(), getString(R.string.sample_progress_title));
    }

    private void showComponentSampleOne(View view) {
        showDialog(new ListSampleFragment(), getString(R.string.sample_list_title));
    }

    private void showComponentSampleTen(View view) {
        showDialog(new DemoFragment(), getString(R.string.sample_demo_title));
    }

    private void showComponentSampleTwo(View view) {
        showDialog(new AlertTestFragment(), getString(R.string.sample_alert_test_title));
    }

    private void showPickerViewSample(View view) {
        showDialog(new PickerSampleFragment(), getString(R.string.sample_picker_view_title));
    }

    private void showComponentSampleFour(View view) {
        showDialog(new ContactSampleFragment(), getString(R.string.sample_contact_title));
    }

    private void showRadioButtonSample(View view) {
        showDialog(new RadioButtonExample(), getString(R.string.sample_radio_button_title));
    }

    private void showTabsLayoutSample(View view) {
        showDialog(new TabsLayoutExample(), getString(R.string.sample_tabs_layout_title));
    }

    private void showComponentSampleSeven(View view) {
        showDialog(new OtpSampleFragment(), getString(R.string.sample_otp_title));
    }

    private void showComponentSampleEight(View view) {
        showDialog(new AlertDemoFragment(), getString(R.string.sample_alert_demo_title));
    }

    private void showGlobalizationSample(View view) {
        showDialog(new GlobalizationSampleFragment(), getString(R.string.sample_globalization_title));
    }

    /**
     * Factory with no arguments bundle; it gives the same result as the public constructor.
     */
    public static AllComponentsSampleFragment newInstance() {
        return new AllComponentsSampleFragment();
    }

    /**
     * The dialog is shown through the child fragment manager, so it belongs to this fragment
     * rather than to the activity. Every sample uses the same tag, the class name, so the tag
     * cannot tell one sample dialog from another.
     */
    private void showDialog(Fragment fragment, String title) {
        CustomDialogFragment.newInstance(title)
                .setFragmentToShow(fragment)
                .show(getChildFragmentManager(), AllComponentsSampleFragment.class.getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_all_components_sample, container, false);
        ((EbkButton) view.findViewById(R.id.zero_tab_button)).setOnClickListener(v -> showComponentSampleZero(v));
        ((EbkButton) view.findViewById(R.id.first_tab_button)).setOnClickListener(v -> showComponentSampleOne(v));
        ((EbkButton) view.findViewById(R.id.second_tab_button)).setOnClickListener(v -> showComponentSampleTwo(v));
        ((EbkButton) view.findViewById(R.id.third_tab_button)).setOnClickListener(v -> showPickerViewSample(v));
        ((EbkButton) view.findViewById(R.id.fourth_tab_button)).setOnClickListener(v -> showComponentSampleFour(v));
        ((EbkButton) view.findViewById(R.id.fifth_tab_button)).setOnClickListener(v -> showRadioButtonSample(v));
        ((EbkButton) view.findViewById(R.id.sixth_tab_button)).setOnClickListener(v -> showTabsLayoutSample(v));
        ((EbkButton) view.findViewById(R.id.seventh_tab_button)).setOnClickListener(v -> showComponentSampleSeven(v));
        ((EbkButton) view.findViewById(R.id.eighth_tab_button)).setOnClickListener(v -> showComponentSampleEight(v));
        ((EbkButton) view.findViewById(R.id.ninth_tab_button)).setOnClickListener(v -> showGlobalizationSample(v));
        // No cast is needed here because setOnClickListener is defined on View, so this button may
        // be of any view type.
        view.findViewById(R.id.tenth_tab_button).setOnClickListener(v -> showComponentSampleTen(v));
        return view;
    }

}
