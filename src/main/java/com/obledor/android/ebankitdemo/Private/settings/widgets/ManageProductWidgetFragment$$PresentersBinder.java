/*
 * Tells Moxy which presenters ManageProductWidgetFragment holds and how to create and inject them.
 * getPresenterFields returns one field for the widgets presenter, one for the products presenter,
 * then every field the BaseFragment binder reports. Each field's bind writes the presenter into
 * the fragment's matching package-visible field.
 */
package com.obledor.android.ebankitdemo.Private.settings.widgets;

import com.obledor.android.core.features.presenters.products.ProductsPresenter;
import com.obledor.android.core.features.presenters.widgets.ManageWidgetsPresenter;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class ManageProductWidgetFragment$$PresentersBinder extends PresenterBinder<ManageProductWidgetFragment> {

	@Override
	public List<PresenterField<? super ManageProductWidgetFragment>> getPresenterFields() {
		ArrayList<PresenterField<? super ManageProductWidgetFragment>> presenters = new ArrayList<>(2);

		presenters.add(new ManageWidgetsPresenterBinder());
		presenters.add(new ProductsPresenterBinder());
		// The base-fragment fields are appended after the fragment's own two, so the list grows
		// past its initial capacity whenever the base binder reports any.
		presenters.addAll(new BaseFragment$$PresentersBinder().getPresenterFields());

		return presenters;
	}

	public class ManageWidgetsPresenterBinder extends PresenterField<ManageProductWidgetFragment> {
		public ManageWidgetsPresenterBinder() {
			// Registered under the tag "manageWidgetsPresenter" with no presenter id. The class
			// argument lets Moxy find a stored instance of the right type.
			super("manageWidgetsPresenter", null, ManageWidgetsPresenter.class);
		}

		@Override
		public void bind(ManageProductWidgetFragment target, MvpPresenter presenter) {
			target.manageWidgetsPresenter = (ManageWidgetsPresenter) presenter;
		}

		@Override
		public MvpPresenter<?> providePresenter(ManageProductWidgetFragment target) {
			// Moxy calls this when it has no stored presenter for the tag. The fragment itself is
			// not used, and each call builds a fresh presenter.
			return new ManageWidgetsPresenter<>();
		}
	}

	public class ProductsPresenterBinder extends PresenterField<ManageProductWidgetFragment> {
		public ProductsPresenterBinder() {
			super("productsPresenter", null, ProductsPresenter.class);
		}

		@Override
		public void bind(ManageProductWidgetFragment target, MvpPresenter presenter) {
			target.productsPresenter = (ProductsPresenter) presenter;
		}

		@Override
		public MvpPresenter<?> providePresenter(ManageProductWidgetFragment target) {
			return new ProductsPresenter<>();
		}
	}
}
