/*
 * Pages through photos with one PhotosGalleryPhotoFragment per photo, kept in two parallel lists
 * of equal length and order. addPhotos appends only photos whose id is not already present.
 * updateDataSet clears both lists, refills them and then reports to the reload listener.
 * getItemPosition returns POSITION_NONE, so every notifyDataSetChanged rebuilds all pages from the
 * lists.
 */
package com.fenranex.asiandating.views.gallery.photos;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.fenranex.dating.backend.models.Photo;

import java.util.ArrayList;
import java.util.List;

public class PhotosGalleryPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Index i in fragments always shows the photo at index i in photos; every add and clear
     * touches both lists together.
     */
    private ArrayList fragments = new ArrayList();
    private ArrayList photos = new ArrayList();

    private OnItemsReloadListener onItemsReloadListener;


    public PhotosGalleryPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Photos match by getId() with equals. A null entry or a null argument never matches, so a
     * null photo is never treated as present.
     */
    private boolean containsPhoto(Photo photo) {
        for (Photo p : (ArrayList<Photo>)this.photos) {
            if (p!=null && photo!=null && p.getId().equals(photo.getId())) {
                return true;
            }
        }

        return false;
    }

    public void addPhotos(List<Photo> photos) {
        // Duplicates inside the incoming list are dropped too, because each photo is checked
        // against the list as it grows. For example, input [A, B, A] adds A and B.
        for (Photo photo : photos) {
            if (!containsPhoto(photo)) {
                fragments.add(PhotosGalleryPhotoFragment.newInstance(photo));
                this.photos.add(photo);
            }
        }

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return (Fragment)fragments.get(position);
    }

    /**
     * Returns the adapter's own list object, not a copy.
     */
    public List<Photo> getPhotos() {
        return photos;
    }

    public void setOnItemsReloadListener(OnItemsReloadListener listener) {
        this.onItemsReloadListener = listener;
    }

    public void updateDataSet(List<Photo> photos) {
        this.fragments.clear();
        this.photos.clear();

        addPhotos(photos);

        if (this.onItemsReloadListener!=null) {
            // The count reported is the size of the input list, not the number kept after removing
            // duplicates. For example, [A, A] reports 2 while getCount() returns 1.
            this.onItemsReloadListener.done(photos.size());
        }
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Causes adapter to reload all Fragments when
        // notifyDataSetChanged is called
        return POSITION_NONE;
    }


    public interface OnItemsReloadListener {
        void done(int count);
    }
}
