/*
 * Drives a bottom bar in the activity that shows how many members are online or, when none are,
 * the total member count. show() fetches the Portal, checks its feature flags, queries the online
 * count and, if that is zero, the total count. It then sets the text, colour, status dot and tag,
 * and animates the bar's height. The tag records which message is showing ("UsersOnline" or
 * "TotalUsers") and is the value the click listener receives. The views are found in the activity
 * once, at construction; if they are absent, show() and the click wiring do nothing.
 */
package com.fenranex.asiandating.views.home.tabs;

import android.view.View;
import android.view.animation.Animation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.parse.CountCallback;
import com.parse.FunctionCallback;
import com.parse.GetCallback;
import com.parse.ParseException;
import com.fenranex.asiandating.R;
import com.fenranex.asiandating.base.Application;
import com.fenranex.asiandating.base.BaseActivity;
import com.fenranex.asiandating.libs.DpPxUtils;
import com.fenranex.asiandating.libs.Logger;
import com.fenranex.asiandating.libs.ResizeAnimation;
import com.fenranex.asiandating.models.Portal;

public class UsersOnlineView {

    /**
     * Receives the container's tag string, or null if the tag is unset.
     */
    public interface OnClickListener {
        void onClick(String type);
    }

    private BaseActivity activity;
    private RelativeLayout countContainer;
    private TextView countTextView;
    private View statusView;
    private OnClickListener onClickListener;

    /**
     * The activity's content view must already be set, because initViews looks up the views
     * immediately.
     */
    public UsersOnlineView(BaseActivity activity) {
        this.activity = activity;
        initViews();
    }

    private void initViews() {
        countContainer = (RelativeLayout)activity.findViewById(R.id.users_online_count_relative_layout);
        countTextView = (TextView)activity.findViewById(R.id.users_online_count_text_view);
        statusView = activity.findViewById(R.id.users_online_count_status_view);

        // The default tag is "UsersOnline", so a click before any result arrives reports that
        // type.
        if (countContainer!=null) countContainer.setTag("UsersOnline");
        if (countContainer!=null) {
            countContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickListener!=null) {
                        // The tag is read at click time, so it reflects the most recent message
                        // that show() set.
                        String tag = null;
                        if (countContainer.getTag()!=null) {
                            tag = countContainer.getTag().toString();
                        }
                        onClickListener.onClick(tag);
                    }
                }
            });
        }
    }

    /**
     * The bar collapses to zero height at once, with no animation. Going through runOnUiThread
     * lets this be called from any thread.
     */
    public void dismiss() {
        if (countContainer!=null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    countContainer.getLayoutParams().height = 0;
                    countContainer.requestLayout();
                }
            });
        }
    }

    public void setOnClickListener(OnClickListener listener) {
        onClickListener = listener;
    }

    /**
     * Returns early when a view is missing or no longer attached to a parent; getParent() is null
     * once a view has left the hierarchy.
     */
    public void show() {
        if (countContainer==null ||
                countTextView==null ||
                statusView==null ||
                countContainer.getParent()==null ||
                countTextView.getParent()==null ||
                statusView==null ) return;

        // Both colours are resolved once and captured by the nested callbacks.
        final int onlineColor = ContextCompat.getColor(activity, R.color.colorUsersOnlineBackground);
        final int totalColor = ContextCompat.getColor(activity, R.color.colorTotalUsersBackground);

        Application.Companion.getInstance().getPortal(new GetCallback<Portal>() {
            @Override
            public void done(@androidx.annotation.Nullable Portal portal, @androidx.annotation.Nullable ParseException e) {
                // Any error fetching the portal ends show() silently; on success the portal is
                // dereferenced without a null check.
                if (e==null) {
                    if (!portal.enableUsersOnlineBottomBar()) return;

                    portal.countUsersConnected(new FunctionCallback<Integer>() {
                        @Override
                        public void done(Integer count, ParseException e) {
                            if (e==null) {
                                // Any positive count shows the online message; zero falls through
                                // to the total-users branch.
                                if (count>0) {
                                    String title = activity.getString(R.string.one_member_is_online);
                                    // A count of 1 keeps the singular string. Higher counts
                                    // replace {number}, so 5 puts "5" in the plural message.
                                    if (count>1) {
                                        title = activity.getString(R.string.number_members_online_now).replace("{number}",String.valueOf(count));
                                    }
                                    countTextView.setText(title);
                                    countContainer.setBackgroundColor(onlineColor);
                                    statusView.setVisibility(View.VISIBLE);
                                    statusView.setVisibility(View.VISIBLE);
                                    // The tag is reset so clicks report "UsersOnline" even if the
                                    // total message was shown earlier.
                                    countContainer.setTag("UsersOnline");

                                    // Posting puts the animation on the container's UI message
                                    // queue, whatever thread the count callback runs on.
                                    countContainer.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                // The target height comes from the
                                                // default_bottom_bar_height dimension, truncated to
                                                // whole pixels, and the resize runs over 300 ms.
                                                // Failures are logged, not thrown.
                                                int height = (int) activity.getResources().getDimension(R.dimen.default_bottom_bar_height);
                                                Animation a = new ResizeAnimation(countContainer, height, 0);
                                                a.setDuration(300);
                                                countContainer.startAnimation(a);
                                                ((View)countContainer.getParent()).invalidate();
                                            } catch (Exception ex) {
                                                Logger.error(ex.getMessage());
                                            }
                                        }
                                    });

                                } else {
                                    // With nobody online, the total bar appears only when the
                                    // portal enables it.
                                    if (!portal.enableTotalUsersBottomBar()) return;

                                    portal.countTotalUsers(new CountCallback() {
                                        @Override
                                        public void done(int count, ParseException e) {
                                            // The total shows only above 50 members. A count of 50
                                            // or an error leaves the bar in whatever state it was
                                            // already in.
                                            if (e==null && count>50) {
                                                String title = activity.getString(R.string.we_are_already_number_members).replace("{number}",String.valueOf(count));

                                                countTextView.setText(title);
                                                countContainer.setBackgroundColor(totalColor);
                                                // The status dot is hidden because this message is a
                                                // total, not online presence, and the tag changes so
                                                // clicks report "TotalUsers".
                                                statusView.setVisibility(View.GONE);
                                                countContainer.setTag("TotalUsers");

                                                //animate
                                                countContainer.post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        try {
                                                            // This bar uses a fixed 24 dp converted to pixels,
                                                            // unlike the online bar, which uses the dimension
                                                            // resource.
                                                            int newHeight = DpPxUtils.dpToPx(24);
                                                            Animation a = new ResizeAnimation(countContainer, newHeight, 0);
                                                            a.setDuration(300);
                                                            countContainer.startAnimation(a);
                                                            ((View) countContainer.getParent()).invalidate();
                                                        } catch (Exception ex) {
                                                            Logger.error(ex.getMessage());
                                                        }
                                                    }
                                                });
                                            }
                                        }
                                    });

                                }
                            }
                        }
                    });
                }
            }
        });
    }
}
