/*
 * Lists account-opening documents to download, each with a title, a description and an icon.
 * Titles and descriptions are string resource ids resolved against the row's own context, and -1
 * leaves the text blank. Contract-type documents always show a fixed short contract description
 * instead of their own. Taps go through a SubmitClickListener built with the holder, which reaches
 * dispatchClick, and the holder forwards its current adapter position to the ItemClickListener.
 */
package com.obledor.android.ebankitdemo.adapters.accountOpening;

import inflater.LayoutInflaterHelper;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obledor.android.ebankitdemo.Private.accountOpening.documents.AccountOpeningDocument;
import com.obledor.android.ebankitdemo.Private.accountOpening.documents.AccountOpeningDocumentType;
import com.obledor.android.ebankitdemo.Public.login.loginWorkflow.authentication.SubmitClickListener;
import com.obledor.android.ebankitdemo.R;

import java.util.List;

public class AccountOpeningDownloadDocumentsAdapter extends RecyclerView.Adapter<AccountOpeningDownloadDocumentsAdapter.ViewHolder> {

    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * actionIv and divider are looked up, but binding never changes them, so they keep
         * whatever the layout sets.
         */
        TextView  titleTv, descriptionTv;
        ImageView thumbnailIv, actionIv;
        View divider;

        public ViewHolder(View itemView) {
            super(itemView);

            titleTv = itemView.findViewById(R.id.titleTv);
            descriptionTv = itemView.findViewById(R.id.descriptionTv);
            thumbnailIv = itemView.findViewById(R.id.documentImageView);
            actionIv = itemView.findViewById(R.id.actionIv);
            divider = itemView.findViewById(R.id.divider);

            // One listener per holder, given the holder so a tap can be routed back to this
            // holder's dispatchClick.
            itemView.setOnClickListener(new SubmitClickListener(1, this));
        }

        // entry point used by the shared click listener
        public static void dispatchClick(ViewHolder holder, View v) {
            holder.notifyItemClicked(v);
        }

        private void notifyItemClicked(View v) {
            // The position is read at tap time without a NO_POSITION check, so the receiver can
            // get -1 for a row being removed.
            clickInterface.onItemClicked(getAdapterPosition());
        }
    }

    /**
     * No null check is made anywhere, so this list must be non-null.
     */
    private List<AccountOpeningDocument> documents;
    private android.ebankit.com.uicomponents.carousel.ItemClickListener        clickInterface;

    public AccountOpeningDownloadDocumentsAdapter(List<AccountOpeningDocument> documents, android.ebankit.com.uicomponents.carousel.ItemClickListener clickInterface) {
        this.documents = documents;
        this.clickInterface = clickInterface;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflaterHelper.inflate(parent, R.layout.item_account_opening_docs_needed_v3, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        AccountOpeningDocument accountOpeningDocument = documents.get(position);

        // Strings are resolved from the row's own context. Title and description are string
        // resource ids, not text; -1 (none) shows no text.
        Resources resources = holder.itemView.getContext().getResources();
        holder.titleTv.setText(accountOpeningDocument.getTitle() == -1 ? "" : resources.getString(accountOpeningDocument.getTitle()));
        // getDescription only reads the document, so both calls return the same id. A contract
        // always resolves to its fixed string and is never blank.
        holder.descriptionTv.setText(getDescription(accountOpeningDocument) == -1 ? "" : resources.getString(getDescription(accountOpeningDocument)));
        holder.thumbnailIv.setImageResource(accountOpeningDocument.getIconId());
    }

    /*** contracts use their own description ***/
    private int getDescription(AccountOpeningDocument accountOpeningDoc) {
        // For a contract, the document's own description is ignored, even when it is -1.
        if(accountOpeningDoc.getType() == AccountOpeningDocumentType.CONTRACT) {
            return R.string.account_opening_document_type_contract_small_description;
        }
        else {
            return accountOpeningDoc.getDescription();
        }
    }

    @Override
    public int getItemCount() {
        // Throws if the list passed in was null.
        return documents.size();
    }
}
