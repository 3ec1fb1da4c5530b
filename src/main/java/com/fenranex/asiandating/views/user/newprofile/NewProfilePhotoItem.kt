/*
 * Wraps one fetched Photo as an entry of the profile photo grid.
 */
package com.fenranex.asiandating.views.user.newprofile

import com.fenranex.dating.backend.models.Photo

class NewProfilePhotoItem(val photo: Photo)
