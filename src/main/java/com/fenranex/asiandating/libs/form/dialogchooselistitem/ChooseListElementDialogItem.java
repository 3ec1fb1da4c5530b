/*
 * Holds one row of the list-selection dialog: a display name, a mutable selected flag that the
 * adapter flips on tap, and an arbitrary payload object that this class only stores and returns.
 */
package com.fenranex.asiandating.libs.form.dialogchooselistitem;

public class ChooseListElementDialogItem {
    private String name;
    private boolean selected;
    private Object object;

    public ChooseListElementDialogItem(String name, boolean selected, Object object) {
        this.name = name;
        this.selected = selected;
        this.object = object;
    }

    public String getName() {
        return name;
    }

    public Object getObject() {
        return object;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setIsSelected(boolean selected) {
        this.selected = selected;
    }
}
