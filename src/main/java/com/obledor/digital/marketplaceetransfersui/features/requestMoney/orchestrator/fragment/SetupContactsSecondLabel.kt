package com.obledor.digital.marketplaceetransfersui.features.requestMoney.orchestrator.fragment

import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPickerList.model.EbkPickerViewItem

object SetupContactsSecondLabel: Function1<EbkPickerViewItem, String> {
    override fun invoke(p1: EbkPickerViewItem): String {
        return p1.label1
    }
}
