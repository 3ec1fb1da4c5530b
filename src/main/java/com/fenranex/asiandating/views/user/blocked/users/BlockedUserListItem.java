/*
 * Wraps one Blocked record as a row item for the blocked-users list adapter.
 */
package com.fenranex.asiandating.views.user.blocked.users;

import com.fenranex.asiandating.models.Blocked;

public class BlockedUserListItem {

    private Blocked blocked;

    public BlockedUserListItem(Blocked blocked) {
        this.blocked = blocked;
    }

    public Blocked getBlocked() {
        return blocked;
    }
}
