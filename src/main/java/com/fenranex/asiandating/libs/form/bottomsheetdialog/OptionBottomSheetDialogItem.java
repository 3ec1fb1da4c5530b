package com.fenranex.asiandating.libs.form.bottomsheetdialog;

import androidx.annotation.DrawableRes;

/**
 * One option of OptionsBottomSheetDialogFragment: an id for the click listener, an icon and a
 * title, and optionally a colour for a circle behind the icon.
 */
public class OptionBottomSheetDialogItem {

    private final int id;
    private final int drawableResource;
    private final String title;
    /**
     * Null means no circle behind the icon.
     */
    private final Integer iconBackgroundColor;

    /**
     * This form leaves the colour null, so the icon gets no circle behind it.
     */
    public OptionBottomSheetDialogItem(int id, @DrawableRes int drawableResource, String title) {
        this(id, drawableResource, title, null);
    }

    public OptionBottomSheetDialogItem(int id, @DrawableRes int drawableResource, String title, Integer iconBackgroundColor) {
        this.id = id;
        this.drawableResource = drawableResource;
        this.title = title;
        this.iconBackgroundColor = iconBackgroundColor;
    }

    public int getId() {
        return id;
    }

    public int getDrawableResource() {
        return drawableResource;
    }

    public String getTitle() {
        return title;
    }

    public boolean getBackgroundColorExists() {
        return iconBackgroundColor != null;
    }

    /**
     * Call only when getBackgroundColorExists() is true, because unboxing a null colour throws
     * NullPointerException.
     */
    public int getIconBackgroundColor() {
        return iconBackgroundColor;
    }
}
