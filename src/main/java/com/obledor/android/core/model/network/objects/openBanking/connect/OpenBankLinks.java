package com.obledor.android.core.model.network.objects.openBanking.connect;


import java.io.Serializable;

public class OpenBankLinks implements Serializable {

    public OpenBankLinks() {
    }

}
