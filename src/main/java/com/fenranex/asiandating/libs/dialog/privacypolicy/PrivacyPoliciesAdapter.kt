/*
 * Shows a list of text entries in a RecyclerView, each row numbered from one and drawn in one text
 * color fixed at construction. updateDataSet copies entries into an internal list,
 * onCreateViewHolder inflates a row binding, and onBindViewHolder hands the color, number and text
 * to the holder.
 */
package com.fenranex.asiandating.libs.dialog.privacypolicy

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenranex.asiandating.databinding.DialogPrivacyPolicyItemBinding

class PrivacyPoliciesAdapter(private val textColor: Int) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items = ArrayList<String>()

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only creates PrivacyItemViewHolder, so this check passes for rows
        // made by this adapter.
        if (holder is PrivacyItemViewHolder) {
            // Position 0 shows as "1.", so numbering is 1-based.
            holder.bind(textColor, position + 1, items[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return PrivacyItemViewHolder(
            DialogPrivacyPolicyItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    /**
     * Replaces the whole list with the given entries; an empty list clears it.
     */
    fun updateDataSet(items: List<String>) {
        this.items.clear()
        this.items.addAll(items)
    }

    class PrivacyItemViewHolder(private val binding: DialogPrivacyPolicyItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(textColor: Int, number: Int, body: String) {
            binding.apply {
                numberTextView.text = "$number."
                bodyTextView.text = body
                numberTextView.setTextColor(textColor)
                bodyTextView.setTextColor(textColor)
            }
        }
    }
}
