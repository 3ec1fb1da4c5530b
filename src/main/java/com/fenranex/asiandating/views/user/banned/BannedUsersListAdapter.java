/*
 * Adapter for the banned-users list. getBindItems turns UserInfo results into BannedUserItem rows,
 * onCreateViewHolder inflates one row layout per holder, and onBindViewHolder hands each row's
 * UserInfo to BannedUserItemBind. Paging, item storage and the activity reference come from
 * FullLinearRecyclerViewAdapter.
 */
package com.fenranex.asiandating.views.user.banned;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fenranex.asiandating.R;
import com.fenranex.asiandating.base.BaseActivity;
import com.fenranex.asiandating.libs.Logger;
import com.fenranex.asiandating.libs.adapters.FullLinearRecyclerViewAdapter;
import com.fenranex.asiandating.models.UserInfo;
import com.fenranex.asiandating.views.user.banned.bind.BannedUserItemBind;
import com.fenranex.asiandating.views.user.banned.viewholder.BannedUserItemViewHolder;

import java.util.ArrayList;
import java.util.List;

public class BannedUsersListAdapter extends FullLinearRecyclerViewAdapter {

    public BannedUsersListAdapter(BaseActivity activity, RecyclerView recyclerView) {
        super(activity, recyclerView);
    }

    public static List<BannedUserItem> getBindItems(List<UserInfo> users) {
        List<BannedUserItem> bindItems = new ArrayList<BannedUserItem>();
        // A null list yields an empty list instead of an exception, so callers can pass query
        // results straight through.
        if (users == null) return bindItems;

        for(UserInfo user: users) {
            bindItems.add(new BannedUserItem(user));
        }
        return bindItems;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {

        // The cast holds as long as items are added only from getBindItems' output.
        BannedUserItem bannedUserItem = (BannedUserItem) getItems().get(position);

        try {
            // The holder cast relies on this class's onCreateViewHolder, which builds a
            // BannedUserItemViewHolder whatever the viewType.
            BannedUserItemBind.onBind(getActivity(), this, (BannedUserItemViewHolder) viewHolder, bannedUserItem.getUserInfo(), position);
        }
        catch (Exception exception) {
            // Binding failures, such as the null user noted in BannedUserItemBind, are logged here
            // and do not propagate out of the RecyclerView.
            Logger.error(exception);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.content_banned_users_list_item_user, parent, false);
        RecyclerView.ViewHolder viewHolder = new BannedUserItemViewHolder(itemView);
        return viewHolder;
    }
}
