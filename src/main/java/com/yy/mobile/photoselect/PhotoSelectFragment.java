/*
 * Shows all local photos in a four-column grid and can narrow it to one album. onCreateView builds
 * the adapter and uses the host activity as the click listener only when it implements
 * OnItemChangedListener. It then queries every photo, and the results arrive in onPhotoInfos,
 * which replaces the grid. An OK result for request code 274 that carries a bucket id queries
 * again for just that album's photos.
 */
package com.yy.mobile.photoselect;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yy.mobile.plugin.pluginunionmain.R;

import java.util.List;

public class PhotoSelectFragment extends Fragment implements IPhotoPickCallback {

    private static final int SPAN_COUNT = 4;

    private PhotoSelectAdapter mAdapter;

    public static PhotoSelectFragment getInstance() {
        return new PhotoSelectFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_photo_select, container, false);
        RecyclerView list = root.findViewById(R.id.rv_photos);
        list.setLayoutManager(new GridLayoutManager(getContext(), SPAN_COUNT));
        Activity activity = getActivity();
        mAdapter = new PhotoSelectAdapter(activity instanceof PhotoSelectAdapter.OnItemChangedListener
                ? (PhotoSelectAdapter.OnItemChangedListener) activity : null);
        list.setAdapter(mAdapter);
        PhotoSelectHelper.getInstance().queryAllPhotos(getContext(), this);
        return root;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // getContext is checked because the fragment may be detached when the result arrives; a
        // missing bucket extra is passed on as null.
        if (requestCode == 274 && resultCode == Activity.RESULT_OK && data != null && getContext() != null) {
            String bucketId = data.getStringExtra(AlbumSelectorActivity.EXTRA_BUCKET_ID);
            PhotoSelectHelper.getInstance().queryPhotos(getContext(), bucketId, this);
        }
    }

    @Override
    public void onAlbumInfos(List<AlbumInfo> albums) {
    }

    @Override
    public void onPhotoInfos(List<PhotoInfo> photos) {
        // The adapter is null until onCreateView has run, so results that arrive earlier are
        // dropped.
        if (mAdapter != null) {
            mAdapter.setPhotos(photos);
        }
    }
}
