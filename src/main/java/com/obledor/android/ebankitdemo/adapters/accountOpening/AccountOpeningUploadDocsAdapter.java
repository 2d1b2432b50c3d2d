/*
 * Shows the account-opening documents as RecyclerView rows, one per list entry. Each row gets its
 * title and description from string resource ids; an uploaded document shows its file name and a
 * delete icon, and a document not yet uploaded shows only the action icon. The document at index 1
 * is handled apart: when it is an IDCard, its extra file names are collected into the adapter-wide
 * builder and shown as one multi-line name. addItem, addItemFileName2 and addItemFileName3 all
 * replace the entry at index 1, and none of the shown methods calls notify, so the caller has to
 * refresh the list after changing it.
 */
package com.obledor.android.ebankitdemo.adapters.accountOpening;

import android.ebankit.com.uicomponents.carousel.ItemClickListener;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.Private.accountOpening.documents.AccountOpeningDocument;
import com.obledor.android.ebankitdemo.Private.accountOpening.documents.AccountOpeningDocumentType;

import java.util.List;

public class AccountOpeningUploadDocsAdapter extends RecyclerView.Adapter<AccountOpeningUploadDocsAdapter.ViewHolder> {

    private List<AccountOpeningDocument> documents;
    private ItemClickListener clickInterface;
    /**
     * builder, cont and clicked belong to the adapter, not to a row, and are rebuilt each time the
     * row at index 1 is bound with an uploaded document.
     */
    private StringBuilder builder = new StringBuilder();
    /**
     * cont moves from 0 to 1 to 2 within a bind, so each extra ID-card file name is appended to
     * builder at most once per bind.
     */
    private int cont = 0;
    /**
     * Set to true each time the row at index 1 is bound with an uploaded document.
     */
    private Boolean clicked = false;


    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView titleTv;
        TextView descriptionTv;
        ImageView thumbnailIv;
        TextView fileNameTv;
        TextView fileNameTv2;
        TextView fileNameTv3;
        ImageView actionIv;
        ImageView deleteIv;
        View divider;

        @SuppressLint("CutPasteId")
        public ViewHolder(View itemView) {
            super(itemView);

            titleTv = itemView.findViewById(R.id.title_tv);
            descriptionTv = itemView.findViewById(R.id.description_tv);
            thumbnailIv = itemView.findViewById(R.id.thumbnail_iv);
            fileNameTv = itemView.findViewById(R.id.filename_tv);
            fileNameTv2 = itemView.findViewById(R.id.filename_tv);
            fileNameTv3 = itemView.findViewById(R.id.filename_tv);
            actionIv = itemView.findViewById(R.id.action_iv);
            deleteIv = itemView.findViewById(R.id.delete_iv);
            divider = itemView.findViewById(R.id.divider);

            // The listener reads the adapter position at click time rather than at bind time, so
            // it still reports the right row after rows move.
            itemView.setOnClickListener(this::onRowClicked);
        }

        /** Accessor the click listener calls. */
        public static void handleItemClick(ViewHolder holder, View view) {
            holder.onRowClicked(view);
        }

