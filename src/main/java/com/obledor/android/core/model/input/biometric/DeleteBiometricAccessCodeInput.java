/*
 * Carries a device identifier and a numeric credential type for a request that deletes a biometric
 * access code, along with the request id and extended properties passed to BaseInput. The two
 * constructors differ only in whether an additional-parameters map is forwarded to the superclass,
 * and setters can replace either field afterward.
 */
package com.obledor.android.core.model.input.biometric;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.HashMap;
import java.util.List;

public class DeleteBiometricAccessCodeInput extends BaseInput {

	private String deviceId;
	/**
	 * A plain int, so an unset value reads as 0 rather than null, unlike the boxed Integer fields
	 * of the other inputs here.
	 */
	private int credentialType;

	public DeleteBiometricAccessCodeInput(Integer requestId, List<ExtendedPropertie> extendedProperties, String deviceId, int credentialType) {
		super(requestId, extendedProperties);
		this.deviceId = deviceId;
		this.credentialType = credentialType;
	}

	public DeleteBiometricAccessCodeInput(Integer requestId, List<ExtendedPropertie> extendedProperties, HashMap<String, String> additionalParameters, String deviceId, int credentialType) {
		super(requestId, extendedProperties, additionalParameters);
		this.deviceId = deviceId;
		this.credentialType = credentialType;
	}

	public int getCredentialType() {
		return credentialType;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public void setCredentialType(int credentialType) {
		this.credentialType = credentialType;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	@Override
	public String toString() {
		// Reports only the two fields declared in this class, not the data held by BaseInput.
		return "DeleteBiometricAccessCodeInput{" +
				"deviceId='" + deviceId + '\'' +
				", credentialType=" + credentialType +
				'}';
	}
}
