/*
 * Shows a paged list of banned users. onCreate builds the RecyclerView and adapter, attaches
 * loadMoreListener to the adapter's lazy loader, then calls load. load fetches the Portal from
 * Application and, on success, stores it and requests page 0. Each page comes from
 * Portal.findBannedUsers: page 0 goes through updateDataSet and later pages through addItems. The
 * portal field is shared state that loadPage reads, so no page can be requested before load's
 * callback has set it.
 */
package com.fenranex.asiandating.views.user.banned;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.parse.FindCallback;
import com.parse.GetCallback;
import com.parse.ParseException;
import com.fenranex.asiandating.R;
import com.fenranex.asiandating.base.Application;
import com.fenranex.asiandating.base.BaseActivity;
import com.fenranex.asiandating.libs.LinearLazyLoader;
import com.fenranex.asiandating.libs.Logger;
import com.fenranex.asiandating.models.Portal;
import com.fenranex.asiandating.models.UserInfo;

import java.util.List;

public class BannedUsersListActivity extends BaseActivity {

    /**
     * Set only in load's success callback; loadPage reads it, so it has to be set before any page
     * is requested.
     */
    private Portal portal;
    private RecyclerView recyclerView;
    private BannedUsersListAdapter adapter;
    private LinearLazyLoader.OnLoadMoreListener loadMoreListener = new LinearLazyLoader.OnLoadMoreListener() {
        @Override
        public void onLoadMore(){
            // Asks for the page number that the lazy loader reports as next; the adapter and
            // portal must already exist when this fires.
            loadPage(BannedUsersListActivity.this.getAdapter().getLazyLoader().getNextPage());
        }
    };

    private BannedUsersListAdapter getAdapter() {
        return adapter;
    }

    private void setPortal(Portal portal) {
        this.portal = portal;
    }

    private void load() {
        showIndeterminateProgressBar();
        Application.Companion.getInstance().getPortal(new GetCallback<Portal>() {
            @Override
            public void done(Portal portal, ParseException e) {
                // On an error the Portal is not stored and no page is requested.
                if (e == null) {
                    setPortal(portal);
                    loadPage(0);
                }
            }
        });
    }

    private void loadPage(final int page) {
        portal.findBannedUsers(page, new FindCallback<UserInfo>() {
            @Override
            public void done(List<UserInfo> users, ParseException e) {
                if (e == null) {
                    hideIndeterminateProgressBar();
                    Logger.error(users.size());
                    // Page 0 goes through updateDataSet, and any later page from the lazy loader,
                    // such as page 1, goes through addItems.
                    if (page == 0) {
                        getAdapter().updateDataSet(BannedUsersListAdapter.getBindItems(users));
                    }
                    else {
                        getAdapter().addItems(BannedUsersListAdapter.getBindItems(users));
                    }
                }
            }
        });
    }

    public static void open(BaseActivity baseActivity) {
        Intent intent = new Intent(baseActivity, BannedUsersListActivity.class);
        baseActivity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banned_users_list);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setBackArrow(toolbar);

        recyclerView = findViewById(R.id.banned_users_list_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BannedUsersListAdapter(this, recyclerView);
        adapter.getLazyLoader().setOnLoadMoreListener(loadMoreListener);
        recyclerView.setAdapter(adapter);

        // load runs last so the adapter that its callbacks write into already exists.
        load();
    }

}
