/*
 * Builds two Android view trees from one AdViews set, a full layout and a compact one, each inside
 * a vertical LinearLayout. Both start with a button row that has the left button at the left edge
 * and the right button at the right edge, then the ad view, title and subtitle. The full layout
 * then stacks icon, description, detail, rating and footer in one centered column. The compact
 * layout instead puts the icon beside a column of description, detail and rating. Android lets a
 * view have only one parent, so one AdViews set can sit in only one built layout at a time.
 */
package com.appbrain.adapter;

import static com.appbrain.util.DpUtil.dpToPx;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

import com.appbrain.adapter.AdLayout.AdViews;
import com.appbrain.adapter.AdLayout.LayoutFactory;

/** Builds a layout for displaying app ads. */
public class AdLayoutBuilder implements LayoutFactory {

  /**
   * Gives the same answer for both layouts this factory builds.
   */
  @Override
  public final boolean isFullWidth() {
    return true;
  }

  @Override
  public final ViewGroup createLayout(Context context, AdViews adViews) {
    // The root is vertical, so children are laid out top to bottom in the order of the addView
    // calls below, and that order is the on-screen order.
    LinearLayout layout = new LinearLayout(context);
    layout.setOrientation(LinearLayout.VERTICAL);
    // Only the WRAP_CONTENT children, the ad view and the rating view, are centered by this.
    // MATCH_PARENT children already span the width, so their text is centered by their own
    // setGravity calls.
    layout.setGravity(Gravity.CENTER_HORIZONTAL);
    // The padding is only above and below, so full-width rows reach the side edges except for
    // their own margins.
    layout.setPadding(0, dpToPx(8), 0, dpToPx(8));
    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    // The button row fills the width, minus 8 dp on each side, and has 16 dp of space below it
    // before the ad view.
    layoutParams.setMargins(dpToPx(8), 0, dpToPx(8), dpToPx(16));
    layout.addView(createButtonRow(context, adViews), layoutParams);
    layoutParams = new LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    // Leaves a 42 dp gap between the ad view and the title. The compact layout uses 26 dp here.
    layoutParams.bottomMargin = dpToPx(42);
    layout.addView(adViews.adView, layoutParams);
    layoutParams = new LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    layoutParams.setMargins(dpToPx(16), 0, dpToPx(16), 0);
    layout.addView(adViews.titleText, layoutParams);
    // This changes the shared TextView itself, so the centering stays on the view after this
    // method returns.
    adViews.titleText.setGravity(Gravity.CENTER_HORIZONTAL);
    layoutParams = new LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    layoutParams.setMargins(dpToPx(16), 0, dpToPx(16), dpToPx(16));
    layout.addView(adViews.subtitleText, layoutParams);
    adViews.subtitleText.setGravity(Gravity.CENTER_HORIZONTAL);
    layoutParams = new LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    layoutParams.bottomMargin = dpToPx(16);
    // The icon view spans the full width and has 16 dp below it before the description.
    layout.addView(adViews.iconView, layoutParams);
    layoutParams = new LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    layoutParams.setMargins(dpToPx(16), 0, dpToPx(16), 0);
    layout.addView(adViews.descriptionText, layoutParams);
    adViews.descriptionText.setGravity(Gravity.CENTER_HORIZONTAL);
    layoutParams = new LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    layoutParams.setMargins(dpToPx(16), 0, dpToPx(16), dpToPx(16));
    layout.addView(adViews.detailText, layoutParams);
    adViews.detailText.setGravity(Gravity.CENTER_HORIZONTAL);
    layoutParams = new LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    // Without a margin, the rating sits right under the detail text and is centered by the root's
    // gravity.
    layout.addView(adViews.ratingView, layoutParams);
    layoutParams = new LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    // The footer gets 16 dp of space above it and narrower 8 dp side margins than the text rows.
    layoutParams.setMargins(dpToPx(8), dpToPx(16), dpToPx(8), 0);
    layout.addView(adViews.footerText, layoutParams);
    adViews.footerText.setGravity(Gravity.CENTER_HORIZONTAL);
    return layout;
  }

