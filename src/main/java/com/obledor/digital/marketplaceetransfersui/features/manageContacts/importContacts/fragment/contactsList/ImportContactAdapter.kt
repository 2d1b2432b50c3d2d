/*
 * Shows a list of contacts in a RecyclerView where some entries act as group headers instead of
 * contacts. Every position uses the same layout and view holder, and the holder decides for each
 * item whether to show the header label or the contact row. Taps on contact rows go back to the
 * caller through the click listener passed to the constructor. When isSearch is true, header
 * rendering is off and every entry is drawn as a contact row.
 */
package com.obledor.digital.marketplaceetransfersui.features.manageContacts.importContacts.fragment.contactsList

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obledor.digital.ebankitcomponentsui.ui.utils.setOnSingleClickListenerWithBlock
import com.obledor.digital.marketplaceetransfersui.databinding.ImportContactsListAdapterBinding
import com.obledor.digital.marketplaceetransfersui.features.manageContacts.importContacts.fragment.ContactData

/**
 * The list is kept in a protected var, so a subclass can swap it. getItemCount reads the current
 * list's size on each call.
 */
open class ImportContactAdapter(
    protected var items: ArrayList<ContactData>,
    protected val clickListener: (ContactData) -> Unit,
    protected var isSearch: Boolean,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var header: String? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ImportContactsListAdapterBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ListItemViewHolder(binding, clickListener)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = items[position]
        // onCreateViewHolder creates only ListItemViewHolder, so this check passes for every
        // holder this adapter makes.
        if (holder is ListItemViewHolder) {
            holder.bind(data, items)
        }
    }

    protected inner class ListItemViewHolder(
        val binding: ImportContactsListAdapterBinding,
        private var clickListener: (ContactData) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: ContactData, items: List<ContactData>) {
            binding.apply {
                // Header rows carry a title but no contact name
                if (!isSearch && item.headerTitle != null && item.name.isNullOrEmpty()) {
                    contactsDetails.visibility = View.GONE
                    labelGroup.text = item.headerTitle.uppercase()
                    labelGroup.visibility = View.VISIBLE
                } else {
                    labelGroup.visibility = View.GONE
                    nameContact.text = item.name
                    contactsDetails.visibility = View.VISIBLE
                    // Binding runs again each time a holder is recycled, so the listener is
                    // replaced with one that captures the current item.
                    contactsDetails.setOnSingleClickListenerWithBlock {
                        clickListener(item)
                    }
                }
            }
        }
    }
}
