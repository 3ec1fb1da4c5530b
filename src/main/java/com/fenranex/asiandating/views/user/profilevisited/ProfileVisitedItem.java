/*
 * Wraps a single ProfileVisit as one row of the profile-visits list, read back through
 * getProfileVisited.
 */
package com.fenranex.asiandating.views.user.profilevisited;

import com.fenranex.dating.backend.models.ProfileVisit;

public class ProfileVisitedItem {

    private ProfileVisit profileVisit;

    public ProfileVisitedItem(ProfileVisit profileVisit) {
        this.profileVisit = profileVisit;
    }

    public ProfileVisit getProfileVisited() {
        return profileVisit;
    }
}
