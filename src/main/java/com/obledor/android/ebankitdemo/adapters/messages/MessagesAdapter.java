/*
 * Shows messages as RecyclerView rows with creation date, subject, a read or unread icon and, when
 * the adapter is built as deletable, a delete button. Row taps go to the
 * AdapterView.OnItemClickListener installed through setOnItemClickListener, with a null parent and
 * the adapter position given as both position and id. Delete taps call the MessagesTabInterface
 * with the message id. The selected position is only stored and returned by setSelected and
 * getSelected; binding never reads it.
 */
package com.obledor.android.ebankitdemo.adapters.messages;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obledor.android.core.model.network.objects.messages.MessageItem;
import com.obledor.android.core.utils.DateDisplayType;
import com.obledor.android.core.utils.DateType;
import com.obledor.android.core.utils.GlobalizationDateUtils;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.interfaces.messages.MessagesTabInterface;

import java.util.List;

public class MessagesAdapter extends RecyclerView.Adapter<MessagesAdapter.ViewHolder> {
    private List<MessageItem> messageArrayList;
    private int resourceLayout;
    private AdapterView.OnItemClickListener itemClickListener;
    /**
     * Holds -1 until setSelected is called.
     */
    private int selectedPosition = -1;
    private MessagesTabInterface messagesTabInterface;
    private Context context;
    /**
     * Fixed at construction; decides for every row whether the delete button is shown and wired.
     */
    private boolean deletable;

    public MessagesAdapter(Context context, MessagesTabInterface messagesTabInterface, int resource, List<MessageItem> item, boolean deletable) {

        this.messageArrayList = item;
        this.resourceLayout = resource;
        this.context = context;
        this.messagesTabInterface = messagesTabInterface;
        this.deletable = deletable;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView icon;
        TextView mainSubject;
        TextView date;
        View messageDelete;

        public ViewHolder(View v) {
            super(v);

            icon = v.findViewById(R.id.unread_message_image);
            date = v.findViewById(R.id.message_date);
            messageDelete = v.findViewById(R.id.delete_button);
            mainSubject = v.findViewById(R.id.messages_main_text);

            v.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            // The position is read at click time, so it follows moves since binding, and it can be
            // RecyclerView.NO_POSITION (-1) for a row being removed, which is passed on as is.
            // setOnItemClickListener must be called before rows are clickable because the field is
            // dereferenced here.
            itemClickListener.onItemClick(null, v, getAdapterPosition(), getAdapterPosition());
        }

    }

    @Override
    public MessagesAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View v = inflater.inflate(resourceLayout, viewGroup, false);
        return new MessagesAdapter.ViewHolder(v);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int i) {
        final MessageItem messageItem = messageArrayList.get(i);
        // Creation date is shown in the medium date style with the time included.
        viewHolder.date.setText(GlobalizationDateUtils.getStringFromDateWithCustomFormat(messageItem.getCreationDate(), DateType.Medium, DateDisplayType.DateAndTime));
        viewHolder.mainSubject.setText(messageItem.getSubject());
        // Both branches set the icon and its description because holders are recycled; setting
        // only one state would leave the previous row's icon in place.
        if (!messageItem.getIsRead())
            setUnRead(viewHolder);
        else
            setRead(viewHolder);

        if (deletable) {
            viewHolder.messageDelete.setVisibility(View.VISIBLE);
            // Joins the subject with the localized delete word so a screen reader says which
            // message the button deletes.
            viewHolder.messageDelete.setContentDescription(messageItem.getSubject() + " " + viewHolder.itemView.getResources().getString(R.string.delete));

            // The lambda captures this row's message and replaces any earlier listener on each
            // bind, so a recycled button deletes the message now shown; deletion goes by message
            // id, not position.
            viewHolder.messageDelete.setOnClickListener(v -> messagesTabInterface.onDeleteButton(messageItem.getMessageID()));
        } else {
            // GONE rather than INVISIBLE, so the hidden button takes no space in the row.
            viewHolder.messageDelete.setVisibility(View.GONE);
        }
    }

    /**
     * Drawables come from the constructor context, while the description strings come from the row
     * view's resources.
     */
    private void setRead(ViewHolder viewHolder) {
        viewHolder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.messages_unopened_mail));
        viewHolder.icon.setContentDescription(viewHolder.itemView.getResources().getString(R.string.message_read));
    }

    private void setUnRead(ViewHolder viewHolder) {
        viewHolder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.messages_closed_mail));
        viewHolder.icon.setContentDescription(viewHolder.itemView.getResources().getString(R.string.message_unread));
    }

    @Override
    public int getItemCount() {
        return messageArrayList.size();
    }

    public int getSelected() {
        return selectedPosition;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setSelected(int position) {
        selectedPosition = position;
    }
}
