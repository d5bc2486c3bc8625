/*
 * Screen for one video with two tabs, a dashboard and comments, that share a single fragment
 * container. onCreate reads the video, token and thumbnail extras, selects the dashboard tab and
 * places a VideoDashboardFragment in the container. replaceFragment swaps that content later. The
 * dashboard fragment calls back through VideoDashboardListener. onVideoChanged records an edit,
 * which onBackPressed returns to the caller. onPickThumbnail opens an image picker. Its result
 * passes through onActivityResult, getPathFromUri and isFileSizeOk before the path reaches
 * setThumbnail.
 */
package com.synovia.creatorlitepro.video;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.synovia.creatorlitepro.R;
import com.synovia.creatorlitepro.tags.SimilarTagActivity;
import com.synovia.creatorlitepro.tags.VideoTagActivity;

import java.io.File;

import unnamed.BaseActivity;
import unnamed.PendingVideoItem;
import unnamed.VideoDashboardFragment;
import unnamed.TabClickListener;

public class VideoDetailActivity extends BaseActivity
        implements VideoDashboardFragment.VideoDashboardListener {
    public VideoDashboardFragment detailFragment;
    public VideoCommentFragment commentFragment;
    public TextView dashboardTab;
    public TextView commentTab;
    public FragmentManager supportFragmentManager;
    public Context context;
    public PendingVideoItem video;
    public String token, thumbnailUrl;
    public boolean customThumbnail;
    public MenuItem updateMenuItem, videoTagMenuItem, similarTagMenuItem;
    public String TAG = VideoDetailActivity.class.getSimpleName();
    /**
     * Set only by onVideoChanged, and returned as the "video_change" extra when the user backs
     * out.
     */
    public boolean videoChanged = false;
    public View.OnClickListener tabClickListener = new TabClickListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_detail);
        context = this;
        video = (PendingVideoItem) getIntent().getSerializableExtra("video");
        token = getIntent().getStringExtra("token");
        // The extra keys must match those the launching code writes. A missing boolean defaults to
        // false.
        customThumbnail = getIntent().getBooleanExtra("custom_thumnail", false);
        thumbnailUrl = getIntent().getStringExtra("thumbnail_url");
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        dashboardTab = (TextView) findViewById(R.id.status_dashboard);
        commentTab = (TextView) findViewById(R.id.status_comment);
        dashboardTab.setOnClickListener(tabClickListener);
        commentTab.setOnClickListener(tabClickListener);
        // The dashboard tab starts selected because the dashboard fragment is the one added below.
        dashboardTab.setSelected(true);
        supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        detailFragment = VideoDashboardFragment.newInstance(video, token, customThumbnail, thumbnailUrl);
        // Registers this activity for the fragment's onVideoChanged and onPickThumbnail calls
        // before the fragment is committed.
        detailFragment.setListener(this);
        transaction.replace(R.id.fragment_container, detailFragment);
        transaction.commit();

    }

    /**
     * Clears the selected state on both tabs, then marks the given view, so only that view stays
     * selected.
     */
    public final void selectTab(View view) {
        dashboardTab.setSelected(false);
        commentTab.setSelected(false);
        dashboardTab.setSelected(false);
        view.setSelected(true);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.update_video, menu);
        updateMenuItem = menu.findItem(R.id.action_update);
        videoTagMenuItem = menu.findItem(R.id.action_video_tag);
        similarTagMenuItem = menu.findItem(R.id.action_similar_tag);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_update:
                if (detailFragment != null) {
                    // Saving is delegated to the dashboard fragment.
                    detailFragment.updateVideo();
                }
                break;
            case R.id.action_video_tag:
                // Both tag screens are started without extras.
                Intent videoTagIntent = new Intent(VideoDetailActivity.this, VideoTagActivity.class);
                startActivity(videoTagIntent);
                break;
            case R.id.action_similar_tag:
                Intent similarTagIntent = new Intent(VideoDetailActivity.this, SimilarTagActivity.class);
                startActivity(similarTagIntent);
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Backing out always returns RESULT_OK. Whether the video was edited travels in the
        // "video_change" extra.
        Intent i = new Intent();
        i.putExtra("video_change", videoChanged);
        setResult(RESULT_OK, i);
        finish();
    }

    public final void replaceFragment(Fragment fragment) {
        // supportFragmentManager is assigned in onCreate, and before that this method does
        // nothing.
        if (supportFragmentManager != null) {
            FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.fragment_container, fragment);
            fragmentTransaction.commit();
        }
    }

    /**
     * First the URI path is tried as a real file. If there is none, the MediaStore DATA column is
     * read, and the cursor closed. The method returns null when the query returns no cursor or no row.
     */
    public String getPathFromUri(Uri uri) {
        File file = new File(uri.getPath());//create path from uri
        if (file.exists()) {
            return file.getAbsolutePath();
        }
        final String[] filePathColumn = {MediaStore.Video.Media.DATA};
        Cursor cursor = getContentResolver().query(uri,
                filePathColumn, null, null, null);
        if (cursor != null) {
            // getColumnIndexOrThrow throws if the provider does not expose the DATA column.
            int columnIndex = cursor.getColumnIndexOrThrow(filePathColumn[0]);
            String path = cursor.moveToFirst() ? cursor.getString(columnIndex) : null;
            cursor.close();
            return path;
        }
        return null;
    }

    @Override
    public void onVideoChanged() {
        videoChanged = true;
    }

    @Override
    public void onPickThumbnail() {
        // When the permission is not yet held, checkStoragePermission requests it and returns
        // false, so this call opens no picker.
        if (checkStoragePermission()) {
            // Request code 2000 is the one onActivityResult matches to handle the picked image.
            Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/jpeg, image/png");
            startActivityForResult(Intent.createChooser(intent, "Select Image"), 2000);
        }
    }

    public final boolean isFileSizeOk(String path) {
        File file = new File(path);
        // Size is counted in whole kilobytes. 2,048,000 bytes gives 2000 and passes, while
        // 2,100,000 bytes gives 2050 and is rejected. A file that does not exist reports length 0
        // and passes. A size above Integer.MAX_VALUE kilobytes would make parseInt throw.
        int fileSize = Integer.parseInt(String.valueOf(file.length() / 1024));
        Log.d("dung", "fileSize :" + fileSize);
        if (fileSize > 2000) {
            return false;
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and any request code other than 2000 are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 2000:
                    Uri selectedImage = data.getData();
                    String path = getPathFromUri(selectedImage);
                    Log.d("dung", "selectedImagePath :" + path);
                    // A path that cannot be resolved is dropped without notice. An oversized file
                    // only shows a toast and leaves the thumbnail unchanged.
                    if (path != null) {
                        if (isFileSizeOk(path)) {
                            if (detailFragment != null) {
                                detailFragment.setThumbnail(path);
                            }
                        } else {
                            Toast.makeText(context, getString(R.string.thumb_over_2Mb), Toast.LENGTH_LONG).show();
                        }
                    }
                    break;
            }
        }
    }

    public boolean checkStoragePermission() {
        // Before Marshmallow, storage permission is granted at install time, so the check passes
        // at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                Log.v(TAG, "Permission is granted");
                return true;
            } else {
                Log.v(TAG, "Permission is revoked");
                // Request code 1 identifies this permission request. No picker opens until a later
                // call finds the permission granted.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        1);
                return false;
            }
        }
        Log.v(TAG, "Permission is granted");
        return true;
    }
}
