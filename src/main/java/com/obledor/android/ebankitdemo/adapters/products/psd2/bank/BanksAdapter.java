/*
 * Shows source banks as logo tiles in a RecyclerView, keeps one selected position and hands a
 * tapped bank to a listener. Each holder created in onCreateViewHolder is recorded so that a tap
 * can restyle every visible row at once through selectItem. onBindViewHolder applies the same
 * selected or plain background from selectedPosition to rows bound later. A tap runs through the
 * holder's click handler to updateSelection, then selectItem, and then to the listener with the
 * bank from getSourceBank.
 */
package com.obledor.android.ebankitdemo.adapters.products.psd2.bank;

import inflater.LayoutInflaterHelper;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obledor.android.core.model.network.objects.openBanking.connect.SourceBank;
import com.obledor.android.core.utils.collections.CollectionUtils;
import com.obledor.android.ebankitdemo.Private.products.psd2.selectBank.LogosEnum;
import com.obledor.android.ebankitdemo.Private.products.psd2.selectBank.OnBankSelectionClick;
import com.obledor.android.ebankitdemo.R;

import java.util.ArrayList;
import java.util.List;

public class BanksAdapter extends RecyclerView.Adapter<BanksAdapter.ViewHolder> {
    private OnBankSelectionClick listener;
    private List<SourceBank> sourceBanks;
    /**
     * Every holder ever created is added here, so selectItem can repaint rows that are already on
     * screen without waiting for a rebind.
     */
    private List<ViewHolder> viewHoldersList = new ArrayList<>();
    /**
     * NO_POSITION means nothing is selected, so every row starts with the plain background.
     */
    private int selectedPosition = RecyclerView.NO_POSITION;

    public BanksAdapter(List<SourceBank> sourceBanks, OnBankSelectionClick listener) {
        this.sourceBanks = sourceBanks;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The third argument is false because RecyclerView attaches the row view itself.
        View view = LayoutInflaterHelper.inflate(parent, R.layout.amity_rounded_bank_logo_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHoldersList.add(viewHolder);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The lookup yields null when the bank's reference id has no logo mapping, and the generic
        // logo is then used instead.
        Integer id = LogosEnum.getLogoResourceIdByReferenceId(sourceBanks.get(position).getReferenceId());

        if (id != null) {
            holder.bankLogo.setImageResource(id);
        } else {
            holder.bankLogo.setImageResource(R.drawable.ic_psd2_logo_black);
        }
        // Recycled holders keep whatever background they last had, so it is set on every bind. For
        // example, with selectedPosition 2, only the row bound at position 2 gets the selected
        // background.
        holder.itemView.setBackgroundResource(position == selectedPosition
                ? R.drawable.amity_rounded_bank_logo_selected_item_background
                : R.drawable.amity_rounded_bank_logo_item_background);
    }

    private OnBankSelectionClick getListener() {
        return listener;
    }

    /**
     * Returns null when CollectionUtils reports the list empty. Otherwise position must be a valid
     * index.
     */
    private SourceBank getSourceBank(int position) {
        if (CollectionUtils.isEmpty(sourceBanks))
            return null;
        return sourceBanks.get(position);
    }

    /**
     * Only delegates to selectItem.
     */
    private void updateSelection(int position, Context context) {
        selectItem(position, context);
    }

    /**
     * The selected position is stored so that binding restyles recycled holders.
     */
    private void selectItem(int position, Context context) {
        selectedPosition = position;
        Drawable selectedBackgroundDrawable;
        Drawable backgroundDrawable;

        Resources resources = context.getResources();
        selectedBackgroundDrawable = resources.getDrawable(R.drawable.amity_rounded_bank_logo_selected_item_background);
        backgroundDrawable = resources.getDrawable(R.drawable.amity_rounded_bank_logo_item_background);
        for (ViewHolder viewHolder : viewHoldersList) {
            // A holder that is not currently bound reports NO_POSITION, which never equals a real
            // position, so it gets the plain background.
            if (position == viewHolder.getAdapterPosition()) {
                viewHolder.itemView.setBackground(selectedBackgroundDrawable);
            } else {
                viewHolder.itemView.setBackground(backgroundDrawable);
            }
        }
    }

    @Override
    public int getItemCount() {
        return sourceBanks.size();
    }

    public List<SourceBank> getSourceBanks() {
        return sourceBanks;
    }

    /**
     * Only swaps the reference. No change notification is sent here, and selectedPosition keeps
     * its old index.
     */
    public void setSourceBanks(List<SourceBank> sourceBanks) {
        this.sourceBanks = sourceBanks;
    }

    /**
     * Non-static so the click handler can reach the adapter's listener, selection state and list.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView bankLogo;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            bankLogo = itemView.findViewById(R.id.bank_logo_iv);
            // The listener is checked once, when the holder is built, so a holder created while it
            // is null never gets a click handler.
            if (getListener() != null) {
                itemView.setOnClickListener(v -> {
                    // The row is highlighted first, then the listener receives the bank at the
                    // holder's current position. A row being removed has none and is ignored.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION)
                        return;
                    updateSelection(getAdapterPosition(), itemView.getContext());
                    getListener().onClick(getSourceBank(getAdapterPosition()));
                });
            }
        }
    }
}
