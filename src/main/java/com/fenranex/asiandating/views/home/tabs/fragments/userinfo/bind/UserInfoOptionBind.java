/*
 * Binds an option row's icon and title and forwards taps to the adapter's listener with the row's
 * id.
 */
package com.fenranex.asiandating.views.home.tabs.fragments.userinfo.bind;

import android.view.View;

import com.fenranex.asiandating.base.BaseActivity;
import com.fenranex.asiandating.views.home.tabs.fragments.userinfo.UserInfoAdapter;
import com.fenranex.asiandating.views.home.tabs.fragments.userinfo.viewholder.UserInfoOptionViewHolder;

public class UserInfoOptionBind {

    public static void onBind(BaseActivity activity, UserInfoOptionViewHolder holder, int id, int icon, String title, UserInfoAdapter.OnItemClickListener onItemClickListener) {

        holder.mIconImageView.setImageResource(icon);
        holder.mTitleTextView.setText(title);

        // The listener and id are captured at this point, so a listener set on the adapter later
        // reaches this row only after a rebind; a null listener makes the tap do nothing.
        holder.mContainerLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null)
                    onItemClickListener.onClick(id);
            }
        });
    }
}
