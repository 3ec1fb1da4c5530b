/*
 * Adapts a list of photos into a grid of image rows that report taps to a listener. Callers turn
 * photos into MyPhotosItem rows with getMyPhotosItems, and the base adapter holds those rows. Each
 * row is created from one photo layout and filled by MyPhotosPhotoBind.
 */
package com.fenranex.asiandating.views.myphotos;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fenranex.asiandating.R;
import com.fenranex.asiandating.base.BaseActivity;
import com.fenranex.asiandating.libs.adapters.FullGridRecyclerViewAdapter;
import com.fenranex.asiandating.views.myphotos.bind.MyPhotosPhotoBind;
import com.fenranex.asiandating.views.myphotos.viewholder.MyPhotosPhotoViewHolder;
import com.fenranex.dating.backend.models.Photo;

import java.util.ArrayList;
import java.util.List;

public class MyPhotosAdapter extends FullGridRecyclerViewAdapter {

    public interface OnItemClickListener {
        void onClick(Photo photo);
    }

    private MyPhotosAdapter.OnItemClickListener itemClickListener;

    public MyPhotosAdapter(BaseActivity activity, RecyclerView recyclerView) {
        super(activity, recyclerView);
    }

    /**
     * Wraps each photo in its own item and keeps the input order, so an empty list gives an empty
     * list. It only builds the list and does not hand it to the adapter.
     */
    public List<MyPhotosItem> getMyPhotosItems(List<Photo> photos) {
        List<MyPhotosItem> myPhotosItems = new ArrayList<>();

        for (Photo photo : photos) {
            myPhotosItems.add(new MyPhotosItem(photo));
        }

        return myPhotosItems;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The cast assumes every entry in the base adapter's items is a MyPhotosItem, so rows from
        // getMyPhotosItems are expected here.
        MyPhotosItem item = (MyPhotosItem) getItems().get(position);

        if (item.getType() == MyPhotosItem.Type.PHOTO) {
            // The listener is read now and captured by the row, so a listener set later reaches a
            // row only when that row is bound again.
            MyPhotosPhotoBind.onBind(getActivity(), (MyPhotosPhotoViewHolder) holder, item.getPhoto(), itemClickListener);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // viewType is ignored, since every row uses the single photo layout.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.content_my_photos_item_photo, viewGroup, false);
        return new MyPhotosPhotoViewHolder(view);
    }

    public void setOnItemClickListener(MyPhotosAdapter.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
