/*
 * Builds a non-cancelable list-selection dialog for choosing a language: show runs
 * prepareLanguages, hands the languages list to a ChooseListElementDialog, and opens it with the
 * choose-your-language title and a save button.
 */
package com.fenranex.asiandating.libs.form;

import com.fenranex.asiandating.R;
import com.fenranex.asiandating.base.BaseActivity;
import com.fenranex.asiandating.libs.form.dialogchooselistitem.ChooseListElementDialog;
import com.fenranex.asiandating.libs.form.dialogchooselistitem.ChooseListElementDialogItem;
import com.fenranex.asiandating.models.App;

import java.util.ArrayList;
import java.util.List;

public class ChooseLanguageDialog {
    private List<ChooseListElementDialogItem> languages = new ArrayList<>();

    private BaseActivity mActivity;

    private App app;

    public ChooseLanguageDialog(BaseActivity activity, App app) {
        mActivity = activity;

        this.app = app;
    }

    /*
     * Show Dialog
     */

    public void show() {
        // Runs before setItems on each call to show, so the dialog receives the list as
        // prepareLanguages has left it.
        prepareLanguages();

        ChooseListElementDialog dialog = new ChooseListElementDialog(mActivity, false);
        dialog.setItems(languages);
        dialog.show(mActivity.getString(R.string.choose_your_language), mActivity.getString(R.string.save));
    }

    private void prepareLanguages() {
    }
}
