/*
 * Loads the saving products through the parent manager fragment, then either lists them or, when
 * page data names a product component, skips the list and opens step 1 for the first matching
 * product. onCreate reads the parent and that component. onCreateView inflates the views,
 * configures the list, starts the load, and registers a local receiver for the subscribe action
 * that the details fragment sends. When that action arrives, the adapter's selected product is
 * stored in the parent's presenter and page 2 is opened. An empty or missing result shows an empty
 * state; a failed request shows a two-button alert.
 */
package com.obledor.android.ebankitdemo.Private.savingConstitution;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.ebankit.com.uicomponents.superRecyclerView.SuperRecyclerView;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.alert.AlertButtonObject;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.savingProducts.SavingProduct;
import com.obledor.android.core.model.network.response.savingProducts.ResponseSavingProductsImage;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.Private.accountOpening.ValueClickHandler;
import com.obledor.android.ebankitdemo.adapters.savingConstitution.SavingConstitutionProductsListViewAdapter;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.components.stateView.ApplicationStatesUtils;
import com.obledor.android.ebankitdemo.controller.SuperRelativeLayout;
import com.obledor.android.ebankitdemo.interfaces.ResponseManagerResult;
import com.obledor.android.ebankitdemo.objects.PageData;
import androidx.recyclerview.widget.LinearLayoutManager;

import decoration.ContactItemDecoration;

import java.util.List;

public class SavingConstitutionListFragment extends BaseFragment {

    /**
     * Set in onCreate from the parent fragment; most methods here use it without a null check.
     */
    private SavingConstitutionManagerFragment savingConstitutionManagerFragment;

    //UI
    private SuperRelativeLayout rootView;
    /**
     * Shown while loading or listing and hidden, with the adapter cleared, whenever errorLl is
     * shown.
     */
    private SuperRecyclerView productsListView;
    private View errorLl;

    //Data
    private List<SavingProduct> savingProductsList;
    private SavingConstitutionProductsListViewAdapter savingProductsListViewAdapter;
    /**
     * Identity hash of the class object; it tags this fragment's product requests to the manager
     * and stays fixed only while the process runs.
     */
    private static final Integer COMPONENT_TAG = SavingConstitutionListFragment.class.hashCode();

    /**
     * Used both by the details fragment to send and by this fragment to register its receiver.
     */
    public static String OPEN_SUBSCRIBE_INTENT_FILTER = "openSubscribeIntentFilter";
    private BroadcastReceiver openSubscribeBroadcastReceiver;
    /**
     * Key under which the page data's other-data map carries the product component to open
     * directly.
     */
    public static final String SAVING_PRODUCT_COMPONENT = "savingProductComponent";
    /**
     * When null or empty, the full list is shown; otherwise it selects a product by a
     * case-insensitive match.
     */
    private String savingProductComponent;

    /**
     * Resets visibility first, so an earlier empty or error state is cleared before the new result
     * arrives.
     */
    private void getAvailableSavingProducts() {

        errorLl.setVisibility(View.GONE);
        productsListView.setVisibility(View.VISIBLE);

        savingConstitutionManagerFragment.getSavingProducts(COMPONENT_TAG, new ResponseManagerResult<ResponseSavingProductsImage>() {

            @Override
            public void onInterfaceResultSuccess(ResponseSavingProductsImage result) {
                // A null response or null inner result leads to the same empty state as an empty
                // list; the product list itself must be non-null.
                if (result != null && result.getResult() != null) {
                    if (!result.getResult().getProducts().isEmpty()) {
                        savingProductsList = result.getResult().getProducts();
                        // With no preselected component the list is shown. Otherwise the list is
                        // skipped and the first product whose component matches, ignoring case, goes
                        // straight to step 1. Later matches are ignored. No match leaves the
                        // list visible with no adapter. getComponent() must be non-null for every
                        // product checked.
                        if (TextUtils.isEmpty(savingProductComponent)) {
                            populateListProducts();
                        } else {
                            for (int i = 0; i < savingProductsList.size(); i++) {
                                if (savingProductsList.get(i).getComponent().equalsIgnoreCase(savingProductComponent)) {
                                    gotoStep1(savingProductsList.get(i));
                                    break;
                                }
                            }
                        }

                    } else {
                        // Clearing the adapter stops earlier products from being shown behind the
                        // empty state.
                        productsListView.recyclerView.setAdapter(null);
                        productsListView.setVisibility(View.GONE);
                        errorLl.setVisibility(View.VISIBLE);
                        showStateView(ApplicationStatesUtils.getGenericEmptyState(R.string.saving_products_empty_label));
                    }
                } else {
                    productsListView.recyclerView.setAdapter(null);
                    productsListView.setVisibility(View.GONE);
                    errorLl.setVisibility(View.VISIBLE);
                    showStateView(ApplicationStatesUtils.getGenericEmptyState(R.string.saving_products_empty_label));
                }

            }

            @Override
            public void onInterfaceResultFailed(String message, ErrorObj errorObj) {
                // The cancel button navigates to the root; the other button hands code 1 to a
                // ValueClickHandler bound to this fragment.
                showAlertWithTwoButtons(null, message, new AlertButtonObject(getResources().getString(R.string.warning_label),
                                new ValueClickHandler(1, SavingConstitutionListFragment.this)),
                        new AlertButtonObject(getResources().getString(R.string.cancel_label), () -> navigateToRoot()), 1, true);

            }
        });
    }

