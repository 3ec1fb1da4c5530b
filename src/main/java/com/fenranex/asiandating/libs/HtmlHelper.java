package com.fenranex.asiandating.libs;

import android.text.Spanned;

import androidx.core.text.HtmlCompat;

/**
 * Turns the HTML markup of a text (a bold name in a string resource) into styled text.
 */
public class HtmlHelper {

    /**
     * Legacy mode puts two line breaks between block elements.
     */
    public static Spanned parse(String html) {
        return HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY);
    }
}
