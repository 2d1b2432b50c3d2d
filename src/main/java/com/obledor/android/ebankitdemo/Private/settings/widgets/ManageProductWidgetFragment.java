/*
 * Edits, creates or deletes one product widget from the widget settings. onCreateView reads the
 * page args: with an original widget it fills the form from it and shows modify and delete, and
 * without one it shows insert and creates changedWidget, so a non-null changedWidget marks insert
 * mode throughout. It then requests the customer's products, and onGetProductsSuccess fills the
 * product picker, whose positions index customerProductList. Clicks route through the static
 * onXClick methods to validation and then to a request on the widgets presenter. Each success
 * callback ends in goBack.
 */
package com.obledor.android.ebankitdemo.Private.settings.widgets;

import kotlin.collections.CollectionsKt;

import android.content.Context;
import android.ebankit.com.uicomponents.button.EbkButton;
import android.ebankit.com.uicomponents.editTextView.EbkEditTextView;
import android.ebankit.com.uicomponents.pickerView.EbkPickerView;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import validation.ValidationBinder;

import app.alert.AlertButtonObject;

import app.ui.click.SampleSettingsClickListener;

import com.obledor.android.core.features.presenters.products.ProductsPresenter;
import com.obledor.android.core.features.presenters.widgets.ManageWidgetsPresenter;
import com.obledor.android.core.features.views.products.ProductsView;
import com.obledor.android.core.features.views.widgets.ManageWidgetsView;
import com.obledor.android.core.model.input.products.ProductsInput;
import com.obledor.android.core.model.input.widgets.InsertModifyDeleteSingleWidgetInput;
import com.obledor.android.core.model.input.widgets.ModifyDeleteWidgetsInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.products.CustomerProduct;
import com.obledor.android.core.model.network.objects.widgets.InputPreLoginWidgets;
import com.obledor.android.core.model.network.objects.widgets.PreLoginWidgets;
import com.obledor.android.core.model.network.response.customerProducts.ResponseCustomerProducts;
import com.obledor.android.core.model.network.response.widgets.ResponsePreLoginWidgets;
import com.obledor.android.ebankitdemo.Private.accountOpening.PendingProcessClickHandler;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.controller.SuperRelativeLayout;
import com.obledor.android.ebankitdemo.widgetModule.ObledorWidgetProvider;


import android.ebankit.com.uicomponents.editTextView.validator.ValidatorConstraint;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import android.ebankit.com.uicomponents.editTextView.validator.validationConstraints.NumberValidationConstraint;
import android.ebankit.com.uicomponents.editTextView.validator.validationConstraints.StringLengthValidationConstraint;

import moxy.presenter.InjectPresenter;

import app.picker.PickerItem;

public class ManageProductWidgetFragment extends BaseFragment implements ManageWidgetsView, ProductsView {
	/**
	 * Hash of the class object, boxed, passed as the component tag on every products and widgets
	 * request made here.
	 */
	private static final Integer COMPONENT_TAG = ManageProductWidgetFragment.class.hashCode();
	private static final String TAG = "ManageProductWidgetFragment";
	/**
	 * No grouping and at most two fraction digits, so 12.5 shows as "12.5" and 7.0 as "7".
	 */
	private final DecimalFormat decimalFormat = new DecimalFormat("###############.##");
	/**
	 * Assigned by the bind methods of the presenters binder, which is why these fields are
	 * package-visible rather than private.
	 */
	@InjectPresenter
	ManageWidgetsPresenter manageWidgetsPresenter;
	@InjectPresenter
	ProductsPresenter productsPresenter;
	private SuperRelativeLayout rootView;
	private EbkPickerView productChooserPicker;
	private EbkPickerView widgetTypesPicker;
	private EbkEditTextView percentageValueCetv;
	private ManageProductWidgetPageArgs manageProductWidgetPageArgs;
	private EbkPickerView widgetVisibilityPicker;
	private EbkEditTextView nameCetv;
	/**
	 * Non-null only in insert mode. It is created in onCreateView when the page args carry no
	 * original widget.
	 */
	private InputPreLoginWidgets changedWidget;
	private ArrayList<PickerItem> widgetVisibilityList;
	private ArrayList<PickerItem> widgetTypesList;
	/**
	 * Product currently chosen in the product picker, kept in step by the picker listener and
	 * formatProductSpinner. It is null when nothing is selected.
	 */
	private CustomerProduct selectedProduct;
	/**
	 * Products from the last successful load. Picker position i refers to element i of this list.
	 */
	private List<CustomerProduct> customerProductList;

