/*
 * Request input carrying a list of InputPreLoginWidgets, built with or without headers; the two
 * constructors differ only in which BaseInput constructor they call.
 */
package com.obledor.android.core.model.input.widgets;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.widgets.InputPreLoginWidgets;

import java.util.HashMap;
import java.util.List;

public class ModifyDeleteWidgetsInput extends BaseInput {

	private List<InputPreLoginWidgets>          widgets;

	public ModifyDeleteWidgetsInput(Integer userId, List<ExtendedPropertie> extendedProperties, List<InputPreLoginWidgets> widgets) {
		super(userId, extendedProperties);
		// Stored by reference, so the caller's list and this input share the same contents
		// afterwards.
		this.widgets = widgets;
	}

	public ModifyDeleteWidgetsInput(Integer userId, List<ExtendedPropertie> extendedProperties, HashMap<String, String> headers, List<InputPreLoginWidgets> widgets) {
		super(userId, extendedProperties, headers);
		this.widgets = widgets;
	}

	public List<InputPreLoginWidgets> getWidgets() {
		return widgets;
	}

	public void setWidgets(List<InputPreLoginWidgets> widgets) {
		this.widgets = widgets;
	}


	@Override
	public String toString() {
		// Only widgets is printed, through the list's own toString; the base fields are left out.
		return "ModifyDeleteWidgetsInput{" +
				"widgets=" + widgets +
				'}';
	}
}
