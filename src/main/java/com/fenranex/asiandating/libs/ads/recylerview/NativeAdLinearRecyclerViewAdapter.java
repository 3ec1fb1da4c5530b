/*
 * Interleaves NativeAd objects into the item list of a linear RecyclerView adapter and renders
 * them with a dedicated view type. All other rows are handed to abstract child methods that
 * subclasses implement. The base adapter's event listener runs insertNativeAds whenever the data
 * set is replaced or items are appended. Ads go into the same item list as the content, so every
 * position a subclass receives counts the ads before it. The first-position and offset setters
 * only affect insertion passes that run after they are called.
 */
package com.fenranex.asiandating.libs.ads.recylerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fenranex.asiandating.R;
import com.fenranex.asiandating.base.BaseActivity;
import com.fenranex.asiandating.base.ads.nativead.NativeAd;
import com.fenranex.asiandating.libs.adapters.FullLinearRecyclerViewAdapter;
import com.fenranex.asiandating.libs.ads.recylerview.viewholder.StandardNativeAdViewHolder;

public abstract class NativeAdLinearRecyclerViewAdapter extends FullLinearRecyclerViewAdapter {

    /**
     * Chosen at construction and read at bind time. SIZE_100 hides the spacing view and shows the
     * divider, and any other size does the reverse.
     */
    private NativeAd.Size adSize = NativeAd.Size.SIZE_100;

    /**
     * Once this many ads have been counted, further repeating ads load through loadSafe instead of
     * load.
     */
    private int safeAdThreshold = 3;
    private int nativeAdFirstPosition = 1;
    private int nativeAdOffset = 10;
    /**
     * Number of ads inserted since the last full data-set update. The counter carries over across
     * append passes.
     */
    private int nativeAdCount = 0;

    private boolean adsDisabled = false;

    public NativeAdLinearRecyclerViewAdapter(BaseActivity activity, RecyclerView recyclerView) {
        super(activity, recyclerView);
        // Java runs instance field initializers after super() returns, so eventListener is already
        // assigned when it is registered here.
        super.setEventListener(eventListener);
    }

    public NativeAdLinearRecyclerViewAdapter(BaseActivity activity, RecyclerView recyclerView, NativeAd.Size adSize) {
        super(activity, recyclerView);
        super.setEventListener(eventListener);
        this.adSize = adSize;
    }

    private EventListener eventListener = new EventListener() {
        @Override
        public void onUpdateDataSet() {
            // Resetting the count lets a replaced list use plain load again for its early ads
            // before it switches to loadSafe.
            nativeAdCount = 0;
            insertNativeAds();
        }

        @Override
        public void onAddItems() {
            insertNativeAds();
        }
    };

    /**
     * Walks the live list, whose size is re-read on every iteration as ads are added. It puts one
     * ad at firstAdPosition and one at every nonzero index that is a multiple of (offset + first).
     * Slots that already hold a NativeAd are skipped, so a later pass does not duplicate ads. With
     * the defaults first=1 and offset=10, ads land at index 1, 11, 22, 33 and so on.
     */
    private synchronized void insertNativeAds() {
        int firstAdPosition = nativeAdFirstPosition;
        int adOffset = nativeAdOffset;

        // When ads are disabled this returns without adding anything, but ads already in the list
        // stay there.
        if (adsDisabled) return;

        for (int index = 0; index < super.getItems().size(); index++) {
            Object object = getItems().get(index);
            if (index == firstAdPosition && !(object instanceof NativeAd)) {
                // add first ad
                NativeAd nativeAd = new NativeAd(getActivity(), adSize);
                // The first-position ad always uses load, whatever the current count.
                nativeAd.load(null);

                addItem(firstAdPosition, nativeAd);


                nativeAdCount++;
            } else if (index != 0 && index != firstAdPosition && (index % (adOffset + firstAdPosition)) == 0 && !(object instanceof NativeAd)) {
                // add new ad
                NativeAd nativeAd = new NativeAd(getActivity(), adSize);

                // With a threshold of 3, ads created while the count is 0, 1 or 2 use load, and
                // every later one uses loadSafe.
                if (nativeAdCount >= safeAdThreshold)
                    nativeAd.loadSafe(null);
                else
                    nativeAd.load(null);

                addItem(index, nativeAd);

                nativeAdCount++;
            }
        }
    }

    public void disableAds(boolean disable) {
        adsDisabled = disable;
    }

    /**
     * 11001 marks ad rows. Subclass types from getChildItemViewType must not use this value, or
     * their rows would be created and bound as ads.
     */
    @Override
    public int getItemViewType(int position) {
        Object object = getItems().get(position);

        if (object instanceof NativeAd)
            return 11001; // ad
        else
            return getChildItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder.getItemViewType() != 11001) {
            onBindChildViewHolder(holder, position);
            return;
        }

        // load ad
        final StandardNativeAdViewHolder adHolder = (StandardNativeAdViewHolder) holder;

        // Adjusts the row's spacing and divider according to the ad size chosen at construction.
        if (adSize == NativeAd.Size.SIZE_100) {
            adHolder.mSpacingView.setVisibility(View.GONE);
            adHolder.mDividerLineView.setVisibility(View.VISIBLE);
        } else {
            adHolder.mSpacingView.setVisibility(View.VISIBLE);
            adHolder.mDividerLineView.setVisibility(View.GONE);
        }

        final NativeAd nativeAd = (NativeAd) getItems().get(position);
        // Activity.runOnUiThread runs the action at once when called on the main thread, and
        // otherwise posts it there.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                nativeAd.show(adHolder.mContainerLinearLayout);
            }
        });

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 11001) {
            View adView = LayoutInflater.from(parent.getContext()).inflate(R.layout.native_ad_item_standard, parent, false);
            return new StandardNativeAdViewHolder(adView);
        } else {
            return onCreateChildViewHolder(parent, viewType);
        }
    }

    public abstract RecyclerView.ViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindChildViewHolder(RecyclerView.ViewHolder holder, int position);

    public abstract int getChildItemViewType(int position);

    /**
     * Only later insertion passes use this value; ads already in the list stay where they are.
     */
    public void setNativeAdFirstPosition(int i) {
        nativeAdFirstPosition = i;
    }

    public void setNativeAdOffset(int i) {
        nativeAdOffset = i;
    }
}
