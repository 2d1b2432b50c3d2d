/*
 * Gson-mapped holder that pairs an operation name with a data payload, read and written under the
 * JSON keys "Operation" and "Data". It is Serializable, so both fields take part in Java
 * serialization.
 */
package com.obledor.android.ebankitdemo.objects.sameBankTransfer;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SameBankQrCodeObject implements Serializable {
    /**
     * Operation name for a same-bank transfer QR code; the constructor does not fill it in, so
     * callers pass it as the operation argument.
     */
    public static String QRCodeSameBankTransferOperation = "QRCodeSameBankTransferOperation";

    @SerializedName("Operation")
    String operation;
    @SerializedName("Data")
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
