/*
 * Groups a client's mobile number, its two extension fields, the email address and a phone type
 * code into one object. Gson writes and reads it under the PascalCase keys set by SerializedName.
 */
package com.obledor.android.ebankitdemo.objects.onBoarding;

import com.google.gson.annotations.SerializedName;

/**
 * Client contact details mapped to JSON keys through SerializedName. This class is not Serializable and
 * has no toString, so logging it shows only the default identity string.
 */
public class ClientInformation
{

	/**
	 * The number and its extension are kept as separate strings; nothing here joins or checks
	 * them.
	 */
	@SerializedName("MobileNumber")
	private String mobileNumber;
	@SerializedName("EmailAddress")
	private String emailAddress;
	@SerializedName("MobileNumberExtension")
	private String mobileNumberExtension;
	@SerializedName("MobileNumberExtensionId")
	private String mobileNumberExtensionId;
	/**
	 * Boxed Integer, so an absent phone type stays null instead of becoming 0.
	 */
	@SerializedName("PhoneTypeId")
	private Integer phoneTypeId;

	/**
	 * Four of the five parameters are adjacent Strings, so swapping the email and the mobile
	 * number, for example, still compiles; keep the argument order exactly as declared.
	 */
	public ClientInformation(String mobileNumber, String emailAddress, String mobileNumberExtension, String mobileNumberExtensionId, Integer phoneTypeId)
	{
		this.mobileNumber = mobileNumber;
		this.emailAddress = emailAddress;
		this.mobileNumberExtension = mobileNumberExtension;
		this.mobileNumberExtensionId = mobileNumberExtensionId;
		this.phoneTypeId = phoneTypeId;
	}

	public String getEmailAddress()
	{
		return emailAddress;
	}

	public String getMobileNumber()
	{
		return mobileNumber;
	}

	public String getMobileNumberExtension()
	{
		return mobileNumberExtension;
	}

	public String getMobileNumberExtensionId()
	{
		return mobileNumberExtensionId;
	}

	public Integer getPhoneTypeId()
	{
		return phoneTypeId;
	}

	public void setEmailAddress(String emailAddress)
	{
		this.emailAddress = emailAddress;
	}

	public void setMobileNumber(String mobileNumber)
	{
		this.mobileNumber = mobileNumber;
	}

	public void setMobileNumberExtension(String mobileNumberExtension)
	{
		this.mobileNumberExtension = mobileNumberExtension;
	}

	public void setMobileNumberExtensionId(String mobileNumberExtensionId)
	{
		this.mobileNumberExtensionId = mobileNumberExtensionId;
	}

	public void setPhoneTypeId(Integer phoneTypeId)
	{
		this.phoneTypeId = phoneTypeId;
	}
}
