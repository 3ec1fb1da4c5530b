/*
 * Routes each public ad-service call to the SDK component that handles it. Interstitial calls
 * build a fresh InterstitialBuilder per call, offer-wall calls go to OfferWall, list wrapping
 * picks an adapter class, and settings calls go to SdkSettings, PopupBorder or the preferences
 * store. One eagerly created instance is exposed through getInstance, and the constructor is
 * private, so all callers share one object that holds no fields of its own. Offer-wall clicks from
 * views, menu items and the Unity button all pass through showDirectClickAd, which does nothing
 * while the SDK state reports disabled.
 */
package com.appbrain.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.MenuItem;
import android.view.MenuItem.OnMenuItemClickListener;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ListAdapter;

import com.appbrain.AdListAdapter;
import com.appbrain.AdOptions;
import com.appbrain.AdService;
import com.appbrain.AppBrainUserData;
import com.appbrain.InterstitialBuilder;
import com.appbrain.model.AdRequestModels;
import com.appbrain.util.DeviceInfo;
import com.appbrain.util.PrefsManager;
import com.appbrain.util.PrefsStore;
import com.appbrain.util.UiHandler;

/**
 * Implementation of the AdService interface
 */
public final class AdServiceImpl implements AdService {
  /**
   * Created during class initialization, so getInstance needs no locking and always returns this
   * same object.
   */
  private static final AdServiceImpl instance = new AdServiceImpl();

  /**
   * Chooses the adapter by whether there is a list to wrap: null gives an adapter of ads only,
   * otherwise ads are interleaved into the wrapped list; both receive the activity resolved from
   * the context.
   */
  private static AdListAdapter createListAdapter(
      Context context, ListAdapter wrapped, AdLayoutConfig creator) {
    Activity activity = UiHandler.getActivity(context);
    if (wrapped == null) {
      return new AdOnlyListAdapter(activity, creator);
    } else {
      return new InStreamAdListAdapter(activity, wrapped, creator);
    }
  }

  /**
   * Shows the offer wall for a direct click, used for offer wall button clicks.
   */
  private static void showDirectClickAd(Context context, String analytics, boolean skipCheck) {
    // While the SDK is disabled the click is dropped here, but a caller's own listener in
    // setOfferWallClickListener still runs.
    if (SdkState.getInstance().isEnabled()) {
      AdOptions adOptions = new AdOptions();
      if (analytics != null) {
        adOptions.setAnalyticsString(analytics);
      }
      // Tagged with the DIRECT_CLICK placement; the analytics string, when given, travels inside
      // the options.
      OfferWall.Request requestModel = new OfferWall.Request(
          new AdRequestOptions(adOptions), AdRequestModels.Placement.DIRECT_CLICK);
      // View and menu clicks pass true here, while the Unity button passes false after its own
      // availability check.
      requestModel.skipCheck = skipCheck;
      OfferWall.show(UiHandler.getActivity(context), requestModel);
    }
  }

  @Override
  public boolean maybeShowInterstitial(Context context) {
    // A new builder per call, so options from one call never carry into the next.
    return InterstitialBuilder.create().maybeShow(context);
  }

  @Override
  public boolean maybeShowInterstitial(Context context, AdOptions adOptions) {
    return InterstitialBuilder.create(adOptions).maybeShow(context);
  }

  @Override
  public void setOfferWallClickListener(final Context context, View view) {
    setOfferWallClickListener(context, view, null);
  }

