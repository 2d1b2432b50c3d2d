/*
 * Bundles the SMS token, the username and a DeviceInfo object into one request body; its setters
 * can replace any field after construction.
 */
package com.obledor.android.ebankitdemo.objects.onBoarding;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.login.DeviceInfo;

/**
 * OTP check body pairing the SMS token with a username and device details, sent under the keys
 * named by SerializedName.
 */
public class OTPValidation
{
	@SerializedName("SMSToken")
	private String smsToken;

	@SerializedName("Username")
	private String username;

	/**
	 * Written under the DeviceInfo key using DeviceInfo's own mapping; it may be null, which
	 * toString prints as deviceInfo=null.
	 */
	@SerializedName("DeviceInfo")
	private DeviceInfo deviceInfo;

	public OTPValidation(String smsToken, String username, DeviceInfo deviceInfo)
	{
		this.smsToken = smsToken;
		this.username = username;
		this.deviceInfo = deviceInfo;
	}

	public DeviceInfo getDeviceInfo()
	{
		return deviceInfo;
	}

	public String getSmsToken()
	{
		return smsToken;
	}

	public String getUsername()
	{
		return username;
	}

	public void setDeviceInfo(DeviceInfo deviceInfo)
	{
		this.deviceInfo = deviceInfo;
	}

	public void setSmsToken(String smsToken)
	{
		this.smsToken = smsToken;
	}

	public void setUsername(String username)
	{
		this.username = username;
	}

	/**
	 * Prints all three fields as plain text, the SMS token included.
	 */
	@Override
	public String toString()
	{
		return "OTPValidation{" +
				"smsToken='" + smsToken + '\'' +
				", username='" + username + '\'' +
				", deviceInfo=" + deviceInfo +
				'}';
	}
}
