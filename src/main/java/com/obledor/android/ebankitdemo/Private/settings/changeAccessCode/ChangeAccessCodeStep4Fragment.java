/*
 * Final page of the change-access-code flow. When the base class requests the done action, this
 * page attaches a listener to doneButton. Clicking it goes through the static handleDoneClick to
 * onDoneClick, which returns to the root.
 */
package com.obledor.android.ebankitdemo.Private.settings.changeAccessCode;

import android.view.View;

import com.obledor.android.ebankitdemo.Private.transactions.BaseTransactionStep4Fragment;

public class ChangeAccessCodeStep4Fragment extends BaseTransactionStep4Fragment {

    private void onDoneClick(View view){
        navigateToRoot();
    }// end onDoneClick function

    @Override
    public void doneButtonAction() {
//Set clicks
        doneButton.setOnClickListener(v -> handleDoneClick(ChangeAccessCodeStep4Fragment.this, v));
//end Set clicks
    }

    public static void handleDoneClick(ChangeAccessCodeStep4Fragment fragmentInstance, View view){
        fragmentInstance.onDoneClick(view);
    }

}
