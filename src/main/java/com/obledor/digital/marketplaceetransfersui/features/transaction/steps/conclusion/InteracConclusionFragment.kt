/*
 * Changes what the conclusion screen's done button does, based on which orchestrator fragment
 * hosts it. Under accept-money or decline-money, it pops one entry off the back stack. Under
 * add-contact, it pops back to sendMoneyFragment. Any other host gets the parent's behaviour
 * unchanged. In both custom branches, the shared onDoneButtonClicked handling runs first and
 * navigation follows.
 */
package com.obledor.digital.marketplaceetransfersui.features.transaction.steps.conclusion

import androidx.navigation.fragment.findNavController

import com.obledor.digital.ebankitbaseui.features.orchestrator.transaction.steps.generic.TransactionGenericEndFragment
import com.obledor.digital.marketplacebaseui.transaction.genericSteps.conclusion.ConclusionFragment
import com.obledor.digital.marketplaceetransfersui.R
import com.obledor.digital.marketplaceetransfersui.features.manageContacts.orchestrator.addContact.OrchestratorAddContactFragment
import com.obledor.digital.marketplaceetransfersui.features.receive.orchestrator.acceptDecline.OrchestratorAcceptMoneyFragment
import com.obledor.digital.marketplaceetransfersui.features.receive.orchestrator.acceptDecline.OrchestratorDeclineMoneyFragment

class InteracConclusionFragment: ConclusionFragment() {

    override fun setupDoneButton(){
        // The binder is taken from contentBinding, so the done button must already be inflated
        // when this runs; if doneButton is null, the custom branches attach no listener at all.
        val binder = TransactionGenericEndFragment.BindingManager.bind(contentBinding)

        // The host type decides the branch, and these checks come first, so accept and decline
        // never reach the add-contact or default handling.
        if( parentBaseFragment is OrchestratorAcceptMoneyFragment || parentBaseFragment is OrchestratorDeclineMoneyFragment) {
            binder.doneButton?.setOnClickListener {
                onDoneButtonClicked()
                findNavController().popBackStack()
            }
        } else if (parentBaseFragment is OrchestratorAddContactFragment) {
            binder.doneButton?.setOnClickListener {
                onDoneButtonClicked()
                // Passing false as inclusive keeps sendMoneyFragment on the stack, so the user
                // lands back on it rather than on whatever screen came before it.
                findNavController().popBackStack(R.id.sendMoneyFragment, false)
            }
        } else
            super.setupDoneButton()
    }
}
