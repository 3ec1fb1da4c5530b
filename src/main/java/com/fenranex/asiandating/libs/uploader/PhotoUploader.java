/*
 * Rotates, scales and uploads a photo to Parse as two JPEG files: a full-size one fitted to 800
 * pixels and a thumbnail fitted to 250. upload() first runs RotateTask off the main thread, which
 * turns the given File or Bitmap into a bitmap stored in rotatedBitmap. Its callback then starts
 * uploadImages, which chains two ScaleUploadTasks that both read the shared rotatedBitmap.
 * Progress from the two saves is folded into one 0 to 100 scale, and the first error ends the
 * chain through onError.
 */
package com.fenranex.asiandating.libs.uploader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;

import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.ProgressCallback;
import com.parse.SaveCallback;
import com.fenranex.asiandating.base.Application;
import com.fenranex.asiandating.libs.ImageUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

public class PhotoUploader {

  /**
   * done and onError are alternatives, and no further callbacks follow onError. progress receives
   * one combined percent across both uploads.
   */
  public interface PhotoUploadedCallback {
    public void done(ParseFile original, int originalWidth, int originalHeight,
                     ParseFile thumbnail, int thumbnailWidth, int thumbnailHeight);
    public void progress(int percent); // 0 100
    public void onError(ParseException exception);
  }

  /**
   * Exactly one of bitmap and exception is non-null, as chosen by deliverResult.
   */
  public interface RotateCallback {
    public void success(Bitmap bitmap, ParseException exception);
  }

  public interface ParseFileCallback {
    public void done(ParseFile parseFile, int imageWidth, int imageHeight, ParseException exception);
    public void progress(int percent);
  }

  /**
   * JPEG bytes of a scaled bitmap, together with that scaled bitmap's actual pixel size.
   */
  public static class ImageScaled {

    public ImageScaled(ByteArrayInputStream byteArrayInputStream, int width, int height) {
      this.byteStream = byteArrayInputStream;
      this.width = width;
      this.height = height;
    }

    public ByteArrayInputStream getByteArrayInputStream() {
      return byteStream;
    }

    public int getHeight() {
      return height;
    }

    public int getWidth() {
      return width;
    }

    private int width, height;
    private ByteArrayInputStream byteStream;

  }

  private enum UploadSource {
    FILE, BITMAP
  }

  /**
   * A raw AsyncTask: doInBackground runs on a worker thread and onPostExecute delivers on the main
   * thread. It reads the outer source, file and bitmap fields.
   */
  private class RotateTask extends AsyncTask {

    public RotateTask(RotateCallback callback) {
      this.callback = callback;
    }

    protected Bitmap rotateBitmap(String... strings) {
      Bitmap answer = null;
      // Any exception or OutOfMemoryError leaves answer null, which deliverResult reports as error
      // code 101.
      try {
        // For FILE, the decoded bitmap only supplies a size fitted to 800x800, which is passed to
        // ImageUtils with the file before the rotated bitmap is read back from it. A file that
        // fails to decode gives a null bitmap, so scaledSizeOf throws and the result becomes null.
        if (source == UploadSource.FILE) {
          Bitmap b = BitmapFactory.decodeFile(file.getAbsolutePath());
          final int[] size = scaledSizeOf(b, 800, 800);
          ImageUtils.rotateBitmapIfNeededAndCompress(file, size[0], size[1]);
          answer = ImageUtils.rotateBitmapIfNeeded(file);
        } else {
          answer = bitmap;
        }
      } catch (Exception e) {
      } catch (OutOfMemoryError oom) {
      }
      return answer;
    }

    /**
     * A null result becomes ParseException code 101.
     */
    protected void deliverResult(Bitmap result) {
      if (callback != null) {
        if (result == null) {
          callback.success(null, new ParseException(101, "Rotate bitmap error"));
        } else {
          callback.success(result, null);
        }
      }
    }

    @Override
    protected Object doInBackground(Object[] objects) {
      return rotateBitmap((String[])objects);
    }

