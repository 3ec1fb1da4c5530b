/*
 * Wraps a photo as a grid row whose type is always PHOTO, because the enum has one value.
 */
package com.fenranex.asiandating.views.myphotos;

import com.fenranex.dating.backend.models.Photo;

public class MyPhotosItem {
    public enum Type {PHOTO}

    private Photo photo;
    private Type type = Type.PHOTO;

    public MyPhotosItem(Photo photo) {
        this.photo = photo;
    }

    public Photo getPhoto() {
        return photo;
    }

    public Type getType() {
        return type;
    }
}
