/*
 * Holds the body of a request that changes an access code, and Gson serializes it under the keys
 * named in the annotations. It extends RequestObject, whose constructor receives the extended
 * properties. Three constructors cover building it from raw values, from raw values plus extended
 * properties, or from a ChangeAccessCodeInput. In the input form the alias is not taken from the
 * input but read from the username stored in ConfigData.
 */
package com.obledor.android.core.model.network.request.changeAccessCode;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.database.ConfigData;
import com.obledor.android.core.model.input.changeAccessCode.ChangeAccessCodeInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.util.List;

public class RequestChangeAccessCode extends RequestObject {

	@SerializedName("Alias")
	private String alias;
	/**
	 * Gson writes the annotation value, not the field name, as the JSON key, so the key text here
	 * must stay exactly as written for the receiving side to match it.
	 */
	@SerializedName("OldAcessCode")
	private String oldAccessCode;
	@SerializedName("NewAcessCode")
	private String newAccessCode;
	/**
	 * A primitive int, so unlike the String fields it can never be null, and it always carries a
	 * number when serialized.
	 */
	@SerializedName("AccessCodeTypeId")
	private int accessCodeTypeId;
	

	public RequestChangeAccessCode(String alias,String oldAccessCode,String newAccessCode,int accessCodeTypeId) {
		// Calls the no-argument RequestObject constructor, so this form passes no extended
		// properties up.
		super();
		this.alias = alias;
		this.oldAccessCode = oldAccessCode;
		this.newAccessCode = newAccessCode;
		this.accessCodeTypeId = accessCodeTypeId;
	}

	public RequestChangeAccessCode(ChangeAccessCodeInput changeAccessCodeInput) {
		super(changeAccessCodeInput.getExtendedProperties());
		// The alias comes from stored configuration rather than from the input, so ConfigData must
		// already hold the username when this constructor runs.
		this.alias = ConfigData.getConfigUsername();
		this.oldAccessCode =changeAccessCodeInput.getOldAccessCode();
		this.newAccessCode = changeAccessCodeInput.getNewAccessCode();
		// The input's getAccessCodeId value is what ends up in the AccessCodeTypeId field.
		this.accessCodeTypeId = changeAccessCodeInput.getAccessCodeId();
	}

	public RequestChangeAccessCode(List<ExtendedPropertie> extendedProperties, String alias, String oldAccessCode,
			String newAccessCode, int accessCodeTypeId) {
		super(extendedProperties);
		this.alias = alias;
		this.oldAccessCode = oldAccessCode;
		this.newAccessCode = newAccessCode;
		this.accessCodeTypeId = accessCodeTypeId;
	}

	public int getAccessCodeTypeId() {
		return accessCodeTypeId;
	}

	public String getAlias() {
		return alias;
	}

	public String getNewAccessCode() {
		return newAccessCode;
	}

	public String getOldAccessCode() {
		return oldAccessCode;
	}

	public void setAccessCodeTypeId(int accessCodeTypeId) {
		this.accessCodeTypeId = accessCodeTypeId;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

	public void setNewAccessCode(String newAccessCode) {
		this.newAccessCode = newAccessCode;
	}

	public void setOldAccessCode(String oldAccessCode) {
		this.oldAccessCode = oldAccessCode;
	}
	
	/**
	 * Lists only this class's four fields; the extended properties held by RequestObject do not
	 * appear in the text.
	 */
	@Override
	public String toString() {
		return "RequestChangeAccessCode{" +
				"alias='" + alias + '\'' +
				", oldAccessCode='" + oldAccessCode + '\'' +
				", newAccessCode='" + newAccessCode + '\'' +
				", accessCodeTypeId=" + accessCodeTypeId +
				'}';
	}
}
