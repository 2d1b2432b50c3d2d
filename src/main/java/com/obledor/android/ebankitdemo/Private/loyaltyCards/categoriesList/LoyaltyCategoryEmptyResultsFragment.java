/*
 * Shows a fixed layout for a category with no results. It holds no state, reads no arguments and
 * binds no data, so inflating the layout is its whole job.
 */
package com.obledor.android.ebankitdemo.Private.loyaltyCards.categoriesList;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;

public class LoyaltyCategoryEmptyResultsFragment extends BaseFragment {

    public static LoyaltyCategoryEmptyResultsFragment newInstance(){
        return new LoyaltyCategoryEmptyResultsFragment();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_loyalty_category_empty_results, container, false);

        return  view;
    }
}
