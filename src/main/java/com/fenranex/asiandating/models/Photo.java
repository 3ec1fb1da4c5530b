/*
 * Parse model for a Photo record that holds an original and a thumbnail file, each with stored
 * dimensions, plus owner, portal, type and likes count. The URL getters return null when the
 * matching file is absent. initProfilePhoto fills in the fields for a profile photo, and
 * isAllowedForProfile checks that both files exist and that the current user owns the photo.
 */
package com.fenranex.asiandating.models;

import com.parse.ParseClassName;
import com.parse.ParseFile;
import com.parse.ParseObject;
import com.parse.ParseUser;

@ParseClassName("Photo")
public class Photo extends ParseObject {

    public static final String FIELD_MAIN = "main";
    public static final String FIELD_TYPE = "type";
    public static final String FIELD_PORTAL = "portal";
    public static final String FIELD_USER = "user";
    public static final String FIELD_ORIGINAL = "original";
    public static final String FIELD_ORIGINAL_WIDTH = "originalWidth";
    public static final String FIELD_ORIGINAL_HEIGHT = "originalHeight";
    public static final String FIELD_THUMBNAIL ="thumbnail";
    public static final String FIELD_THUMBNAIL_WIDTH = "thumbnailWith";
    public static final String FIELD_THUMBNAIL_HEIGHT = "thumbnailHeight";
    public static final String FIELD_LIKES_COUNT = "likesCount";
    public static final String FIELD_CONVERSATION = "conversation";
    public static final String FIELD_MESSAGE = "message";

    public static final String TYPE_PROFILE_PHOTO = "profilePhoto";

    public boolean isMain() {
        return this.getBoolean(FIELD_MAIN);
    }

    public int getOriginalHeight() {
        // Parse's getInt yields 0 when the field is unset.
        return this.getInt(FIELD_ORIGINAL_HEIGHT);
    }

    private ParseFile getOriginalFile() {
        return this.getParseFile(FIELD_ORIGINAL);
    }

    public String getOriginalUrl() {

        // Returns null rather than failing when no original file is stored.
        if (getOriginalFile() == null) {
            return null;
        }
        return getOriginalFile().getUrl();
    }

    public int getOriginalWidth() {
        return this.getInt(FIELD_ORIGINAL_WIDTH);
    }

    private ParseFile getThumbnailFile() {
        return this.getParseFile(FIELD_THUMBNAIL);
    }
    public String getThumbnailUrl() {
        if (getThumbnailFile() == null) {
            return null;
        }
        return getThumbnailFile().getUrl();
    }
    public String getType() {
        return this.getString(FIELD_TYPE);
    }

    private void setPortal(Portal portal) {
        this.put(FIELD_PORTAL, portal);
    }
    private void setType(String type) {
        this.put(FIELD_TYPE, type);
    }
    private void setUser(User user) {
        this.put(FIELD_USER, user);
    }

    public User getUser() {
        return (User) this.getParseObject(FIELD_USER);
    }

    public int getLikesCount() {
        return this.getInt(FIELD_LIKES_COUNT);
    }

    public boolean hasThumbnailAndOriginal(){
        // Both files must be present; a photo with only one of them fails this check.
        return getOriginalFile() != null && getThumbnailFile() != null;
    }

    /**
     * Reads the same field as getOriginalFile, but is exposed publicly and returns the file
     * instead of its URL.
     */
    public ParseFile forceGetOriginal() {
        return this.getParseFile(FIELD_ORIGINAL);
    }

    public void setOriginal(ParseFile file, int width, int height){
        // The file and its width and height are written together, so the stored dimensions
        // describe that file. Nothing is saved here.
        put(FIELD_ORIGINAL, file);
        put(FIELD_ORIGINAL_WIDTH, width);
        put(FIELD_ORIGINAL_HEIGHT, height);
    }
    public void setThumbnail(ParseFile file, int width, int height){
        put(FIELD_THUMBNAIL, file);
        put(FIELD_THUMBNAIL_WIDTH, width);
        put(FIELD_THUMBNAIL_HEIGHT, height);
    }

    public boolean isAllowedForProfile() {
        // Returns false for a guest before any field is read; otherwise it compares the owner with
        // ParseUser's current user.
        if (!User.Companion.isLogged()) {
            return false;
        }
        return this.hasThumbnailAndOriginal() && this.getUser().equals(ParseUser.getCurrentUser());
    }

    public void initProfilePhoto(Portal portal) {
        // Sets the type, the portal, a public-read ACL and the logged-in user as owner. The caller
        // still has to save the object.
        this.setType(Photo.TYPE_PROFILE_PHOTO);
        this.setPortal(portal);
        this.setACL(User.Companion.getReadPublicAccessACL());
        this.setUser(User.Companion.getLoggedUser());
    }

}
