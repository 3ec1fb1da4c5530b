/*
 * Maps each UserInfoItem in the inherited item list to one of four row kinds, creating and binding
 * a matching holder for each. getItemViewType turns the item's Type into an integer code,
 * onCreateViewHolder inflates the layout for that code, and onBindViewHolder hands the item's data
 * to a static bind helper or to the item's native ad. The click listener stored here is passed
 * into each option row when it is bound, so a row only sees a listener that was set before that
 * bind.
 */
package com.fenranex.asiandating.views.home.tabs.fragments.userinfo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenranex.asiandating.R;
import com.fenranex.asiandating.base.BaseActivity;
import com.fenranex.asiandating.libs.adapters.FullLinearRecyclerViewAdapter;
import com.fenranex.asiandating.views.home.tabs.fragments.GlobalDividerViewHolder;
import com.fenranex.asiandating.views.home.tabs.fragments.userinfo.bind.UserInfoInfoBind;
import com.fenranex.asiandating.views.home.tabs.fragments.userinfo.bind.UserInfoOptionBind;
import com.fenranex.asiandating.views.home.tabs.fragments.userinfo.viewholder.UserInfoInfoViewHolder;
import com.fenranex.asiandating.views.home.tabs.fragments.userinfo.viewholder.UserInfoNativeAdViewHolder;
import com.fenranex.asiandating.views.home.tabs.fragments.userinfo.viewholder.UserInfoOptionViewHolder;

public class UserInfoAdapter extends FullLinearRecyclerViewAdapter {


    /**
     * Receives the id of the tapped option row, exactly as it was given to the OPTION item's
     * constructor.
     */
    public interface OnItemClickListener {
        public void onClick(int id);
    }

    public UserInfoAdapter(BaseActivity activity, RecyclerView recyclerView) {
        super(activity, recyclerView);
    }

    /**
     * Read at bind time and captured by each option row; rows bound while this is null ignore taps
     * until they are rebound.
     */
    private OnItemClickListener onItemClickListener;

    /**
     * The codes returned here must match the branches in onCreateViewHolder; DIVIDER, the one Type
     * not tested, falls through to the divider code.
     */
    @Override
    public int getItemViewType(int position) {

        // The cast requires every element of the inherited list to be a UserInfoItem, otherwise it
        // throws ClassCastException.
        UserInfoItem userInfoItem = (UserInfoItem) getItems().get(position);

        if(userInfoItem.getType() == UserInfoItem.Type.INFO)
            return 3010;

        if(userInfoItem.getType() == UserInfoItem.Type.OPTION)
            return 3012;

        if(userInfoItem.getType() == UserInfoItem.Type.NATIVE_AD)
            return 3013;

        // divider
        return 3011;
    }

    /**
     * Each holder cast relies on getItemViewType and onCreateViewHolder having paired this
     * position with the matching holder class; divider rows match no branch and get no binding.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        UserInfoItem userInfoItem = (UserInfoItem) getItems().get(position);
        // Any exception from a bind helper, including those UserInfoInfoBind.onBind declares, is
        // caught here and the row keeps whatever it showed before.
        try
        {
            if(userInfoItem.getType() == UserInfoItem.Type.INFO)
                UserInfoInfoBind.onBind(getActivity(), (UserInfoInfoViewHolder) viewHolder, userInfoItem.getUser(), userInfoItem.getUserInfo());

            else if(userInfoItem.getType() == UserInfoItem.Type.OPTION)
                UserInfoOptionBind.onBind(getActivity(), (UserInfoOptionViewHolder) viewHolder, userInfoItem.getId(), userInfoItem.getIcon(), userInfoItem.getTitle(), onItemClickListener);

            else if(userInfoItem.getType() == UserInfoItem.Type.NATIVE_AD) {
                UserInfoNativeAdViewHolder userInfoNativeAdViewHolder = (UserInfoNativeAdViewHolder) viewHolder;
                // The ad draws itself into the holder's container view.
                userInfoItem.getNativeAd().show(userInfoNativeAdViewHolder.getNativeAdContainer());
            }
        }
        catch (Exception ex)
        {
        }

    }

    /**
     * Any code other than the three handled ones, including the divider code, produces a divider
     * row.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 3010)
        {
            // attachToRoot is false because RecyclerView attaches the row itself; parent is still
            // passed so the layout's params are resolved against it.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.content_user_info_item_info, parent, false);
            return new UserInfoInfoViewHolder(view);
        }

        else if (viewType == 3012)
        {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.content_user_info_item_option, parent, false);
            return new UserInfoOptionViewHolder(view);
        }

        else if (viewType == 3013)
        {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.content_user_info_item_native_ad, parent, false);
            return new UserInfoNativeAdViewHolder(view);
        }

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.content_global_item_divider, parent, false);
        return new GlobalDividerViewHolder(view);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
