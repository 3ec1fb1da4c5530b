/*
 * Adapter for the blocked-users list. getBlockedUsersListItems wraps query results as
 * BlockedUserListItem rows, onCreateViewHolder inflates the row layout, and onBindViewHolder
 * passes each row's Blocked record to BlockedUsersListItemUserBind. It also keeps the activity's
 * welcome TextView, exposed through getWelcomeTextView, alongside the paging and storage inherited
 * from FullLinearRecyclerViewAdapter.
 */
package com.fenranex.asiandating.views.user.blocked.users;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenranex.asiandating.R;
import com.fenranex.asiandating.base.BaseActivity;
import com.fenranex.asiandating.libs.Logger;
import com.fenranex.asiandating.libs.adapters.FullLinearRecyclerViewAdapter;
import com.fenranex.asiandating.models.Blocked;
import com.fenranex.asiandating.views.user.blocked.users.bind.BlockedUsersListItemUserBind;
import com.fenranex.asiandating.views.user.blocked.users.viewholder.BlockedUsersListItemUserViewHolder;

import java.util.ArrayList;
import java.util.List;

public class BlockedUsersListAdapter extends FullLinearRecyclerViewAdapter {
    private TextView welcomeTextView;
    public BlockedUsersListAdapter(BaseActivity activity, RecyclerView recyclerView, TextView welcomeTextView) {
        super(activity, recyclerView);
        this.welcomeTextView = welcomeTextView;
    }

    /**
     * Keeps the query order, with one item per Blocked. There is no null check here, so the list
     * passed in must not be null.
     */
    public static List<BlockedUserListItem> getBlockedUsersListItems(List<Blocked> blockedList) {
        List<BlockedUserListItem> blockedUsersListItems = new ArrayList<BlockedUserListItem>();

        for(Blocked blocked: blockedList) {
            blockedUsersListItems.add(new BlockedUserListItem(blocked));
        }
        return blockedUsersListItems;
    }

    public TextView getWelcomeTextView(){
        return welcomeTextView;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {

        // Assumes every stored item came from getBlockedUsersListItems.
        BlockedUserListItem bindItem = (BlockedUserListItem) getItems().get(position);

        try {
            BlockedUsersListItemUserBind.INSTANCE.onBind(getActivity(), this, (BlockedUsersListItemUserViewHolder) viewHolder, bindItem.getBlocked(), position);
        }
        catch (Exception exception) {
            // Only the exception's message is logged, not the exception itself; the failure does
            // not propagate out of the RecyclerView.
            Logger.error(exception.getMessage());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every viewType gets the same row layout and holder, which is what the holder cast in
        // onBindViewHolder depends on.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.content_blocked_users_list_item_user, parent, false);
        RecyclerView.ViewHolder viewHolder = new BlockedUsersListItemUserViewHolder(itemView);
        return viewHolder;
    }
}
