/*
 * Lists a user's profile visits in a RecyclerView. Callers turn backend ProfileVisit records into
 * rows with the static getItems, then hand them to the base adapter. Each row is created from a
 * view binding and filled by ProfileVisitedItemBind, which also receives the click listener.
 */
package com.fenranex.asiandating.views.user.profilevisited;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fenranex.asiandating.base.BaseActivity;
import com.fenranex.asiandating.base.cloud.models.DiscoveryUser;
import com.fenranex.asiandating.databinding.ContentProfileVisitedListItemBinding;
import com.fenranex.asiandating.libs.Logger;
import com.fenranex.asiandating.libs.adapters.FullLinearRecyclerViewAdapter;
import com.fenranex.asiandating.views.user.profilevisited.bind.ProfileVisitedItemBind;
import com.fenranex.asiandating.views.user.profilevisited.viewholder.ProfileVisitedItemViewHolder;
import com.fenranex.dating.backend.models.ProfileVisit;

import java.util.ArrayList;
import java.util.List;

public class ProfileVisitedAdapter extends FullLinearRecyclerViewAdapter {

    /**
     * Null until setOnItemClickListener is called, and passed to the bind step as it is.
     */
    private OnItemClickListener mOnItemClickListener;

    /**
     * Static overload that converts input to rows, distinct from the inherited no-argument
     * getItems. Null input gives an empty list. Otherwise each visit gets one row, in the same
     * order, so three visits make three rows.
     */
    public static List<ProfileVisitedItem> getItems(List<ProfileVisit> providedItems) {
        List<ProfileVisitedItem> items = new ArrayList<>();
        if (providedItems == null) {
            return items;
        }
        for (ProfileVisit discoveryUser : providedItems) {
            items.add(new ProfileVisitedItem(discoveryUser));
        }
        return items;
    }

    public ProfileVisitedAdapter(BaseActivity activity, RecyclerView recyclerView) {
        super(activity, recyclerView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast and list lookup sit outside the try, so failures there propagate. Only errors
        // inside the bind step are logged.
        ProfileVisitedItemViewHolder itemHolder = (ProfileVisitedItemViewHolder) holder;
        ProfileVisitedItem item = (ProfileVisitedItem) getItems().get(position);
        try {
            ProfileVisitedItemBind.INSTANCE.onBind(getActivity(),
                    item,
                    itemHolder,
                    mOnItemClickListener
            );
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ContentProfileVisitedListItemBinding binding = ContentProfileVisitedListItemBinding.inflate(LayoutInflater.from(parent.getContext()),
                parent, false);
        return new ProfileVisitedItemViewHolder(binding);
    }

    public interface OnItemClickListener {
        void onClick(DiscoveryUser model);
    }

    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        // Set this before rows are bound. Rows already bound keep the listener they were given.
        this.mOnItemClickListener = mItemClickListener;
    }
}
