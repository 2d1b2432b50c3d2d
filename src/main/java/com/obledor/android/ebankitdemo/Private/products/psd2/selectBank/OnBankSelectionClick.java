package com.obledor.android.ebankitdemo.Private.products.psd2.selectBank;

import com.obledor.android.core.model.network.objects.openBanking.connect.SourceBank;

/**
 * A tap on a bank of the open banking bank list.
 */
public interface OnBankSelectionClick {
    void onClick(SourceBank sourceBank);
}
