/*
 * Shows the closing screen of the PSD2 flow. Its state view is built from the bank selected in the
 * parent PSD2ManagerFragment, and on each resume it resets the parent's navigation and toolbar.
 * Its enroll button returns to the root screen.
 */
package com.obledor.android.ebankitdemo.Private.products.psd2.conclusion;

import android.ebankit.com.uicomponents.button.EbkButton;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.obledor.android.ebankitdemo.Private.products.psd2.PSD2ManagerFragment;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.components.stateView.ApplicationStatesUtils;

public class PSD2Conclusion extends BaseFragment {

    /**
     * Set in onCreate only when the parent is a PSD2ManagerFragment. onResume dereferences it, so
     * this fragment expects to be hosted as a child of one.
     */
    private PSD2ManagerFragment managerFragment;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getParentFragment() instanceof PSD2ManagerFragment) {
            managerFragment = (PSD2ManagerFragment) getParentFragment();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View conclusionView = (RelativeLayout) inflater.inflate(R.layout.fragment_psd2_conclusion, container, false);
        EbkButton conclusionButton = conclusionView.findViewById(R.id.conclusion_enroll_button);
        conclusionButton.setOnClickListener(this::handleConclusionClick);
        return conclusionView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The parent must already hold a selected bank, because its name is read on every resume
        // to fill the state view.
        showStateView(ApplicationStatesUtils.getPSD2ConclusionState(managerFragment.getSelectedBank().getName()));
        managerFragment.setDefaultBaseNavigationClickListener();
        managerFragment.updateToolbarMenuForExistingFragment();
    }

    /**
     * Every click, whatever the view, leaves the flow by navigating to the root.
     */
    private void handleConclusionClick(View view) {
        navigateToRoot();
    }
}
