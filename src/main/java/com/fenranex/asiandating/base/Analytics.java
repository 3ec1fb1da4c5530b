/*
 * Sends app events to Firebase Analytics through one lazily created, process-wide instance bound
 * to the application context. Public track methods build a parameter Bundle and log a standard
 * login, sign-up or select-content event. Most login and sign-up methods then log a second event
 * whose name carries a gender suffix, through private helpers, and trackActiveUser does the same
 * through logGenderEvent. Several methods return early when no user is logged in. Each method that
 * logs catches any exception and writes it to Logger, so analytics failures never reach callers.
 */
package com.fenranex.asiandating.base;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.fenranex.asiandating.libs.Logger;
import com.fenranex.asiandating.models.User;
import com.fenranex.asiandating.views.user.login.helper.LoginSuccessCallback;

public class Analytics {

  /**
   * Created on the first getInstance call and then reused for the life of the process.
   */
  private static Analytics instance;

  private final Context context;

  private FirebaseAnalytics firebaseAnalytics;

  private Analytics(Context context) {
    // Keeps the application context, not the caller's, so the singleton holds no reference to a
    // shorter-lived context.
    this.context = context.getApplicationContext();

    firebaseAnalytics = FirebaseAnalytics.getInstance(this.context);
  }

  /**
   * Check if there is an user logged in.
   */
  private boolean isUserLogged() {
    return User.Companion.isLogged();
  }

  /**
   * Log a firebase analytics event noting user's gender.
   *
   * @param event event to be logged
   * @param gender user's gender
   */
  private void logGenderEvent(String event, LoginSuccessCallback.Gender gender) {
    try {
      // Starts from the _gender_other suffix, so null or any unlisted gender still logs. For
      // example, active_user_for_3_days with FEMALE logs active_user_for_3_days_gender_female.
      String eventName = event + "_gender_other";
      if (gender == LoginSuccessCallback.Gender.MALE) {
        eventName = event + "_gender_male";
      } else if (gender == LoginSuccessCallback.Gender.FEMALE) {
        eventName = event + "_gender_female";
      }

      // The gender event carries no parameters, because its name alone encodes the gender.
      Bundle params = new Bundle();
      firebaseAnalytics.logEvent(eventName, params);
    } catch (Exception e) {
      Logger.error(e.getMessage());
    }
  }

  /**
   * Log a firebase analytics event for user's login by gender.
   *
   * @param gender user's gender
   * @param method auth method used to login
   */
  private void logLoginByGender(LoginSuccessCallback.Gender gender, String method) {
    try {
      Bundle params = new Bundle();
      params.putString(FirebaseAnalytics.Param.METHOD, method);

      // A null or unlisted gender falls to the _other name. The auth method travels as the METHOD
      // parameter.
      String eventName = "login_by_gender_other";
      if (gender == LoginSuccessCallback.Gender.MALE) {
        eventName = "login_by_gender_male";
      } else if (gender == LoginSuccessCallback.Gender.FEMALE) {
        eventName = "login_by_gender_female";
      }

      firebaseAnalytics.logEvent(eventName, params);
    } catch (Exception e) {
      Logger.error(e.getMessage());
    }
  }

