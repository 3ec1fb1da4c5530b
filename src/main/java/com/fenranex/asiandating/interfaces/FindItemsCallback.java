/*
 * Generic callback that hands back a list of T together with any ParseException.
 */
package com.fenranex.asiandating.interfaces;

import com.parse.ParseException;

import java.util.List;

public interface FindItemsCallback<T> {
    void done(List<T> items, ParseException e);
}
