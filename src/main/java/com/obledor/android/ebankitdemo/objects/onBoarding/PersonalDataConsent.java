/*
 * Holds the client's overall consent flag together with the consents given and the consents
 * offered. Gson maps them to the keys Consent, Consents and AvailableConsents.
 */
package com.obledor.android.ebankitdemo.objects.onBoarding;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.consents.Consent;
import com.obledor.android.core.model.network.objects.consents.ConsentInput;

import java.util.List;

public class PersonalDataConsent
{

	/**
	 * Primitive boolean, so it is never null and reads as false when it was never set or is absent
	 * from the JSON.
	 */
	@SerializedName("Consent")
	private boolean consent;
	@SerializedName("Consents")
	private List<ConsentInput> consentsList;
	@SerializedName("AvailableConsents")
	private List<Consent> availableConsents;

	/**
	 * Both lists are stored as passed and the getters return them as they are, so later changes
	 * the caller makes to a list show up here.
	 */
	public PersonalDataConsent(boolean consent, List<ConsentInput> consentsList, List<Consent> availableConsents)
	{
		this.consent = consent;
		this.consentsList = consentsList;
		this.availableConsents = availableConsents;
	}

	public List<Consent> getAvailableConsents()
	{
		return availableConsents;
	}

	public List<ConsentInput> getConsentsList()
	{
		return consentsList;
	}

	public boolean isConsent()
	{
		return consent;
	}

	public void setAvailableConsents(List<Consent> availableConsents)
	{
		this.availableConsents = availableConsents;
	}

	public void setConsent(boolean consent)
	{
		this.consent = consent;
	}

	public void setConsentsList(List<ConsentInput> consentsList)
	{
		this.consentsList = consentsList;
	}

}
