/*
 * Lists on-boarding documents, one text row each, labelled by mapping the document's external
 * reference id to an AccountOpeningDocumentType and then to a string resource. Each row gets a
 * ClickDispatchListener built with the holder; the holder's handleClick relays to notifyClicked,
 * which reports the row's current adapter position to the ItemClickListener given to the
 * constructor.
 */
package com.obledor.android.ebankitdemo.adapters.onBoarding;

import inflater.LayoutInflaterHelper;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obledor.android.core.model.network.objects.productSubscription.MetaDocument;
import com.obledor.android.ebankitdemo.Private.accountOpening.documents.AccountOpeningDocumentType;
import com.obledor.android.ebankitdemo.Private.loanCalculation.ClickDispatchListener;
import com.obledor.android.ebankitdemo.R;

import java.util.List;

import android.ebankit.com.uicomponents.carousel.ItemClickListener;

public class OnBoardingDocumentViewAdapter extends RecyclerView.Adapter<OnBoardingDocumentViewAdapter.ViewHolder> {

    private List<MetaDocument> mData;
    private ItemClickListener clickInterface;

    public OnBoardingDocumentViewAdapter(List<MetaDocument> mData, ItemClickListener clickInterface){
        this.mData = mData;
        this.clickInterface = clickInterface;
    }

    @Override
    public int getItemCount() {
        // A null list yields an empty list view rather than a failure.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row layout is fixed here; unlike the other adapters no layout id is passed in.
        View view = LayoutInflaterHelper.inflate(parent, R.layout.fragment_on_boarding_document_view_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        AccountOpeningDocumentType documentType = AccountOpeningDocumentType.findByValue(mData.get(position).getExternalReferenceId());

        // -1 is getDocumetName's marker for a type with no label. setText(int) would look -1 up as
        // a string resource, so the empty-string branch avoids that; it also clears text left on a
        // recycled holder.
        int documentName = getDocumetName(documentType);
        if (documentName == -1) {
            holder.documentTextView.setText("");
        } else {
            holder.documentTextView.setText(documentName);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView documentTextView;
        ImageView documentImageView;

        public ViewHolder(View itemView) {
            super(itemView);

            documentTextView = (TextView) itemView.findViewById(R.id.document_text);
            documentImageView = (ImageView) itemView.findViewById(R.id.document_image);
            // The listener receives the holder itself rather than a bound position, so the
            // position is resolved when the click happens.
            itemView.setOnClickListener(new ClickDispatchListener(1, this));
        }

        /** Accessor the click listener calls: reports the row's position at click time. */
        public static void handleClick(ViewHolder holder, View view) {
            holder.notifyClicked();
        }

        private void notifyClicked() {
            // A removed or recycled row reports NO_POSITION; such clicks are ignored so the
            // callback never gets -1.
            if (getAdapterPosition() == RecyclerView.NO_POSITION)
                return;
            clickInterface.onItemClicked(getAdapterPosition());
        }

    }

    /**
     * Only TERMS_AND_CONDITIONS and CONTRACT map to strings, for example CONTRACT to
     * R.string.contract; every other type leaves the -1 marker.
     */
    private int getDocumetName(AccountOpeningDocumentType documentType){
        int resourceId = -1;
        switch (documentType){
            case TERMS_AND_CONDITIONS:
                resourceId = R.string.terms_and_conditions;
                break;
            case CONTRACT:
                resourceId = R.string.contract;
                break;
        }
        return resourceId;
    }
}
