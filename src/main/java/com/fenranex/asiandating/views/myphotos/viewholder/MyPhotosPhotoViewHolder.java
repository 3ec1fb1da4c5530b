/*
 * Holds the image view of one photo row, looked up once when the holder is built so that each bind
 * reuses it.
 */
package com.fenranex.asiandating.views.myphotos.viewholder;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenranex.asiandating.R;

public class MyPhotosPhotoViewHolder extends RecyclerView.ViewHolder {

    public ImageView mPhotoImageView;

    public MyPhotosPhotoViewHolder(View itemView) {
        super(itemView);

        // Initialize the views.
        mPhotoImageView = (ImageView) itemView.findViewById(R.id.photo_image_view);
    }
}