        private void onRowClicked(View view) {
            // The position is passed on unchecked, so a click on a row that has no current adapter
            // position reports RecyclerView.NO_POSITION (-1).
            clickInterface.onItemClicked(getAdapterPosition());
        }
    }

    public AccountOpeningUploadDocsAdapter(List<AccountOpeningDocument> documents,
                                           ItemClickListener clickInterface) {

        this.documents = documents;
        this.clickInterface = clickInterface;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mItemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.account_opening_upload_docs_item, parent, false);
        return new ViewHolder(mItemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        AccountOpeningDocument document = documents.get(position);
        Resources resources = holder.itemView.getContext().getResources();
        // -1 stands for no text and gives an empty title. Any other value must be a valid string
        // id, or getString throws Resources.NotFoundException.
        holder.titleTv.setText(document.getTitle() == -1 ? "" : resources.getString(document.getTitle()));
        holder.descriptionTv.setText(getDescription(document) == -1 ? "" : resources.getString(getDescription(document)));
        holder.thumbnailIv.setImageResource(document.getIconId());

        // An uploaded document shows its file name and the delete icon. A document not yet
        // uploaded shows only the action icon.
        if (document.wasAlreadyUploaded()) {
            holder.fileNameTv.setText(document.getFileName());
            // Every uploaded row reads documents.get(1), so the list must hold at least two
            // entries. Binding the row at index 1 restarts builder with that row's own file name
            // and resets cont, so binding the row again does not repeat names.
            if (documents.get(position) == documents.get(1)) {
                builder.setLength(0);
                builder.append(document.getFileName()).append("\n");
                cont = 0;
                clicked = true;
            }

            // The extra ID card file names are added to builder, one per line, for the second row
            if (document.getFileName2() != null) {
                // These checks run for any uploaded row, not only the one at index 1, but cont is
                // reset only when index 1 is bound.
                if (cont == 0) {
                    if (document.getType().getValue().equals("IDCard")) {
                        builder.append(document.getFileName2()).append("\n");
                        cont++;
                    }
                }

            }
            if (document.getFileName3() != null) {
                if (cont == 1) {
                    if (document.getType().getValue().equals("IDCard")) {
                        // No newline follows the third name. Example: an IDCard document at index
                        // 1 named a, with b and c as its extra names, leaves builder as "a\nb\nc"
                        // and cont at 2.
                        builder.append(document.getFileName3());
                        cont++;
                    }
                }

            }

            // This compares references, so it matches only the object stored at index 1. Once an
            // extra name has been collected, that row shows builder's text. Before that it keeps
            // its own name set above, which builder already starts with.
            if (documents.get(position) == documents.get(1)) {
                if (cont > 0) {
                    holder.fileNameTv.setText(builder.toString());
                } else {
                    if (cont == 0) {
                        if (!clicked) {
                            builder.append(document.getFileName()).append("\n");
                            clicked = true;
                        }
                    }
                }
                holder.fileNameTv.setVisibility(View.VISIBLE);
            } else {

                holder.fileNameTv.setText(document.getFileName());
                holder.fileNameTv.setVisibility(View.VISIBLE);
            }


            holder.fileNameTv.setVisibility(View.VISIBLE);
            // Uploaded rows hide the upload action and show delete. The else branch reverses both
            // and also hides the file name.
            holder.actionIv.setVisibility(View.GONE);
            holder.deleteIv.setVisibility(View.VISIBLE);

        } else {
            holder.actionIv.setVisibility(View.VISIBLE);
            holder.fileNameTv.setVisibility(View.GONE);
            holder.deleteIv.setVisibility(View.GONE);

        }
    }

    @Override
    public int getItemCount() {
        return documents.size();
    }

    /**
     * Contract documents always use the fixed contract description template. Every other type uses
     * the document's own id, which may be -1 for no text.
     */
    private int getDescription(AccountOpeningDocument document) {
        if (document.getType() == AccountOpeningDocumentType.CONTRACT) {
            return R.string.account_opening_create_document_contract_description_template;
        }
        return document.getDescription();
    }

    /**
     * Replaces only the first entry that AccountOpeningDocument.equals matches with item. If
     * nothing matches, the list is left unchanged.
     */
    public void replaceItem(AccountOpeningDocument item) {

        for (int i = 0; i < documents.size(); i++) {

            if (documents.get(i).equals(item)) {
                documents.set(i, item);
                break;
            }
        }
    }

    /**
     * Overwrites whatever is at index 1. It throws IndexOutOfBoundsException when the list has
     * fewer than two entries.
     */
    public void addItem(AccountOpeningDocument item) {
        documents.set(1, item);
    }
    /**
     * Sets the second file name on item itself before storing item at index 1, so the caller's
     * object is changed too.
     */
    public void addItemFileName2(AccountOpeningDocument item,String fileName){

            item.setFileName2(fileName);
            documents.set(1, item);

    }

    public void addItemFileName3(AccountOpeningDocument item, String fileName){
        item.setFileName3(fileName);
        documents.set(1, item);
    }



}
