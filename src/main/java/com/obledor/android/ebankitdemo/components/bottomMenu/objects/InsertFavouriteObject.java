/*
 * Serializable, mutable holder of an operation ID, two Boolean flags and a destination string,
 * each stored and returned exactly as given.
 */
package com.obledor.android.ebankitdemo.components.bottomMenu.objects;

import java.io.Serializable;

public class InsertFavouriteObject implements Serializable {
	private String operationId;
	/**
	 * Both flags are boxed Booleans, so either may be null, and the getters return them without a
	 * default.
	 */
	private Boolean isNumberAccount;
	private Boolean isOwnAccount;
	private String destin;

	public InsertFavouriteObject(String operationId, Boolean isNumberAccount, Boolean isOwnAccount, String destin) {
		this.operationId = operationId;
		this.isNumberAccount = isNumberAccount;
		this.isOwnAccount = isOwnAccount;
		this.destin = destin;
	}

	public String getDestin() {
		return destin;
	}

	/**
	 * The accessors drop the field's "is" prefix: getNumberAccount and setNumberAccount serve
	 * isNumberAccount, and likewise getOwnAccount and setOwnAccount serve isOwnAccount.
	 */
	public Boolean getNumberAccount() {
		return isNumberAccount;
	}

	public String getOperationId() {
		return operationId;
	}

	public Boolean getOwnAccount() {
		return isOwnAccount;
	}

	public void setDestin(String destin) {
		this.destin = destin;
	}

	public void setNumberAccount(Boolean numberAccount) {
		isNumberAccount = numberAccount;
	}

	public void setOperationId(String operationId) {
		this.operationId = operationId;
	}

	public void setOwnAccount(Boolean ownAccount) {
		isOwnAccount = ownAccount;
	}

	/**
	 * Uses plain concatenation, so a null field prints as the text null.
	 */
	@Override
	public String toString() {
		return "InsertFavouriteObject{" +
				"operationId='" + operationId + '\'' +
				", isNumberAccount=" + isNumberAccount +
				", isOwnAccount=" + isOwnAccount +
				", destin='" + destin + '\'' +
				'}';
	}
}
