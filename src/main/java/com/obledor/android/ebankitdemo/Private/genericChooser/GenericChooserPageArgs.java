/*
 * Carries the inputs of GenericChooserFragment: the saving interest rates to offer, the currency
 * appended to each amount, and the listener told about the selected rate. The fragment casts its
 * page arguments to this type in onCreateView and reads the currency again each time the dialog
 * opens.
 */
package com.obledor.android.ebankitdemo.Private.genericChooser;

import com.obledor.android.core.model.network.objects.savingProducts.SavingInterestRate;
import com.obledor.android.ebankitdemo.interfaces.genericChooser.ObjectChooserInterface;

import java.io.Serializable;
import java.util.ArrayList;

public class GenericChooserPageArgs implements Serializable {

    /**
     * Returned as stored. The fragment copies it when its view is built, so a list set later is
     * not seen by an existing view.
     */
    private ArrayList<SavingInterestRate> listSavingInterestRates;
    private String currency;
    /**
     * None of the fields is transient, so serializing this object needs the listener and the
     * list's elements to be serializable or null.
     */
    private ObjectChooserInterface objectChooserInterface;

    public GenericChooserPageArgs(ArrayList<SavingInterestRate> listSavingInterestRates, String currency,
                                  ObjectChooserInterface objectChooserInterface) {
        this.listSavingInterestRates = listSavingInterestRates;
        this.currency = currency;
        this.objectChooserInterface = objectChooserInterface;
    }

    public String getCurrency() {
        return currency;
    }

    public ArrayList<SavingInterestRate> getListSavingInterestRates() {
        return listSavingInterestRates;
    }

    public ObjectChooserInterface getObjectChooserInterface() {
        return objectChooserInterface;
    }

    /**
     * A new currency takes effect at the next dialog opening and the next row render, since both
     * read it on demand.
     */
    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setListSavingInterestRates(ArrayList<SavingInterestRate> listSavingInterestRates) {
        this.listSavingInterestRates = listSavingInterestRates;
    }

    public void setObjectChooserInterface(ObjectChooserInterface objectChooserInterface) {
        this.objectChooserInterface = objectChooserInterface;
    }

    @Override
    public String toString() {
        return "GenericChooserPageArgs{" +
                ", listSavingInterestRates=" + listSavingInterestRates +
                ", currency='" + currency + '\'' +
                ", objectChooserInterface=" + objectChooserInterface +
                '}';
    }
}
