/*
 * Final on-boarding screen telling the user the process is complete. Its layout depends on whether
 * the manager fragment reports a manual conclusion. It offers a single Continue button that leads
 * back to the pre-login screen, and any other button cancels on-boarding through the manager.
 */
package com.obledor.android.ebankitdemo.Public.onBoarding.steps;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.Public.login.LoginActivity;
import com.obledor.android.ebankitdemo.Public.onBoarding.OnBoardingManagerFragment;
import com.obledor.android.ebankitdemo.components.buttonsOnBoarding.ButtonsViewClickInterface;
import com.obledor.android.ebankitdemo.components.buttonsOnBoarding.ButtonsViewUtils;
import com.obledor.android.ebankitdemo.components.buttonsOnBoarding.ProductSubscriptionActionId;

import java.util.ArrayList;
import java.util.List;

public class OnBoardingStepAllSetFragment extends OnBoardingStepBaseFragment implements ButtonsViewClickInterface {

     /* ************** Override functions ************** */

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The base class sets managerFragment and pushes the buttons and layout data first, so the
        // manager is already known before scrolling.
        super.onCreate(savedInstanceState);

        if (managerFragment != null) {
            managerFragment.scrollUp();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutResourceId(), container, false);
    }

     /* ************** Private functions ************** */

    private int getLayoutResourceId() {
        // Falls back to the standard layout when there is no manager fragment.
        return managerFragment != null && managerFragment.isManualConclusion() ? R.layout.fragment_on_boarding_step_all_set_manual_view : R.layout.fragment_on_boarding_step_all_set_view;
    }

     /* ************** Public functions ************** */

    public OnBoardingStepAllSetFragment newInstance() {
        return new OnBoardingStepAllSetFragment();
    }

     /* ************** Interfaces Implementations ************** */

    @Override
    public void buttonClicked(ButtonsViewUtils.ButtonOption id) {
        // Needs the host activity to be a LoginActivity, as the cast fails otherwise.
        switch (id) {
            case CONTINUE:
                ((LoginActivity) getActivity()).goToPreLoginFragment();
                break;
            default:
                managerFragment.cancelOnBoarding();
        }
    }

    @Override
    public List<Integer> getButtons() {
        List<Integer> buttons = new ArrayList<>();
        buttons.add(ProductSubscriptionActionId.CONTINUE.getValue());
        return buttons;
    }

    @Override
    public OnBoardingStepLayoutData getLayoutDataFromStep() {
        // Only the completion text is set here; the base class adds the page title afterwards.
        return new OnBoardingStepLayoutData(0, null, getResources().getString(R.string.OnBoardingCompletedText), null, null);
    }
}
