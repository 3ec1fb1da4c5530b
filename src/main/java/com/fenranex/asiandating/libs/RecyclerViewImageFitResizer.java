/*
 * Sets an ImageView's height so that an image of known pixel size fills the RecyclerView's width,
 * capped at a maximum height given in dp. resize scales the image to the available width, which is
 * the RecyclerView width minus a side margin, then converts the resulting height to dp to compare
 * with the cap. When the height exceeds the cap it uses the cap height with center-crop scaling,
 * and otherwise fit-center. Call resize after the RecyclerView has been laid out, because a zero
 * width falls back to the cap height.
 */
package com.fenranex.asiandating.libs;

import android.content.res.Resources;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewImageFitResizer {
    /**
     * The cap is in dp. It is compared against pxToDp of the fitted height and converted back with
     * dpToPx when applied.
     */
    private int maxHeight = 320;
    private int marginSide = 0;
    private RecyclerView recyclerView;
    private ImageView imageView;
    private int imageWidth;
    private int imageHeight;

    public RecyclerViewImageFitResizer(RecyclerView recyclerView, final ImageView imageView, int imageWidth, int imageHeight) {
        setup(recyclerView, imageView, imageWidth, imageHeight);
    }

    public RecyclerViewImageFitResizer(RecyclerView recyclerView, final ImageView imageView, int maxHeight, int imageWidth, int imageHeight) {
        this.maxHeight = maxHeight;
        setup(recyclerView, imageView, imageWidth, imageHeight);
    }

    private void setup(RecyclerView recyclerView, final ImageView imageView, int imageWidth, int imageHeight) {
        this.recyclerView = recyclerView;
        this.imageView = imageView;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
    }

    public RecyclerViewImageFitResizer setMarginSideSize(int marginSide) {
        this.marginSide = marginSide;
        return this;
    }

    public void resize() {
        // crop when the fitted height had to be capped at maxHeight
        boolean cropImage = false;
        boolean imageSizeCalculated = false;
        // This is the available width in px, with marginSide subtracted once as given.
        int itemWidth = recyclerView.getWidth() - marginSide;
        int itemHeight = maxHeight;
        if (imageWidth > 0 && itemWidth > 0 && imageHeight > 0) {
            // This is the scale factor that matches the available width. For example, a 1000 px
            // width and a 500x400 image give 2.0 and a fitted height of 800 px. At density 2 that
            // is 400 dp, which is over the default 320 cap, so the height becomes 640 px and the
            // image is center-cropped.
            float differenceWidth = 1.0f * itemWidth / imageWidth;
            double alternativeHeight = Math.floor(differenceWidth * imageHeight);
            double alternativeWidth = Math.floor(differenceWidth * imageWidth);
            // itemWidth is recomputed only for the positivity check below, since only the height
            // is applied to the view.
            itemWidth = (int) Math.round(alternativeWidth);
            itemHeight = (int) Math.round(alternativeHeight);
            int itemHeightInDp = pxToDp(itemHeight);
            if (itemHeightInDp > maxHeight) {
                cropImage = true;
                itemHeight = dpToPx(maxHeight);
            }
            // Rounding can produce zero for very thin images. For example, a 1000x1 image in a 300
            // px width gives floor(0.3) = 0, which falls back to the cap height with fit-center.
            if (itemWidth > 0 && itemHeight > 0) {
                imageSizeCalculated = true;
            }
        } else {
            itemWidth = 0;
            itemHeight = 0;
        }
        if (!imageSizeCalculated) {
            itemHeight = dpToPx(maxHeight);
        }
        // Only the height is changed here, and the view's width stays as its layout defines it.
        ViewGroup.LayoutParams p = imageView.getLayoutParams();
        p.height = itemHeight;
        imageView.setLayoutParams(p);
        imageView.requestLayout();
        if (cropImage) {
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else {
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
    }

    /**
     * The division truncates toward zero, so 801 px at density 2 gives 400 dp and the cap test
     * uses that floored value.
     */
    private static int pxToDp(int px) {
        return (int) (px / Resources.getSystem().getDisplayMetrics().density);
    }

    private static int dpToPx(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