    /**
     * Static entry point for handlers that hold only a fragment reference.
     */
    public static void reloadSavingProducts(SavingConstitutionListFragment fragment) {
        fragment.getAvailableSavingProducts();
    }

    /**
     * A null product, which occurs when there is no adapter or no selection, or a detached
     * fragment makes this a no-op; the selection is stored in the presenter before goToPage(2), so
     * it is in place when that page opens.
     */
    private void gotoStep1(SavingProduct savingProduct) {
        if (savingProduct != null && isAdded()) {
            savingConstitutionManagerFragment.savingConstitutionPresenter.setSelectedSavingProduct(savingProduct);
            savingConstitutionManagerFragment.goToPage(2);
        }
    }

    @Override
    public void formatToolbarIcons() {
        // Takes the existing menu id list from the config and adds the cart action only when the
        // cart id is empty; getCartId() must not return null.
        List<Integer> listOfShown = savingConstitutionManagerFragment.getApplicationPage().getToolbarPageConfigs().getListMenuIds();
        if (savingConstitutionManagerFragment.getCartId().isEmpty()) {
            listOfShown.add(R.id.action_cart);
        }
        savingConstitutionManagerFragment.getApplicationPage().getToolbarPageConfigs().setListMenuIds(listOfShown);
        updateToolbarMenuForExistingFragment();
        // Restores the default navigation behaviour, replacing the custom listener that the
        // details fragment installs.
        savingConstitutionManagerFragment.setDefaultBaseNavigationClickListener();
    }

    public SavingConstitutionManagerFragment getSavingConstitutionManagerFragment() {
        return savingConstitutionManagerFragment;
    }

    @Override
    public void showLoading() {
        // The loading overlay lives on the root SuperRelativeLayout, so rootView must already be
        // inflated.
        rootView.showLoadingView();
    }

    @Override
    public void hideLoading() {
        rootView.hideLoadingView();
    }

    private void populateListProducts() {
        // The adapter is rebuilt on every load, so the current list view shows the latest items.
        savingProductsListViewAdapter = new SavingConstitutionProductsListViewAdapter(SavingConstitutionListFragment.this, R.layout.item_saving_products_list, savingProductsList);
        productsListView.setAdapter(savingProductsListViewAdapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        savingConstitutionManagerFragment = (SavingConstitutionManagerFragment) getParentFragment();

        if (savingConstitutionManagerFragment != null) {
            // Registers this fragment with the manager as its base view.
            savingConstitutionManagerFragment.setBaseView(this);

            PageData pageData = savingConstitutionManagerFragment.getApplicationPage().getPageData();

            // Reads the component only when page data and its map exist; the value is cast to
            // String, so it must be a string or null.
            if (pageData != null && pageData.getOtherData() != null) {
                savingProductComponent = (String) pageData.getOtherData().get(SAVING_PRODUCT_COMPONENT);
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_saving_products_list, container, false);
        errorLl = rootView.findViewById(R.id.llErrorr);
        productsListView = rootView.findViewById(R.id.saving_products_list_view);

        // The layout manager and item decoration are only set while the fragment is attached to an
        // activity.
        if (getActivity() != null) {
            productsListView.setLayoutManager(new LinearLayoutManager(getActivity()));
            productsListView.addItemDecoration(new ContactItemDecoration((Context) getActivity()));
        }

        // The load starts before the receiver is registered below.
        getAvailableSavingProducts();

        // Any receiver from an earlier view creation is removed first, so only one receiver
        // listens at a time.
        if (openSubscribeBroadcastReceiver != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(openSubscribeBroadcastReceiver);
        }
        openSubscribeBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Reads the adapter when the broadcast arrives, not when the view was created; the
                // adapter stays null if the list was skipped or never populated.
                SavingConstitutionProductsListViewAdapter adapter = SavingConstitutionListFragment.this.savingProductsListViewAdapter;
                gotoStep1(adapter != null ? adapter.getSelectedSavingProduct() : null);
            }
        };
        // Registered on each view creation, replacing any earlier receiver, and the last one is
        // unregistered in onDestroy. The action string
        // must match the one the details fragment sends.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(openSubscribeBroadcastReceiver, new IntentFilter(OPEN_SUBSCRIBE_INTENT_FILTER));
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver is unregistered only if the activity is still attached at destroy time.
        if (getActivity() != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(openSubscribeBroadcastReceiver);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-applies the cart menu and default navigation each time this page comes back into
        // view.
        formatToolbarIcons();
    }
}
