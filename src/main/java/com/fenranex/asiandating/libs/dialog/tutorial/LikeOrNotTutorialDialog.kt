/*
 * Builds and shows a cancelable tutorial dialog from a custom layout, then reports which of its
 * two buttons was tapped. The chained setters store the title, body, ok label and listener, and
 * show() reads them. show() inflates the view, wires both buttons, fills the texts and then
 * creates the dialog. The click handlers reach the dialog through a holder that is filled only
 * after they are wired. Each handler calls the listener first and then dismisses the dialog.
 */
package com.fenranex.asiandating.libs.dialog.tutorial

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.fenranex.asiandating.R
import com.fenranex.asiandating.base.BaseActivity
import kotlin.jvm.internal.Ref

class LikeOrNotTutorialDialog(val context: BaseActivity) {

    /**
     * Invoked with true from the ok button and false from the cancel button; when null, a tap only
     * dismisses the dialog.
     */
    var listener: ((Boolean) -> Unit)? = null

    /**
     * These stay null if their setter is never called, and show() then assigns null as the
     * matching text.
     */
    private var title: String? = null
    private var body: String? = null
    private var okMessage: String? = null

    fun setTitle(title: String): LikeOrNotTutorialDialog {
        this.title = title
        return this
    }

    fun setBody(body: String): LikeOrNotTutorialDialog {
        this.body = body
        return this
    }

    fun setOkMessage(okMessage: String): LikeOrNotTutorialDialog {
        this.okMessage = okMessage
        return this
    }

    fun withListener(callback: (Boolean) -> Unit): LikeOrNotTutorialDialog {
        listener = callback
        return this
    }

    fun show() {

        // The holder lets the click lambdas, created before the dialog exists, read it once the
        // dialog is assigned further down; a tap earlier than that finds null and skips
        // dismissing.
        val dialog = Ref.ObjectRef<AlertDialog>()

        val dialogBuilder = AlertDialog.Builder(context)
        // Back or an outside tap closes the dialog without calling the listener, because no cancel
        // listener is set.
        dialogBuilder.setCancelable(true)

        val inflater = context.layoutInflater
        val dialogView = inflater.inflate(R.layout.dialog_swipe_tutorial, null)
        val titleTextView = dialogView.findViewById<TextView>(R.id.titleTextView)
        val bodyTextView = dialogView.findViewById<TextView>(R.id.bodyTextView)
        val okTextView = dialogView.findViewById<TextView>(R.id.okTextView)
        val cancelTextView = dialogView.findViewById<TextView>(R.id.cancelTextView)
        val okButton = dialogView.findViewById<RelativeLayout>(R.id.okButton)
        val cancelButton = dialogView.findViewById<RelativeLayout>(R.id.cancelButton)

        okButton.setOnClickListener {
            listener?.invoke(true)
            // The listener has already run, so the choice is reported even when the dialog is no
            // longer showing.
            if (dialog.element?.isShowing == true) {
                dialog.element?.dismiss()
            }
        }

        cancelButton.setOnClickListener {
            listener?.invoke(false)
            if (dialog.element?.isShowing == true) {
                dialog.element?.dismiss()
            }
        }

        titleTextView.text = title
        bodyTextView.text = body
        okTextView.text = okMessage
        // The cancel label always comes from the platform string and has no setter.
        cancelTextView.text = context.getString(android.R.string.cancel)

        dialogBuilder.setView(dialogView)
        dialog.element = dialogBuilder.create()
        dialog.element?.show()
    }
}
