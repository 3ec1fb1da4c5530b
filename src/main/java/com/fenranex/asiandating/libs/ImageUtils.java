package com.fenranex.asiandating.libs;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Environment;

import androidx.exifinterface.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ImageUtils {

    /**
     * Creates an empty JPEG file in the app's external pictures folder, where a camera app can
     * write the photo.
     */
    public static File createTempFile(Activity activity) throws IOException {
        // Locale.US keeps the date digits in the name ASCII whatever the device locale is.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        File storageDir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // createTempFile adds random digits after the prefix, so two calls in the same second
        // still get different files. The file exists, empty, on return.
        return File.createTempFile("JPEG_" + timeStamp + "_", ".jpg", storageDir);
    }

    /**
     * Decodes the file and turns it upright by its EXIF orientation.
     */
    public static Bitmap rotateBitmapIfNeeded(File file) throws IOException {
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        return rotate(bitmap, new ExifInterface(file));
    }

    /**
     * Decodes the file scaled down to fit within maxWidth x maxHeight (measured before rotation),
     * turns it upright, and writes the result back into the file as a JPEG without EXIF data.
     * Returns the written bitmap.
     */
    public static Bitmap rotateBitmapIfNeededAndCompress(File file, int maxWidth, int maxHeight) throws IOException {
        String path = file.getAbsolutePath();
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        // Reads only the dimensions and allocates no pixels.
        BitmapFactory.decodeFile(path, bounds);

        // Decodes at the largest power-of-two reduction that still covers the bounds.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        // Math.max(1, ...) keeps the loop finite when a bound is 0 or less. Example: 4000 x 3000
        // with 1000 x 1000 stops at 2 (2000 x 1500), because 4 would give a height of 750.
        while (bounds.outWidth / (options.inSampleSize * 2) >= Math.max(1, maxWidth)
                && bounds.outHeight / (options.inSampleSize * 2) >= Math.max(1, maxHeight)) {
            options.inSampleSize *= 2;
        }
        Bitmap decoded = BitmapFactory.decodeFile(path, options);

        // The ratio is capped at 1, so the image is never enlarged. Example: 2000 x 1500 into 1000
        // x 1000 gives 0.5, so 1000 x 750.
        float ratio = Math.min(1f, Math.min(maxWidth / (float) decoded.getWidth(), maxHeight / (float) decoded.getHeight()));
        int width = Math.max(1, Math.round(decoded.getWidth() * ratio));
        int height = Math.max(1, Math.round(decoded.getHeight() * ratio));
        Bitmap scaled = decoded;
        if (width != decoded.getWidth() || height != decoded.getHeight()) {
            scaled = Bitmap.createScaledBitmap(decoded, width, height, true);
            // Recycled only when a new bitmap was made; otherwise scaled is decoded itself.
            decoded.recycle();
        }

        // EXIF must be read before the file is overwritten below. The written JPEG has no EXIF, so
        // the orientation survives only as pixels.
        Bitmap rotated = rotate(scaled, new ExifInterface(file));
        OutputStream out = new FileOutputStream(file);
        try {
            rotated.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } finally {
            out.close();
        }
        return rotated;
    }

    private static Bitmap rotate(Bitmap bitmap, ExifInterface exif) {
        int degrees = exif.getRotationDegrees();
        boolean flipped = exif.isFlipped();
        // A bitmap that failed to decode comes back as null.
        if (bitmap == null || (degrees == 0 && !flipped)) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.setRotate(degrees);
        if (flipped) {
            // postScale mirrors after the rotation.
            matrix.postScale(-1, 1);
        }
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        // createBitmap can return the source itself, and recycling it would then ruin the result.
        if (rotated != bitmap) {
            bitmap.recycle();
        }
        return rotated;
    }
}
