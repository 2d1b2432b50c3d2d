/*
 * Binds a list of device records to RecyclerView rows, each with a channel icon, an OS and
 * application line, the model, the creation date, the status, and a lock or unlock control.
 * onBindViewHolder first chooses the icon from the numeric device family and the control from the
 * status id. A second step then decides whether the control stays visible: it is hidden for the
 * row whose id matches this device's stored id and for the unidentified-browser marker. Taps are
 * not acted on here; they are passed by row position to the DevicesItemInterface supplied by the
 * owner.
 */
package com.obledor.android.ebankitdemo.Private.devicesManagement;

import strings.StringJoiner;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obledor.android.core.model.database.ConfigData;
import com.obledor.android.core.model.network.objects.devicesManagement.DeviceDetailInfo;
import com.obledor.android.core.utils.GlobalizationDateUtils;
import com.obledor.android.ebankitdemo.R;

import strings.StringUtils2;

import inflater.LayoutInflaterHelper;

import java.util.List;

import org.joda.time.DateTime;

public class DevicesManagementAdapter extends RecyclerView.Adapter<DevicesManagementAdapter.ViewHolder> {

    /**
     * Marker id that some device records carry instead of a real id; rows with it never show the
     * lock control.
     */
    private final String UnknownDeviceId = "NOT_IDENTIFIED_BROWSER";
    /**
     * Kept by reference and only read here, so the row count follows whatever list the owner
     * passed in.
     */
    private List<DeviceDetailInfo> devices;
    private DevicesItemInterface itemInterface;

    public interface DevicesItemInterface{
        void onLock(int position);
        void onUnlock(int position);
    }

    public DevicesManagementAdapter(List<DeviceDetailInfo> devices, DevicesItemInterface itemInterface) {
        this.devices = devices;
        this.itemInterface = itemInterface;
    }

