/*
 * Lists the device's photo albums and returns the chosen album's bucket id to the caller. onCreate
 * builds a single-column list whose adapter reads mAlbums directly. It then asks PhotoSelectHelper
 * for the albums, with this activity as the callback, and onAlbumInfos replaces the list and
 * refreshes it. Tapping a row sets RESULT_OK with the bucket id under EXTRA_BUCKET_ID and
 * finishes; the back view finishes without setting a result.
 */
package com.yy.mobile.photoselect;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.yy.mobile.plugin.pluginunionmain.R;
import com.yy.mobile.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class AlbumSelectorActivity extends BaseActivity implements IPhotoPickCallback {

    public static final String EXTRA_BUCKET_ID = "album_bucket_id";

    /**
     * Backing list read by the adapter on every bind and count; it changes only in onAlbumInfos,
     * which must notify the adapter afterwards.
     */
    private final List<AlbumInfo> mAlbums = new ArrayList<>();
    private RecyclerView.Adapter<RecyclerView.ViewHolder> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album_selector);
        findViewById(R.id.album_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RecyclerView list = findViewById(R.id.rv_albums);
        list.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_album, parent, false);
                return new RecyclerView.ViewHolder(item) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                final AlbumInfo album = mAlbums.get(position);
                View item = holder.itemView;
                ((TextView) item.findViewById(R.id.tv_album_name)).setText(album.folder);
                ((TextView) item.findViewById(R.id.tv_album_count)).setText(String.valueOf(album.count));
                Glide.with(item.getContext()).load(album.image)
                        .apply(new RequestOptions().centerCrop().placeholder(R.drawable.default_live_drawable))
                        .into((ImageView) item.findViewById(R.id.iv_album_cover));
                // The listener is set again on every bind, so a recycled row returns the album it
                // now shows rather than the one it was first bound to.
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setResult(RESULT_OK, new Intent().putExtra(EXTRA_BUCKET_ID, album.bucketId));
                        finish();
                    }
                });
            }

            @Override
            public int getItemCount() {
                return mAlbums.size();
            }
        };
        list.setAdapter(mAdapter);
        // The query reports through onAlbumInfos; onPhotoInfos stays empty because no photo query
        // is made here.
        PhotoSelectHelper.getInstance().queryLocalAlbum(this, this);
    }

    @Override
    public void onAlbumInfos(List<AlbumInfo> albums) {
        mAlbums.clear();
        mAlbums.addAll(albums);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPhotoInfos(List<PhotoInfo> photos) {
    }
}
