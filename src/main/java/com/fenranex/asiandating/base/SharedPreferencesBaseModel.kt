/*
 * Stores one model's fields in a private SharedPreferences file named by the subclass, and tracks
 * whether local changes are synced. All writes go through a single editor created once, so they
 * stay staged until save() applies them asynchronously. The protected getters read the committed
 * preferences and do not see staged values before save(). The put overloads and delete also clear
 * the synced flag, while putId, putCreatedAt, putUpdatedAt and putSynced leave it unchanged.
 */
package com.fenranex.asiandating.base

import android.content.Context
import android.content.SharedPreferences
import com.fenranex.asiandating.inlines.toDateTime
import com.fenranex.asiandating.inlines.toStringWithFormat
import org.joda.time.DateTime

abstract class SharedPreferencesBaseModel(name: String) {
    private val prefs: SharedPreferences = Application.instance.getSharedPreferences(name, Context.MODE_PRIVATE)
    /**
     * Shared by every write, so staged changes from any method are applied together by the next
     * save(), and they are lost if save() is never called.
     */
    private val editor: SharedPreferences.Editor = prefs.edit()

    companion object

    fun id(): String? {
        return getString("id")
    }

    private fun markUnsynced() {
        editor.putBoolean("synced", false)
    }

    /**
     * Returns null when no createdAt value has been stored.
     */
    fun createdAt(): DateTime? {
        val string = getString("createdAt")
        return string?.toDateTime()
    }

    protected fun delete(field: String) {
        editor.remove(field)
        markUnsynced()
    }

    /**
     * Missing keys read as false, 0f, 0 or null in these getters, so a stored false or zero cannot
     * be told apart from an absent field.
     */
    protected fun getBoolean(field: String): Boolean {
        return prefs.getBoolean(field, false)
    }

    protected fun getFloat(field: String): Float {
        return prefs.getFloat(field, 0f)
    }

    protected fun getLong(field: String): Long {
        return prefs.getLong(field, 0)
    }

    protected fun getString(field: String): String? {
        return prefs.getString(field, null)
    }

    protected fun put(field: String, value: String) {
        editor.putString(field, value)
        markUnsynced()
    }

    protected fun put(field: String, value: Boolean) {
        editor.putBoolean(field, value)
        markUnsynced()
    }

    protected fun put(field: String, value: Long) {
        editor.putLong(field, value)
        markUnsynced()
    }

    protected fun put(field: String, value: Float) {
        editor.putFloat(field, value)
        markUnsynced()
    }

    protected fun putCreatedAt(date: DateTime): SharedPreferences.Editor {
        return editor.putString("createdAt", date.toStringWithFormat())
    }

    protected fun putId(id: String): SharedPreferences.Editor {
        return editor.putString("id", id)
    }

    /**
     * Unlike the put overloads, this sets the flag to true and is still only staged until save().
     */
    protected fun putSynced() {
        editor.putBoolean("synced", true)
    }

    protected fun putUpdatedAt(date: DateTime): SharedPreferences.Editor {
        return editor.putString("updatedAt", date.toStringWithFormat())
    }

    protected fun save() {
        editor.apply()
    }

    protected fun synced(): Boolean {
        return getBoolean("synced")
    }

    fun updatedAt(): DateTime? {
        val string = getString("updatedAt")
        return string?.toDateTime()
    }
}
