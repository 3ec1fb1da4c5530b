/*
 * Shows the logged-in user's blocked users in a paged list. onCreate wires the views and the
 * adapter, then calls load, which requests page 0. Later pages come from the adapter's lazy loader
 * through loadMoreListener and loadPage, and every request ends in loadBlockedUsers. That method
 * queries the logged user's blocked list, passes page 0 to updateDataSet and later pages to
 * addItems, and shows a message in welcomeTextView when page 0 comes back empty.
 */
package com.fenranex.asiandating.views.user.blocked.users;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.parse.FindCallback;
import com.parse.ParseException;
import com.fenranex.asiandating.R;
import com.fenranex.asiandating.base.BaseActivity;
import com.fenranex.asiandating.libs.LinearLazyLoader;
import com.fenranex.asiandating.libs.Logger;
import com.fenranex.asiandating.models.Blocked;
import com.fenranex.asiandating.models.User;

import java.util.List;

public class BlockedUsersListActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private BlockedUsersListAdapter adapter;
    private TextView welcomeTextView;
    private LinearLazyLoader.OnLoadMoreListener loadMoreListener = new LinearLazyLoader.OnLoadMoreListener() {
        @Override
        public void onLoadMore(){
            // Requests the page number that the adapter's lazy loader reports as next; adapter is
            // set in onCreate before this listener is attached.
            loadPage(BlockedUsersListActivity.this.getAdapter().getLazyLoader().getNextPage());
        }
    };

    private BlockedUsersListAdapter getAdapter() {
        return adapter;
    }

    private void loadBlockedUsers(final int page) {
        // Without a logged user nothing is queried, so the list stays empty and the welcome text
        // keeps its layout state.
        if (!User.Companion.isLogged()) return;

        User.Companion.getLoggedUser().findBlockedUsers(page, new FindCallback<Blocked>() {
            @Override
            public void done(List<Blocked> blockedList, ParseException e) {
                if (e == null) {
                    if (page == 0) {
                        getAdapter().updateDataSet(BlockedUsersListAdapter.getBlockedUsersListItems(blockedList));
                        // Only an empty first page shows the message. An empty later page, for
                        // example page 3 with 0 results, appends nothing and leaves the text as it
                        // was.
                        if (blockedList.size() == 0) {
                            BlockedUsersListActivity.this.getWelcomeTextView().setText(R.string.you_do_not_have_blocked_users);
                            BlockedUsersListActivity.this.getWelcomeTextView().setVisibility(View.VISIBLE);
                        }
                    }
                    else {
                        getAdapter().addItems(BlockedUsersListAdapter.getBlockedUsersListItems(blockedList));
                    }
                    // Logged for every successful page, including empty ones.
                    Logger.error("Blocked users count: " + blockedList.size());
                }
            }
        });
    }

    private void load() {
        // The first load always starts at page 0, which is the branch that goes through
        // updateDataSet and can show the empty message.
        loadBlockedUsers(0);
    }

    public static void open(BaseActivity baseActivity) {
        Intent intent = new Intent(baseActivity, BlockedUsersListActivity.class);
        baseActivity.startActivity(intent);
    }

    private TextView getWelcomeTextView() {
        return welcomeTextView;
    }

    private void loadPage(final int page) {
        loadBlockedUsers(page);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blocked_users_list);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setBackArrow(toolbar);

        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Snackbar.make(view, "Replace with your own action", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            }
        });

        // Looked up before the adapter is built, because the adapter receives this same view.
        welcomeTextView = findViewById(R.id.welcome_text_view);

        recyclerView = findViewById(R.id.blocked_users_list_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BlockedUsersListAdapter(this, recyclerView, welcomeTextView);
        adapter.getLazyLoader().setOnLoadMoreListener(loadMoreListener);
        recyclerView.setAdapter(adapter);

        // load runs last so the adapter that its callback writes into already exists.
        load();
    }

}
