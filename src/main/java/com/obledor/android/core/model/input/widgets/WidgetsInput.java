package com.obledor.android.core.model.input.widgets;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.HashMap;
import java.util.List;

/**
 * Carries two separate lists. extendedProperties of ExtendedPropertie goes to BaseInput, while
 * aliasExtendedProperties of ExtendedPropertie stays here. The types differ, so one list cannot be
 * passed for the other.
 */
public class WidgetsInput extends BaseInput {

	private List<ExtendedPropertie>  aliasExtendedProperties;

	public WidgetsInput(Integer userId, List<ExtendedPropertie> extendedProperties, List<ExtendedPropertie> aliasExtendedProperties) {
		// No headers in this form. The other constructor passes them through to BaseInput.
		super(userId, extendedProperties);
		this.aliasExtendedProperties = aliasExtendedProperties;
	}

	public WidgetsInput(Integer userId, List<ExtendedPropertie> extendedProperties, HashMap<String, String> headers, List<ExtendedPropertie> aliasExtendedProperties) {
		super(userId, extendedProperties, headers);
		this.aliasExtendedProperties = aliasExtendedProperties;
	}

	public List<ExtendedPropertie> getAliasExtendedProperties() {
		return aliasExtendedProperties;
	}

	public void setAliasExtendedProperties(List<ExtendedPropertie> aliasExtendedProperties) {
		this.aliasExtendedProperties = aliasExtendedProperties;
	}

	@Override
	public String toString() {
		return "WidgetsInput{" +
				"aliasExtendedProperties=" + aliasExtendedProperties +
				'}';
	}
}
