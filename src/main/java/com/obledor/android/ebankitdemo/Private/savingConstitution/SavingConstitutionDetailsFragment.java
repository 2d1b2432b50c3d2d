/*
 * Shows the details of the saving product that the parent manager fragment has selected, and
 * offers a one-item bottom menu to subscribe to it. In onCreate it reads its parent manager and
 * that parent's selected product, sets up the toolbar, and puts the bottom menu in place;
 * onCreateView then fills in the title, HTML details and image. Subscribing does not navigate from
 * here: it sends a local broadcast that the list fragment receives, and that fragment moves to
 * step 1 itself. The toolbar setup runs again on every resume.
 */
package com.obledor.android.ebankitdemo.Private.savingConstitution;

import app.ui.helpers.DebouncedClickListener;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.obledor.android.core.model.network.objects.savingProducts.SavingProduct;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.Private.accountOpening.FragmentActionDispatcher;
import com.obledor.android.ebankitdemo.Private.accountOpening.FragmentClickHandler;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.utils.glide.EbkGlideData;
import com.obledor.android.ebankitdemo.utils.glide.EbkGlideHelper;

import java.util.ArrayList;
import java.util.List;

import bottomsheet.BottomSheetItem;
import bottomsheet.BottomSheetMenuDialogFragment;

public class SavingConstitutionDetailsFragment extends BaseFragment {

    /**
     * Copied from the parent in onCreate; onCreateView uses it without a null check, so the parent
     * must exist and hold a selection before the view is created.
     */
    private SavingProduct savingProductSelected;
    private SavingConstitutionManagerFragment savingConstitutionManagerFragment;

    /**
     * Builds a single Subscribe item with handler code 1 and places the menu in bottom_frame
     * through the child fragment manager; because it uses replace, a repeated call swaps the menu
     * rather than stacking a second one.
     */
    private void formatBottomMenu() {
        List<BottomSheetItem> bottomSheetItemList = new ArrayList<>();
        FragmentClickHandler confirmHandle = new FragmentClickHandler(this, 1);
        bottomSheetItemList.add(new BottomSheetItem(getResources().getString(R.string.subscribe), confirmHandle, R.drawable.error_icon));

        BottomSheetMenuDialogFragment menuBottomSheetFragment = BottomSheetMenuDialogFragment.newInstance(bottomSheetItemList);
        FragmentManager fManager = getChildFragmentManager();
        FragmentTransaction transaction = fManager.beginTransaction();
        transaction.replace(R.id.bottom_frame, menuBottomSheetFragment, null);
        transaction.commit();
    }

    /**
     * Static entry point for handlers that hold a reference to this fragment.
     */
    public static void goToCreateNewSaving(final SavingConstitutionDetailsFragment fragment) {
        fragment.goToCreateNewSavingStep1();
    }

    /**
     * Does nothing once the fragment is detached; otherwise the list fragment's receiver for this
     * action takes the product currently selected in its adapter.
     */
    private void goToCreateNewSavingStep1() {
        if (getActivity() != null) {
            Intent intent = new Intent(SavingConstitutionListFragment.OPEN_SUBSCRIBE_INTENT_FILTER);
            LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
        }
    }

    public static void onNavigationIconClick(final SavingConstitutionDetailsFragment fragment, final View view) {
        fragment.goToPreviousPage(view);
    }

    /**
     * Moves the parent manager back one page; the parent must be set.
     */
    private void goToPreviousPage(final View view) {
        savingConstitutionManagerFragment.previousPage();
    }

    /**
     * Installs a debounced navigation listener with action code 2, clears the menu items with an
     * empty list and sets the title, all before asking the parent to refresh, which then applies
     * these configs.
     */
    @Override
    public void formatToolbarIcons() {
        savingConstitutionManagerFragment.setCustomBaseNavigationIconClickListener(new DebouncedClickListener(new FragmentActionDispatcher(this, 2)));
        savingConstitutionManagerFragment.getApplicationPage().getToolbarPageConfigs().setListMenuIds(new ArrayList<>());
        savingConstitutionManagerFragment.getApplicationPage().getToolbarPageConfigs().setCustomTitle(getResources().getString(R.string.savings_constitution));
        savingConstitutionManagerFragment.updateToolbarMenuForExistingFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance and its fields across configuration changes, so onCreate and the
        // bottom menu setup are not repeated for it.
        setRetainInstance(true);
        savingConstitutionManagerFragment = (SavingConstitutionManagerFragment) getParentFragment();

        if (savingConstitutionManagerFragment != null) {
            savingProductSelected = savingConstitutionManagerFragment.getSelectedSavingProduct();
        }

        formatToolbarIcons();
        formatBottomMenu();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_saving_constitution_details, container, false);
        TextView tvTitle = view.findViewById(R.id.tvTitle);
        TextView tvDetails = view.findViewById(R.id.tvDetails);

        tvTitle.setText(savingProductSelected.getProductTitle());

        // The details text is treated as HTML; a null or empty value leaves the layout's own text
        // in place.
        if (!TextUtils.isEmpty(savingProductSelected.getProductDetails())) {
            tvDetails.setText(Html.fromHtml(savingProductSelected.getProductDetails()));
        }

        // The image view is only looked up when there is an image; the same placeholder drawable
        // is passed for both drawable arguments of the Glide data.
        if (savingProductSelected.getImage() != null) {
            ImageView ivImage = view.findViewById(R.id.ivImage);
            EbkGlideHelper.loadImageFromUrl(new EbkGlideData(savingProductSelected.getImage(), ivImage, R.drawable.account_placeholder, R.drawable.account_placeholder));
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-applies this page's toolbar when it is resumed, because the list fragment sets its
        // own toolbar state on resume.
        formatToolbarIcons();
    }
}
