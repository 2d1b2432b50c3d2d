/*
 * Shows subscription meta documents, labelling each by its external reference id.
 * "AccountOpeningPriceList" gets the conditions text and any other id gets the rights text, with
 * the icon chosen from the same id by getIconResByProductId. Taps go to a RoutedClickListener
 * built with the holder, which reaches dispatchClick. The holder then forwards its current adapter
 * position to the adapter's ItemClickListener.
 */
package com.obledor.android.ebankitdemo.adapters.accountOpening;

import inflater.LayoutInflaterHelper;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obledor.android.core.model.network.objects.productSubscription.MetaDocument;
import com.obledor.android.ebankitdemo.MobileApplicationClass;
import com.obledor.android.ebankitdemo.Private.accountOpening.AccountOpeningManagerFragment;
import com.obledor.android.ebankitdemo.Public.login.loginWorkflow.authentication.RoutedClickListener;
import com.obledor.android.ebankitdemo.R;

import java.util.List;

public class AccountOpeningDocumentViewAdapter extends RecyclerView.Adapter<AccountOpeningDocumentViewAdapter.ViewHolder> {

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView  documentTextView;
        ImageView documentImageView;

        public ViewHolder(View itemView) {
            super(itemView);

            documentTextView = itemView.findViewById(R.id.documentTextView);
            documentImageView = itemView.findViewById(R.id.documentImageView);

            // One listener is created per holder and given the holder itself, so a tap can be
            // routed back to this holder's dispatchClick.
            itemView.setOnClickListener(new RoutedClickListener(1, this));
        }

        // entry point used by the shared click listener
        public static void dispatchClick(ViewHolder holder, View v) {
            holder.notifyItemClicked(v);
        }

        private void notifyItemClicked(View v) {
            // The position is not checked against NO_POSITION here, so the receiver can get -1 for
            // a row that is being removed.
            clickInterface.onItemClicked(getAdapterPosition());
        }
    }

    private List<MetaDocument>   documents;
    private android.ebankit.com.uicomponents.carousel.ItemClickListener clickInterface;

    public AccountOpeningDocumentViewAdapter(List<MetaDocument> documents, android.ebankit.com.uicomponents.carousel.ItemClickListener clickInterface) {
        this.documents = documents;
        this.clickInterface = clickInterface;
    }

    @NonNull
    @Override
    public AccountOpeningDocumentViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflaterHelper.inflate(parent, R.layout.item_account_opening_document_list, parent, false);

        return new AccountOpeningDocumentViewAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // equals is called on the external reference id, so it must be non-null for every
        // document.
        String documentId = documents.get(position).getExternalReferenceId();
        String value;
        // For ids ["AccountOpeningPriceList", "Y"], row 0 reads the conditions string and row 1
        // the rights string; only an exact match picks conditions.
        if(documentId.equals("AccountOpeningPriceList")) {
            value = MobileApplicationClass.getInstance().getContext().getString(R.string.account_opening_conditions);
        }
        else {
            value = MobileApplicationClass.getInstance().getContext().getString(R.string.account_opening_rights);
        }

        holder.documentTextView.setText(value);
        holder.documentImageView.setImageResource(AccountOpeningManagerFragment.getIconResByProductId(documentId));
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows.
        if (documents == null)
            return 0;
        return documents.size();
    }
}
