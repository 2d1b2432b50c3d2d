/*
 * Serialisable type with no fields, so Gson reads any JSON object into it and keeps nothing.
 */
package com.obledor.android.core.model.network.objects.openBanking.details;


import java.io.Serializable;

public class AccountBalance implements Serializable {

    public AccountBalance() {
    }

}
