/*
 * Carries a request to change one device's status: the status value asked for and the device's
 * Credential, plus the component tag. The constructor fills accessCodeStatus from allow and
 * devicesCredential from credential, then keeps those two values a second time in allow and
 * credential. The accessCodeStatus parameter itself is not stored. The nested DevicesCredential
 * pairs an authentication id with AuthenticationData, and none of the outer class's fields uses
 * that type.
 */
package com.obledor.android.core.model.input.devicesManagement;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.devicesManagement.Credential;
import com.obledor.android.core.model.network.objects.generic.AuthenticationData;

import java.io.Serializable;

public class ManageDevicesInput extends BaseInput implements Serializable {

    private Object accessCodeStatus;

    private Credential devicesCredential;

    private Integer integer;

    private Object objectValue;

    private Integer allow;

    private Credential credential;

    public ManageDevicesInput() {
    }

    public ManageDevicesInput(Integer integer, Object accessCodeStatus, Object objectValue, Integer allow, Credential credential) {
        this.integer = integer;
        setComponentTag(integer);
        // The status asked for (DeviceStatusIdType: 1 active, 2 locked) and the device's access code.
        this.accessCodeStatus = allow;
        this.devicesCredential = credential;
        this.objectValue = objectValue;
        this.allow = allow;
        this.credential = credential;
    }

    /**
     * Returns the allow value given to the constructor, typed as Object, so a caller reading it
     * gets an Integer or null.
     */
    public Object getAccessCodeStatus() {
        return accessCodeStatus;
    }

    public Credential getDevicesCredential() {
        return devicesCredential;
    }

    @Override
    public String toString() {
        return "ManageDevicesInput{" +
                "accessCodeStatus=" + accessCodeStatus +
                ", devicesCredential=" + devicesCredential +
                ", integer=" + integer +
                ", objectValue=" + objectValue +
                ", allow=" + allow +
                ", credential=" + credential +
                '}';
    }

    /**
     * Pairs an authentication id with its AuthenticationData. Only the data has a setter, so after
     * the no-argument constructor the id stays null.
     */
    public static class DevicesCredential implements Serializable {

        private Object authenticationId;

        private AuthenticationData authenticationData;

        public DevicesCredential() {
        }

        public Object getAuthenticationId() {
            return authenticationId;
        }

        public AuthenticationData getAuthenticationData() {
            return authenticationData;
        }

        public void setAuthenticationData(AuthenticationData authenticationData) {
            this.authenticationData = authenticationData;
        }

        @Override
        public String toString() {
            return "DevicesCredential{" +
                    "authenticationId=" + authenticationId +
                    ", authenticationData=" + authenticationData +
                    '}';
        }

    }

}
