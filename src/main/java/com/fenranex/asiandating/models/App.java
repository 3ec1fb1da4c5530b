/*
 * Parse model for the App class, found by its Android identifier together with its portals and
 * their languages. findAppByAndroidIdentifierAsync runs the query once. If that query fails, it
 * falls back to fetchApp, which runs the same query again and pins the result to the local
 * datastore on success. A result from the first attempt is not pinned.
 */
package com.fenranex.asiandating.models;

import androidx.annotation.NonNull;

import com.parse.ParseClassName;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import io.reactivex.Single;
import io.reactivex.functions.Consumer;

import java.util.List;

import rx.bolts2.RxTask;

@ParseClassName("App")
public class App extends ParseObject {

    public static final String FIELD_ANDROID_IDENTIFIER = "androidIdentifier";
    public static final String FIELD_PORTALS = "portals";
    public static final String FIELD_DEFAULT_PORTAL = "defaultPortal";
    public static final String FIELD_BASE_SHARE_URL = "baseShareUrl";

    @NonNull
    static Single<App> fetchApp(final String androidIdentifier) {
        return fetchAndPin(androidIdentifier);
    }

    @NonNull
    private static Single<App> fetchAndPin(String androidIdentifier) {
        // The pin is started in doOnSuccess and its Task is ignored, so the App is emitted without
        // waiting for the pin to finish.
        return RxTask.single(buildAppQuery(androidIdentifier).getFirstInBackground())
                .doOnSuccess((Consumer<App>) App::pinInBackground);
    }

    @NonNull
    private static ParseQuery<App> buildAppQuery(String androidIdentifier) {
        // The dotted includes fetch each Portal's language pointer along with the portals and the
        // default portal. getFirstInBackground fails when no App matches the identifier.
        return ParseQuery.getQuery(App.class)
                .whereEqualTo(FIELD_ANDROID_IDENTIFIER, androidIdentifier)
                .include(FIELD_DEFAULT_PORTAL + ".language")
                .include(FIELD_PORTALS + ".language")
                .include(FIELD_PORTALS);
    }

    @NonNull
    public static Single<App> findAppByAndroidIdentifierAsync(String androidIdentifier) {
        return RxTask.single(buildAppQuery(androidIdentifier).getFirstInBackground())
                .onErrorResumeNext(throwable -> fetchApp(androidIdentifier));
    }

    public String getBaseShareUrl() {
        return this.getString(FIELD_BASE_SHARE_URL);
    }

    public Portal getDefaultPortal() {
        return (Portal) this.getParseObject(FIELD_DEFAULT_PORTAL);
    }

    public List<Portal> getPortals() {
        return this.getList(FIELD_PORTALS);
    }
}
