/*
 * Builds a tab header view from a layout that holds a title and a count badge, and adjusts text
 * sizes so the badge fits. getView() returns the inflated root to place in a tab; setBadge and
 * setTabTitle update it afterwards.
 */
package com.fenranex.asiandating.libs.tabs;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenranex.asiandating.R;

public class TabBadgeView {

  public TabBadgeView(Context context) {
    this.context = context;
    initViews();
  }

  private void initViews() {
    rootView = (RelativeLayout)View.inflate(context, R.layout.view_tab_bagde, null);
    titleTextView = (TextView)rootView.findViewById(R.id.tab_title_text_view);
    badgeLayout = (RelativeLayout)rootView.findViewById(R.id.badge_relative_layout);
    badgeTextView = (TextView)rootView.findViewById(R.id.badge_text_view);

    // Starts with the badge hidden and the title at full size.
    setBadge(0);
  }

  public View getView() {
    return rootView;
  }

  /**
   * Zero hides the badge and restores the title to 14sp; any other value shrinks the title to
   * 12sp. Values over 10 show 10+ at 8sp, exactly 10 shows at 9sp, and all others, negatives
   * included, show at 12sp.
   */
  public void setBadge(int badge) {
    if (badge == 0) {
      badgeLayout.setVisibility(View.GONE);
      titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
    } else {
      titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
      badgeLayout.setVisibility(View.VISIBLE);
      badgeTextView.setText(badge > 10?"10+":String.valueOf(badge));
      if (badge > 10) {
        badgeTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8f);
      } else {
        if (badge == 10) {
          badgeTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9f);
        } else {
          badgeTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
        }
      }
    }
  }

  public void setTabTitle(int resId) {
    setTabTitle(context.getString(resId));
  }

  public void setTabTitle(String title) {
    // A null title shows as empty text.
    titleTextView.setText(title == null?"":title);
  }

  private Context context;
  private RelativeLayout rootView, badgeLayout;
  private TextView titleTextView, badgeTextView;

}
