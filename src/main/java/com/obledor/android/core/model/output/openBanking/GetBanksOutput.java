/*
 * Wraps the list of SourceBank entries offered for open-banking connection, plus the BaseOutput
 * fields. It is built only from explicit values, with the list reference stored as given.
 */
package com.obledor.android.core.model.output.openBanking;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.openBanking.connect.SourceBank;
import com.obledor.android.core.model.output.BaseOutput;

import java.util.HashMap;
import java.util.List;

public class GetBanksOutput extends BaseOutput {

    private List<SourceBank> banks;

    /**
     * The banks list is kept by reference, so later changes to the caller's list show through
     * getBanks().
     */
    public GetBanksOutput(ErrorObj error, String status, List<ExtendedPropertie> extendedProperties, HashMap<String, List<String>> headers, List<SourceBank> banks) {
        super(error, status, extendedProperties, headers);
        this.banks = banks;
    }

    public List<SourceBank> getBanks() {
        return banks;
    }

    public void setBanks(List<SourceBank> banks) {
        this.banks = banks;
    }


    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("GetBanksOutput{");
        sb.append("banks=").append(banks);
        sb.append('}');
        return sb.toString();
    }
}
