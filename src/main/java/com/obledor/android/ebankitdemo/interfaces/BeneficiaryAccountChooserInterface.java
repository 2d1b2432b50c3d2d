/*
 * One-method callback passing an account typed only as Object, so implementers cast.
 */
package com.obledor.android.ebankitdemo.interfaces;

public interface BeneficiaryAccountChooserInterface {
    void onBeneficiaryAccountSelected(Object account);
}
