package com.obledor.android.ebankitdemo.objects.sameBankTransfer;

import Q6.c_2;

import java.io.Serializable;

/**
 * Holds one QR code payload for a same-bank transfer: an operation name plus its transfer data.
 */
public class SameBankQrCodeObject implements Serializable {
    /**
     * This constant is public and not final, so any code can reassign the operation name it holds.
     */
    public static String QRCodeSameBankTransferOperation = "QRCodeSameBankTransferOperation";

    @c_2("Operation")
    String operation;
    @c_2("Data")
    SameBankQrCodeDataObject data;

    public SameBankQrCodeObject(String operation, SameBankQrCodeDataObject data) {
        this.operation = operation;
        this.data = data;
    }

    public SameBankQrCodeDataObject getData() {
        return data;
    }

    public String getOperation() {
        return operation;
    }

    public void setData(SameBankQrCodeDataObject data) {
        this.data = data;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    @Override
    public String toString() {
        return "SameBankQrCodeObject{" +
                "operation='" + operation + '\'' +
                ", data=" + data +
                '}';
    }
}