	@Override
	public void onGetProductsSuccess(ResponseCustomerProducts responseCustomerProducts) {
		// A null response, a null result or an empty list leaves the product picker unfilled, so
		// getSelectedProduct keeps returning null.
		if (responseCustomerProducts != null && responseCustomerProducts.getResult() != null) {
			customerProductList = responseCustomerProducts.getResult().getListCustomerProducts();
			if (customerProductList != null && !customerProductList.isEmpty()) {
				formatProductSpinner();
			}
		}
	}

	@Override
	public void onGetProductsFailed(String errorMessage, ErrorObj error) {
		showDialogTopErrorMessage(errorMessage);
	}

	@Override
	public void onInsertWidgetSuccess(ResponsePreLoginWidgets result) {
		// Insert and delete success only close the screen. Modify success also forces a product
		// widget update through ObledorWidgetProvider first.
		goBack();
	}

	/**
	 * These stored-result, enabled-state and get-failed callbacks of ManageWidgetsView need no
	 * handling on this screen and are left empty.
	 */
	@Override
	public void onStoredWidgetsInDatabaseResult(Boolean responseStoredProductsIdWidgets) {

	}

	@Override
	public void onStoredProductsIdWidgetsInDatabaseResult(Boolean responseStoredProductsIdWidgets) {

	}

	@Override
	public void areProductsWidgetsEnabled(boolean enabled) {

	}

	@Override
	public void areFavouritesWidgetsEnabled(boolean enabled) {

	}

	@Override
	public void setWidgetsEnabledResult(boolean enabled) {

	}

	@Override
	public void onGetWidgetsFailed(String errorMessage, ErrorObj error) {

	}

	@Override
	public void onInsertWidgetFailed(String errorMessage, ErrorObj error) {
		showDialogTopErrorMessage(errorMessage);
	}

	@Override
	public void onModifyWidgetSuccess(ResponsePreLoginWidgets result) {
		ObledorWidgetProvider.getInstance().forceProductWidgetsUpdate();
		goBack();
	}

	@Override
	public void onModifyWidgetFailed(String errorMessage, ErrorObj error) {
		showDialogTopErrorMessage(errorMessage);
	}

	@Override
	public void onDeleteWidgetSuccess(ResponsePreLoginWidgets result) {
		goBack();
	}

	@Override
	public void onDeleteWidgetFailed(String errorMessage, ErrorObj error) {
		showDialogTopErrorMessage(errorMessage);
	}

	/**
	 * Checks the form and, as a side effect, copies the entered name and the percentage flag onto
	 * the widget being edited. That target is changedWidget in insert mode and the original widget
	 * otherwise. The flag is written even when the method returns false.
	 */
	private boolean validateFields() {
		boolean isValid = true;
		// Old errors are cleared first, so only the failures from this run stay visible.
		nameCetv.hideError();
		percentageValueCetv.hideError();
		// The name must be longer than zero characters, by the rule bound in onCreateView.
		if (!nameCetv.validateEditText()) {
			isValid = false;
		} else {
			if (changedWidget == null) {
				manageProductWidgetPageArgs.getOriginalWidget().setName(nameCetv.getText());
			} else {
				changedWidget.setName(nameCetv.getText());
			}
		}

		if (getSelectedProduct() == null) {
			isValid = false;
		}

		// Type position 1 means percentage mode, and an empty selection or any other position
		// means plain mode. Only percentage mode also requires the percentage field to hold a
		// number above zero.
		if (widgetTypesPicker.getSelectedPositions().isEmpty()) {
			if (changedWidget != null) {
				changedWidget.setPercentage(false);
			} else {
				// The original widget keeps this flag on its widget account, whereas changedWidget
				// holds it directly.
				manageProductWidgetPageArgs.getOriginalWidget().getWidgetAccount().setPercentage(false);
			}
		} else if (widgetTypesPicker.getSelectedPositions().get(0) == 1) {
			if (changedWidget != null) {
				changedWidget.setPercentage(true);
			} else {
				manageProductWidgetPageArgs.getOriginalWidget().getWidgetAccount().setPercentage(true);
			}
			if (!percentageValueCetv.validateEditText()) {
				isValid = false;
			}
		} else {
			if (changedWidget != null) {
				changedWidget.setPercentage(false);
			} else {
				manageProductWidgetPageArgs.getOriginalWidget().getWidgetAccount().setPercentage(false);
			}
		}

		// Both pickers must have a choice, even though the type branches above treat an empty type
		// selection as plain mode.
		if (widgetVisibilityPicker.getSelectedPositions().isEmpty() || widgetTypesPicker.getSelectedPositions().isEmpty()) {
			isValid = false;
		}

		return isValid;
	}

