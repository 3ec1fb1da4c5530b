/*
 * Generic callback that hands back a single T together with any ParseException.
 */
package com.fenranex.asiandating.interfaces;

import com.parse.ParseException;

public interface GetItemCallback<T> {
    void done(T item, ParseException e);
}
