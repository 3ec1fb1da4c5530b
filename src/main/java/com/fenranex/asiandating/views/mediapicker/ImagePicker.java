/*
 * Opens a gallery activity for the host activity and turns its result into a listener callback.
 * show starts the gallery under the request code given to the constructor. The host must later
 * pass its onActivityResult arguments here, where results carrying other codes are ignored and the
 * returned path list is dispatched according to its size.
 */
package com.fenranex.asiandating.views.mediapicker;

import android.app.Activity;
import android.content.Intent;

import com.tangxiaolv.telegramgallery.GalleryActivity;
import com.tangxiaolv.telegramgallery.GalleryConfig;
import com.fenranex.asiandating.base.BaseActivity;

import java.util.List;

public class ImagePicker {

    public interface OnImagePickerListener
    {
        public void onSelected(String path);
        public void onMultipleSelected(List<String> paths);
    }

    private OnImagePickerListener onImagePickerListener;
    private BaseActivity activity;
    private int requestCode;

    public ImagePicker(BaseActivity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    /**
     * A list of one path goes to onSelected and a longer list to onMultipleSelected; an empty list
     * or a missing listener does nothing.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == this.requestCode)
        {
            if (resultCode == Activity.RESULT_OK)
            {
                // Reads the path list stored under the PHOTOS extra; the cast to List<String> is
                // unchecked.
                List<String> photos = (List<String>) data.getSerializableExtra("PHOTOS");
                if (photos.size() == 1 && onImagePickerListener != null )
                    onImagePickerListener.onSelected(photos.get(0));

                else if (photos.size() > 1 && onImagePickerListener != null)
                    onImagePickerListener.onMultipleSelected(photos);
            }
        }
    }

    public void setOnImageSelectedListener(OnImagePickerListener onImagePickerListener) {
        this.onImagePickerListener = onImagePickerListener;
    }

    public void show()
    {
        // Set up to pick a single photo, with a pick limit of one.
        GalleryConfig config = new GalleryConfig.Build()
                .limitPickPhoto(1)
                .singlePhoto(true)
                .filterMimeTypes(new String[]{"image/gif"})
                .build();
        GalleryActivity.openActivity(this.activity, requestCode, config);
    }
}
