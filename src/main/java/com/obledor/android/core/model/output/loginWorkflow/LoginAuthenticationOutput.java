/*
 * Holds the result of a login step: the credential types offered, the biometric type, the display
 * name and picture, a first-login flag, the username, the token and where an OTP is sent. The
 * private writeObject and readObject hooks must stay in step: after the default fields, readObject
 * reads exactly one extra object, the one writeObject appends. The nested BiometricType enum maps
 * numeric ids back to constants.
 */
package com.obledor.android.core.model.output.loginWorkflow;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.obledor.android.core.model.network.response.securityTokens.OtpReceiverTypeEnum;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OptionalDataException;
import java.io.Serializable;
import java.util.List;


/**
 * Login step result for the workflow screens. It implements Serializable yet holds a Bitmap, so that
 * field is written as PNG bytes after the default fields.
 */
public class LoginAuthenticationOutput implements Serializable {
    private List<LoginWorkflowCredentialType> loginCredentialTypeList;
    private BiometricType biometricType;
    private String customUserFullName;
    private Bitmap userPicture;
    private boolean isFirstLogin;
    private String username;
    private String token;

    /**
     * The full constructor never sets this, so it is only non-null after setMaskedOtpReceiver, yet
     * toString still prints it.
     */
    @Deprecated
    private String maskedOtpReceiver;
    private OtpReceiverTypeEnum otpType;
    private String otpReceiver;

    /**
     * Clears every field except otpType, which starts as UNKNOWN rather than null, so getOtpType
     * returns a value until it is set.
     */
    public LoginAuthenticationOutput() {
        this.loginCredentialTypeList = null;
        this.biometricType = null;
        this.customUserFullName = null;
        this.userPicture = null;
        this.isFirstLogin = false;
        this.username = null;
        this.token = null;
        this.maskedOtpReceiver = null;
        this.otpType = OtpReceiverTypeEnum.UNKNOWN;
        this.otpReceiver = null;
    }

    /**
     * Unlike the no-arg constructor, this takes otpType as passed, so it can be null here, and it
     * leaves maskedOtpReceiver null.
     */
    public LoginAuthenticationOutput(List<LoginWorkflowCredentialType> loginCredentialTypeList,
                                     BiometricType biometricType,
                                     String customUserFullName,
                                     Bitmap userPicture,
                                     boolean isFirstLogin,
                                     String username,
                                     String token,
                                     OtpReceiverTypeEnum otpType,
                                     String otpReceiver) {
        this.loginCredentialTypeList = loginCredentialTypeList;
        this.biometricType = biometricType;
        this.customUserFullName = customUserFullName;
        this.userPicture = userPicture;
        this.isFirstLogin = isFirstLogin;
        this.username = username;
        this.token = token;
        this.otpType = otpType;
        this.otpReceiver = otpReceiver;
    }

    public BiometricType getBiometricType() {
        return biometricType;
    }

    public String getCustomUserFullName() {
        return customUserFullName;
    }

    public List<LoginWorkflowCredentialType> getLoginCredentialTypeList() {
        return loginCredentialTypeList;
    }

    @Deprecated
    public String getMaskedOtpReceiver() {
        return maskedOtpReceiver;
    }

    public String getOtpReceiver() {
        return this.otpReceiver;
    }

    public OtpReceiverTypeEnum getOtpType() {
        return otpType;
    }

    public String getToken() {
        return token;
    }

    public Bitmap getUserPicture() {
        return userPicture;
    }

    public String getUsername() {
        return username;
    }

    public boolean isFirstLogin() {
        return isFirstLogin;
    }

    public void setBiometricType(BiometricType biometricType) {
        this.biometricType = biometricType;
    }

    public void setCustomUserFullName(String customUserFullName) {
        this.customUserFullName = customUserFullName;
    }

    public void setFirstLogin(boolean firstLogin) {
        isFirstLogin = firstLogin;
    }

    public void setLoginCredentialTypeList(List<LoginWorkflowCredentialType> loginCredentialTypeList) {
        this.loginCredentialTypeList = loginCredentialTypeList;
    }

    @Deprecated
    public void setMaskedOtpReceiver(String maskedOtpReceiver) {
        this.maskedOtpReceiver = maskedOtpReceiver;
    }

    public void setOtpReceiver(String otpReceiver) {
        this.otpReceiver = otpReceiver;
    }

    public void setOtpType(OtpReceiverTypeEnum otpType) {
        this.otpType = otpType;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserPicture(Bitmap userPicture) {
        this.userPicture = userPicture;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        // Keeps the picture aside and nulls the field so defaultWriteObject skips it, since an
        // Android Bitmap is not Serializable and writing it as a plain field would throw
        // NotSerializableException.
        Bitmap picture = userPicture;
        userPicture = null;
        try {
            out.defaultWriteObject();
        } finally {
            userPicture = picture;
        }
        byte[] bytes = null;
        if (picture != null) {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // PNG is lossless, so the quality value of 100 has no effect and the decoded image
            // keeps the same pixels.
            picture.compress(Bitmap.CompressFormat.PNG, 100, stream);
            bytes = stream.toByteArray();
        }
        // Always writes exactly one trailing object, null when there is no picture, which is the
        // one object readObject expects after the defaults.
        out.writeObject(bytes);
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        byte[] bytes;
        try {
            // OptionalDataException means primitive data or the end of the custom data follows
            // instead of an object; the picture is then left null instead of failing the whole
            // read.
            bytes = (byte[]) in.readObject();
        } catch (OptionalDataException e) {
            bytes = null;
        }
        if (bytes != null) {
            // decodeByteArray returns null for bytes it cannot decode, so userPicture can still
            // end up null here.
            userPicture = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        }
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("LoginAuthenticationOutput{")
                .append("loginCredentialTypeList=")
                .append(loginCredentialTypeList)
                .append(", biometricType=")
                .append(biometricType)
                .append(", customUserFullName='")
                .append(customUserFullName)
                .append("', userPicture=")
                .append(userPicture)
                .append(", isFirstLogin=")
                .append(isFirstLogin)
                .append(", username='")
                .append(username)
                .append("', token='")
                .append(token)
                .append("', maskedOtpReceiver='")
                .append(maskedOtpReceiver)
                .append("', otpType=")
                .append(otpType)
                .append(", otpReceiver='");
        return sb.append(this.otpReceiver).append("'}").toString();
    }

    /**
     * Biometric kinds keyed by a numeric id (30, 50, 51), which getTypeId exposes and
     * getCredentialType maps back.
     */
    public enum BiometricType {
        Fingerprint(30), Facial(50), Voice(51);
        private int id;

        BiometricType(int id) {
            this.id = id;
        }

        /**
         * Scans the three constants in order; an id with no match, for example 40, returns null,
         * so callers must handle null.
         */
        public static BiometricType getCredentialType(int id) {
            for (BiometricType type : BiometricType.values()) {
                if (type.getTypeId() == id) {
                    return type;
                }
            }
            return null;
        }

        public int getTypeId() {
            return this.id;
        }
    }
}
