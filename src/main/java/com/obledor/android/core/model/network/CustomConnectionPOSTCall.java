package com.obledor.android.core.model.network;


import java.io.Serializable;

public class CustomConnectionPOSTCall implements Serializable {

    public CustomConnectionPOSTCall() {
    }

}
