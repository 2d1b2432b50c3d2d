/*
 * Carries the user's open-banking consent details as an ArrayList of OpenBankConsentDetail, next
 * to the BaseOutput fields. It is built only from explicit values.
 */
package com.obledor.android.core.model.output.openBanking;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.openBanking.OpenBankConsentDetail;
import com.obledor.android.core.model.output.BaseOutput;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UserConsentDetailListOutput extends BaseOutput {

    /**
     * The constructor replaces this empty list with its argument, so passing null leaves items
     * null rather than empty.
     */
    private ArrayList<OpenBankConsentDetail> items = new ArrayList<>();

    public UserConsentDetailListOutput(ErrorObj error, String status, List<ExtendedPropertie> extendedProperties, HashMap<String, List<String>> headers, ArrayList<OpenBankConsentDetail> items) {
        super(error, status, extendedProperties, headers);
        this.items = items;
    }

    public ArrayList<OpenBankConsentDetail> getItems() {
        return items;
    }

    public void setItems(ArrayList<OpenBankConsentDetail> items) {
        this.items = items;
    }


    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("UserConsentDetailListOutput{");
        sb.append("items=").append(items);
        sb.append('}');
        return sb.toString();
    }
}
