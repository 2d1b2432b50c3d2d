package com.obledor.android.core.model.network.objects.kyc;


import java.io.Serializable;

public class Kyc implements Serializable {

    public Kyc() {
    }

}
