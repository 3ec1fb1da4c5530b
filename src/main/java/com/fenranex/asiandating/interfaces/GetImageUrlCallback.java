/*
 * Callback that hands back an image URL string together with any ParseException.
 */
package com.fenranex.asiandating.interfaces;

import com.parse.ParseException;

public interface GetImageUrlCallback {
    void done(String url, ParseException e);
}
