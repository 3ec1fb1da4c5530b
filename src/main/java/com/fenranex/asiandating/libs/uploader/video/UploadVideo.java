/*
 * Reads a video file's frame size and its bytes on a background thread, then uploads the bytes as
 * a Parse file and reports progress and the result through UploadPhotoCallback. upload stores the
 * callback and starts an UploadTask. Its doInBackground calls extractDimensions and copies the
 * file into memory. onPostExecute, on the main thread, then either reports an open failure or
 * hands the bytes to uploadBytes. The width and height fields are written on the background thread
 * and read later by the callbacks; they stay 0 when no frame can be read.
 */
package com.fenranex.asiandating.libs.uploader.video;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;

import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.ProgressCallback;
import com.parse.SaveCallback;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class UploadVideo {

    private File file;
    private UploadPhotoCallback callback;
    private int width;
    private int height;

    public UploadVideo(File file) {
        this.file = file;
    }

    /**
     * Sizes come from one frame chosen by MediaMetadataRetriever; if it returns null, width and
     * height keep their earlier values (0 on a fresh instance). setDataSource can throw
     * IllegalArgumentException, which the caller catches.
     */
    private void extractDimensions() {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(this.file.getAbsolutePath());
        Bitmap bitmap = retriever.getFrameAtTime();
        if (bitmap != null) {
            width = bitmap.getWidth();
            height = bitmap.getHeight();
        }
    }

    /**
     * Replaces any earlier callback and starts a fresh AsyncTask, since an AsyncTask instance can
     * be executed only once.
     */
    public void upload(UploadPhotoCallback callback) {
        this.callback = callback;
        new UploadTask().execute();
    }

    public interface UploadPhotoCallback {
        void progress(int percent);
        void done(ParseFile file, int width, int height, ParseException e);
    }

    private class UploadTask extends AsyncTask<String, Integer, byte[]> {

        @Override
        protected byte[] doInBackground(String... file) {

            try {
                // A metadata failure does not stop the upload; the video is still sent, with 0×0
                // dimensions.
                extractDimensions();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }

            ByteArrayOutputStream bos = new ByteArrayOutputStream();

            InputStream inputStream = null;
            // read this file into InputStream
            try {
                inputStream = new BufferedInputStream(new FileInputStream(UploadVideo.this.file));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return null;
            }

            byte[] buffer = new byte[1024];

            try {
                // Copies in 1024-byte chunks until read returns -1 at end of stream (or 0).
                for (int len = 0; (len = inputStream.read(buffer)) > 0; ) {
                    bos.write(buffer, 0, len); // Write bytes from the buffer into output stream
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }

            try {
                bos.flush();
            } catch (IOException e) {
                e.printStackTrace();
            }

            return bos.toByteArray();
        }

        protected void uploadBytes(byte[] videoByteArray) {
            // The upload is always named video.mp4 with type video/mp4, whatever the source file
            // is called.
            final ParseFile file = new ParseFile("video.mp4", videoByteArray, "video/mp4");
            file.saveInBackground(new SaveCallback() {
                @Override
                public void done(ParseException e) {
                    if(UploadVideo.this.callback != null) {
                        // Runs when the save finishes. e is null on success, and the dimensions
                        // are the ones captured in doInBackground.
                        UploadVideo.this.callback.done(file, width, height, e);
                    }
                }
            }, new ProgressCallback() {
                @Override
                public void done(Integer percent) {
                    if(UploadVideo.this.callback != null) {
                        // Forwards Parse's 0–100 upload percentage unchanged.
                        UploadVideo.this.callback.progress(percent);
                    }
                }
            });
        }

        @Override
        protected void onPostExecute(byte[] videoByteArray) {
            // A null array means the FileNotFoundException path was taken, so the callback gets a
            // null file and an OTHER_CAUSE error and nothing is uploaded.
            if (videoByteArray == null) {
                if (UploadVideo.this.callback != null) {
                    UploadVideo.this.callback.done(null, width, height,
                            new ParseException(ParseException.OTHER_CAUSE, "Video file could not be opened"));
                }
                return;
            }
            uploadBytes(videoByteArray);
        }
    }
}
