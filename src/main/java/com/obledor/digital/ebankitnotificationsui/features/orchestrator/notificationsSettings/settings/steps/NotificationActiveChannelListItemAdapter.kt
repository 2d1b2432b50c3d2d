/*
 * RecyclerView adapter that shows one row per notification channel, with a title and an on/off
 * toggle. On each bind the holder finds the row's views by id through BindingManager, fills them
 * from the channel and attaches a fresh toggle listener. A toggle flip updates the channel in
 * place and passes the new state and the channel to the caller's callback, while updateItems swaps
 * the whole list and redraws every row.
 */
package com.obledor.digital.ebankitnotificationsui.features.orchestrator.notificationsSettings.settings.steps

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkToggle.EbkToggleView
import com.obledor.digital.ebankitnotificationsui.R
import com.obledor.digital.ebankitnotificationsui.databinding.NotificationActiveChannelItemBinding
import com.obledor.digital.ebankitnotificationsui.features.orchestrator.notificationsSettings.base.NotificationActiveChannel
import java.io.Serializable

class NotificationActiveChannelListItemAdapter(
    private var items: List<NotificationActiveChannel>,
    private var onCheckedChangeListener: (Boolean, NotificationActiveChannel) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        NotificationActiveChannelViewHolder(
            NotificationActiveChannelItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    /**
     * The safe cast leaves any holder that is not a NotificationActiveChannelViewHolder untouched;
     * onCreateViewHolder only creates that type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]

        (holder as? NotificationActiveChannelViewHolder)?.bind(item)
    }

    /**
     * The channel id becomes the row id, so a channel with id 7 gives 7L.
     */
    override fun getItemId(position: Int): Long {
        return items[position].id.toLong()
    }

    fun updateItems(channels: List<NotificationActiveChannel>) {
        items = channels

        notifyDataSetChanged()
    }

    inner class NotificationActiveChannelViewHolder(
        val viewDataBinding: ViewDataBinding,
    ) : RecyclerView.ViewHolder(viewDataBinding.root) {

        fun bind(item: NotificationActiveChannel) {
            val manager = BindingManager.bind(viewDataBinding)

            // The listener is detached first because this holder may be recycled from another
            // channel, so a callback raised while the checked and enabled states are set below
            // cannot reach the old channel's listener.
            manager.notificationsActiveChannelTV?.setOnCheckedChangeListener(null)
            manager.notificationsActiveChannelTitle?.text = item.name
            manager.notificationsActiveChannelTV?.setChecked(item.isActive)
            manager.notificationsActiveChannelTV?.isEnabled = item.isEnable
            manager.notificationsActiveChannelTV?.setOnCheckedChangeListener(
                getListItemCheckChangeListener(item)
            )
        }

        /**
         * The listener writes the new state straight into the bound channel, so the adapter's list
         * reflects the change without calling updateItems, and then forwards it to the caller.
         */
        private fun getListItemCheckChangeListener(item: NotificationActiveChannel): CompoundButton.OnCheckedChangeListener {
            return CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
                item.isActive = isChecked

                onCheckedChangeListener(isChecked, item)
            }
        }

    }

    class BindingManager(
        val notificationsActiveChannelCl: ConstraintLayout? = null,
        val notificationsActiveChannelTitle: TextView? = null,
        val notificationsActiveChannelTV: EbkToggleView? = null
    ) : Serializable {

        companion object {
            /**
             * The findViewById results are cast with as?, so a view that is missing or of another
             * type becomes null and the holder's safe calls skip it; a null binding or root yields
             * a manager whose fields are all null.
             */
            fun bind(viewDataBinding: ViewDataBinding?): BindingManager {
                viewDataBinding?.root?.let {
                    return BindingManager(
                        notificationsActiveChannelCl =
                        it.findViewById<View>(R.id.notificationsActiveChannelCl) as? ConstraintLayout,
                        notificationsActiveChannelTitle =
                        it.findViewById<View>(R.id.notificationsActiveChannelTitle) as? TextView,
                        notificationsActiveChannelTV =
                        it.findViewById<View>(R.id.notificationsActiveChannelTV) as? EbkToggleView
                    )
                }

                return BindingManager()
            }
        }
    }
}
