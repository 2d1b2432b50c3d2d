/*
 * Presents a three-page PSD2 introduction inside a PSD2ManagerFragment. When the manager reports
 * that the maximum number of authorizations has been reached, it hides its layout and shows a
 * one-button alert instead. The tour pager is filled by a TourAdapter and linked to a page
 * indicator. The next button gets a FragmentClickListener with code 0, and the static
 * onNextButtonClick is the entry point that advances the manager. The parent is read in onCreate
 * and used in onCreateView.
 */
package com.obledor.android.ebankitdemo.Private.products.psd2.tour;

import ui.dispatch.FragmentActionDispatcher;
import ui.dispatch.FragmentClickListener;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.alert.AlertButtonObject;

import com.booking.rtlviewpager.RtlViewPager;
import com.obledor.android.ebankitdemo.Private.products.psd2.PSD2ManagerFragment;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.adapters.products.psd2.tour.TourAdapter;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.components.GenericPagerIndicatorView;

import java.util.ArrayList;

public class PSD2TourFragment extends BaseFragment {

    private PSD2ManagerFragment managerFragment;

    private View rootView;

    //region EVENT LISTENERS
    private void addEventListeners() {
        View rvNextButton = rootView.findViewById(R.id.fragment_tour_next_button);
        // The listener holds this fragment and the code 0 rather than a lambda.
        rvNextButton.setOnClickListener(new FragmentClickListener(this, 0));
    }

    public static void onNextButtonClick(PSD2TourFragment fragment, View view) {
        fragment.handleNextButtonClick(view);
    }

    private void handleNextButtonClick(View view) {
        // Advancing is left entirely to the manager; the clicked view plays no part.
        managerFragment.nextPage();
    }
    //endregion

    private void formatTour() {
        // The order of the adds is the page order in the pager: each entry pairs background, title
        // and description number 1, 2 or 3.
        ArrayList<TourAdapter.TourItem> tourItems = new ArrayList<>();
        tourItems.add(new TourAdapter.TourItem(R.drawable.psd2_background_1,R.string.psd2_tour_item_1_title, R.string.psd2_tour_item_1_description));
        tourItems.add(new TourAdapter.TourItem(R.drawable.psd2_background_2,R.string.psd2_tour_item_2_title, R.string.psd2_tour_item_2_description));
        tourItems.add(new TourAdapter.TourItem(R.drawable.psd2_background_3,R.string.psd2_tour_item_3_title, R.string.psd2_tour_item_3_description));

        TourAdapter tourAdapter = new TourAdapter(tourItems);
        RtlViewPager rvPager = rootView.findViewById(R.id.rvPager);
        rvPager.setAdapter(tourAdapter);

        GenericPagerIndicatorView pagerIndicator = rootView.findViewById(R.id.rvPagerIndicator);
        // The indicator is bound to the pager after the adapter is set on it.
        pagerIndicator.setViewPager(rvPager);
    }


    private void showMaxNumberReachedDialog() {
        AlertButtonObject categoryButtonObject;
        String categoryText = getString(R.string.psd2_max_number_reached_title);
        String titleText = getString(R.string.psd2_max_number_reached_message);

        // The single OK button carries a FragmentActionDispatcher built with code 0 and this
        // fragment.
        categoryButtonObject = new AlertButtonObject(
                getString(R.string.alert_button_ok),
                new FragmentActionDispatcher(0, this));

        showAlertWithOneButton(categoryText,titleText, categoryButtonObject,Gravity.NO_GRAVITY,false);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast is unchecked here. A parent of another type throws ClassCastException, while a
        // missing parent leaves null, and onCreateView then returns the layout untouched.
        managerFragment = (PSD2ManagerFragment) getParentFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_psd2_tour, container, false);
        if (managerFragment != null) {
            // The check happens before anything is bound, so a user at the limit never sees the
            // pager populated or the next button wired.
            if (!managerFragment.hasReachedMaxNumberOfAuthorizations()) {
                formatTour();
                addEventListeners();
                rootView.setVisibility(View.VISIBLE);
            } else {
                showMaxNumberReachedDialog();
                // GONE keeps the empty tour out of the way behind the alert.
                rootView.setVisibility(View.GONE);
            }
        }
        return rootView;
    }

}
