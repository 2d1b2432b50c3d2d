/*
 * Carries a list of OtpType entries alongside the common response fields of BaseOutput. Unlike its
 * sibling outputs it has no constructor taking a network response, so whoever maps the response
 * must pass the list and base values in.
 */
package com.obledor.android.core.model.output.manageOtp;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.output.BaseOutput;

import java.util.HashMap;
import java.util.List;

public class GetOtpInfoOutput extends BaseOutput {
    private List<OtpType> otpInfoList;

    /**
     * Leaves error, status, extended properties and headers to BaseOutput's no-argument
     * constructor, for cases where only the list is known.
     */
    public GetOtpInfoOutput(List<OtpType> otpInfoList) {
        this.otpInfoList = otpInfoList;
    }

    public GetOtpInfoOutput(ErrorObj error, String status, List<ExtendedPropertie> extendedProperties, HashMap<String, List<String>> headers, List<OtpType> otpInfoList) {
        super(error, status, extendedProperties, headers);
        this.otpInfoList = otpInfoList;
    }

    public List<OtpType> getOtpInfoList() {
        return otpInfoList;
    }

    public void setOtpInfoList(List<OtpType> otpInfoList) {
        this.otpInfoList = otpInfoList;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("GetOtpInfoOutput{");
        sb.append("otpInfoList=").append(otpInfoList);
        sb.append('}');
        return sb.toString();
    }
}
