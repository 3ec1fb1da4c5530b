/*
 * Bottom sheet offering camera, gallery and video buttons, each shown only when the Builder
 * enables it, that reports picked or captured media to a MediaPickerCallback as Files. A tap
 * records the chosen option, starts a permission request for camera or gallery or calls the video
 * handler, and then dismisses the sheet. The permission callbacks check the recorded option again
 * before opening the gallery through ImagePicker or starting the camera with a FileProvider output
 * file. The camera is started on the activity, so its result reaches onActivityResult here only if
 * the activity passes it on.
 */
package com.fenranex.asiandating.views.mediapicker;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.fenranex.asiandating.R;
import com.fenranex.asiandating.base.BaseActivity;
import com.fenranex.asiandating.libs.ImageUtils;
import com.fenranex.asiandating.libs.ViewHelper;
import com.fenranex.asiandating.libs.permissions.CameraPermissionsRequest;
import com.fenranex.asiandating.libs.permissions.GalleryPermissionsRequest;
import com.fenranex.asiandating.libs.permissions.RequestPermissionsCallback;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MediaPickerBottomSheetDialogFragment extends BottomSheetDialogFragment implements View.OnClickListener, ImagePicker.OnImagePickerListener {

    public static final String TAG = "MEDIA_PICKER";

    /**
     * Lets a permission result act only when it belongs to the last button tapped.
     */
    private enum PickerOption {PHOTO_CAMERA, GALLERY, VIDEO_CAMERA};

    /**
     * onMediaPickerDismiss is called from onDetach, not from onDismiss.
     */
    public interface MediaPickerCallback
    {
        public void onMultipleImageSelected(List<File> photosFile);
        public void onSingleImageSelected(File photoFile);
        public void onPhotoShot(File photoFile);
        public void onVideoCapture(File videoFile);
        public void onMediaPickerDismiss();
    }

    private BaseActivity activity;
    private CameraPermissionsRequest cameraPermissionsRequest;
    private GalleryPermissionsRequest galleryPermissionsRequest;
    /**
     * The last button tapped; it stays null until a button is tapped.
     */
    private PickerOption selectedOption;
    private MediaPickerCallback callback;
    /**
     * Output file created just before the camera starts; onActivityResult reports it on success
     * and deletes it otherwise.
     */
    private File photoFile;
    private ImagePicker imagePicker;
    /**
     * Stops show from adding the sheet a second time; onDismiss resets it.
     */
    private boolean shown = false;

    private LinearLayout cameraButtonLinearLayout;
    private LinearLayout galleryButtonLinearLayout;
    private LinearLayout videoButtonLinearLayout;


    /**
     * Runs when the gallery permission request finishes; a denial does nothing, and a grant opens
     * the gallery only if gallery is still the recorded option.
     */
    private RequestPermissionsCallback galleryPermissionsCallback = new RequestPermissionsCallback() {
        @Override
        public void done(boolean isGranted) {

            if(!isGranted)
                return;

            if(selectedOption == PickerOption.GALLERY)
                onGalleryOptionClick();
        }
    };

    /**
     * Same pattern for the camera: a grant launches the camera only while PHOTO_CAMERA is the
     * recorded option.
     */
    private RequestPermissionsCallback cameraPermissionsCallback = new RequestPermissionsCallback() {
        @Override
        public void done(boolean isGranted) {
            if(!isGranted)
                return;

            if(selectedOption == PickerOption.PHOTO_CAMERA)
                onPhotoCameraOptionClick();
        }
    };

    /**
     * Every result is first offered to imagePicker, which acts only on its own code 2105; the
     * camera code 2104 and the video code 2106 are handled below.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if(this.imagePicker != null)
            this.imagePicker.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 2104) {
            // On RESULT_OK the file from onPhotoCameraOptionClick is reported. Any other result
            // code deletes the file, and the field is cleared only when that delete succeeds.
            if (resultCode == Activity.RESULT_OK) {
                if (this.callback != null && this.photoFile != null)
                    this.callback.onPhotoShot(this.photoFile);
            }

            else
                if (this.photoFile != null && this.photoFile.exists() && this.photoFile.delete())
                    this.photoFile = null;
        }

        else if (requestCode == 2106 && resultCode == Activity.RESULT_OK) {
            if (this.callback != null) {
                // The File is built from the path component of the returned Uri.
                Uri uri = data.getData();
                this.callback.onVideoCapture(new File(uri.getPath()));
            }
        }
    }

    /**
     * The sheet is dismissed right after any tap. The gallery or camera is then opened from a
     * permission callback, using the activity and imagePicker stored in onCreateView.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.gallery_button_linear_layout) {
            this.selectedOption = PickerOption.GALLERY;
            this.galleryPermissionsRequest.request();
        } else if (v.getId() == R.id.camera_button_linear_layout) {
            this.selectedOption = PickerOption.PHOTO_CAMERA;
            this.cameraPermissionsRequest.request();
        } else if (v.getId() == R.id.video_button_linear_layout) {
            this.selectedOption = PickerOption.VIDEO_CAMERA;
            onVideoCameraOptionClick();
        }

        // dismiss is only called while the fragment is attached to an activity.
        if (isAdded())
            dismiss();
    }

    /**
     * Reads the argument flags written by createFragment; a true flag makes its button visible,
     * and otherwise the button keeps the visibility set in the layout.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sheet_dialog_fragment_media_picker, container, false);

        this.activity = (BaseActivity) getActivity();
        // ImagePicker matches this code in onActivityResult, so it must differ from the camera and
        // video codes handled there.
        this.imagePicker = new ImagePicker(this.activity, 2105);
        this.imagePicker.setOnImageSelectedListener(this);

        RelativeLayout cameraIconContainerRelativeLayout = view.findViewById(R.id.camera_icon_container_relative_layout);
        RelativeLayout galleryContainerRelativeLayout = view.findViewById(R.id.gallery_container_relative_layout);
        RelativeLayout videoIconContainerRelativeLayout = view.findViewById(R.id.video_icon_container_relative_layout);

        cameraButtonLinearLayout = view.findViewById(R.id.camera_button_linear_layout);
        galleryButtonLinearLayout = view.findViewById(R.id.gallery_button_linear_layout);
        videoButtonLinearLayout = view.findViewById(R.id.video_button_linear_layout);


        if (getArguments().getBoolean("cameraPhotoButtonEnable"))
            cameraButtonLinearLayout.setVisibility(View.VISIBLE);

        if (getArguments().getBoolean("galleryButtonEnable"))
            galleryButtonLinearLayout.setVisibility(View.VISIBLE);

        if (getArguments().getBoolean("videoButtonEnable"))
            videoButtonLinearLayout.setVisibility(View.VISIBLE);


        ViewHelper.changeBackgroundColor(cameraIconContainerRelativeLayout, Color.parseColor("#5C6BC0"));
        ViewHelper.changeBackgroundColor(galleryContainerRelativeLayout, Color.parseColor("#7E57C2"));
        ViewHelper.changeBackgroundColor(videoIconContainerRelativeLayout, Color.parseColor("#EF5350"));

        cameraButtonLinearLayout.setOnClickListener(this);
        galleryButtonLinearLayout.setOnClickListener(this);
        videoButtonLinearLayout.setOnClickListener(this);

        // initialize permissions request
        this.galleryPermissionsRequest = new GalleryPermissionsRequest(this.activity, 2102);
        this.galleryPermissionsRequest.setRequestPermissionsCallback(galleryPermissionsCallback);

        // Each request gets its own code, since onRequestPermissionsResult passes every result to
        // both requests.
        this.cameraPermissionsRequest = new CameraPermissionsRequest(this.activity, 2103);
        this.cameraPermissionsRequest.setRequestPermissionsCallback(cameraPermissionsCallback);

        return view;
    }

    /**
     * The callback hears of dismissal on detach, after the fragment has left its activity.
     */
    @Override
    public void onDetach() {
        super.onDetach();

        if (this.callback != null)
            this.callback.onMediaPickerDismiss();
    }

    /**
     * Clearing the flag lets show add the sheet again after it has closed.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        this.shown = false;
    }

    /**
     * Starts the gallery under code 2105; the chosen paths return through onActivityResult and
     * imagePicker to onSelected or onMultipleSelected.
     */
    public void onGalleryOptionClick()
    {
        this.imagePicker.show();
    }

    /**
     * Turns each path into a File. An empty list or a missing callback is ignored, and a
     * one-element list is sent to onSingleImageSelected, although ImagePicker only calls this
     * method with more than one path.
     */
    @Override
    public void onMultipleSelected(List<String> paths) {

        if(this.callback == null || paths.size() == 0)
            return;

        List<File> filesList = new ArrayList<>();

        for(String path : paths)
            filesList.add(new File(path));

        if (paths.size() > 1)
            this.callback.onMultipleImageSelected(filesList);
        else
            this.callback.onSingleImageSelected(filesList.get(0));
    }

    /**
     * Does nothing when no activity can handle image capture. The temp file is stored in photoFile
     * before its existence is checked, so onActivityResult can later report or delete it.
     */
    public void onPhotoCameraOptionClick()
    {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (this.activity != null && takePictureIntent.resolveActivity(this.activity.getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = ImageUtils.createTempFile(this.activity);
                this.photoFile = photoFile;
                // Continue only if the File was successfully created
                if (photoFile.exists()) {
                    // A content URI from the app's FileProvider is passed as the output target for
                    // the camera app.
                    Uri photoURI = FileProvider.getUriForFile(this.activity, this.activity.getPackageName() + ".fileprovider", photoFile);
                    // The camera app writes the full image to this content URI rather than
                    // returning it in the result data.
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                    this.activity.startActivityForResult(takePictureIntent, 2104);
                }
            } catch (IOException ex) {
                // If the temp file cannot be created, the error is printed and the camera is not
                // started.
                ex.printStackTrace();
            }
        }
    }

    public void onVideoCameraOptionClick()
    {
    }


    /**
     * Both requests receive every result and are told apart by the codes given in onCreateView;
     * before onCreateView runs, both are null and are skipped.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        if (this.galleryPermissionsRequest != null)
            this.galleryPermissionsRequest.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (this.cameraPermissionsRequest != null)
            this.cameraPermissionsRequest.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * ImagePicker calls this when exactly one path comes back.
     */
    @Override
    public void onSelected(String path) {
        if (this.callback != null)
            this.callback.onSingleImageSelected(new File(path));
    }

    public void setMediaPickerCallback(MediaPickerCallback callback) {
        this.callback = callback;
    }

    /**
     * All three buttons start disabled. build stores the flags in the fragment's arguments, which
     * the platform keeps when it recreates the fragment.
     */
    public static class Builder
    {
        private boolean photoCameraEnabled = false;
        private boolean galleryEnabled = false;
        private boolean videoEnabled = false;

        public MediaPickerBottomSheetDialogFragment build()
        {
            return MediaPickerBottomSheetDialogFragment.buildFragment(this);
        }

        public Builder enablePhotoCameraButton(boolean enabled) {
            this.photoCameraEnabled = enabled;
            return this;
        }

        public Builder enableGalleryButton(boolean enabled) {
            this.galleryEnabled = enabled;
            return this;
        }

        public Builder enableVideoButton(boolean enabled) {
            this.videoEnabled = enabled;
            return this;
        }

        private boolean getPhotoCameraEnabled() {
            return photoCameraEnabled;
        }

        private boolean getGalleryEnabled() {
            return galleryEnabled;
        }

        private boolean getVideoEnabled() {
            return videoEnabled;
        }
    }

    private static MediaPickerBottomSheetDialogFragment buildFragment(Builder builder)
    {
        return MediaPickerBottomSheetDialogFragment.createFragment(builder);
    }

    /**
     * The keys written here are the ones onCreateView reads to decide each button's visibility.
     */
    private static MediaPickerBottomSheetDialogFragment createFragment(Builder builder)
    {
        MediaPickerBottomSheetDialogFragment fragment = new MediaPickerBottomSheetDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("cameraPhotoButtonEnable", builder.getPhotoCameraEnabled());
        bundle.putBoolean("galleryButtonEnable", builder.getGalleryEnabled());
        bundle.putBoolean("videoButtonEnable", builder.getVideoEnabled());
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * A call made while shown is true returns without adding another sheet.
     */
    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {

        if(shown)
            return;

        this.shown = true;

        super.show(manager, tag);
    }
}
