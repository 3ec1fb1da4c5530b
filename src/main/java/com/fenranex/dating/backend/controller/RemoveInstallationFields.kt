/*
 * Holds one nullable flag, userId, with no other fields or logic.
 */
package com.fenranex.dating.backend.controller

data class RemoveInstallationFields(
  val userId: Boolean?
)
