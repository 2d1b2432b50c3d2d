/*
 * Supplies sticky section headers for a list of product detail rows, using that list and a product
 * type given at construction. Binding first hides a row's header title and divider. It shows them
 * with a fixed string only when the product type and the row's text match one of a set of pairs,
 * and the first matching pair wins. Each row's header id comes from its item's hash code.
 */
package com.obledor.android.ebankitdemo.adapters.genericProducts;

import com.eowise.recyclerview.stickyheaders.StickyHeadersAdapter;

import inflater.LayoutInflaterHelper;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.model.network.objects.generic.ObjectDetailValue;
import com.obledor.android.ebankitdemo.R;

import java.util.ArrayList;

public class ProductDetailsHeaderAdapter implements StickyHeadersAdapter<ProductDetailsHeaderAdapter.ViewHolder> {
    /**
     * This is the caller's list, not a copy. Bind and getHeaderId index into it by position, so it
     * must hold an entry for every row the list shows.
     */
    private ArrayList<ObjectDetailValue> detailsList;
    /**
     * May be null, in which case no header is ever shown.
     */
    private Integer productType;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflaterHelper.inflate(parent, R.layout.item_product_details_header, parent, false);
        // The parent's context is kept in the holder because binding reads the header and row
        // strings from resources.
        return new ViewHolder(view, parent.getContext());
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Only right-to-left layouts change the alignment, to the view's end; left-to-right
        // layouts keep the layout's own alignment.
        if (CoreApplicationClass.isRtl()) {
            holder.headerTv.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_END);
        }
        String currentValueText = detailsList.get(position).getText();

        // Hidden first because holders are reused; without this, a header shown for an earlier row
        // would stay visible on a row that matches no pair.
        holder.headerTv.setVisibility(View.GONE);
        holder.detailsDividerView.setVisibility(View.GONE);

        // a section header is shown only above specific rows of specific product types
        if (productType != null &&
                productType == 18
                && currentValueText.equals(holder.context.getResources().getString(R.string.product_details_value_5))) {
            // Reached for type 18 when the row text equals value string 5. Every condition tests
            // productType for null before ==, because comparing a null Integer with an int unboxes
            // it and throws NullPointerException.
            holder.headerTv.setText(holder.context.getResources().getString(R.string.product_details_header_4));
            holder.headerTv.setVisibility(View.VISIBLE);
            holder.detailsDividerView.setVisibility(View.VISIBLE);

        } else if (productType != null &&
                productType == 12 &&
                currentValueText.equals(holder.context.getResources().getString(R.string.product_details_value_4))) {
            holder.headerTv.setText(holder.context.getResources().getString(R.string.product_details_header_2));
            holder.headerTv.setVisibility(View.VISIBLE);
            holder.detailsDividerView.setVisibility(View.VISIBLE);

        } else if (productType != null &&
                productType == 1 &&
                currentValueText.equals(holder.context.getResources().getString(R.string.product_details_value_6))) {
            // Type 1 can get two different headers, chosen by which of two row texts the row
            // carries; a type 1 row with neither text gets no header.
            holder.headerTv.setText(holder.context.getResources().getString(R.string.product_details_header_4));
            holder.headerTv.setVisibility(View.VISIBLE);
            holder.detailsDividerView.setVisibility(View.VISIBLE);

        } else if (productType != null &&
                productType == 1 &&
                currentValueText.equals(holder.context.getResources().getString(R.string.product_details_value_7))) {
            holder.headerTv.setText(holder.context.getResources().getString(R.string.product_details_header_5));
            holder.headerTv.setVisibility(View.VISIBLE);
            holder.detailsDividerView.setVisibility(View.VISIBLE);

        } else if (productType != null &&
                productType == 2 &&
                currentValueText.equals(holder.context.getResources().getString(R.string.product_details_value_2))) {
            // Header 4 is used here for type 2, as it is for types 18 and 1, each time above a
            // different row text.
            holder.headerTv.setText(holder.context.getResources().getString(R.string.product_details_header_4));
            holder.headerTv.setVisibility(View.VISIBLE);
            holder.detailsDividerView.setVisibility(View.VISIBLE);

        } else if (productType != null &&
                productType == 2 &&
                currentValueText.equals(holder.context.getResources().getString(R.string.product_details_value_1))) {
            holder.headerTv.setText(holder.context.getResources().getString(R.string.product_details_header_1));
            holder.headerTv.setVisibility(View.VISIBLE);
            holder.detailsDividerView.setVisibility(View.VISIBLE);

        } else if (productType != null &&
                productType == 3
                && currentValueText.equals(holder.context.getResources().getString(R.string.product_details_value_3))) {
            // Types 3 and 19 share the same row text and header, so two branches have identical
            // bodies.
            holder.headerTv.setText(holder.context.getResources().getString(R.string.product_details_header_3));
            holder.headerTv.setVisibility(View.VISIBLE);
            holder.detailsDividerView.setVisibility(View.VISIBLE);

        } else if (productType != null &&
                productType == 19
                && currentValueText.equals(holder.context.getResources().getString(R.string.product_details_value_3))) {
            holder.headerTv.setText(holder.context.getResources().getString(R.string.product_details_header_3));
            holder.headerTv.setVisibility(View.VISIBLE);
            holder.detailsDividerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Keeps the caller's list itself, so later changes to it appear in headers on the next bind.
     */
    public ProductDetailsHeaderAdapter(Integer productType, ArrayList<ObjectDetailValue> details) {
        this.productType = productType;
        this.detailsList = details;
    }

    @Override
    public long getHeaderId(int position) {
        // Both branches return the item's hash code, so two rows get the same header id only when
        // their items hash equally.
        if (detailsList.get(position) instanceof ObjectDetailValue) {
            return detailsList.get(position).hashCode();
        } else {
            return detailsList.get(position).hashCode();
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView headerTv;
        View detailsDividerView;
        /**
         * Context of the parent view group, used to read string resources while binding.
         */
        Context context;

        public ViewHolder(View itemView, Context context) {
            super(itemView);

            this.context = context;

            headerTv = itemView.findViewById(R.id.detailsHeaderTV);
            detailsDividerView = itemView.findViewById(R.id.detailsDividerView);
        }
    }
}