	public static ManageProductWidgetFragment newInstance() {
		return new ManageProductWidgetFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View customLayout = inflater.inflate(R.layout.fragment_manage_product_widget_fragment, container, false);
		// The layout's root must be a SuperRelativeLayout, because it supplies the loading overlay
		// used by showLoading and hideLoading.
		rootView = (SuperRelativeLayout) customLayout;
		// pageArgs comes from BaseFragment and must be a ManageProductWidgetPageArgs, or this cast
		// throws.
		manageProductWidgetPageArgs = (com.obledor.android.ebankitdemo.Private.settings.widgets.ManageProductWidgetPageArgs) pageArgs;
		applicationPage.getToolbarPageConfigs().setCustomTitle(manageProductWidgetPageArgs.getTitle());
		updateToolbarMenuForExistingFragment();
		nameCetv = rootView.findViewById(R.id.name_cetv);
		// Requires a name length greater than 0.
		ValidationBinder.bindRules(
				CollectionsKt.arrayListOf(
						new StringLengthValidationConstraint(ValidatorConstraint.ValidationConstraintRelation.GreaterThan, 0, null)
				), nameCetv
		);
		percentageValueCetv = rootView.findViewById(R.id.percentage_cetv);
		// Requires a number greater than 0.0. modifyWidget and insertWidget parse this text only
		// after it has passed this rule.
		ValidationBinder.bindRules(
				CollectionsKt.arrayListOf(
						new NumberValidationConstraint(ValidatorConstraint.ValidationConstraintRelation.GreaterThan, 0.0, null)
				), percentageValueCetv
		);
		productChooserPicker = rootView.findViewById(R.id.product_picker);
		// Runs on every label change but acts only when the chosen product really differs. It then
		// hides the removed-account marker that formatProductSpinner may have shown.
		productChooserPicker.setPickerLabelChangeListener(() -> {
			if (selectedProduct != getSelectedProduct()) {
				selectedProduct = getSelectedProduct();
				ImageView removedImageView = productChooserPicker.layout.findViewById(R.id.removed_account_picker_item_icon);
				if (removedImageView != null) {
					removedImageView.setVisibility(View.GONE);
				}
			}
		});

		widgetVisibilityPicker = rootView.findViewById(R.id.widget_visibility_picker);
		widgetVisibilityList = new ArrayList<>();
		// Picker positions follow the order of this string array. On save, position 0 means shown
		// before login and in the system widget, 1 means before login only, and anything else
		// means system widget only.
		String[] visibilityItems = getResources().getStringArray(R.array.widget_visibility_values);
		for (String item : visibilityItems) {
			widgetVisibilityList.add(new PickerItem(item));
		}
		widgetVisibilityPicker.setListItems(widgetVisibilityList);
		widgetVisibilityPicker.refresh();

		widgetTypesPicker = rootView.findViewById(R.id.widget_type_picker);
		// Position 1 of this array is the percentage type. The listener below shows the percentage
		// field only for that position and leaves the field unchanged when the selection is
		// cleared.
		String[] typesItems = getResources().getStringArray(R.array.widget_type_values);
		widgetTypesList = new ArrayList<>();
		for (String item : typesItems) {
			widgetTypesList.add(new PickerItem(item));
		}
		widgetTypesPicker.setListItems(widgetTypesList);
		widgetTypesPicker.refresh();
		widgetTypesPicker.setPickerLabelChangeListener(() -> {
			if (!widgetTypesPicker.getSelectedPositions().isEmpty()) {
				if (widgetTypesPicker.getSelectedPositions().get(0) == 1) {
					percentageValueCetv.setVisibility(View.VISIBLE);
				} else {
					percentageValueCetv.setVisibility(View.GONE);
				}
			}
		});
		// Modify and delete are wired through listener classes that receive this fragment, while
		// insert calls onInsertClick directly.
		EbkButton modifyBtn = rootView.findViewById(R.id.modify_ebkbtn);
		modifyBtn.setOnClickListener(new SampleSettingsClickListener(this, 3));
		EbkButton deleteBtn = rootView.findViewById(R.id.delete_ebkbtn);
		deleteBtn.setOnClickListener(new com.obledor.android.ebankitdemo.Private.settings.FragmentClickDispatcher(this, 1));
		EbkButton insertBtn = rootView.findViewById(R.id.insert_ebkbtn);
		insertBtn.setOnClickListener(view -> onInsertClick(this, view));

		// Edit mode: the form starts from the original widget, and only modify and delete are
		// offered.
		if (manageProductWidgetPageArgs.getOriginalWidget() != null) {
			// A removed product shows a top error at once. Type 1 picks the account string and
			// type 2 the credit-card string, and any other type passes null.
			if (manageProductWidgetPageArgs.getOriginalWidget().getWidgetAccount().getRemoved()) {
				String productRemovedError = null;
				switch (manageProductWidgetPageArgs.getOriginalWidget().getType()) {
					case 1:
						productRemovedError = getString(R.string.account_removed_error_str);
						break;
					case 2:
						productRemovedError = getString(R.string.credit_card_removed_error_str);
						break;
				}
				showDialogTopErrorMessage(productRemovedError);
			}
			nameCetv.setText(manageProductWidgetPageArgs.getOriginalWidget().getName());
			// For example, a percentage widget with value 12.5 shows "12.5" and selects type
			// position 1.
			if (manageProductWidgetPageArgs.getOriginalWidget().getWidgetAccount().getPercentage()) {
				percentageValueCetv.setText(decimalFormat.format(manageProductWidgetPageArgs.getOriginalWidget().getWidgetAccount().getValueForPercentage()));
				formatPickerTypeSelectedIndex(1);
			} else {
				formatPickerTypeSelectedIndex(0);
			}

			// Maps the stored flags back to visibility positions. A null pre-login flag gives 2,
			// pre-login plus system widget gives 0, pre-login alone gives 1, and anything else
			// gives 2, the reverse of the mapping used when saving.
			if (manageProductWidgetPageArgs.getOriginalWidget().getVisibleInPreLogin() == null) {
				formatPickerVisibilitySelectedIndex(2);
			} else if (manageProductWidgetPageArgs.getOriginalWidget().getVisibleInPreLogin() &&
					manageProductWidgetPageArgs.getOriginalWidget().getVisibleInSystemWidget()) {
				formatPickerVisibilitySelectedIndex(0);
			} else if (manageProductWidgetPageArgs.getOriginalWidget().getVisibleInPreLogin()) {
				formatPickerVisibilitySelectedIndex(1);
			} else {
				formatPickerVisibilitySelectedIndex(2);
			}
			modifyBtn.setVisibility(View.VISIBLE);
			deleteBtn.setVisibility(View.VISIBLE);
			insertBtn.setVisibility(View.GONE);
		} else {
			modifyBtn.setVisibility(View.GONE);
			deleteBtn.setVisibility(View.GONE);
			insertBtn.setVisibility(View.VISIBLE);
			// Insert mode: a fresh widget collects the user's choices, and its being non-null is
			// how validateFields tells the two modes apart.
			changedWidget = new InputPreLoginWidgets();
		}

		// Products arrive asynchronously, so no product can be selected until onGetProductsSuccess
		// fills the picker.
		getCurrentAccountsCreditCards();
		return customLayout;
	}

