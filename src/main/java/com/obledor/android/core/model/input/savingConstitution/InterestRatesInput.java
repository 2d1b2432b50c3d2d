/*
 * Parameters for an interest-rate query by component, product, company id and currency; only
 * component and product have getters, while companyId and currency appear only in toString.
 */
package com.obledor.android.core.model.input.savingConstitution;

import com.obledor.android.core.model.input.BaseInput;

import java.io.Serializable;

public class InterestRatesInput extends BaseInput implements Serializable {

    private Object component;

    private String product;

    private Integer companyId;

    private String currency;

    public InterestRatesInput() {
    }

    public InterestRatesInput(Integer companyId, Object component, String currency, String product) {
        // The first argument fills both companyId and the inherited component tag, so a call that
        // passes 6 sets companyId to 6 and the tag to 6.
        this.companyId = companyId;
        // The screen passes its tag first.
        setComponentTag(companyId);
        this.component = component;
        this.currency = currency;
        this.product = product;
    }

    public Object getComponent() {
        return component;
    }

    public String getProduct() {
        return product;
    }

    @Override
    public String toString() {
        return "InterestRatesInput{" +
                "component=" + component +
                ", product=" + product +
                ", companyId=" + companyId +
                ", currency=" + currency +
                '}';
    }

}
