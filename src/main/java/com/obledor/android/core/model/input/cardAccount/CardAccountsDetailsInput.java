/*
 * Wraps a single card account number for a card-account details request. It also holds the base
 * request id and extended properties, and the second constructor forwards an additional-parameters
 * map to BaseInput.
 */
package com.obledor.android.core.model.input.cardAccount;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.HashMap;
import java.util.List;

public class CardAccountsDetailsInput extends BaseInput {

	/**
	 * Stored exactly as passed, null included, with no format check made here.
	 */
	private String cardAccountNumber;

	public CardAccountsDetailsInput(Integer requestId, List<ExtendedPropertie> extendedProperties, String cardAccountNumber) {
		super(requestId, extendedProperties);
		this.cardAccountNumber = cardAccountNumber;
	}

	public CardAccountsDetailsInput(Integer requestId, List<ExtendedPropertie> extendedProperties, HashMap<String, String> additionalParameters, String cardAccountNumber) {
		super(requestId, extendedProperties, additionalParameters);
		this.cardAccountNumber = cardAccountNumber;
	}

	public String getCardAccountNumber() {
		return cardAccountNumber;
	}

	public void setCardAccountNumber(String cardAccountNumber) {
		this.cardAccountNumber = cardAccountNumber;
	}

	@Override
	public String toString() {
		// Shows only the quoted account number, not the inherited fields.
		return "CardAccountsDetailsInput{" +
				"cardAccountNumber='" + cardAccountNumber + '\'' +
				'}';
	}
}