	/**
	 * Marks the item at index as checked and re-applies the list, unless the picker's first
	 * selected position already equals index. The checked flags of other items are not cleared
	 * here, and index must lie within the array.
	 */
	private void formatPickerVisibilitySelectedIndex(int index) {
		ArrayList<PickerItem> list = widgetVisibilityList;
		if (!widgetVisibilityPicker.getSelectedPositions().isEmpty()) {
			if (widgetVisibilityPicker.getSelectedPositions().get(0) != index) {
				list.get(index).isChecked = true;
				widgetVisibilityPicker.setListItems(list);
				widgetVisibilityPicker.refresh();
			}
		} else {
			list.get(index).isChecked = true;
			widgetVisibilityPicker.setListItems(list);
			widgetVisibilityPicker.refresh();
		}
	}

	/**
	 * Works the same way as formatPickerVisibilitySelectedIndex, but for the type picker and its
	 * list.
	 */
	private void formatPickerTypeSelectedIndex(int index) {
		ArrayList<PickerItem> list = widgetTypesList;
		if (!widgetTypesPicker.getSelectedPositions().isEmpty()) {
			if (widgetTypesPicker.getSelectedPositions().get(0) != index) {
				list.get(index).isChecked = true;
				widgetTypesPicker.setListItems(list);
				widgetTypesPicker.refresh();
			}
		} else {
			list.get(index).isChecked = true;
			widgetTypesPicker.setListItems(list);
			widgetTypesPicker.refresh();
		}
	}