    @Override
    protected void onPostExecute(Object o) {
      deliverResult((Bitmap)o);
    }

    private RotateCallback callback;

  }

  /**
   * Runs with arguments {name, maxWidth, maxHeight}. Scaling and JPEG encoding happen in the
   * background, and the Parse save starts from onPostExecute on the main thread.
   */
  private class ScaleUploadTask extends AsyncTask {

    public ScaleUploadTask(ParseFileCallback callback) {
      this.callback = callback;
    }

    protected ImageScaled scaleInBackground(final String... strings) {
      // The name is kept for the upload step, where it becomes name.jpg. The shared rotatedBitmap
      // is read here; upload sets it before uploadImages starts any of these tasks.
      fileName = strings[0];
      return compressToByteArrayInputStream(rotatedBitmap, Integer.valueOf(strings[1]),
                                            Integer.valueOf(strings[2]));
    }

    protected void uploadScaledImage(final ImageScaled image) {
      // The stream is unread, so available() gives the full byte count and one read fills the
      // buffer.
      final byte[] buffer = new byte[image.getByteArrayInputStream().available()];
      try {
        image.getByteArrayInputStream().read(buffer);
        final ParseFile file = new ParseFile(fileName + ".jpg", buffer, "image/jpg");
        file.saveInBackground(new SaveCallback() {
      		public void done(ParseException e) {
            // Called on success too, with e null; the ParseFileCallback implementations branch on
            // the exception.
            callback.done(file, image.getWidth(), image.getHeight(), e);
      		}
      	}, new ProgressCallback() {
           @Override
           public void done(Integer value) {
             if (callback != null) {
               callback.progress(value);
             }
           }
         });
      } catch (IOException e) {
        // An IOException is turned into a ParseException with code 0.
        callback.done(null, image.getWidth(), image.getHeight(),
                      new ParseException(0, e.getMessage()));
      }

    }

    @Override
    protected Object doInBackground(Object[] objects) {
      return scaleInBackground((String[])objects);
    }

    @Override
    protected void onPostExecute(Object o) {
      uploadScaledImage((ImageScaled)o);
    }
    private ParseFileCallback callback;
    private String fileName;

  }

  public PhotoUploader(File file) {
    this.file = file;
    source = UploadSource.FILE;
  }

  public PhotoUploader(Bitmap bitmap) {
    this.bitmap = bitmap;
    source = UploadSource.BITMAP;
  }

  /**
   * Returns at once, and results arrive on callback from the main thread. A rotate failure goes to
   * onError, and no upload starts.
   */
  public void upload(final PhotoUploadedCallback callback) {
    new RotateTask(new RotateCallback() {
                     @Override
                     public void success(Bitmap b, ParseException exception) {
                       rotatedBitmap = b;
                       if (exception != null) {
                         callback.onError(exception);
                       } else {
                         uploadImages(callback);
                       }
                     }
                   }).execute(new String[0]);
  }

  /**
   * Loads the file through a BitmapDrawable using the application's resources, then scales it as
   * the Bitmap overload does.
   */
  public static ImageScaled compressToByteArrayInputStream(File file, int width, int height) {
       return compressToByteArrayInputStream(new BitmapDrawable(Application.Companion.getInstance().getApplicationContext()
                                                                .getResources(),
                                                                file.getAbsolutePath()).getBitmap(),
                                            width, height);
  }

