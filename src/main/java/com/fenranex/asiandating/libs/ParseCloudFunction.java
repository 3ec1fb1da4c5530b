/*
 * Wraps calls to Parse Cloud Code functions, each scoped to the current portal. Every method first
 * fetches the Portal from the application singleton and forwards any fetch error straight to the
 * caller. Otherwise it builds a parameter map starting with portalId and invokes the named cloud
 * function in the background, with the caller's callback receiving the function's result.
 * updateSettingsAsync follows the same path with RxJava, chaining the portal Single into a Single
 * that wraps the cloud call's Task.
 */
package com.fenranex.asiandating.libs;

import com.parse.FunctionCallback;
import com.parse.GetCallback;
import com.parse.ParseCloud;
import com.parse.ParseException;
import com.fenranex.asiandating.base.Application;
import com.fenranex.asiandating.models.Portal;
import com.fenranex.asiandating.models.Report;
import com.fenranex.asiandating.models.User;
import com.fenranex.asiandating.models.UserInfo;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.List;

import rx.bolts2.RxTask;

public class ParseCloudFunction {
    /**
     * Only portalId is sent, and the Integer result reaches the supplied callback.
     */
    public static void countOnlineUsers(FunctionCallback<Integer> callback) {
        Application.Companion.getInstance().getPortal(new GetCallback<Portal>() {
            @Override
            public void done(Portal portal, ParseException e) {
                // On a portal error the callback receives null plus the error and no cloud call is
                // made, so callback must be non-null.
                if (e != null) {
                    callback.done(null, e);
                    return;
                }
                HashMap<String, Object> params = new HashMap<String, Object>();
                params.put("portalId", portal.getObjectId());
                ParseCloud.callFunctionInBackground("countOnlineUsers", params, callback);
            }
        });
    }

    /**
     * Optional fields are sent only when set. Null strings, an ageRange of -1 and an individualId
     * outside 0 and 1 are left out, so the cloud function receives no key for them.
     */
    public static void createUserByData(String email, String name, String firstName, String lastName, String gender,
                                        int ageRange, String photo, int individualId, FunctionCallback<User> callback) {
        Application.Companion.getInstance().getPortal(new GetCallback<Portal>() {
            @Override
            public void done(Portal portal, ParseException e) {
                if (e != null) {
                    callback.done(null, e);
                    return;
                }
                HashMap<String, Object> params = new HashMap<>();
                params.put("portalId", portal.getObjectId());
                if (email != null) {
                    params.put("email", email);
                }
                if (name != null) {
                    params.put("name", name);
                }
                if (firstName != null) {
                    params.put("firstName", firstName);
                }
                if (lastName != null) {
                    params.put("lastName", lastName);
                }
                if (gender != null) {
                    params.put("gender", gender);
                }
                if (ageRange != -1) {
                    // The value is sent as a string under ageRangeMin, so 25 becomes "25".
                    params.put("ageRangeMin", ageRange + "");
                }
                if (photo != null) {
                    params.put("photoUrl", photo);
                }
                // individualId is read as a flag. A value of 1 sends isPhotoSilhouette "true", 0
                // sends "false", and any other value omits the key.
                if (individualId == 1 || individualId == 0) {
                    String isPhotoSilhouette = individualId == 1 ? "true" : "false";
                    params.put("isPhotoSilhouette", isPhotoSilhouette);
                }
                ParseCloud.callFunctionInBackground("createUserByData", params, callback);
            }
        });
    }

    /**
     * The page is sent as an int, unlike ageRangeMin in createUserByData, which is sent as a
     * string.
     */
    public static void findBannedUsers(int page, FunctionCallback<List<UserInfo>> callback) {
        Application.Companion.getInstance().getPortal(new GetCallback<Portal>() {
            @Override
            public void done(Portal portal, ParseException e) {
                if (e != null) {
                    callback.done(null, e);
                    return;
                }
                HashMap<String, Object> params = new HashMap<String, Object>();
                params.put("portalId", portal.getObjectId());
                params.put("page", page);
                ParseCloud.callFunctionInBackground("findBannedUsers", params, callback);
            }
        });
    }

    /**
     * A null typeFilter omits the type key entirely rather than sending a null value.
     */
    public static void findReports(int page, String typeFilter, FunctionCallback<List<Report>> callback) {
        Application.Companion.getInstance().getPortal(new GetCallback<Portal>() {
            @Override
            public void done(Portal portal, ParseException e) {
                if (e != null) {
                    callback.done(null, e);
                    return;
                }
                HashMap<String, Object> params = new HashMap<String, Object>();
                params.put("portalId", portal.getObjectId());
                params.put("page", page);
                if (typeFilter != null) {
                    params.put("type", typeFilter);
                }
                ParseCloud.callFunctionInBackground("findReports", params, callback);
            }
        });
    }

    /**
     * The target user's id is sent as banUserId, and the callback receives a UserInfo.
     */
    public static void toggleBanUser(String banUserId, FunctionCallback<UserInfo> callback) {
        Application.Companion.getInstance().getPortal(new GetCallback<Portal>() {
            @Override
            public void done(Portal portal, ParseException e) {
                if (e != null) {
                    callback.done(null, e);
                    return;
                }
                HashMap<String, Object> params = new HashMap<String, Object>();
                params.put("portalId", portal.getObjectId());
                params.put("banUserId", banUserId);
                ParseCloud.callFunctionInBackground("toggleBanUser", params, callback);
            }
        });
    }

    /**
     * resultCallback may be null. In that case portal errors are dropped and the cloud function is
     * fired without a callback, so its outcome is never reported.
     */
    public static void updateSettings(UserInfo userInfo, String field, Object value, FunctionCallback<HashMap> resultCallback) {
        Application.Companion.getInstance().getPortal(new GetCallback<Portal>() {
            @Override
            public void done(Portal portal, ParseException e) {
                if (e != null) {
                    if (resultCallback != null) {
                        resultCallback.done(null, e);
                    }
                    return;
                }
                HashMap<String, Object> params = new HashMap<String, Object>();
                params.put("portalId", portal.getObjectId());
                // userInfo must be non-null, since its objectId is read here.
                params.put("userInfoId", userInfo.getObjectId());
                params.put("field", field);
                params.put("value", value);
                if (resultCallback == null) {
                    ParseCloud.callFunctionInBackground("updateSettings", params);
                } else {
                    ParseCloud.callFunctionInBackground("updateSettings", params, resultCallback);
                }
            }
        });
    }

    /**
     * Takes the same parameters as updateSettings, but failures from the portal lookup or the
     * cloud call arrive as Single errors instead of callback arguments. The cloud call is made
     * only after the portal Single emits on subscription.
     */
    public static Single<Object> updateSettingsAsync(UserInfo userInfo, String field, Object value) {
        return Application.Companion.getInstance().getPortalAsync().flatMap(new Function<Portal, SingleSource<?>>() {
            @Override
            public SingleSource<?> apply(Portal portal) {
                HashMap<String, Object> params = new HashMap<String, Object>();
                params.put("portalId", portal.getObjectId());
                params.put("userInfoId", userInfo.getObjectId());
                params.put("field", field);
                params.put("value", value);
                // RxTask.single adapts the Bolts Task returned by callFunctionInBackground into a
                // Single, so the task's result or failure becomes the emitted value or error.
                return RxTask.single(ParseCloud.callFunctionInBackground("updateSettings", params));
            }
        });
    }
}
