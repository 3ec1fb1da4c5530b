/*
 * Writes messages to the Android error log under the fixed tag Error, turning primitive and boxed
 * values into strings by concatenation. The exception overloads log the message text, and they
 * fall back to the literal null when the exception or its message is null. The ParseException
 * overload also prefixes the error code.
 */
package com.fenranex.asiandating.libs;

import android.util.Log;

import com.parse.ParseException;

public class Logger {
    private static String valueOrNull(String value) {
        return value == null ? "null" : value;
    }

    public static void error(String message) {
        Log.e("Error", valueOrNull(message));
    }

    public static void error(int message) {
        Log.e("Error", valueOrNull(message + ""));
    }

    public static void error(float message) {
        Log.e("Error", valueOrNull(message + ""));
    }

    /**
     * A null Double concatenates to the text null, so valueOrNull never actually receives null
     * from this overload.
     */
    public static void error(Double message) {
        Log.e("Error", valueOrNull(message + ""));
    }

    public static void error(boolean message) {
        Log.e("Error", valueOrNull(message + ""));
    }

    public static void error(long message) {
        Log.e("Error", valueOrNull(message + ""));
    }

    public static void error(Throwable error) {
        if (error != null && error.getMessage() != null) {
            error(error.getMessage());
        } else {
            error("null");
        }
    }

    public static void error(Exception error) {
        if (error != null && error.getMessage() != null) {
            error(error.getMessage());
        } else {
            error("null");
        }
    }

    /**
     * ParseException arguments resolve here rather than to the Exception overload, being the more
     * specific type. For example, code 5 with message abc logs "code: 5 message: abc".
     */
    public static void error(ParseException error) {
        if (error != null && error.getMessage() != null) {
            error("code: " + error.getCode() + " message: " + error.getMessage());
        } else {
            error("null");
        }
    }
}
