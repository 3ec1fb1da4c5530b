/*
 * Callback whose only argument is a ParseException, so the outcome is read from that error value
 * alone.
 */
package com.fenranex.asiandating.interfaces;

import com.parse.ParseException;

public interface SuccessCallback {
    void success(ParseException error);
}
