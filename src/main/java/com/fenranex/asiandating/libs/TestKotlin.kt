/*
 * Passes a fixed message to Logger.error whenever test is called.
 */
package com.fenranex.asiandating.libs

class TestKotlin {
    companion object {
        fun test() {
            Logger.error("Testing Kotlin")
        }
    }
}
