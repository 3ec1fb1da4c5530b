/*
 * Feeds a grid of discovery users mixed with native ad cells. All entries sit in one list of
 * DiscoveryItem tagged as user or ad, and the view type, span size and holder class are each
 * picked from that tag. Pages arrive through addItems, which notifies only the new range and marks
 * the lazy loader as loaded, while clear and updateDataSet replace everything and restart the
 * loader. Builder methods turn DiscoveryUser lists into items, optionally skipping users already
 * shown, and addNativeAds splices ads into a pending page.
 */
package com.fenranex.asiandating.views.discovery;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenranex.asiandating.R;
import com.fenranex.asiandating.base.BaseActivity;
import com.fenranex.asiandating.base.ads.nativead.NativeAd;
import com.fenranex.asiandating.base.cloud.models.DiscoveryUser;
import com.fenranex.asiandating.databinding.ContentConversationsListItemNativeAdBinding;
import com.fenranex.asiandating.libs.GridRecyclerViewAdapter;
import com.fenranex.asiandating.libs.Logger;
import com.fenranex.asiandating.views.conversation.list.viewholder.ConversationListItemNativeAdViewHolder;
import com.fenranex.asiandating.views.discovery.bind.DiscoveryUserBind;
import com.fenranex.asiandating.views.discovery.viewholder.DiscoveryUserViewHolder;

import java.util.ArrayList;
import java.util.List;

