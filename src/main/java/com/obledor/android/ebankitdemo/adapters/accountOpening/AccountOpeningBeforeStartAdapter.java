/*
 * Lists the documents needed before account opening, one row per product id string. The id
 * "IDCard" gets the id-card title and description, and every other id gets the photo texts. The
 * thumbnail comes from getIconResByProductId for the same id. Text is resolved through the
 * application-wide context, and the divider is hidden only under the last row.
 */
package com.obledor.android.ebankitdemo.adapters.accountOpening;

import inflater.LayoutInflaterHelper;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obledor.android.ebankitdemo.MobileApplicationClass;
import com.obledor.android.ebankitdemo.Private.accountOpening.AccountOpeningManagerFragment;
import com.obledor.android.ebankitdemo.R;

import java.util.List;

public class AccountOpeningBeforeStartAdapter extends RecyclerView.Adapter<AccountOpeningBeforeStartAdapter.ViewHolder> {

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView   docsNeededTitleTv, docsNeededDescriptionTv;
        ImageView  docThumbnailIv;
        View       divider;

        public ViewHolder(View itemView) {
            super(itemView);

            docsNeededTitleTv = itemView.findViewById(R.id.docsNeededTitleTv);
            docsNeededDescriptionTv = itemView.findViewById(R.id.docsNeededDescriptionTv);
            docThumbnailIv = itemView.findViewById(R.id.docThumbnailIv);
            divider = itemView.findViewById(R.id.divider);
        }
    }

    /**
     * Product ids are compared with equals, so the match is case-sensitive and a null entry would
     * throw while binding.
     */
    private List<String> listProductId;

    public  AccountOpeningBeforeStartAdapter(List<String> listProductId) {
        this.listProductId = listProductId;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflaterHelper.inflate(parent, R.layout.item_account_opening_docs_needed, parent, false);
        return new AccountOpeningBeforeStartAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String productId = listProductId.get(position);
        String modifiedTitle, modifiedDescription;
        // For ["IDCard", "X"], row 0 gets the id-card texts and row 1 gets the photo texts,
        // because any id other than exactly "IDCard" falls to the else branch.
        if(productId.equals("IDCard")) {
            modifiedTitle = MobileApplicationClass.getInstance().getContext().getString(R.string.account_opening_document_type_id_card_title);
            modifiedDescription = MobileApplicationClass.getInstance().getContext().getString(R.string.account_opening_document_type_id_card_description);
        }
        else {
            modifiedTitle = MobileApplicationClass.getInstance().getContext().getString(R.string.account_opening_document_type_photo_title);
            modifiedDescription = MobileApplicationClass.getInstance().getContext().getString(R.string.account_opening_document_type_photo_description);
        }
        holder.docsNeededTitleTv.setText(modifiedTitle);
        holder.docsNeededDescriptionTv.setText(modifiedDescription);

        // The icon is chosen from the id on its own, separately from the text branch above.
        holder.docThumbnailIv.setImageResource(AccountOpeningManagerFragment.getIconResByProductId(productId));


        // With three ids, only position 2 hides its divider. The else branch is needed because
        // holders are recycled, and a holder that last showed the final row would otherwise keep
        // its divider GONE.
        if(position == listProductId.size() - 1)
            holder.divider.setVisibility(View.GONE);
        else
            holder.divider.setVisibility(View.VISIBLE);
    }

    @Override
    public int getItemCount() { return listProductId.size(); }
}
