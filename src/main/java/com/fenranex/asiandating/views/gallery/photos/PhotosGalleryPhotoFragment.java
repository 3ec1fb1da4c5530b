/*
 * Shows one photo in a zoomable image view. The Photo comes from the fragment arguments; the
 * original-size image is downloaded to a file with progress updates, and the image replaces the
 * progress bar when the file arrives. The likes count appears only when it is positive. The
 * download callbacks check isAdded(), so results that arrive after the fragment is detached do not
 * touch its views. Fragments are built through newInstance so the "photo" argument exists when
 * onViewCreated reads it and starts the load.
 */
package com.fenranex.asiandating.views.gallery.photos;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.lylc.widget.circularprogressbar.CircularProgressBar;
import com.fenranex.asiandating.R;
import com.fenranex.asiandating.libs.ImageDownloadAsync;
import com.fenranex.dating.backend.models.Photo;

import java.io.File;

import kotlin.Unit;

public class PhotosGalleryPhotoFragment extends Fragment {

    private SubsamplingScaleImageView photoImageView;
    private CircularProgressBar progressBar;

    private Photo photo;
    private RelativeLayout likesCountContainer;
    private TextView likesCountTextView;

    /**
     * Returns Unit to fit the Kotlin callback type. The image is set only when there is no error
     * and the fragment is still attached. Any exception while setting it is swallowed, which
     * leaves the progress bar showing.
     */
    private Unit onImageLoaded(File file, Exception e) {
        if (e==null && isAdded()) {
            try {
                photoImageView.setImage(ImageSource.uri(Uri.fromFile(file)));
                progressBar.setVisibility(View.INVISIBLE);
                photoImageView.setVisibility(View.VISIBLE);
            } catch (Exception e1) {
            }
        }
        return null;
    }

    private Unit onProgress(Integer progress) {
        setProgress(progress);
        return null;
    }

    private void loadPhoto() {
        // Without a photo argument nothing loads, and the views keep their layout defaults.
        if (photo==null) return;

        // With zero likes the container keeps its layout default visibility.
        if (photo.getLikesCount()>0) {
            likesCountTextView.setText(String.valueOf(photo.getLikesCount()));
            likesCountContainer.setVisibility(View.VISIBLE);
        }
        new ImageDownloadAsync(photo.getOriginal().getUrl()).execute(
                (file, e) -> onImageLoaded(file, e),
                progress -> onProgress(progress)
        );
        // The bar is set to 1 right after the download starts, before any progress callback
        // reports.
        setProgress(1);
    }

    /**
     * Progress is ignored while the fragment is not attached.
     */
    private void setProgress(int progress) {
        if (isAdded()) {
            progressBar.setProgress(progress);
        }
    }

    /**
     * @return A new instance of fragment PhotosGalleryPhotoFragment.
     */
    public static PhotosGalleryPhotoFragment newInstance(Photo photo) {
        PhotosGalleryPhotoFragment fragment = new PhotosGalleryPhotoFragment();
        Bundle args = new Bundle();
        // The key "photo" must match the one read in onViewCreated.
        args.putParcelable("photo", photo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.content_photos_gallery_item_photo, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.e("Err", "===============> PhotosGalleryPhotoFragment:onViewCreated");
        photoImageView = (SubsamplingScaleImageView) view.findViewById(R.id.photo_scale_image_view);
        progressBar = (CircularProgressBar) view.findViewById(R.id.progressBar);
        likesCountContainer = (RelativeLayout) view.findViewById(R.id.likesCountContainer);
        likesCountTextView = (TextView) view.findViewById(R.id.likesCountTextView);

        // When the argument is missing, photo stays null and loadPhoto returns early.
        if (getArguments()!=null &&
                getArguments().getParcelable("photo")!=null) {
            photo = (Photo) getArguments().getParcelable("photo");
        }

        // Any exception from starting the load is swallowed, so a failure leaves the progress bar
        // as it is.
        try {
            loadPhoto();
        } catch (Exception e) {
        }
    }
}
