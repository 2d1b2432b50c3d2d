/*
 * Backs a RecyclerView of phone contacts, optionally followed by one footer row. The adapter keeps
 * the list reference it is given rather than a copy, so add, addAll, remove and clear change the
 * caller's list and then send the matching insert or remove notification. getItemCount and
 * getItemViewType agree that the footer sits at index size(), and onCreateViewHolder picks the
 * footer or contact layout from that type. Row taps reach the ItemClickListener as the holder's
 * adapter position, which getPhoneContact maps back to a contact.
 */
package com.obledor.android.ebankitdemo.Private.transfers.socialBankingTransfer;

import android.ebankit.com.uicomponents.carousel.ItemClickListener;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obledor.android.core.model.network.objects.socialBanking.PhoneContact;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.controller.SuperRelativeLayout;

import java.util.List;

public class SocialBankingContactsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<PhoneContact> phoneContactsList;

    private ItemClickListener listItemPositionInterface;

    /**
     * View type of the footer row; contact rows keep the default type 0 returned by
     * RecyclerView.Adapter.getItemViewType.
     */
    private static final int FOOTER_VIEW = 1;

    /**
     * When true, one extra row past the last contact is reported and rendered with the footer
     * layout.
     */
    private boolean withFooter;

    public SocialBankingContactsListAdapter(List<PhoneContact> list, ItemClickListener listItemPositionInterface, boolean withFooter) {
        this.phoneContactsList = list;
        this.listItemPositionInterface = listItemPositionInterface;
        this.withFooter = withFooter;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The type comes from getItemViewType, so only the slot at index size() with withFooter
        // set gets the footer layout.
        if (viewType == FOOTER_VIEW) {
            View v = inflater.LayoutInflaterHelper.inflate(parent, R.layout.orders_history_list_footer, parent, false);
            return new FooterViewHolder(v);
        }
        View v = inflater.LayoutInflaterHelper.inflate(parent, R.layout.social_banking_contact_item, parent, false);

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        // Each time a row binds, if the item's root view is a SuperRelativeLayout, its loading
        // overlay is hidden.
        View parent = holder.itemView.getRootView();
        if (parent instanceof SuperRelativeLayout)
            ((SuperRelativeLayout) parent).hideLoadingView();

        if (holder instanceof ViewHolder) {
            ViewHolder transactionListViewHolder = ((ViewHolder) holder);
            // Only contact holders reach here, and they sit at positions below size(), so the
            // index is within the list.
            PhoneContact phoneContact = phoneContactsList.get(position);

            // A thumbnail URI switches the row to the photo; without one the photo is hidden and a
            // one-letter badge is shown instead.
            if (phoneContact.getPhotoThumbnailURI() != null) {
                transactionListViewHolder.contactThumbnailCiv.setVisibility(View.VISIBLE);
                transactionListViewHolder.contactLetterLayout.setVisibility(View.GONE);
                transactionListViewHolder.contactThumbnailCiv.setImageURI(Uri.parse(phoneContact.getPhotoThumbnailURI()));
            } else {
                transactionListViewHolder.contactThumbnailCiv.setVisibility(View.GONE);
                transactionListViewHolder.contactLetterLayout.setVisibility(View.VISIBLE);

                // The badge gets the first character of the trimmed name only when the name has
                // more than one character and isn't blank; for example "  Rui" shows "R", while
                // "A" or "   " leave the badge empty.
                if (phoneContact.getName() != null && phoneContact.getName().length() > 1 && !phoneContact.getName().trim().isEmpty()) {
                    transactionListViewHolder.firstLetterContactNameTv.setText(phoneContact.getName().trim().substring(0, 1));
                } else {
                    transactionListViewHolder.firstLetterContactNameTv.setText("");
                }
            }

            transactionListViewHolder.contactNameTv.setText(phoneContact.getName());
            transactionListViewHolder.contactNumberTv.setText(phoneContact.getNumber());

        } else if (holder instanceof FooterViewHolder) {
            // the footer needs no binding
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with 4 contacts and withFooter, position 4 is the footer and positions 0 to 3
        // are contacts.
        if (position == phoneContactsList.size() && withFooter) {
            return FOOTER_VIEW;
        }
        return super.getItemViewType(position);
    }


    @Override
    public int getItemCount() {
        // A null list reports no rows. An empty list reports the footer alone with withFooter,
        // and no rows without it.
        if (phoneContactsList == null) {
            return 0;
        }
        if (withFooter) {
            return phoneContactsList.size() + 1;
        }
        return phoneContactsList.size();
    }

    @Override
    public long getItemId(int position) {
        // The row's position doubles as its id.
        return position;
    }

    private void insert(PhoneContact phoneContact, int position) {
        phoneContactsList.add(position, phoneContact);
        // The notification follows the list change so RecyclerView sees the new size when it
        // queries the adapter again.
        notifyItemInserted(position);
    }

    public void add(PhoneContact phoneContact) {
        insert(phoneContact, phoneContactsList.size());
    }

    public void addAll(List<PhoneContact> phoneContactsList) {
        // New contacts go at the end; with 5 existing and 3 added, positions 5 to 7 are reported
        // as inserted. The parameter hides the field, hence this. for the stored list.
        int newItemPosition = this.phoneContactsList.size();

        this.phoneContactsList.addAll(newItemPosition, phoneContactsList);

        notifyItemRangeInserted(newItemPosition, phoneContactsList.size());
    }

    public void clear() {
        // The size is read before clearing, since after clear() it would be 0 and no removal would
        // be reported.
        int size = phoneContactsList.size();
        phoneContactsList.clear();
        notifyItemRangeRemoved(0, size);
    }

    public void remove(int position) {
        phoneContactsList.remove(position);
        notifyItemRemoved(position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        View mainLayout;
        TextView contactNameTv;
        TextView firstLetterContactNameTv;
        TextView contactNumberTv;
        ImageView contactThumbnailCiv;
        RelativeLayout contactLetterLayout;

        @SuppressLint("ClickableViewAccessibility")
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mainLayout = itemView.findViewById(R.id.main_layout);
            mainLayout.setOnClickListener(view -> onMainLayoutClick(view));

            contactThumbnailCiv = itemView.findViewById(R.id.contactThumbnailCiv);
            contactNameTv = itemView.findViewById(R.id.contactNameTv);
            contactNumberTv = itemView.findViewById(R.id.contactNumberTv);
            firstLetterContactNameTv = itemView.findViewById(R.id.firstLetterContactNameTv);
            contactLetterLayout = itemView.findViewById(R.id.contactLetterLayout);
        }

        private void onMainLayoutClick(View v) {
            // Passes the holder's current adapter position, so the listener can resolve the
            // contact through getPhoneContact even after rows have shifted.
            listItemPositionInterface.onItemClicked(getAdapterPosition());
        }
    }

    public class FooterViewHolder extends RecyclerView.ViewHolder {

        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    public PhoneContact getPhoneContact(int position) {
        // Reads the same list the adapter renders, so positions from the click listener map
        // straight to contacts.
        return phoneContactsList.get(position);
    }
}
