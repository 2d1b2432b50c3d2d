/*
 * Shows pending product processes in a RecyclerView, one row per process. Each row shows the
 * process name and the same pending-process icon. A tap hands the tapped process back to the
 * PendingProcessClickListener passed in the constructor.
 */
package com.obledor.android.ebankitdemo.adapters.pendingProcess;

import inflater.LayoutInflaterHelper;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obledor.android.core.model.output.productSubscription.ProductPendingProcessOutput;
import com.obledor.android.ebankitdemo.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class PendingProcessesAdapter extends RecyclerView.Adapter<PendingProcessesAdapter.ViewHolder> {
    private PendingProcessClickListener pendingProcessClickListener;
    private List<ProductPendingProcessOutput> listPendingProcesses;

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Only the description view receives the process name; the title view is found in the
        // holder but left as the layout defines it.
        holder.pendingProcessDescriptionTv.setText(listPendingProcesses.get(position).getName());
        holder.pendingProcessThumbnailIv.setImageResource(R.drawable.ic_operation_pending_process);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflaterHelper.inflate(parent, R.layout.item_pending_process, parent, false);
        return new PendingProcessesAdapter.ViewHolder(view);
    }

    public PendingProcessesAdapter(PendingProcessClickListener pendingProcessClickListener, List<ProductPendingProcessOutput> listPendingProcesses) {
        this.pendingProcessClickListener = pendingProcessClickListener;
        // The list is kept by reference, not copied, so getItemCount, binding and clicks all read
        // the caller's list directly.
        this.listPendingProcesses = listPendingProcesses;
    }

    @Override
    public int getItemCount() {
        return listPendingProcesses.size();
    }

    /**
     * Non-static inner class, so each holder can reach the adapter's listener and list; the whole
     * row view is the click target.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView pendingProcessTitleTv;
        TextView pendingProcessDescriptionTv;
        CircleImageView pendingProcessThumbnailIv;

        public ViewHolder(View itemView) {
            super(itemView);
            pendingProcessTitleTv = (TextView) itemView.findViewById(R.id.pendingProcessTitleTv);
            pendingProcessDescriptionTv = (TextView) itemView.findViewById(R.id.pendingProcessDescriptionTv);
            pendingProcessThumbnailIv = (CircleImageView) itemView.findViewById(R.id.pendingProcessThumbnailIv);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The adapter position is NO_POSITION while a tapped row is being removed or before
            // pending changes are laid out; returning early avoids reading the list at index -1.
            if (getAdapterPosition() == RecyclerView.NO_POSITION)
                return;
            pendingProcessClickListener.onClick(listPendingProcesses.get(getAdapterPosition()));
        }
    }

    /**
     * Callback that receives the list item at the tapped row's current adapter position.
     */
    public interface PendingProcessClickListener {
        void onClick(ProductPendingProcessOutput pendingProcess);
    }
}
