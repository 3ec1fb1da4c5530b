package com.fenranex.asiandating.views.home.tabs.fragments.userinfo.viewholder;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenranex.asiandating.R;

/**
 * Holds the container a native ad row shows its ad in.
 */
public class UserInfoNativeAdViewHolder extends RecyclerView.ViewHolder {

    private LinearLayout mNativeAdContainer;

    public UserInfoNativeAdViewHolder(@NonNull View itemView) {
        super(itemView);
        // Looked up once per holder. findViewById gives null if the inflated layout lacks this id.
        mNativeAdContainer = itemView.findViewById(R.id.nativeAdContainer);
    }

    public LinearLayout getNativeAdContainer() {
        return mNativeAdContainer;
    }
}