public class DiscoveryAdapter
        extends GridRecyclerViewAdapter {
    public interface OnItemClickListener {
        public void onClick(DiscoveryUser user);
    }

    /**
     * Declared as a raw List, so each read casts to DiscoveryItem; any other object added would
     * fail at those casts.
     */
    private List items = new ArrayList<DiscoveryItem>();
    private OnItemClickListener itemClickListener;

    public DiscoveryAdapter(BaseActivity activity, RecyclerView recyclerView) {
        super(activity, recyclerView);
    }

    public DiscoveryAdapter(BaseActivity activity, RecyclerView recyclerView, int spanCount) {
        super(activity, recyclerView, spanCount);
    }

    /**
     * Linear scan over user items only; ad items stop at the type check, since their user field is
     * null.
     */
    private boolean containsUser(String userId) {
        for (Object item : items) {
            DiscoveryItem castedItem = (DiscoveryItem) item;
            if (castedItem.getType() == DiscoveryItem.Type.USER && castedItem.getDiscoveryUser().getUserId().equals(userId)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Counts ads already in the adapter's own list, which addNativeAds uses to keep ad spacing
     * going across pages.
     */
    private synchronized int countNativeAds() {
        int count = 0;
        for (int i = 0; i < items.size(); i++) {
            DiscoveryItem discoveryItem = (DiscoveryItem) items.get(i);

            if (discoveryItem.getType() == DiscoveryItem.Type.NATIVE_AD) {
                count++;
            }
        }

        return count;
    }

    /**
     * Notifies just the appended range: with 20 items present and 5 added, the range starts at 25
     * - 5 = 20 with count 5. An empty list changes nothing and does not mark the loader as loaded.
     */
    public void addItems(List<DiscoveryItem> items) {
        if (items.size() > 0) {
            this.items.addAll(items);
            notifyItemRangeInserted(this.items.size() - items.size(), items.size());
            getLazyLoader().setLoaded();
        }
    }

    /**
     * The items parameter hides the field, so ads are inserted into the pending page in place,
     * while cursor and the ad count come from the adapter's current list; nothing is notified.
     * Index i runs over the adapter slots the page would fill, and an ad goes in when no ad exists
     * yet or i is a multiple of 11 times the ad count. Example: empty adapter, five users, no ads:
     * i = 0 gives frequency 0, so an ad goes to index 0; i = 1 to 4 test against 11 and add none.
     */
    public synchronized void addNativeAds(List<DiscoveryItem> items, int position) {
        NativeAd.Size nativeAdSize = NativeAd.Size.SIZE_132;
        int cursor = getItemCount();
        int max = getItemCount() + items.size();

        int nativeAdsCount = countNativeAds();
        int addedCount = 0;
        int insertIndex = 0;

        for (int i = cursor; i < max; i++) {
            int adCount = nativeAdsCount + addedCount;
            // adCount * 10 + adCount equals adCount * 11, so the spacing widens with each ad: 11
            // after one, 22 after two.
            int adFrequency = adCount * 10 + adCount;

            if (adFrequency == 0 || i % adFrequency == 0) {
                NativeAd nativeAd = new NativeAd(getActivity(), nativeAdSize);

                // From the fourth ad on, with three already counted, loadSafe is used instead of
                // load.
                if (adCount >= 3) {
                    nativeAd.loadSafe(null);
                } else {
                    nativeAd.load(null);
                }

                items.add(insertIndex, new DiscoveryItem(nativeAd));
                addedCount++;
            }

            // insertIndex grows by one each step whether or not an ad was added, and every earlier
            // insert shifts the later page items right by one.
            insertIndex++;
        }
    }

    /**
     * Empties the list, redraws everything and restarts the lazy loader so paging begins again.
     */
    public void clear() {
        items.clear();
        notifyDataSetChanged();
        getLazyLoader().restart();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // 2002 marks ad cells and 2001 user cells; onCreateViewHolder tests only for 2002, so any
        // other value gets a user holder.
        DiscoveryItem item = (DiscoveryItem) items.get(position);

        if (item.getType() == DiscoveryItem.Type.NATIVE_AD) {
            return 2002;
        }

        return 2001;
    }

    /**
     * A nonzero preventDuplicate drops users whose id is already in the adapter, though repeats
     * within users itself are kept; a null list gives an empty result.
     */
    public ArrayList<DiscoveryItem> getMakeFriendItems(
        int preventDuplicate,
        List<DiscoveryUser> users
    ) {
        ArrayList<DiscoveryItem> discoveryItems = new ArrayList<DiscoveryItem>();

        if (users == null) {
            return discoveryItems;
        }

        for (DiscoveryUser user : users) {
            boolean shouldAddUser = true;

            if (preventDuplicate != 0 && containsUser(user.getUserId())) {
                shouldAddUser = false;
            }

            if (shouldAddUser) {
                discoveryItems.add(new DiscoveryItem(user));
            }
        }

        return discoveryItems;
    }

    /**
     * Same filtering as getMakeFriendItems, step for step.
     */
    public ArrayList<DiscoveryItem> getMakeFriendItemsFromDiscoveryUsers(
            int preventDuplicate,
            List<DiscoveryUser> users
    ) {
        ArrayList<DiscoveryItem> discoveryItems = new ArrayList<DiscoveryItem>();

        if (users == null) {
            return discoveryItems;
        }

        for (DiscoveryUser user : users) {
            boolean shouldAddUser = true;

            if (preventDuplicate != 0 && containsUser(user.getUserId())) {
                shouldAddUser = false;
            }

            if (shouldAddUser) {
                discoveryItems.add(new DiscoveryItem(user));
            }
        }

        return discoveryItems;
    }

    /**
     * Ads take 2 spans and users 1.
     */
    public int getSpanSize(int position) {
        DiscoveryItem item = (DiscoveryItem) items.get(position);

        if (item.getType() == DiscoveryItem.Type.NATIVE_AD) {
            return 2;
        }

        return 1;
    }

    @Override
    public void onBindViewHolder(final @NonNull RecyclerView.ViewHolder holder, int position) {
        // A holder of the wrong class for its item fails the cast; the ad branch logs the whole
        // exception, while a failed user bind reaches the outer catch, which logs only the
        // message.
        DiscoveryItem discoveryItem = (DiscoveryItem) this.items.get(position);

        try {
            if (discoveryItem.getType() == DiscoveryItem.Type.NATIVE_AD) {
                try {
                    final ConversationListItemNativeAdViewHolder adBind = (ConversationListItemNativeAdViewHolder) holder;
                    discoveryItem.getNativeAd().show(adBind.getNativeAdContainer());
                } catch (Exception exception) {
                    Logger.error(exception);
                }
            } else {
                DiscoveryUserBind.onBind(
                        getActivity(),
                        (DiscoveryUserViewHolder) holder,
                        position,
                        discoveryItem,
                        itemClickListener
                );
            }
        } catch (Exception exception) {
            Logger.error(exception.getMessage());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 2002) {
            ContentConversationsListItemNativeAdBinding binding = ContentConversationsListItemNativeAdBinding.inflate(
                    LayoutInflater.from(parent.getContext()),
                    parent,
                    false
            );

            return new ConversationListItemNativeAdViewHolder(binding);
        }

        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_discovery_item_user_new,
                parent,
                false
        );

        return new DiscoveryUserViewHolder(view);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    /**
     * Swaps in the given items, redraws everything and restarts the lazy loader.
     */
    public void updateDataSet(List<DiscoveryItem> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
        getLazyLoader().restart();
    }
}
