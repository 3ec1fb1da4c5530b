/*
 * View visibility toggles: gone removes the view from layout, visible keeps its space while
 * hidden.
 */
package com.fenranex.asiandating.inlines

import android.view.View

fun <T : View> T.gone(value: Boolean) {
    visibility = if (value) View.GONE else View.VISIBLE
}
fun <T : View> T.visible(value: Boolean) {
    visibility = if (value) View.VISIBLE else View.INVISIBLE
}
