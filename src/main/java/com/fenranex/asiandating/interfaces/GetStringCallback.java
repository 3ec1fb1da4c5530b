/*
 * Callback that hands back a text string together with any ParseException.
 */
package com.fenranex.asiandating.interfaces;

import com.parse.ParseException;

public interface GetStringCallback {
    void done(String text, ParseException e);
}
