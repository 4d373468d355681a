/*
 * Feeds the photo grid, with position 0 reserved for a capture cell and the photos placed after
 * it. Each cell is a PhotoGridView with its check view hidden. Clicks go to the
 * OnItemChangedListener, either as capturePicSelected or as onImageClick with the photo's index in
 * the list.
 */
package com.yy.mobile.photoselect;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public class PhotoSelectAdapter extends RecyclerView.Adapter<PhotoSelectAdapter.Holder> {

    private final List<PhotoInfo> mPhotos = new ArrayList<>();
    private final OnItemChangedListener mListener;

    public PhotoSelectAdapter(OnItemChangedListener listener) {
        mListener = listener;
    }

    public void setPhotos(List<PhotoInfo> photos) {
        mPhotos.clear();
        if (photos != null) {
            mPhotos.addAll(photos);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The extra item is the capture cell, so an empty list still shows one cell and three
        // photos give four items.
        return mPhotos.size() + 1;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        PhotoGridView view = new PhotoGridView(parent.getContext());
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setCheckViewVisible(false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        PhotoGridView view = (PhotoGridView) holder.itemView;
        view.preBindData(holder);
        // Position 2 binds mPhotos[1], and the capture cell binds null.
        view.bindData(position == 0 ? null : mPhotos.get(position - 1), position);
        view.setOnPhotoGridViewListener(new PhotoGridView.OnPhotoGridViewListener() {
            @Override
            public void onImageClicked(ImageView imageView, PhotoInfo info, RecyclerView.ViewHolder holder) {
                // The position is read at click time, since the bound position can go stale after
                // changes; a null holder, NO_POSITION or a missing listener makes the click do
                // nothing.
                int pos = holder == null ? RecyclerView.NO_POSITION : holder.getAdapterPosition();
                if (mListener == null || pos == RecyclerView.NO_POSITION) {
                    return;
                }
                if (pos == 0) {
                    mListener.capturePicSelected();
                } else {
                    mListener.onImageClick(info, pos - 1);
                }
            }

            @Override
            public void onCheckViewClicked(CheckView checkView, PhotoInfo info) {
            }
        });
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(PhotoGridView itemView) {
            super(itemView);
        }
    }

    public interface OnItemChangedListener {
        void onImageClick(PhotoInfo info, int position);

        void capturePicSelected();
    }
}
