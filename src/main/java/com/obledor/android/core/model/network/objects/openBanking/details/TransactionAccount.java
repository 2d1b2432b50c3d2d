package com.obledor.android.core.model.network.objects.openBanking.details;


import java.io.Serializable;

public class TransactionAccount implements Serializable {

    public TransactionAccount() {
    }

}
