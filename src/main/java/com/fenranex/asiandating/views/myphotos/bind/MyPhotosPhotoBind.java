/*
 * Fills one photo row by loading the photo's thumbnail URL into its image view and forwarding taps
 * on that image to the adapter's listener.
 */
package com.fenranex.asiandating.views.myphotos.bind;

import android.view.View;

import com.fenranex.asiandating.base.BaseActivity;
import com.fenranex.asiandating.libs.Image;
import com.fenranex.asiandating.views.myphotos.MyPhotosAdapter;
import com.fenranex.asiandating.views.myphotos.viewholder.MyPhotosPhotoViewHolder;
import com.fenranex.dating.backend.models.Photo;

public class MyPhotosPhotoBind {

    public static void onBind(final BaseActivity activity, final MyPhotosPhotoViewHolder viewHolder, final Photo photo, final MyPhotosAdapter.OnItemClickListener itemClickListener) {

        // The image is hidden during the load call and shown again right after it.
        viewHolder.mPhotoImageView.setVisibility(View.INVISIBLE);
        Image.INSTANCE.load(activity, photo.getThumbnail().getUrl(), viewHolder.mPhotoImageView);
        viewHolder.mPhotoImageView.setVisibility(View.VISIBLE);

        // Recycled holders get a new click listener on each bind, so a tap always reports the
        // photo bound last.
        viewHolder.mPhotoImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener lets taps do nothing.
                if(itemClickListener != null) {
                    itemClickListener.onClick(photo);
                }
            }
        });
    }
}
