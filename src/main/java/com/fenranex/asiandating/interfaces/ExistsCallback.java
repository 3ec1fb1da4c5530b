/*
 * Callback that reports a yes-or-no result together with any ParseException from the operation.
 */
package com.fenranex.asiandating.interfaces;

import com.parse.ParseException;

public interface ExistsCallback {
    void done(boolean value, ParseException error);
}
