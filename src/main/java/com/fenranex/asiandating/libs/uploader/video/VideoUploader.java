/*
 * Uploads a video in two sequential stages and reports both results together. A background task
 * renders a full-screen thumbnail bitmap from the video. PhotoUploader then uploads it, and only
 * after that succeeds does UploadVideo upload the video itself. Progress is rescaled so the
 * thumbnail stage covers 0–10 and the video stage covers 10–100. An error in either stage goes to
 * onError, and the chain stops there.
 */
package com.fenranex.asiandating.libs.uploader.video;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.provider.MediaStore;

import com.parse.ParseException;
import com.parse.ParseFile;
import com.fenranex.asiandating.libs.uploader.PhotoUploader;

import java.io.File;

public class VideoUploader {

    private File file;
    private VideoUploaderCallback callback;

    public VideoUploader(File file) {
        this.file = file;
    }

    public void upload(VideoUploaderCallback callback) {
        this.callback = callback;
        // Later stages call the stored callback without null checks, so the callback passed here
        // must be non-null.
        new ThumbnailTask().execute();
    }

    public interface VideoUploaderCallback {
        void progress(int percent);
        void done(ParseFile thumbnail, int thumbnailWidth, int thumbnailHeight, ParseFile original, int originalWidth, int originalHeight, ParseFile video, int videoWidth, int videoHeight);
        void onError(ParseException e);
    }

    private class ThumbnailTask extends AsyncTask<String, Integer, Bitmap> {

        @Override
        protected Bitmap doInBackground(String... file) {
            // ThumbnailUtils can return null when no frame can be decoded; the result is passed on
            // unchanged.
            return ThumbnailUtils.createVideoThumbnail(VideoUploader.this.file.getAbsolutePath(), MediaStore.Images.Thumbnails.FULL_SCREEN_KIND);
        }

        @Override
        protected void onPostExecute(Bitmap thumbnail) {
            // onPostExecute runs on the main thread, so the thumbnail upload is started from
            // there.
            uploadThumbnail(thumbnail);
        }
    }

    private void uploadThumbnail(Bitmap thumbnail) {
        PhotoUploader photoUploader = new PhotoUploader(thumbnail);

        photoUploader.upload(new PhotoUploader.PhotoUploadedCallback() {
            @Override
            public void progress(int percent) {
                // Integer division maps the thumbnail stage onto 0–10; for example, 57 becomes 5.
                VideoUploader.this.callback.progress(percent / 10);
            }

            @Override
            public void onError(ParseException e) {
                VideoUploader.this.callback.onError(e);
            }

            @Override
            public void done(final ParseFile thumbnail, final int thumbnailWidth, final int thumbnailHeight, final ParseFile original, final int originalWidth, final int originalHeight) {
                UploadVideo uploadVideo = new UploadVideo(VideoUploader.this.file);
                uploadVideo.upload(new UploadVideo.UploadPhotoCallback() {
                    @Override
                    public void progress(int percent) {
                        // Maps the video stage onto 10–100: 0 gives 10, 50 gives 55, and 100 gives
                        // 100.
                        VideoUploader.this.callback.progress((int) (0.9*percent + 10));
                    }

                    @Override
                    public void done(ParseFile file, int width, int height, ParseException e) {
                        // On a video failure only the error is reported; the thumbnail files that
                        // were already uploaded are not passed back.
                        if(e != null) {
                            VideoUploader.this.callback.onError(e);
                            return;
                        }

                        VideoUploader.this.callback.done(thumbnail, thumbnailWidth, thumbnailHeight, original, originalWidth, originalHeight, file, width, height);
                    }
                });
            }
        });
    }
}
