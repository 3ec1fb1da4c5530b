package com.fenranex.asiandating.views.discovery.likeornot

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.fenranex.asiandating.R
import com.fenranex.asiandating.base.BaseActivity
import com.fenranex.asiandating.base.cloud.models.DiscoveryUser
import com.fenranex.asiandating.databinding.ViewLikeOrNotDiscoveryBinding
import com.fenranex.asiandating.libs.Image

/**
 * The deck of cards of the like-or-not section, for SwipeFlingAdapterView: the first item is the
 * top card, and a swiped card leaves through removeAt(0).
 */
class LikeOrNotDiscoveryAdapter(private val activity: BaseActivity) : BaseAdapter() {

    class LikeOrNotDiscoveryItem(val discoveryUser: DiscoveryUser?) {
        enum class Type { DISCOVERY_USER }

        val type: Type = Type.DISCOVERY_USER
    }

    companion object {
        /**
         * The display name of a deck item, for the tutorial texts; empty for anything else.
         */
        fun anyItemToDisplayName(item: Any?): String =
            (item as? LikeOrNotDiscoveryItem)?.discoveryUser?.displayName ?: ""
    }

    private val deck = ArrayList<LikeOrNotDiscoveryItem>()

    val items: List<LikeOrNotDiscoveryItem>
        get() = deck

    /**
     * Page 0 starts a new deck; later pages go under the cards left, leaving out users already in
     * the deck.
     */
    fun updateDataSet(users: List<DiscoveryUser>, page: Int) {
        if (page == 0) deck.clear()
        // Users already in the deck are matched by userInfoId. After page 0 the deck is empty, so
        // nothing is left out.
        users.filter { user -> deck.none { it.discoveryUser?.userInfoId == user.userInfoId } }
            .forEach { deck.add(LikeOrNotDiscoveryItem(it)) }
        notifyDataSetChanged()
    }

    fun removeAt(index: Int) {
        // An index at or past the end is ignored, so a removal after the deck has emptied does
        // nothing.
        if (index < deck.size) {
            deck.removeAt(index)
            notifyDataSetChanged()
        }
    }

    fun clear() {
        deck.clear()
        notifyDataSetChanged()
    }

    /**
     * Null past the end, where getItem throws.
     */
    fun getItemAt(index: Int): LikeOrNotDiscoveryItem? = deck.getOrNull(index)

    override fun getCount(): Int = deck.size

    override fun getItem(position: Int): LikeOrNotDiscoveryItem = deck[position]

    /**
     * Ids are positions, so they shift each time the top card leaves. The adapter does not report
     * stable ids.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val binding = if (convertView == null) {
            ViewLikeOrNotDiscoveryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        } else {
            // A recycled card view is bound again, not inflated again. Name, distance and photo
            // are set on every bind for a user.
            ViewLikeOrNotDiscoveryBinding.bind(convertView)
        }
        // An item without a user gets the bare card.
        val user = deck[position].discoveryUser ?: return binding.root

        binding.displayNameTextView.text = user.displayNameWithAge()
        val distance = user.distance
        if (distance != null) {
            // "{number}" in the string is replaced with the distance, so a distance of 12 puts 12
            // in its place.
            binding.distanceTextView.text = activity.getString(R.string.number_km).replace("{number}", "$distance")
            binding.distanceTextView.visibility = View.VISIBLE
        } else {
            binding.distanceTextView.visibility = View.GONE
        }

        // The spinner shows until the photo is in.
        binding.progressBar.visibility = View.VISIBLE
        Image.load(activity, user.profilePhotoOriginalUrl, binding.profilePhotoImageView) {
            binding.progressBar.visibility = View.GONE
        }
        return binding.root
    }
}
