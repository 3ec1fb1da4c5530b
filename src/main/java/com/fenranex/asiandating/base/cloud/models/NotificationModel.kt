/*
 * Holds only a notification's id string and carries no other state.
 */
package com.fenranex.asiandating.base.cloud.models

class NotificationModel(val id: String) {
}