  /**
   * Logs SELECT_CONTENT with the content type as item id and the name as item name. It logs
   * nothing when no user is logged in.
   */
  private void logContentSelection(String contentName, String contentType) {
    if (!isUserLogged()) {
      return;
    }

    try {
      Bundle bundle = new Bundle();
      bundle.putString(FirebaseAnalytics.Param.ITEM_ID, contentType);
      bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, contentName);

      firebaseAnalytics.logEvent(
        FirebaseAnalytics.Event.SELECT_CONTENT,
        bundle
      );
    } catch (Exception e) {
      Logger.error(e.getMessage());
    }
  }

  /**
   * Log a firebase analytics event for user's sign up by gender.
   *
   * @param gender user's gender
   * @param method auth method used to sign up
   */
  private void logSignUpByGender(LoginSuccessCallback.Gender gender, String method) {
    try {
      Bundle params = new Bundle();
      params.putString(FirebaseAnalytics.Param.METHOD, method);

      String eventName = "sign_up_gender_other";
      if (gender == LoginSuccessCallback.Gender.MALE) {
        eventName = "sign_up_gender_male";
      } else if (gender == LoginSuccessCallback.Gender.FEMALE) {
        eventName = "sign_up_gender_female";
      }

      firebaseAnalytics.logEvent(eventName, params);
    } catch (Exception e) {
      Logger.error(e.getMessage());
    }
  }

  /**
   * Synchronized so that concurrent first calls create one instance. A null Application instance
   * would make the constructor throw.
   */
  public static synchronized Analytics getInstance() {
    if (instance == null) {
      instance = new Analytics(Application.Companion.getInstance());
    }

    return instance;
  }

  /**
   * Track an active user event.
   *
   * @param numberOfDaysSinceSignUp number of days since sign up
   * @param gender user's gender
   */
  public void trackActiveUser(int numberOfDaysSinceSignUp, LoginSuccessCallback.Gender gender) {
    // A day count of zero or less logs nothing. This event does not depend on login state.
    if (numberOfDaysSinceSignUp < 1) {
      return;
    }

    String eventName;
    // Exactly one day takes the singular name: 1 gives active_user_for_1_day, and 7 gives
    // active_user_for_7_days.
    if (numberOfDaysSinceSignUp > 1) {
      eventName = "active_user_for_" + numberOfDaysSinceSignUp + "_days";
    } else {
      eventName = "active_user_for_1_day";
    }

    try {
      Bundle params = new Bundle();
      firebaseAnalytics.logEvent(eventName, params);

      // The gender event name builds on this one, for example active_user_for_7_days_gender_male.
      logGenderEvent(eventName, gender);
    } catch (Exception e) {
      Logger.error(e.getMessage());
    }
  }

  public void trackActivityScreenView(String name) {
    if (!isUserLogged()) {
      return;
    }

    // Passes the screen name as item name and the literal Activity as item id.
    logContentSelection(name, "Activity");
  }

  /**
   * Track user's login by e-mail.
   *
   * @param gender user's gender
   */
  public void trackEmailLogin(LoginSuccessCallback.Gender gender) {
    try {
      Bundle params = new Bundle();
      params.putString(FirebaseAnalytics.Param.METHOD, "email");
      // Logs the standard LOGIN event first, then the gender-specific event with the same method
      // string.
      firebaseAnalytics.logEvent(FirebaseAnalytics.Event.LOGIN, params);

      logLoginByGender(gender, "email");
    } catch (Exception e) {
      Logger.error(e.getMessage());
    }
  }

  /**
   * Sign-up tracking is not gated on login state: SIGN_UP with method email, then the
   * gender-suffixed sign-up event.
   */
  public void trackEmailSignUp(LoginSuccessCallback.Gender gender) {
    try {
      Bundle params = new Bundle();
      params.putString(FirebaseAnalytics.Param.METHOD, "email");
      firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SIGN_UP, params);

      logSignUpByGender(gender, "email");
    } catch (Exception e) {
      Logger.error(e.getMessage());
    }
  }

  /**
   * Unlike the three-argument overload, this sets no CONTENT_TYPE. contentId becomes the item id
   * and contentType the item name.
   */
  public void trackEvent(String contentId, String contentType) {
    if (!isUserLogged()) {
      return;
    }

    try {
      Bundle bundle = new Bundle();
      bundle.putString(FirebaseAnalytics.Param.ITEM_ID, contentId);
      bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, contentType);

      firebaseAnalytics.logEvent(
          FirebaseAnalytics.Event.SELECT_CONTENT,
          bundle
      );
    } catch (Exception e) {
      Logger.error(e.getMessage());
    }
  }

  /**
   * Track user Facebook login event.
   *
   * @param gender user's gender
   */
  public void trackFacebookLogin(LoginSuccessCallback.Gender gender) {
    try {
      Bundle params = new Bundle();
      params.putString(FirebaseAnalytics.Param.METHOD, "facebook");
      firebaseAnalytics.logEvent(FirebaseAnalytics.Event.LOGIN, params);

      logLoginByGender(gender, "facebook");
    } catch (Exception e) {
      Logger.error(e.getMessage());
    }
  }

  public void trackFacebookSignUp(LoginSuccessCallback.Gender gender) {
    try {
      Bundle params = new Bundle();
      params.putString(FirebaseAnalytics.Param.METHOD, "facebook");
      firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SIGN_UP, params);

      logSignUpByGender(gender, "facebook");
    } catch (Exception e) {
      Logger.error(e.getMessage());
    }
  }

  public void trackFragmentScreenView(String name) {
    if (!isUserLogged()) {
      return;
    }

    // Same path as the activity variant, with the literal Fragment as item id.
    logContentSelection(name, "Fragment");
  }

  public void trackGoogleLogin(boolean isFacebookLogged) {
    if (!isUserLogged()) {
      return;
    }
  }

  /**
   * Logs the standard SIGN_UP event alone, with no gender event, whether or not a user is logged
   * in.
   */
  public void trackGoogleSignUp() {
    try {
      Bundle params = new Bundle();
      params.putString(FirebaseAnalytics.Param.METHOD, "google");
      firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SIGN_UP, params);

    } catch (Exception e) {
      Logger.error(e.getMessage());
    }
  }

  public void trackRateUs(int rate) {
    if (!isUserLogged()) {
      return;
    }
  }

  public void trackSearch(String term) {
    if (!isUserLogged()) {
      return;
    }
  }

  /**
   * Track user Google login event.
   *
   * @param gender user's gender
   */
  public void trackGoogleLogin(LoginSuccessCallback.Gender gender) {
    try {
      Bundle params = new Bundle();
      params.putString(FirebaseAnalytics.Param.METHOD, "google");
      firebaseAnalytics.logEvent(FirebaseAnalytics.Event.LOGIN, params);

      // A gender of null falls to the login_by_gender_other event.
      logLoginByGender(gender, "google");
    } catch (Exception e) {
      Logger.error(e.getMessage());
    }
  }

  public void trackGoogleSignUp(LoginSuccessCallback.Gender gender) {
    try {
      Bundle params = new Bundle();
      params.putString(FirebaseAnalytics.Param.METHOD, "google");
      firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SIGN_UP, params);

      logSignUpByGender(gender, "google");
    } catch (Exception e) {
      Logger.error(e.getMessage());
    }
  }

  /**
   * Maps category, action and label to item id, item name and content type of one SELECT_CONTENT
   * event.
   */
  public void trackEvent(String category, String action, String label) {
    if (!isUserLogged()) {
      return;
    }

    try {
      Bundle bundle = new Bundle();
      bundle.putString(FirebaseAnalytics.Param.ITEM_ID, category);
      bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, action);
      bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, label);

      firebaseAnalytics.logEvent(
          FirebaseAnalytics.Event.SELECT_CONTENT,
          bundle
      );
    } catch (Exception e) {
      Logger.error(e.getMessage());
    }
  }
}
