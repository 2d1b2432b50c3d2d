/*
 * Shows saving products as cards with a title, a description and a thumbnail, each with a details
 * button and a subscribe button. Either button records the tapped product as the selection, which
 * getSelectedSavingProduct returns. Details hands that product to the fragment's manager fragment
 * and moves to the next page. Subscribe only sends a local broadcast with
 * OPEN_SUBSCRIBE_INTENT_FILTER and no extras, so the product travels through
 * getSelectedSavingProduct and not through the intent. The add, insert, remove and clear methods
 * change the backing list and send matching item-level notifications.
 */
package com.obledor.android.ebankitdemo.adapters.savingConstitution;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obledor.android.core.model.network.objects.savingProducts.SavingProduct;
import com.obledor.android.ebankitdemo.MobileApplicationClass;
import com.obledor.android.ebankitdemo.Private.savingConstitution.SavingConstitutionListFragment;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.utils.glide.EbkGlideData;
import com.obledor.android.ebankitdemo.utils.glide.EbkGlideHelper;

import java.util.Arrays;
import java.util.List;

public class SavingConstitutionProductsListViewAdapter extends RecyclerView.Adapter<SavingConstitutionProductsListViewAdapter.ViewHolder> {
    private int layout;
    private SavingConstitutionListFragment fragment;
    private List<SavingProduct> savingProductsList;
    /**
     * Null until a button is tapped. clear and remove do not reset it, so it can refer to a
     * product that is no longer in the list.
     */
    private SavingProduct selectedSavingProduct;

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        SavingProduct savingProduct = savingProductsList.get(position);

        viewHolder.savingProductNameTv.setText(savingProduct.getProductTitle());
        viewHolder.savingProductDescriptionTv.setText(savingProduct.getProductDescription());
        // With no image URL the thumbnail shows default_image. Otherwise default_image is passed for
        // both drawable arguments of the load.
        if (savingProduct.getImage() != null) {
            String savingProductImage = savingProduct.getImage();
            EbkGlideData ebkGlideData = new EbkGlideData(savingProductImage, viewHolder.savingProductThumbnailIv, R.drawable.default_image, R.drawable.default_image);
            EbkGlideHelper.loadImageFromUrl(ebkGlideData);
        } else {
            viewHolder.savingProductThumbnailIv.setImageResource(R.drawable.default_image);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        return new ViewHolder(view);
    }

    public SavingConstitutionProductsListViewAdapter(SavingConstitutionListFragment fragment, int layout, List<SavingProduct> savingProductsList) {
        this.fragment = fragment;
        this.layout = layout;
        this.savingProductsList = savingProductsList;
    }

    public void add(SavingProduct item) {
        // Appends by inserting at the current size, so a list of 3 gets the new item at position
        // 3.
        insert(item, savingProductsList.size());
    }

    public void addAll(SavingProduct[] items) {
        // The range starts at the old size; 3 existing items plus an array of 2 give
        // notifyItemRangeInserted(3, 2). An empty array sends an empty range.
        int positionStart = savingProductsList.size();
        savingProductsList.addAll(positionStart, Arrays.asList(items));
        notifyItemRangeInserted(positionStart, items.length);
    }

    public void clear() {
        // The size is taken before clearing so that the notification covers every row that was
        // removed.
        int size = savingProductsList.size();
        savingProductsList.clear();
        notifyItemRangeRemoved(0, size);
    }

    @Override
    public int getItemCount() {
        return savingProductsList == null ? 0 : savingProductsList.size();
    }

    public SavingProduct getSelectedSavingProduct() {
        return selectedSavingProduct;
    }

    public void insert(SavingProduct object, int position) {
        // The position must be between 0 and size; outside that range, List.add throws before any
        // notification is sent.
        savingProductsList.add(position, object);
        notifyItemInserted(position);
    }

    public void remove(int position) {
        // Removes by index. An index outside the list throws before notifyItemRemoved, so the
        // adapter and the list stay in step.
        savingProductsList.remove(position);
        notifyItemRemoved(position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView savingProductThumbnailIv;
        TextView savingProductNameTv;
        TextView savingProductDescriptionTv;
        Button viewDetailsBt;
        Button subscribeBt;

        public ViewHolder(View view) {
            super(view);

            savingProductThumbnailIv = view.findViewById(R.id.saving_product_thumbnail);
            savingProductNameTv = view.findViewById(R.id.saving_product_name);
            savingProductDescriptionTv = view.findViewById(R.id.saving_product_description);
            viewDetailsBt = view.findViewById(R.id.btViewDetails);
            subscribeBt = view.findViewById(R.id.btSubscribe);

            viewDetailsBt.setOnClickListener(this::onViewDetailsClicked);
            subscribeBt.setOnClickListener(this::onSubscribeClicked);
        }

        /**
         * These static forms let the shared listener classes reach the holder's private click
         * handlers.
         */
        public static void onSubscribeClicked(ViewHolder holder, View view) {
            holder.onSubscribeClicked(view);
        }

        public static void onViewDetailsClicked(ViewHolder holder, View view) {
            holder.onViewDetailsClicked(view);
        }

        private void onSubscribeClicked(View view) {
            // During a pending update the position is NO_POSITION, and savingProductsList.get(-1)
            // would throw, so the tap is ignored.
            if (getAdapterPosition() == RecyclerView.NO_POSITION)
                return;
            selectedSavingProduct = savingProductsList.get(getAdapterPosition());

            Intent intent = new Intent(SavingConstitutionListFragment.OPEN_SUBSCRIBE_INTENT_FILTER);
            // LocalBroadcastManager delivers the intent only within this app process, with the top
            // activity as the context.
            LocalBroadcastManager.getInstance(MobileApplicationClass.getInstance().getTopActivity()).sendBroadcast(intent);
        }

        private void onViewDetailsClicked(View view) {
            if (getAdapterPosition() == RecyclerView.NO_POSITION)
                return;
            selectedSavingProduct = savingProductsList.get(getAdapterPosition());
            // The selection is set on the manager fragment before nextPage, so it is already in
            // place when the next page runs.
            fragment.getSavingConstitutionManagerFragment().setSelectedSavingProduct(savingProductsList.get(getAdapterPosition()));
            fragment.getSavingConstitutionManagerFragment().nextPage();
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