  /**
   * Builds a new horizontal row on every call, so each layout gets its own row. The 0 by 0 spacer
   * with weight 1 takes all leftover width, pushing the two buttons apart. For example, in a 360
   * px row with buttons 100 px and 80 px wide, the spacer gets 180 px. The row's height comes from
   * the buttons alone.
   */
  private static ViewGroup createButtonRow(Context context, AdViews adViews) {
    LinearLayout buttonRow = new LinearLayout(context);
    buttonRow.setOrientation(LinearLayout.HORIZONTAL);
    LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
        LinearLayout.LayoutParams.WRAP_CONTENT);
    buttonRow.addView(adViews.leftButton, layoutParams);
    layoutParams = new LinearLayout.LayoutParams(0, 0);
    layoutParams.weight = 1;
    buttonRow.addView(new View(context), layoutParams);
    layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
        LinearLayout.LayoutParams.WRAP_CONTENT);
    buttonRow.addView(adViews.rightButton, layoutParams);
    return buttonRow;
  }

  /**
   * Unlike the full layout, the root has no gravity and is padded 8 dp on all four sides. Any
   * centering is set on each child's own layout params instead.
   */
  @Override
  public final ViewGroup createCompactLayout(Context context, AdViews adViews) {
    LinearLayout layout = new LinearLayout(context);
    layout.setOrientation(LinearLayout.VERTICAL);
    layout.setPadding(dpToPx(8), dpToPx(8), dpToPx(8), dpToPx(8));
    LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
        LayoutParams.WRAP_CONTENT);
    layout.addView(createButtonRow(context, adViews), layoutParams);
    layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    layoutParams.bottomMargin = dpToPx(26);
    // The root has no gravity, so the ad view is centered through its own layout params.
    layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
    layout.addView(adViews.adView, layoutParams);
    layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    layoutParams.setMargins(dpToPx(16), 0, dpToPx(16), 0);
    layout.addView(adViews.titleText, layoutParams);
    adViews.titleText.setGravity(Gravity.CENTER_HORIZONTAL);
    layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    layoutParams.setMargins(dpToPx(16), 0, dpToPx(16), dpToPx(16));
    layout.addView(adViews.subtitleText, layoutParams);
    adViews.subtitleText.setGravity(Gravity.CENTER_HORIZONTAL);
    // The icon and the text column share one row.
    LayoutParams tableParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    // Holds the icon and the text column side by side as one horizontal row.
    LinearLayout table = new LinearLayout(context);
    table.setOrientation(LinearLayout.HORIZONTAL);

    // The width is 0 with weight 1, and the text column below also has weight 1, so the two split
    // the row's free width equally. For example, if the row is 300 px wide and the column's 8 dp
    // margin comes to 16 px, each gets (300 - 16) / 2 = 142 px.
    layoutParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
    layoutParams.weight = 1;
    table.addView(adViews.iconView, layoutParams);

    LayoutParams columnParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
    columnParams.leftMargin = dpToPx(8);
    columnParams.weight = 1;

    // Stacks description and detail at full column width. Their text gravity is not set in this
    // method, so they keep whatever gravity the views already carry.
    LinearLayout descriptionWithRatingLayout = new LinearLayout(context);
    descriptionWithRatingLayout.setOrientation(LinearLayout.VERTICAL);
    layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    descriptionWithRatingLayout.addView(adViews.descriptionText, layoutParams);
    layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    descriptionWithRatingLayout.addView(adViews.detailText, layoutParams);
    layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    // Puts 16 dp of space between the detail text and the rating.
    layoutParams.topMargin = dpToPx(16);
    descriptionWithRatingLayout.addView(adViews.ratingView, layoutParams);

    table.addView(descriptionWithRatingLayout, columnParams);
    layout.addView(table, tableParams);

    layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    // Only the footer sits below the icon row, with an 8 dp gap above it.
    layoutParams.topMargin = dpToPx(8);
    layout.addView(adViews.footerText, layoutParams);
    adViews.footerText.setGravity(Gravity.CENTER_HORIZONTAL);
    return layout;
  }
}
