/*
 * Holds the views of one inflated native ad row, looked up once per view. The adapter uses them to
 * toggle the spacing and divider and to pass the inner container to NativeAd.show.
 */
package com.fenranex.asiandating.libs.ads.recylerview.viewholder;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.fenranex.asiandating.R;

public class StandardNativeAdViewHolder extends RecyclerView.ViewHolder {
    public LinearLayout mParentContainerLinearLayout;
    public LinearLayout mContainerLinearLayout;

    public View mSpacingView;
    public View mDividerLineView;

    public StandardNativeAdViewHolder(View itemView) {
        super(itemView);

        mParentContainerLinearLayout = (LinearLayout) itemView.findViewById(R.id.native_ad_parent_container_linear_layout);
        mContainerLinearLayout = (LinearLayout) itemView.findViewById(R.id.native_ad_container_linear_layout);

        mSpacingView = itemView.findViewById(R.id.spacing_view);
        mDividerLineView = itemView.findViewById(R.id.divider_line_view);
    }
}
