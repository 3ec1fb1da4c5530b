package com.fenranex.asiandating.libs

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class LocaleUtilsTest {
    /**
     * The default locale is JVM-wide, so it is saved and restored after each test.
     */
    private val saved = Locale.getDefault()

    @After fun restore() = Locale.setDefault(saved)

    @Test fun correctsDeprecatedLanguageCodesAndKeepsTheCountry() {
        // Built from the deprecated code "in"; the identifier must use "id" and keep the country.
        Locale.setDefault(Locale("in", "ID"))
        assertEquals("id-ID", LocaleUtils.getLocalIdentifier())
    }

    @Test fun givesTheLanguageAloneWithoutACountry() {
        // Built from the deprecated "iw" with no country: only "he" comes back, with no dash.
        Locale.setDefault(Locale("iw"))
        assertEquals("he", LocaleUtils.getLocalIdentifier())
    }
}
