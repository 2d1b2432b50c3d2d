/*
 * Request input carrying widget ids as strings. It has a single constructor that takes no headers,
 * so it always goes through BaseInput's two-argument constructor.
 */
package com.obledor.android.core.model.input.widgets;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.ArrayList;
import java.util.List;

public class StoreIdWidgetsInDatabaseInput extends BaseInput {

	/**
	 * Typed as ArrayList rather than List, so callers holding another List implementation must
	 * copy it into an ArrayList before passing it in.
	 */
	private ArrayList<String> idWidgetsArrayList;

	public StoreIdWidgetsInDatabaseInput(final Integer userId, final List<ExtendedPropertie> extendedProperties, final ArrayList<String> idWidgetsArrayList) {
		super(userId, extendedProperties);
		this.idWidgetsArrayList = idWidgetsArrayList;
	}

	public ArrayList<String> getIdWidgetsArrayList() {
		return idWidgetsArrayList;
	}

	public void setIdWidgetsArrayList(ArrayList<String> idWidgetsArrayList) {
		this.idWidgetsArrayList = idWidgetsArrayList;
	}

	@Override
	public String toString() {
		return "StoreIdWidgetsInDatabaseInput{" +
				"idWidgetsArrayList=" + idWidgetsArrayList +
				'}';
	}
}
