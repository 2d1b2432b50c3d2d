/*
 * Pairs an OpenBankingConsentAccount with the consent and source bank details that go with it:
 * identifiers, bank name, logo fields, and creation and expiry dates kept as text. It implements
 * Comparable, so a list of these can be sorted by creation date. The stored creation strings are
 * parsed through DateUtils only at comparison time. It is Serializable and has no JSON
 * annotations, so Gson would use the plain field names.
 */
package com.obledor.android.ebankitdemo.objects.openBanking;

import com.obledor.android.core.model.network.objects.openBanking.OpenBankingConsentAccount;
import com.obledor.android.core.utils.DateUtils;

import java.io.Serializable;

public class AssociatedAccount implements Serializable, Comparable<AssociatedAccount>
{
	/**
	 * Java serialization of this object also writes this field, so it succeeds only if the
	 * referenced object is Serializable or the field is null.
	 */
	private OpenBankingConsentAccount openBankingConsentAccount;
	private String consentId;
	private Integer sourceBankId;
	private String sourceBankName;
	/**
	 * Both dates stay as raw strings; in this class only creationDate is parsed, and only inside
	 * compareTo.
	 */
	private String creationDate;
	private String expiryDate;
	private String logoPath;
	private String binLogoList;
	private String referenceId;

	/**
	 * Ascending order, earliest creation date first. Accounts with a null creation date sort after
	 * dated ones, and two undated accounts count as equal (0). equals is not overridden, so two accounts with equal dates
	 * compare as 0 while still being different objects.
	 */
	@Override
	public int compareTo(AssociatedAccount associatedAccount) {
		// Both strings are parsed again on every call, so sorting n accounts parses about
		// 2·n·log2(n) dates, and passing null as the argument throws NullPointerException here.
		// Example: an account created on an earlier day, compared with one created later, gets a
		// negative result and sorts first.
		if(getCreationDate() != null && associatedAccount.getCreationDate() != null) {
			return DateUtils.getDateFromString(getCreationDate()).compareTo(DateUtils.getDateFromString(associatedAccount.getCreationDate()));
		}else if(getCreationDate() != null)
			return -1;
		else if(associatedAccount.getCreationDate() != null)
			return 1;
		else
			return 0;
	}

	/**
	 * Nine parameters, seven of them Strings and several next to each other; a swapped pair such
	 * as creationDate and expiryDate still compiles, so keep the declared order.
	 */
	public AssociatedAccount(OpenBankingConsentAccount openBankingConsentAccount, String consentId, Integer sourceBankId, String sourceBankName, String creationDate, String expiryDate, String logoPath, String binLogoList, String referenceId)
	{
		this.openBankingConsentAccount = openBankingConsentAccount;
		this.consentId = consentId;
		this.sourceBankId = sourceBankId;
		this.sourceBankName = sourceBankName;
		this.creationDate = creationDate;
		this.expiryDate = expiryDate;
		this.logoPath = logoPath;
		this.binLogoList = binLogoList;
		this.referenceId = referenceId;
	}

	public String getBinLogoList()
	{
		return binLogoList;
	}

	public String getConsentId()
	{
		return consentId;
	}

	public String getCreationDate()
	{
		return creationDate;
	}

	public String getExpiryDate()
	{
		return expiryDate;
	}

	public String getLogoPath()
	{
		return logoPath;
	}

	public OpenBankingConsentAccount getOpenBankingConsentAccount()
	{
		return openBankingConsentAccount;
	}

	public String getReferenceId()
	{
		return referenceId;
	}

	public Integer getSourceBankId()
	{
		return sourceBankId;
	}

	public String getSourceBankName()
	{
		return sourceBankName;
	}

	public void setBinLogoList(String binLogoList)
	{
		this.binLogoList = binLogoList;
	}

	public void setConsentId(String consentId)
	{
		this.consentId = consentId;
	}

	public void setCreationDate(String creationDate)
	{
		this.creationDate = creationDate;
	}

	public void setExpiryDate(String expiryDate)
	{
		this.expiryDate = expiryDate;
	}

	public void setLogoPath(String logoPath)
	{
		this.logoPath = logoPath;
	}

	public void setOpenBankingConsentAccount(OpenBankingConsentAccount openBankingConsentAccount)
	{
		this.openBankingConsentAccount = openBankingConsentAccount;
	}

	public void setReferenceId(String referenceId)
	{
		this.referenceId = referenceId;
	}

	public void setSourceBankId(Integer sourceBankId)
	{
		this.sourceBankId = sourceBankId;
	}

	public void setSourceBankName(String sourceBankName)
	{
		this.sourceBankName = sourceBankName;
	}

	@Override
	public String toString()
	{
		return "AssociatedAccount{" +
				"openBankingConsentAccount=" + openBankingConsentAccount +
				", consentId='" + consentId + '\'' +
				", sourceBankId=" + sourceBankId +
				", sourceBankName='" + sourceBankName + '\'' +
				", creationDate=" + creationDate +
				", expiryDate=" + expiryDate +
				", logoPath='" + logoPath + '\'' +
				", binLogoList='" + binLogoList + '\'' +
				", referenceId='" + referenceId + '\'' +
				'}';
	}
}
