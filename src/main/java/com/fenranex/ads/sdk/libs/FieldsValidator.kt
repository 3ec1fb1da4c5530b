package com.fenranex.ads.sdk.libs

import com.fenranex.ads.sdk.base.AdException

/**
 * Collects the required fields of an ad; build() names every one that is null or blank, or
 * returns null when none is.
 */
class FieldsValidator(private val className: String) {

    private val missingFields = mutableListOf<String>()

    /**
     * Returns this so calls chain. A value of only spaces counts as missing, like null.
     */
    fun addField(name: String, value: String?): FieldsValidator {
        if (value.isNullOrBlank()) {
            missingFields.add(name)
        }
        return this
    }

    fun build(): AdException? {
        if (missingFields.isEmpty()) {
            return null
        }
        // Example: title and icon missing in class NativeAd give "NativeAd: missing title, icon".
        return AdException(0, "$className: missing ${missingFields.joinToString(", ")}")
    }
}
