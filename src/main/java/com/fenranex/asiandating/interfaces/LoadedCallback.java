/*
 * Callback with no arguments and no result, fired through done().
 */
package com.fenranex.asiandating.interfaces;

public interface LoadedCallback {
    void done();
}
