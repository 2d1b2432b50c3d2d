/*
 * Base for each on-boarding step screen hosted as a child of OnBoardingManagerFragment. On create
 * and on every resume, it pushes the step's buttons and layout data to the manager, along with the
 * manager's current page title. On resume it also registers itself as the manager's base view.
 */
package com.obledor.android.ebankitdemo.Public.onBoarding.steps;

import android.os.Bundle;

import com.obledor.android.ebankitdemo.Public.onBoarding.OnBoardingManagerFragment;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.components.buttonsOnBoarding.ProductSubscriptionActionId;

import java.util.List;

public abstract class OnBoardingStepBaseFragment extends BaseFragment {

    protected OnBoardingManagerFragment managerFragment;

    private String getPageTitle() {
        return managerFragment.getCurrentPageTitle();
    }

     /* ************** Override functions ************** */

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The parent must be an OnBoardingManagerFragment: the cast fails otherwise, and
        // setLayoutData dereferences it without a null check.
        managerFragment = (OnBoardingManagerFragment) this.getParentFragment();
        setLayoutData();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (managerFragment != null) {
            managerFragment.setBaseView(this);
        }

        setLayoutData();
    }

     /* ************** Private functions ************** */

    private void setLayoutData() {
        setButtons(getButtons());

        OnBoardingStepLayoutData onBoardingStepLayoutData = getLayoutDataFromStep();
        onBoardingStepLayoutData.setPageTitle(getPageTitle());

        managerFragment.setLayoutData(onBoardingStepLayoutData);
    }

    private void setButtons(List<Integer> buttons) {
        // A null list leaves the manager's buttons as they were.
        if (buttons != null) {
            managerFragment.setButtons(buttons);
        }
    }

     /* ************** Public functions ************** */

    public boolean allowsBack() {
        // Back is allowed if this step offers a BACK button or if the manager's current step
        // permits it.
        return (getButtons() != null && getButtons().contains(ProductSubscriptionActionId.BACK.getValue())) || managerFragment.currentStep.allowsBack();
    }

    public abstract OnBoardingStepLayoutData getLayoutDataFromStep();

    public abstract List<Integer> getButtons();
}
