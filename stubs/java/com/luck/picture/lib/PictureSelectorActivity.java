/*
 * Stand-in for PictureSelector's picker screen (the library is not served in the form the code
 * calls): a grid of the device's images, newest first (MediaStore, after the read permission is
 * granted); tapping one hands it to the result callback, back reports a cancel.
 */
package com.luck.picture.lib;

import android.Manifest;
import android.content.ContentUris;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PictureSelectorActivity extends AppCompatActivity {
    private static final String PERMISSION = Build.VERSION.SDK_INT >= 33
            ? "android.permission.READ_MEDIA_IMAGES" : Manifest.permission.READ_EXTERNAL_STORAGE;
    private final List<LocalMedia> images = new ArrayList<>();
    private RecyclerView grid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        int theme = PictureSelectionConfig.InstanceHolder.INSTANCE.themeStyleId;
        if (theme != 0) {
            setTheme(theme);
        }
        super.onCreate(savedInstanceState);
        grid = new RecyclerView(this);
        // Always three columns, unlike PictureSelector, which takes the grid's column count from
        // the config's imageSpanCount.
        grid.setLayoutManager(new GridLayoutManager(this, 3));
        setContentView(grid);
        if (ContextCompat.checkSelfPermission(this, PERMISSION) == PackageManager.PERMISSION_GRANTED) {
            load();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{PERMISSION}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            load();
        }
    }

    /**
     * Lists only images, whatever chooseMode says, unlike PictureSelector, which lists images,
     * videos or audio as chooseMode asks.
     */
    private void load() {
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] columns = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA};
        try (Cursor cursor = getContentResolver().query(uri, columns, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                LocalMedia media = new LocalMedia();
                media.path = ContentUris.withAppendedId(uri, cursor.getLong(0)).toString();
                media.originalPath = cursor.getString(1);
                images.add(media);
            }
        }
        grid.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                ImageView cell = new ImageView(parent.getContext());
                cell.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, parent.getWidth() / 3));
                cell.setScaleType(ImageView.ScaleType.CENTER_CROP);
                return new RecyclerView.ViewHolder(cell) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                LocalMedia media = images.get(position);
                PictureSelectionConfig.imageEngine.loadThumbnail(PictureSelectorActivity.this, media.path, (ImageView) holder.itemView);
                holder.itemView.setOnClickListener(v -> choose(media));
            }

            @Override
            public int getItemCount() {
                return images.size();
            }
        });
    }

    /**
     * One tap returns that single image and closes the screen, unlike PictureSelector, which
     * follows selectionMode and maxSelectNum and lets several items be picked before they are
     * returned.
     */
    private void choose(LocalMedia media) {
        if (PictureSelectionConfig.listener != null) {
            PictureSelectionConfig.listener.onResult(new ArrayList<>(Collections.singletonList(media)));
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        if (PictureSelectionConfig.listener != null) {
            PictureSelectionConfig.listener.onCancel();
        }
        super.onBackPressed();
    }
}