    @Override
    public DevicesManagementAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflaterHelper.inflate(parent, R.layout.device_list_item, parent, false);
        return new DevicesManagementAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final DevicesManagementAdapter.ViewHolder holder, int position) {
        final DeviceDetailInfo device = devices.get(position);
        // Reset on every bind because a recycled holder may have been hidden by the default branch
        // for an earlier row.
        holder.channelIv.setVisibility(View.VISIBLE);
        // The family string is parsed as an integer, so a non-numeric or null value throws here.
        // For example, family "0" shows the mobile icon, "2" shows the computer icon, and "3"
        // hides the icon while keeping its space, because INVISIBLE still takes up layout room.
        switch (Integer.valueOf(device.getDeviceFamily())){
            case 0:
                holder.channelIv.setImageDrawable(holder.itemView.getContext().getResources().getDrawable(R.drawable.mobile_block_ic));
                break;
            case 1:
            case 2:
            case 4:
                holder.channelIv.setImageDrawable(holder.itemView.getContext().getResources().getDrawable(R.drawable.computer_block_ic));
                break;
            default:
                holder.channelIv.setVisibility(View.INVISIBLE);
                break;
        }
        holder.channelTv.setText(getChannelTvText(device));
        holder.deviceModelTv.setText(device.getDeviceModel());
        holder.dateTv.setText(GlobalizationDateUtils.getDateStringToDisplay(new DateTime(device.getCreationDate())));
        holder.statusTv.setText(device.getStatusDescription());
        // Status ids are compared as text against the enum's id turned into a string, so an id
        // with extra spaces or leading zeros matches neither Active nor Locked.
        if (device.getStatusId().equals(String.valueOf(DeviceDetailInfo.DeviceStatusIdType.Active.getTypeId()))) {
            holder.lockUnlockIv.setImageDrawable(holder.itemView.getContext().getResources().getDrawable(R.drawable.locked_ic_theme));
            // The position is read when the tap happens, not at bind time, so the index still fits
            // if rows moved after binding.
            holder.lockUnlockIv.setOnClickListener(view -> itemInterface.onLock(holder.getAdapterPosition()));
            holder.statusTv.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.FF000000));
        } else if (device.getStatusId().equals(String.valueOf(DeviceDetailInfo.DeviceStatusIdType.Locked.getTypeId()))) {
            holder.lockUnlockIv.setImageDrawable(holder.itemView.getContext().getResources().getDrawable(R.drawable.unlocked_ic_theme));
            // Locked rows get an unlock listener built with this adapter and the holder;
            // handleUnlockClick below turns such a tap into onUnlock.
            holder.lockUnlockIv.setOnClickListener(new SwitchClickListener(this, 0, holder));
            holder.statusTv.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.FFE20074));
        } else {
            // For any other status the control stays hidden, because the visibility step below
            // only shows it for Active or Locked.
            holder.lockUnlockIv.setVisibility(View.INVISIBLE);
        }
        // The lock action is hidden for the current device and for unidentified browsers
        if (device.getDeviceId() != null && device.getDeviceId().equals(ConfigData.getDeviceId())) {
            holder.thisDeviceTv.setVisibility(View.VISIBLE);
            holder.lockUnlockIv.setVisibility(View.INVISIBLE);
        } else {
            // GONE rather than INVISIBLE, so the label frees its space on rows for other devices.
            holder.thisDeviceTv.setVisibility(View.GONE);
            if(device.getDeviceId()!=null && device.getDeviceId().equals(UnknownDeviceId)) {
                holder.lockUnlockIv.setVisibility(View.INVISIBLE);
            } else if (device.getStatusId().equals(String.valueOf(DeviceDetailInfo.DeviceStatusIdType.Active.getTypeId()))
                    || device.getStatusId().equals(String.valueOf(DeviceDetailInfo.DeviceStatusIdType.Locked.getTypeId()))) {
                holder.lockUnlockIv.setVisibility(View.VISIBLE);
            }
        }
    }

    /** Accessor the click listeners call: the unlock control of a row was tapped. */
    public static void handleUnlockClick(DevicesManagementAdapter adapter, ViewHolder holder, View view) {
        // Like the lock lambda, this takes the holder's position at tap time.
        adapter.itemInterface.onUnlock(holder.getAdapterPosition());
    }

    /**
     * Builds the text as "OS | application" when both parts are present, otherwise returns the one
     * that is present, and "-" when neither is. For example, "Android" and "" gives "Android".
     * Emptiness is decided by StringUtils2.
     */
    private String getChannelTvText(DeviceDetailInfo device) {
        String result = "-";
        if (StringUtils2.isNotEmpty(device.getDeviceOS()) && StringUtils2.isNotEmpty(device.getDeviceApplication())) {
            result = StringJoiner.concat(device.getDeviceOS(), " | ", device.getDeviceApplication());
        } else if (StringUtils2.isNotEmpty(device.getDeviceOS()) && StringUtils2.isEmpty(device.getDeviceApplication())) {
            result = device.getDeviceOS();
        } else if (StringUtils2.isEmpty(device.getDeviceOS()) && StringUtils2.isNotEmpty(device.getDeviceApplication())) {
            result = device.getDeviceApplication();
        }
        return result;
    }

    @Override
    public long getItemId(int position) {
        // The id is the row index, so it identifies a position rather than a particular device.
        return position;
    }

    @Override
    public int getItemCount() {
        // A null list shows as an empty list instead of failing.
        return devices != null ? devices.size() : 0;
    }

    /**
     * Looks up the row's views once when the row is inflated, so binding only sets their content.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView channelIv;
        private TextView channelTv;
        private TextView deviceModelTv;
        private TextView dateTv;
        private TextView statusTv;
        private TextView thisDeviceTv;
        private ImageView lockUnlockIv;

        public ViewHolder(View itemView) {
            super(itemView);

            channelIv = itemView.findViewById(R.id.imageview_device_channel);
            thisDeviceTv = itemView.findViewById(R.id.tv_this_device);
            channelTv = itemView.findViewById(R.id.device_os_app_tv);
            deviceModelTv = itemView.findViewById(R.id.device_model_tv);
            dateTv = itemView.findViewById(R.id.date_tv);
            statusTv = itemView.findViewById(R.id.status_tv);
            lockUnlockIv = itemView.findViewById(R.id.imageview_lock_unlock);
        }

    }

}