	/**
	 * Requests the customer's products with the two type codes and one permission code below,
	 * tagged with COMPONENT_TAG. Results arrive in onGetProductsSuccess or onGetProductsFailed.
	 */
	private void getCurrentAccountsCreditCards() {
		ArrayList<Integer> addTypes = new ArrayList<>();
		addTypes.add(18);
		addTypes.add(2);
		ArrayList<Integer> allAccessPermission = new ArrayList<>();
		allAccessPermission.add(1);
		ProductsInput productsInput = new ProductsInput(COMPONENT_TAG, null, addTypes, allAccessPermission, true, 0);
		productsPresenter.getProducts(productsInput);
	}

	/**
	 * Builds picker items from product names in list order, which lets getSelectedProduct map a
	 * picker position straight back to customerProductList.
	 */
	private void formatProductSpinner() {
		ArrayList<PickerItem> list = new ArrayList<>();
		for (CustomerProduct c : customerProductList) {
			list.add(new PickerItem(c.getName()));
		}

		productChooserPicker.setListItems(list);
		productChooserPicker.refresh();
		// In edit mode it checks the product whose number equals the widget's account number. That
		// product stays unchecked when the widget's account is marked removed, so
		// getSelectedProduct returns null until the user picks one.
		if (manageProductWidgetPageArgs.getOriginalWidget() != null) {
			if (manageProductWidgetPageArgs.getOriginalWidget().getWidgetAccount().getRemoved()) {
				ImageView removedImageView = productChooserPicker.layout.findViewById(R.id.removed_account_picker_item_icon);
				if (removedImageView != null) {
					removedImageView.setVisibility(View.VISIBLE);
					removedImageView.setImageResource(R.drawable.decline);
				}
			}
			for (int i = 0; i < customerProductList.size(); i++) {
				if (customerProductList.get(i).getNumber().equals(manageProductWidgetPageArgs.getOriginalWidget().getWidgetAccount().getAccountNumber())) {
					list.get(i).isChecked = !manageProductWidgetPageArgs.getOriginalWidget().getWidgetAccount().getRemoved();
					productChooserPicker.setListItems(list);
					productChooserPicker.refresh();
				}
			}
		}
		// Re-reads the selection so selectedProduct matches the rebuilt picker. It is null when
		// nothing was preselected.
		selectedProduct = getSelectedProduct();
	}

	/**
	 * Uses the first selected position as an index into customerProductList, relying on
	 * formatProductSpinner having built the items in the same order.
	 */
	private CustomerProduct getSelectedProduct() {
		if (!productChooserPicker.getSelectedPositions().isEmpty()) {
			return customerProductList.get(productChooserPicker.getSelectedPositions().get(0));
		}
		return null;
	}

	@Override
	public void showLoading() {
		rootView.showLoadingView();
	}

	@Override
	public void hideLoading() {
		rootView.hideLoadingView();
	}