  @Override
  public void setOfferWallClickListener(
      final Context context, View view, final OnClickListener l) {
    // Replaces any listener already set on the view; the offer wall is requested first, then the
    // caller's listener, if any, runs with the same view.
    view.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        showDirectClickAd(context, null, true);
        if (l != null) {
          l.onClick(v);
        }
      }
    });
  }

  @Override
  public void setOfferWallMenuItemClickListener(final Context context, MenuItem menuItem) {
    setOfferWallMenuItemClickListener(context, menuItem, null);
  }

  @Override
  public void setOfferWallMenuItemClickListener(
      final Context context, MenuItem menuItem, final OnMenuItemClickListener l) {
    menuItem.setOnMenuItemClickListener(new OnMenuItemClickListener() {
      @Override
      public boolean onMenuItemClick(MenuItem item) {
        // The analytics string "menu" lets menu clicks be told apart from view clicks, which send
        // none.
        showDirectClickAd(context, "menu", true);
        // With no caller listener the click counts as handled; otherwise the caller's return value
        // decides.
        return l == null || l.onMenuItemClick(item);
      }
    });
  }

  @Override
  public boolean shouldShowInterstitial(Context context) {
    InterstitialScheduler scheduler = InterstitialScheduler.Holder.instance;
    // Answers from the scheduler's current state without showing anything.
    return InterstitialScheduler.canShow(InterstitialScheduler.getState());
  }

  @Override
  public boolean showInterstitial(Context context) {
    return InterstitialBuilder.create().show(context);
  }

  @Override
  public boolean showInterstitial(Context context, AdOptions adOptions) {
    return InterstitialBuilder.create(adOptions).show(context);
  }

  @Override
  public void showOfferWall(Context context) {
    OfferWall.open(UiHandler.getActivity(context));
  }

  @Override
  public void tagForChildDirectedTreatment(boolean childDirected) {
    SdkSettings.setChildDirected(childDirected);
  }

  @Override
  public void unityOfferWallButtonClick(final Context context) {
    // Requests the offer wall only when OfferWall reports it available, and without an analytics
    // tag.
    if (OfferWall.isAvailable()) {
      showDirectClickAd(context, null, false);
    }
  }

  @Override
  public AdListAdapter wrapListAdapter(Context context, ListAdapter adapter) {
    return createListAdapter(context, adapter, new AdLayoutConfig());
  }

  @Override
  public AdListAdapter wrapListAdapter(Context context, ListAdapter adapter, int layoutResId,
      int listItemTitle, int listItemIcon, int listItemHint) {
    // A zero layout ID is rejected up front; the title, icon and hint IDs are passed on unchecked.
    if (layoutResId == 0) {
      throw new IllegalArgumentException("Layout ID is missing");
    }
    // Wrapping the resource in a LayoutResourceCreator lets this overload share the
    // AdLayoutConfig.create path with the one taking a caller-supplied AdLayoutCreator.
    return createListAdapter(
        context, adapter, AdLayoutConfig.create(
            new AdLayoutConfig.LayoutResourceCreator(context, layoutResId),
            listItemTitle, listItemIcon, listItemHint));
  }

  @Override
  public AdListAdapter wrapListAdapter(Context context, ListAdapter adapter,
      AdListAdapter.AdLayoutCreator adLayoutCreator, int listItemTitle, int listItemIcon,
      int listItemHint) {
    return createListAdapter(context, adapter,
        AdLayoutConfig.create(adLayoutCreator, listItemTitle, listItemIcon, listItemHint));
  }

  public static AdServiceImpl getInstance() {
    return instance;
  }

  private AdServiceImpl() {
  }

  @Override
  public String getOfferWallButtonLabel(Context context) {
    return Labels.get(4, DeviceInfo.getInstance().getLanguage());
  }

  @Override
  public void setPopupBorder(int colorArgb, BorderSize insets) {
    PopupBorder.set(colorArgb, insets);
  }

  @Override
  public void setReturnToAppInterstitial(ReturnToAppConfig returnToAppConfig) {
    // A null argument falls back to FROM_DASHBOARD, which is also the assumed stored value when
    // none has been saved.
    if (returnToAppConfig == null) {
      returnToAppConfig = ReturnToAppConfig.FROM_DASHBOARD;
    }
    RemoteConfig config = RemoteConfig.Holder.instance;
    PrefsStore prefs = PrefsManager.getInstance().getPrefs();
    // The preference holds the enum's ordinal; it is written only when the stored choice differs,
    // so repeating the same setting skips the commit.
    if (returnToAppConfig != ReturnToAppConfig.values()[prefs.getInt("usrcmbtr_conf",
        ReturnToAppConfig.FROM_DASHBOARD.ordinal())]) {
      PrefsManager.commit(prefs.edit().putInt("usrcmbtr_conf", returnToAppConfig.ordinal()));
    }
  }

  @Override
  public void setUserData(AppBrainUserData userData) {
    SdkSettings.setUserData(userData);
  }
}
