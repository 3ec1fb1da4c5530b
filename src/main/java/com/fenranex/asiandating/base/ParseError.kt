/*
 * Holds app-specific error code constants, here 1100.
 */
package com.fenranex.asiandating.base

object ParseError {
    const val codePhotoNotAllowed = 1100
}
