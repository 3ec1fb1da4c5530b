/*
 * Returns the platform's ANDROID_ID secure setting as a string, read through the application
 * singleton's ContentResolver.
 */
package com.fenranex.asiandating.libs;

import android.provider.Settings;

import com.fenranex.asiandating.base.Application;

public class DeviceLib {
    public static String getAndroidDeviceId() {
        return Settings.Secure.getString(Application.Companion.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
