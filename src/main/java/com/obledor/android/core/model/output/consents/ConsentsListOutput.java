/*
 * Packages a list of consents with the standard response fields handed to BaseOutput, and exposes
 * the list through a getter and a setter.
 */
package com.obledor.android.core.model.output.consents;

import com.obledor.android.core.model.network.objects.consents.Consent;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.output.BaseOutput;

import java.util.HashMap;
import java.util.List;

public class ConsentsListOutput extends BaseOutput {

    /**
     * Holds the caller's list reference as given. The code here does not copy it, give it an empty
     * default or filter it, so it is null when no list was supplied.
     */
    private List<Consent> listConsents;

    public ConsentsListOutput(ErrorObj error, String status, List<ExtendedPropertie> extendedPropertie, HashMap<String, List<String>> headers, List<Consent> listConsents) {
        super(error, status, extendedPropertie, headers);
        this.listConsents = listConsents;
    }

    public List<Consent> getListConsents() {
        return listConsents;
    }

    public void setListConsents(List<Consent> listConsents) {
        this.listConsents = listConsents;
    }

    @Override
    public String toString() {
        return "ConsentsListOutput{" +
                "listConsents=" + listConsents +
                '}';
    }
}
