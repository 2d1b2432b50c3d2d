/*
 * Lists digital documents in a RecyclerView, one row per entry of documentsDetailList, showing a
 * type label, the document name and its server date converted for display. The label comes from
 * matching the document's type id against the separate digitalDocumentTypesList. Tapping a row's
 * document image hands that row's adapter position to the PdfDocumentInterface. The receiver must
 * resolve that position against the same list order this adapter binds from.
 */
package com.obledor.android.ebankitdemo.adapters.digitalDocuments;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obledor.android.core.model.network.objects.digitalDocuments.DigitalDocumentTypes;
import com.obledor.android.core.model.network.objects.digitalDocuments.DocumentsDetail;
import com.obledor.android.core.utils.DateUtils;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.baseComponents.BaseActivity;
import com.obledor.android.ebankitdemo.interfaces.PdfDocumentInterface;

import java.util.List;

public class DigitalDocumentationAdapter extends RecyclerView.Adapter<DigitalDocumentationAdapter.ViewHolder> {

    /**
     * Layout resource inflated for every row; it must contain the four view ids looked up in
     * ViewHolder.
     */
    private int layout;

    private List<DigitalDocumentTypes> digitalDocumentTypesList;

    /**
     * Held by reference, so clear() also empties the caller's list; a null list yields zero rows
     * in getItemCount.
     */
    private List<DocumentsDetail> documentsDetailList;

    private PdfDocumentInterface pdfDocumentInterface;

    public DigitalDocumentationAdapter(BaseActivity activity, int layout, List<DigitalDocumentTypes> digitalDocumentTypesList, List<DocumentsDetail> documentsDetailList, PdfDocumentInterface pdfDocumentInterface) {
        this.layout = layout;
        this.digitalDocumentTypesList = digitalDocumentTypesList;
        this.documentsDetailList = documentsDetailList;
        this.pdfDocumentInterface = pdfDocumentInterface;
    }

    @Override
    public DigitalDocumentationAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(layout, viewGroup, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(DigitalDocumentationAdapter.ViewHolder holder, int position) {
        DocumentsDetail item = documentsDetailList.get(position);
        // The view named clientNumber receives the document type label, not a client number.
        holder.clientNumber.setText(getDocumentType(item));
        holder.documentName.setText(item.getDigitalDocumentName());
        holder.documentDate.setText(DateUtils.convertServerDateToDisplay(item.getDigitalDocumentDate()));
    }

    /**
     * Linear scan that returns the label of the first type whose id equals the item's type; a null
     * type list or no match gives "-". For example, types [{id "A", label "Bank"}] and an item of
     * type "A" yield "Bank".
     */
    private String getDocumentType(DocumentsDetail item) {
        if (digitalDocumentTypesList != null) {
            for (int i = 0; i < digitalDocumentTypesList.size(); i++) {
                if (digitalDocumentTypesList.get(i).getDigitalDocumentTypeId().equals(item.getDigitalDocumentType())) {
                    return digitalDocumentTypesList.get(i).getDigitalDocumentType();
                }
            }
        }
        return "-";
    }

    public void clear() {
        // The size is read before clearing because after clear() it is zero and the removal range
        // would be empty.
        int size = documentsDetailList.size();
        documentsDetailList.clear();
        notifyItemRangeRemoved(0, size);
    }

    @Override
    public int getItemCount() {
        if (documentsDetailList == null) return 0;
        return documentsDetailList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView clientNumber;
        TextView documentName;

        TextView documentDate;

        View documentImg;

        public ViewHolder(View itemView) {
            super(itemView);

            clientNumber = itemView.findViewById(R.id.client_number_tv);
            documentName = itemView.findViewById(R.id.document_name_tv);
            documentDate = itemView.findViewById(R.id.document_date_tv);
            documentImg = itemView.findViewById(R.id.document_img);

            // Only the image view gets a click listener here, not the row itself.
            documentImg.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            pdfDocumentInterface.setDocument(getAdapterPosition());
        }
    }
}