	private void clearFocus() {
		// Hides the soft keyboard for the view that currently has focus, if there is one. The
		// focus itself is left where it is.
		View view = getActivity().getCurrentFocus();
		if (view != null) {
			InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	// Static entry points used by the click listener classes.
	public static void invokeDeleteWidget(ManageProductWidgetFragment manageProductWidgetFragment) {
		// Sends the delete request directly, without the confirmation alert that handleDeleteClick
		// shows.
		manageProductWidgetFragment.deleteWidgetRequest();
	}

	private void deleteWidgetRequest() {
		// Sends a one-element list built from the original widget, so it needs edit mode. The
		// outcome arrives in onDeleteWidgetSuccess or onDeleteWidgetFailed.
		ArrayList<InputPreLoginWidgets> oldWidgetsList = new ArrayList<>();
		oldWidgetsList.add(new InputPreLoginWidgets(manageProductWidgetPageArgs.getOriginalWidget()));
		ModifyDeleteWidgetsInput modifyDeleteWidgetsInput = new ModifyDeleteWidgetsInput(COMPONENT_TAG, null, oldWidgetsList);
		manageWidgetsPresenter.deleteWidgets(modifyDeleteWidgetsInput);
	}

	private static void noOp() {
	}

	private void handleDeleteClick(android.view.View v) {
		clearFocus();
		deleteWidget();
	}

	public static void doNothing() {
		noOp();
	}

	private void handleModifyClick(android.view.View v) {
		clearFocus();
		modifyWidget();
	}

	public static void onDeleteClick(ManageProductWidgetFragment targetContainer, android.view.View v) {
		targetContainer.handleDeleteClick(v);
	}

	private void handleInsertClick(android.view.View v) {
		clearFocus();
		// selectedProduct is checked here because insertWidget reads the product's type and number
		// before any validation runs.
		if (selectedProduct != null) {
			insertWidget();
		} else {
			showDialogTopErrorMessage(getResources().getString(R.string.widgets_nothing_to_save_error_warning_message));
		}
	}

	public static void onModifyClick(ManageProductWidgetFragment targetContainer, android.view.View v) {
		targetContainer.handleModifyClick(v);
	}

	public static void onInsertClick(ManageProductWidgetFragment targetContainer, android.view.View v) {
		targetContainer.handleInsertClick(v);
	}

	private void deleteWidget() {
		// Deletion waits for the OK button of this two-button alert, whose handler is given this
		// fragment.
		PendingProcessClickHandler click = new PendingProcessClickHandler(this, 3);
		WidgetActionHandler negativeClickListener = new WidgetActionHandler(0);
		showAlertWithTwoButtons(null, getResources().getString(R.string.delete_widget_confirmation_str),
				new AlertButtonObject(getResources().getString(R.string.ok_label), click),
				new AlertButtonObject(getResources().getString(R.string.cancel_label), negativeClickListener), 2, false);
	}

	private void goBack() {
		// Tells the opener through the page args' widget interface to refresh its products, then
		// closes this dialog. Each of the three widget success callbacks ends here.
		manageProductWidgetPageArgs.getWidgetInterface().onUpdateProduct();
		closeBaseDialog();
	}

	private void modifyWidget() {
		// Edit mode only. It applies the form to the original widget in place, then sends every
		// widget from the settings product adapter with the one of the same id replaced.
		if (validateFields()) {
			manageProductWidgetPageArgs.getOriginalWidget().setName(nameCetv.getText());
			manageProductWidgetPageArgs.getOriginalWidget().setVisibleInSystemWidget(true);
			// The widget type is derived from the chosen product's type by the presenter, and the
			// account number switches to the chosen product.
			manageProductWidgetPageArgs.getOriginalWidget().setType(manageWidgetsPresenter.getProductType(selectedProduct.getType()));
			manageProductWidgetPageArgs.getOriginalWidget().getWidgetAccount().setAccountNumber(selectedProduct.getNumber());
			if (widgetVisibilityPicker.getSelectedPositions().isEmpty()) {
				manageProductWidgetPageArgs.getOriginalWidget().setVisibleInPreLogin(false);
				manageProductWidgetPageArgs.getOriginalWidget().setVisibleInSystemWidget(true);
			} else if (widgetVisibilityPicker.getSelectedPositions().get(0) == 0) {
				manageProductWidgetPageArgs.getOriginalWidget().setVisibleInPreLogin(true);
				manageProductWidgetPageArgs.getOriginalWidget().setVisibleInSystemWidget(true);
			} else if (widgetVisibilityPicker.getSelectedPositions().get(0) == 1) {
				manageProductWidgetPageArgs.getOriginalWidget().setVisibleInPreLogin(true);
				manageProductWidgetPageArgs.getOriginalWidget().setVisibleInSystemWidget(false);
			} else {
				manageProductWidgetPageArgs.getOriginalWidget().setVisibleInPreLogin(false);
				manageProductWidgetPageArgs.getOriginalWidget().setVisibleInSystemWidget(true);
			}

			if (widgetTypesPicker.getSelectedPositions().isEmpty()) {
				manageProductWidgetPageArgs.getOriginalWidget().getWidgetAccount().setPercentage(false);
			} else if (widgetTypesPicker.getSelectedPositions().get(0) == 1) {
				manageProductWidgetPageArgs.getOriginalWidget().getWidgetAccount().setPercentage(true);
				// Parsing relies on validateFields having accepted this field, which it requires
				// whenever type position 1 is selected.
				manageProductWidgetPageArgs.getOriginalWidget().getWidgetAccount().setValueForPercentage(Double.parseDouble(percentageValueCetv.getText()));
			} else {
				manageProductWidgetPageArgs.getOriginalWidget().getWidgetAccount().setPercentage(false);
			}

			// Reads the static adapter of WidgetsSettingsFragment, so that adapter must be set
			// while this screen is in use.
			List<PreLoginWidgets> currentProductsList = WidgetsSettingsFragment.productsAdapter.getItems();

			ArrayList<InputPreLoginWidgets> ModifyingWidgetsList = new ArrayList<>();
			for (PreLoginWidgets w : currentProductsList) {
				ModifyingWidgetsList.add(new InputPreLoginWidgets(w));
			}
			// Every entry whose id equals the original widget's id is replaced. If none match, the
			// list is sent unchanged.
			for (int i = 0; i < ModifyingWidgetsList.size(); i++) {
				if (manageProductWidgetPageArgs.getOriginalWidget().getId().equals(ModifyingWidgetsList.get(i).getId())) {
					ModifyingWidgetsList.set(i, new InputPreLoginWidgets(manageProductWidgetPageArgs.getOriginalWidget()));
				}
			}

			ModifyDeleteWidgetsInput modifyWidgetsInput = new ModifyDeleteWidgetsInput(COMPONENT_TAG, null, ModifyingWidgetsList);
			manageWidgetsPresenter.modifyWidgets(modifyWidgetsInput);
		} else {
			showDialogTopErrorMessage(getResources().getString(R.string.widgets_nothing_to_save_error_warning_message));
		}
	}

	private void insertWidget() {
		// Product and visibility are written before validation, so a failed attempt still leaves
		// them on changedWidget for the next try.
		changedWidget.setType(manageWidgetsPresenter.getProductType(selectedProduct.getType()));
		changedWidget.setAccountNumber(selectedProduct.getNumber());
		if (widgetVisibilityPicker.getSelectedPositions().isEmpty()) {
			changedWidget.setVisibleInPreLogin(false);
			changedWidget.setVisibleInSystemWidget(true);
		} else if (widgetVisibilityPicker.getSelectedPositions().get(0) == 0) {
			changedWidget.setVisibleInPreLogin(true);
			changedWidget.setVisibleInSystemWidget(true);
		} else if (widgetVisibilityPicker.getSelectedPositions().get(0) == 1) {
			changedWidget.setVisibleInPreLogin(true);
			changedWidget.setVisibleInSystemWidget(false);
		} else {
			changedWidget.setVisibleInPreLogin(false);
			changedWidget.setVisibleInSystemWidget(true);
		}

		if (validateFields()) {
			// The percentage value is stored whenever the field passes its own check, whichever
			// type is chosen.
			if (percentageValueCetv.validateEditText()) {
				changedWidget.setValueForPercentage(Double.parseDouble(percentageValueCetv.getText()));
			}

			// Insert sends only the new widget, whereas modify sends the whole list.
			InsertModifyDeleteSingleWidgetInput insertWidgetsInput = new InsertModifyDeleteSingleWidgetInput(COMPONENT_TAG, null, changedWidget);
			manageWidgetsPresenter.insertWidgets(insertWidgetsInput);
		} else {
			showDialogTopErrorMessage(getResources().getString(R.string.widgets_nothing_to_save_error_warning_message));
		}
	}
}