  /**
   * Fits the bitmap to the bounds while keeping its aspect ratio, then encodes JPEG at quality 80.
   * Example with 800,800: 1600x1200 is wider, ratio 0.5, giving 800x600; 1200x1600 gives 600x800;
   * 1000x1000 takes the second branch and gives 800x800; 640x480 stays as is. Only the bitmap's
   * width is compared with the bounds, so 500x1600 also stays as is.
   */
  public static ImageScaled compressToByteArrayInputStream(Bitmap bitmap, int width, int height) {
    int w = 0, h = 0;
    if ((bitmap.getWidth() > width) || (bitmap.getWidth() > height)) {
      if (bitmap.getWidth() > bitmap.getHeight()) {
        float relation = (float)width / bitmap.getWidth();
        h = (int)(bitmap.getHeight() * relation);
        w = width;
      } else {
        float relation = (float)height / bitmap.getHeight();
        w = (int)(bitmap.getWidth() * relation);
        h = width;
      }
    } else {
      w = bitmap.getWidth();
      h = bitmap.getHeight();
    }
    final Bitmap scaled = Bitmap.createScaledBitmap(bitmap, w, h, true);
    final ByteArrayOutputStream stream = new ByteArrayOutputStream();
    scaled.compress(Bitmap.CompressFormat.JPEG, 80, stream);
    final byte[] bytes = stream.toByteArray();
    return new ImageScaled(new ByteArrayInputStream(bytes), scaled.getWidth(), scaled.getHeight());
  }

  /**
   * Uses the same fitting arithmetic as compressToByteArrayInputStream, but returns {w, h} without
   * building a bitmap.
   */
  private static int[] computeScaledSize(Bitmap bitmap, int width, int height) {
    int w = 0, h = 0;
    if ((bitmap.getWidth() > width) || (bitmap.getWidth() > height)) {
      if (bitmap.getWidth() > bitmap.getHeight()) {
        float relation = (float)width / bitmap.getWidth();
        h = (int)(bitmap.getHeight() * relation);
        w = width;
      } else {
        float relation = (float)height / bitmap.getHeight();
        w = (int)(bitmap.getWidth() * relation);
        h = width;
      }
    } else {
      w = bitmap.getWidth();
      h = bitmap.getHeight();
    }
    int[] size = new int[2];
    size[0] = w;
    size[1] = h;
    return size;
  }

  /**
   * The thumbnail upload starts only after the original is saved without error, so done receives
   * both files or onError receives the first failure.
   */
  private void uploadImages(final PhotoUploadedCallback callback) {
    String originalSize = String.valueOf(800);
    String thumbnailSize = String.valueOf(250);
    (new ScaleUploadTask(new ParseFileCallback() {
                          @Override
                          public void done(final ParseFile original, final int originalWidth, final int originalHeight, ParseException exception) {
                            if (exception != null) {
                              callback.onError(exception);
                            } else {
                              (new ScaleUploadTask(new ParseFileCallback() {
                                         @Override
                                         public void done(final ParseFile thumbnail, final int thumbnailWidth, final int thumbnailHeight, ParseException exception) {
                                           if (exception != null) {
                                             callback.onError(exception);
                                           } else {
                                             callback.done(original, originalWidth, originalHeight, thumbnail, thumbnailWidth, thumbnailHeight);
                                           }
                                         }

                                         @Override
                                         public void progress(int value) {
                                           if (callback != null) {
                                             // The thumbnail fills the upper half of the range: 40
                                             // becomes 70 and 100 becomes 100.
                                             callback.progress(value / 2 + 50);
                                           }
                                         }
                                       })).execute(new String[]{"thumbnail", thumbnailSize, thumbnailSize});
                            }
                          }

                          @Override
                          public void progress(int value) {
                            if (callback != null) {
                              // The original fills the lower half of the range, with integer
                              // division: 40 becomes 20 and 99 becomes 49.
                              callback.progress(value / 2);
                            }
                          }

                        })).execute(new String[]{"original", originalSize, originalSize});
  }

  /**
   * Package-level access to computeScaledSize, used by RotateTask.
   */
  static int[] scaledSizeOf(Bitmap b, int w, int h) {
    return computeScaledSize(b, w, h);
  }

  /**
   * Each constructor sets only one of bitmap and file; source tells RotateTask which one to read.
   */
  private Bitmap bitmap;
  private File file;
  /**
   * Written on the main thread in the rotate callback of upload and read by both ScaleUploadTasks;
   * each upload call replaces it.
   */
  private Bitmap rotatedBitmap;
  private UploadSource source = UploadSource.FILE;


}
