/*
 * Immutable holder pairing a language code with an Android identifier.
 */
package com.fenranex.dating.backend.base

data class BackendConfigData constructor(
    val languageCode: String,
    val androidIdentifier: String
)
