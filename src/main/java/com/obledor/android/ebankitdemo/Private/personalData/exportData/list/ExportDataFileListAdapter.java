/*
 * RecyclerView adapter that shows each audit data file as a row with its date, a localized
 * description chosen by file type, and a line joining type and size. Rows react to taps only when
 * an ItemActionsInterface was given. A tap reports the row's adapter position, which the caller
 * uses to index the same list it passed in.
 */
package com.obledor.android.ebankitdemo.Private.personalData.exportData.list;

import strings.StringJoiner;

import inflater.LayoutInflaterHelper;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obledor.android.core.model.network.objects.exportData.AuditDataFile;
import com.obledor.android.core.utils.DateUtils;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.utils.ConstantsClass;

import java.util.List;

public class ExportDataFileListAdapter extends RecyclerView.Adapter<ExportDataFileListAdapter.ViewHolder> {

    private List<AuditDataFile> auditDataFilesList;
    private ItemActionsInterface actionsInterface;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, final int i) {
        View v = LayoutInflaterHelper.inflate(viewGroup, R.layout.list_item_export_data_file, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int i) {
        // Null entries are skipped, leaving whatever text the recycled holder already shows.
        AuditDataFile auditDataFile = auditDataFilesList.get(i);

        if (auditDataFile != null) {
            Context context = holder.itemView.getContext();

            holder.fileDate.setText(DateUtils.convertServerDateToDisplay(auditDataFile.getCreationDate()));
            int description = getFileDescription(auditDataFile.getFileType());
            // getFileDescription returns -1 for any type other than XML or PDF, and such rows get
            // an empty description instead of a getString call with an invalid id.
            holder.fileDescription.setText(description != -1 ? context.getString(description) : "");

            String fileInfo = StringJoiner.join(auditDataFile.getFileType(), " ", auditDataFile.getFileSize());
            holder.fileInfo.setText(fileInfo);

        }

    }

    public ExportDataFileListAdapter(List<AuditDataFile> auditDataFilesList, ItemActionsInterface actionsInterface) {
        this.auditDataFilesList = auditDataFilesList;
        this.actionsInterface = actionsInterface;
    }

    /**
     * Maps the file-type string to a string resource id through ConstantsClass.FileType, or to -1
     * for any other type.
     */
    private int getFileDescription(final String fileType) {
        int description;
        ConstantsClass.FileType type = ConstantsClass.FileType.getValueByString(fileType);
        switch (type) {
            case XML:
                description = R.string.export_data_file_xml;
                break;

            case PDF:
                description = R.string.export_data_file_pdf;
                break;

            default:
                description = -1;
        }
        return description;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are drawn.
        return auditDataFilesList == null ? 0 : auditDataFilesList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView fileDate;
        TextView fileDescription;
        TextView fileInfo;

        public ViewHolder(View itemView) {
            super(itemView);
            fileDate = itemView.findViewById(R.id.fileDate);
            fileDescription = itemView.findViewById(R.id.fileDescription);
            fileInfo = itemView.findViewById(R.id.fileInfo);

            // The listener sits on the inner linearLayout view, not on the whole row. When there
            // is no actions interface, no listener is set.
            if (actionsInterface != null) {
                itemView.setClickable(true);
                itemView.findViewById(R.id.linearLayout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at tap time, so it follows the row's current place
                        // in the list.
                        actionsInterface.onItemClick(getAdapterPosition());
                    }
                });
            }

        }

    }

    public interface ItemActionsInterface {
        void onItemClick(int i);
    }
}
