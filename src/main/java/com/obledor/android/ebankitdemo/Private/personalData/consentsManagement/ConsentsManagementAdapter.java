/*
 * Binds a list of consents to RecyclerView rows. Each row shows the consent's description and an
 * active or inactive label. A row tap is reported to a ConsentsItemInterface by its adapter
 * position. A null list gives zero rows.
 */
package com.obledor.android.ebankitdemo.Private.personalData.consentsManagement;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obledor.android.core.model.network.objects.consents.Consent;
import com.obledor.android.ebankitdemo.R;

import java.util.List;

public class ConsentsManagementAdapter extends RecyclerView.Adapter<ConsentsManagementAdapter.ViewHolder> {

    public interface ConsentsItemInterface {

        /**
         * Receives the adapter position of the tapped row, which indexes the consents list the
         * adapter was built with.
         */
        void onClick(int position);

    }

    private List<Consent> consents;
    private ConsentsItemInterface itemInterface;

    public ConsentsManagementAdapter(List<Consent> consents, ConsentsItemInterface itemInterface) {
        this.consents = consents;
        this.itemInterface = itemInterface;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_consent_management_item, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Reads the position from the holder rather than from the parameter; the row's data comes
        // from this index.
        Consent consent = consents.get(holder.getAdapterPosition());
        holder.consentTitleTv.setText(consent.getDescription());
        // An accepted consent gets the consent_active string and any other gets consent_inactive.
        String accepted = holder.itemView.getContext().getString((consent.getAccepted()) ? R.string.consent_active : R.string.consent_inactive);
        holder.consentAcceptedTv.setText(accepted);
    }

    @Override
    public int getItemCount() {
        if (consents != null)
            return consents.size();
        return 0;
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id follows its place in the list, not the consent
        // itself.
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView consentTitleTv;
        private TextView consentAcceptedTv;

        public ViewHolder(View itemView) {
            super(itemView);
            consentTitleTv = itemView.findViewById(R.id.consent_tv);
            consentAcceptedTv = itemView.findViewById(R.id.consent_status_tv);
            // The holder listens for clicks on the whole row, not only on its text views.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // NO_POSITION means the row no longer maps to an item, for example while it is being
            // removed, so the tap is dropped.
            if (getAdapterPosition() == RecyclerView.NO_POSITION)
                return;
            itemInterface.onClick(getAdapterPosition());
        }

    }

}
