/*
 * Builds AlertDialogs, a popup menu and toasts on a BaseActivity and forwards button or menu
 * clicks to small listener interfaces. Each dialog method returns early when the activity is
 * finishing. It then declares a nullable dialog variable that its button lambdas capture, and
 * creates and shows the dialog. A click calls the listener first and then dismisses the dialog if
 * it is still showing. Every listener parameter is nullable, so a null listener just leaves a
 * click with no callback.
 */
package com.fenranex.asiandating.libs

import android.app.Dialog
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.PopupMenu
import com.fenranex.asiandating.R
import com.fenranex.asiandating.base.BaseActivity

object DialogHelper {
    interface OnSimpleClickListener {
        fun onYesClick()
        fun onNoClick()
    }


    interface OnSimpleInsertTextClickListener {
        fun onMessageInserted(body: String)
        fun onCancel()
    }

    interface OnSimpleTwoOptionsClickListener {
        fun onOption1Click()
        fun onOption2Click()
    }

    interface OnSimpleOneOptionClickListener {
        fun onOptionClick()
    }

    interface OnPopUpClickListener {
        fun onPopUpClickListener(item: MenuItem)
    }


    fun showTwoOptionsDialog(context: BaseActivity, cancelable: Boolean, title: String?, body: String?, option1: String?, option2: String?, listener: OnSimpleTwoOptionsClickListener?) {
        if (context.isFinishing) {
            return
        }

        // Null until builder.create() below; the button lambdas read it only at click time, by
        // which point it holds the shown dialog.
        var dialog: Dialog? = null

        val builder = AlertDialog.Builder(context)

        builder.setTitle(title)
        builder.setMessage(body)
        builder.setCancelable(cancelable)

        builder.setPositiveButton(option1) { _, _ ->

            listener?.onOption1Click()
            // Dismisses only when the activity is still alive and the dialog is still up; the
            // other dialog methods check only isShowing here.
            if (!context.isFinishing && dialog?.isShowing == true) {
                dialog?.dismiss()
            }
        }

        builder.setNegativeButton(option2) { _, _ ->

            listener?.onOption2Click()
            if (!context.isFinishing && dialog?.isShowing == true) {
                dialog?.dismiss()
            }
        }

        dialog = builder.create()
        dialog.show()
    }


    /**
     * The menu argument is a menu resource id, inflated into a popup anchored to view; unlike the
     * dialogs, this does not check whether the activity is finishing.
     */
    fun showPopUpMenu(activity: BaseActivity, view: View, menu: Int, listener: OnPopUpClickListener?) {

        val popupMenu = PopupMenu(activity, view)

        popupMenu.getMenuInflater().inflate(menu, popupMenu.getMenu())
        popupMenu.setOnMenuItemClickListener { item -> onPopUpItemClick(listener, item) }
        popupMenu.show()
    }



    /**
     * Returns true so every item click counts as handled, even when listener is null.
     */
    private fun onPopUpItemClick(listener: OnPopUpClickListener?, item: MenuItem): Boolean {
        listener?.onPopUpClickListener(item)
        return true
    }


    /**
     * The single button is always labelled with the platform OK string, and setCancelable decides
     * whether back or an outside tap can close it.
     */
    fun showOneOptionDialog(context: BaseActivity, cancelable: Boolean, title: String?, body: String?, listener: OnSimpleOneOptionClickListener?) {
        if (context.isFinishing) {
            return
        }

        var dialog: Dialog? = null

        val builder = AlertDialog.Builder(context)
        builder.setTitle(title)
        builder.setMessage(body)
        builder.setCancelable(cancelable)
        builder.setPositiveButton(android.R.string.ok) { _, _ ->
            listener?.onOptionClick()
            if (dialog?.isShowing == true) {
                dialog?.dismiss()
            }
        }

        dialog = builder.create()
        dialog.show()
    }

    fun showInsertTextDialog(context: BaseActivity, title: String?, option: String?, listener: OnSimpleInsertTextClickListener?) {
        if (context.isFinishing) {
            return
        }

        // Captured by both button lambdas before builder.create() assigns it.
        var dialog: Dialog? = null

        val builder = AlertDialog.Builder(context)
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.dialog_insert_text, null)
        val bodyEditText = view.findViewById<EditText>(R.id.body_edit_text)
        .apply {
            // The hint reuses option, the same text given to the positive button label.
            hint = option
        }

        builder.setTitle(title)
        builder.setView(view)
        builder.setNegativeButton(android.R.string.cancel) { _, _ ->
            listener?.onCancel()

            if (dialog?.isShowing == true) {
                dialog?.dismiss()
            }
        }

        builder.setPositiveButton(option) { _, _ ->
            if (bodyEditText.text.toString().trim().isNotEmpty()) {
                listener?.onMessageInserted(bodyEditText.text.toString().trim())
                if (dialog?.isShowing == true) {
                    dialog?.dismiss()
                }

            }
        }

        dialog = builder.create()
        dialog.show()
    }

    /**
     * No setCancelable call is made, so cancelability is the builder default; the negative button
     * shows the platform cancel label but reports onNoClick.
     */
    fun showYesNoDialog(context: BaseActivity, title: String?, body: String?, listener: OnSimpleClickListener?) {
        if (context.isFinishing) {
            return
        }

        var dialog: Dialog? = null

        val builder = AlertDialog.Builder(context)
        builder.setTitle(title)
        builder.setMessage(body)

        builder.setPositiveButton(android.R.string.yes) { _, _ ->
            listener?.onYesClick()
            if (dialog?.isShowing == true) {
                dialog?.dismiss()
            }
        }
        builder.setNegativeButton(android.R.string.cancel) { _, _ ->
            listener?.onNoClick()
            if (dialog?.isShowing == true) {
                dialog?.dismiss()
            }
        }

        dialog = builder.create()
        dialog.show()
    }

    /**
     * Unlike the dialog methods, there is no isFinishing check before the toast is shown.
     */
    fun showToast(activity: BaseActivity, body: String, isLong: Boolean) {
        val length = if (isLong) {
            Toast.LENGTH_LONG
        } else {
            Toast.LENGTH_SHORT
        }
        val toast = Toast.makeText(activity, body, length)
        toast.show()
    }


}
