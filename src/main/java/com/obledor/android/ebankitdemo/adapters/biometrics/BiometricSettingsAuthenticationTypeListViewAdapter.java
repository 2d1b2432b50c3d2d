/*
 * Lists biometric settings in a RecyclerView, each row showing a type label and a locked, enabled
 * or disabled state, and passes the tapped item to the fragment's callback interface.
 */
package com.obledor.android.ebankitdemo.adapters.biometrics;

import inflater.LayoutInflaterHelper;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obledor.android.core.features.constants.CredentialType;
import com.obledor.android.core.features.presenters.biometric.objects.BiometricSettingsItem;
import com.obledor.android.ebankitdemo.Private.settings.biometrics.BiometricSettingsManagerFragment;
import com.obledor.android.ebankitdemo.R;

import java.util.List;

public class BiometricSettingsAuthenticationTypeListViewAdapter
        extends RecyclerView.Adapter<BiometricSettingsAuthenticationTypeListViewAdapter.ViewHolder> {

    /**
     * The context is used only to resolve string resources while binding rows.
     */
    private Context context;
    private List<BiometricSettingsItem> biometricsList;

    private BiometricSettingsManagerFragment.BiometricSettingsItemAdapterInterface biometricInterface;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflaterHelper.inflate(parent, R.layout.recycler_biometric_settings_auth_type_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        // Reads the item by the holder's adapter position instead of the position argument; during
        // binding the two normally match.
        BiometricSettingsItem item = biometricsList.get(holder.getAdapterPosition());

        // Only fingerprint items get a label here, so rows of any other type keep whatever text
        // the view already holds, including text left from a recycled row.
        if (item.getBiometricType() == CredentialType.FINGERPRINT){
            holder.biometricTV.setText(context.getText(R.string.fingerprint));
        }

        // Locked takes precedence over active, so an item that is both shows as locked.
        if (item.isLocked()){
            holder.biometricStateTV.setText(context.getText(R.string.locked));
        } else if (item.isActive()){
            holder.biometricStateTV.setText(context.getText(R.string.enable));

        } else {
            holder.biometricStateTV.setText(context.getText(R.string.disabled));
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so an item's id changes whenever it moves in the list.
        return position;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, giving zero rows.
        return biometricsList == null ? 0 : biometricsList.size();
    }

    public BiometricSettingsAuthenticationTypeListViewAdapter(Context context, List<BiometricSettingsItem> list, BiometricSettingsManagerFragment.BiometricSettingsItemAdapterInterface interfaz) {
        this.context = context;
        biometricsList = list;
        biometricInterface = interfaz;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView biometricTV;
        private TextView biometricStateTV;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            biometricTV = itemView.findViewById(R.id.biometricTV);
            biometricStateTV = itemView.findViewById(R.id.biometricStateTV);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Clicks on a row that is being removed or not yet laid out report NO_POSITION and are
            // ignored, which keeps the list lookup below in range.
            if (getAdapterPosition() == RecyclerView.NO_POSITION)
                return;
            biometricInterface.onClick(biometricsList.get(getAdapterPosition()));
        }
    }
}
