/*
 * Lists the documents shown at the end of account opening, each with a title and an icon. Tapping
 * a row passes that row's current adapter position to the openDocument callback of the interface
 * given to the constructor.
 */
package com.obledor.android.ebankitdemo.adapters.accountOpening;

import inflater.LayoutInflaterHelper;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obledor.android.ebankitdemo.Private.accountOpening.documents.AccountOpeningDocument;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.interfaces.AccountOpeningConclusionActionInterface;

import java.util.List;

public class AccountOpeningConclusionDocumentsAdapter extends RecyclerView.Adapter<AccountOpeningConclusionDocumentsAdapter.ViewHolder> {

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView  documentTextView;
        ImageView documentImageView;

        public ViewHolder(View itemView) {
            super(itemView);
            // Turns off the overscroll effect on the row view itself.
            itemView.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);

            documentTextView = itemView.findViewById(R.id.documentTextView);
            documentImageView = itemView.findViewById(R.id.documentImageView);
        }
    }

    private List<AccountOpeningDocument> responseConclusionDocuments;
    private AccountOpeningConclusionActionInterface acceptInterface;

    public AccountOpeningConclusionDocumentsAdapter(List<AccountOpeningDocument> responseConclusionDocuments, AccountOpeningConclusionActionInterface acceptInterface) {
        this.responseConclusionDocuments = responseConclusionDocuments;
        this.acceptInterface = acceptInterface;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflaterHelper.inflate(parent, R.layout.item_listview_account_opening_documents, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        AccountOpeningDocument accountOpeningDocument = responseConclusionDocuments.get(position);
        // A type with no title (-1, e.g. an unknown reference) shows no name.
        if (accountOpeningDocument.getTitle() == -1) {
            holder.documentTextView.setText("");
        } else {
            // The title is a string resource id, so setText(int) resolves it; an id that is not a
            // real string resource throws Resources.NotFoundException.
            holder.documentTextView.setText(accountOpeningDocument.getTitle());
        }
        // The icon id is used as is, with no -1 case, so it must be a valid drawable id.
        holder.documentImageView.setImageResource(accountOpeningDocument.getIconId());

        // Set on each bind. The position is read when the tap happens, so the callback gets the
        // row's current index even after items move.
        holder.itemView.setOnClickListener(v -> acceptInterface.openDocument(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() { return responseConclusionDocuments.size(); }
}
