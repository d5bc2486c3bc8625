/*
 * Form for uploading a local video file with a title, description, tags and privacy choice,
 * showing a thumbnail taken from the video. onCreate reads the token and file path from the intent
 * and wires the watchers, click handlers and a progress dialog. The upload action checks for a
 * title and a network, packs the fields into VideoUploadParams and passes them to
 * PlayListRepository.uploadVideo, with this activity as the UploadListener. The listener methods
 * update the dialog's status and progress ring. onUploadSuccess sets the flag that onBackPressed
 * returns. Tags exist only as TextView children of the flow layout.
 */
package com.synovia.creatorlitepro.video;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.Toolbar;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.synovia.creatorlitepro.R;

import java.util.ArrayList;

import org.apmem.tools.layouts.FlowLayout;

import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.PlayListRepository;
import unnamed.PrivateClickListener;
import unnamed.PublicClickListener;
import unnamed.TagClickListener;
import unnamed.TagWatcher;
import unnamed.TitleWatcher;
import unnamed.UnlistedClickListener;
import unnamed.UploadDialogCallback;
import unnamed.UploadListener;
import unnamed.UploadProgressDialog;
import unnamed.VideoUploadParams;

public class VideoUploadActivity extends BaseActivity implements View.OnClickListener, UploadListener {
    @BindView(R.id.taglist_layout)
    public FlowLayout taglist_layout;
    @BindView(R.id.imgThumb)
    public RelativeLayout thumbnailLayout;
    @BindView(R.id.edtTitle)
    public EditText edtTitle;
    @BindView(R.id.edtDes)
    public EditText edtDes;
    @BindView(R.id.thumb)
    public ImageView imgThumb;
    @BindView(R.id.img_privacy)
    public ImageView img_privacy;
    @BindView(R.id.privacy_layout)
    public LinearLayout privacy_layout;
    @BindView(R.id.btnAddTag)
    public ImageView btnAddTag;
    @BindView(R.id.tvSimilarTag)
    public TextView tvSimilarTag;
    @BindView(R.id.edtAddTag)
    public EditText edtAddTag;
    @BindView(R.id.clearTags)
    public TextView clearTags;
    @BindView(R.id.privacy_value)
    public TextView privacy_label;
    @BindView(R.id.tvTitleCount)
    public TextView tvTitleCount;
    @BindView(R.id.tv_tag_guide)
    public TextView tv_tag_guide;

    public String token;
    public Context context;
    /**
     * Path of the video to upload, taken from the "path" extra. It feeds both the thumbnail and
     * the upload parameters.
     */
    public String videoPath = "";
    public boolean uploadSucceeded = false;
    /**
     * Privacy value sent with the upload. It starts as "public", matching the ic_public icon set
     * in onCreate.
     */
    public String privacy = "public";
    public UploadProgressDialog uploadDialog;
    public TextWatcher titleWatcher = new TitleWatcher(this);
    public TextWatcher tagWatcher = new TagWatcher(this);
    public UploadProgressDialog.Callback dialogCallback = new UploadDialogCallback(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activy_upload);
        ButterKnife.bind(this);
        context = this;
        uploadSucceeded = false;
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        token = getIntent().getStringExtra("token");
        Log.d(logTag, "accesstoken " + (token != null ? "received" : "missing"));
        videoPath = getIntent().getStringExtra("path");
        // A frame is taken from the video file for the thumbnail. When none can be made, the error
        // image is shown instead.
        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Video.Thumbnails.FULL_SCREEN_KIND);
        if (bitmap != null) {
            imgThumb.setImageBitmap(bitmap);
        } else {
            imgThumb.setImageDrawable(getResources().getDrawable(R.drawable.error_image));
        }
        edtTitle.addTextChangedListener(titleWatcher);
        edtAddTag.addTextChangedListener(tagWatcher);
        btnAddTag.setOnClickListener(this);
        privacy_layout.setOnClickListener(this);
        tvSimilarTag.setOnClickListener(this);
        clearTags.setOnClickListener(this);
        Drawable drawable = getResources().getDrawable(R.drawable.ic_public);
        img_privacy.setBackground(drawable);
        // One dialog is created per activity and reused for each upload attempt. Its callback is
        // set before it is first shown.
        uploadDialog = new UploadProgressDialog(context);
        uploadDialog.setCallback(dialogCallback);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.video_upload, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (uploadDialog != null) {
            uploadDialog.dismiss();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_upload:
                if (hasTitle()) {
                    // Returning false here skips the super call, so nothing is uploaded and the
                    // dialog stays hidden.
                    if (!AppUtils.isNetworkAvailable(this)) {
                        Toast.makeText(this, getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                        return false;
                    }
                    VideoUploadParams videoUploadParams = new VideoUploadParams(edtTitle.getText().toString(),
                            edtDes.getText().toString(), getTags(), privacy, videoPath);
                    PlayListRepository.uploadVideo(context, token, videoUploadParams, VideoUploadActivity.this);
                    // The dialog is shown after the upload starts. The isShowing check avoids
                    // calling show on a dialog that is already on screen.
                    if (uploadDialog != null && !uploadDialog.isShowing()) {
                        uploadDialog.show();
                        uploadDialog.setVideoTitle(edtTitle.getText().toString());
                    }
                } else {
                    // Without a title no upload starts, and focus moves to the title field.
                    Toast.makeText(context, getString(R.string.need_video_name_before_upload), Toast.LENGTH_LONG).show();
                    edtTitle.requestFocus();
                }
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    public final boolean hasTitle() {
        // Only an empty field fails. A title made of spaces counts as present.
        return edtTitle.getText().length() != 0;
    }

    public final ArrayList<String> getTags() {
        ArrayList<String> tags = new ArrayList<String>();
        // Each child is cast to TextView, so the flow layout must hold only TextViews, such as
        // those addTag creates. The order follows the layout, which is the order in which addView
        // appended them.
        if (taglist_layout != null && taglist_layout.getChildCount() > 0) {
            for (int index = 0; index < taglist_layout.getChildCount(); ++index) {
                TextView nextChild = (TextView) taglist_layout.getChildAt(index);
                tags.add(nextChild.getText().toString());
            }
        }
        return tags;
    }

    @Override
    public void onBackPressed() {
        Intent i = new Intent();
        // The result is always RESULT_OK. The upload outcome is carried in "upload_video", which
        // onUploadSuccess sets.
        i.putExtra("upload_video", uploadSucceeded);
        setResult(RESULT_OK, i);
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(logTag, "onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d(logTag, "onPause");
    }

    @Override
    public void onUploadStart() {

    }

    @Override
    public void onUploadError() {
        // Each dialog update below is guarded the same way, so statuses that arrive while the
        // dialog is dismissed are dropped.
        if (uploadDialog != null && uploadDialog.isShowing()) {
            uploadDialog.setStatus("Upload error.");
        }
    }

    public void onUploadCancelled() {

    }

    @Override
    public void onCannotUpload() {
        if (uploadDialog != null && uploadDialog.isShowing()) {
            uploadDialog.setStatus("Upload not start.");
        }
    }

    @Override
    public void onMediaComplete() {
        if (uploadDialog != null && uploadDialog.isShowing()) {
            uploadDialog.setStatus("Upload successed.");
            // A full 360-degree ring marks the media transfer as complete.
            uploadDialog.setProgressAngle(360);
        }
    }

    @Override
    public void onUploadSuccess() {
        // The flag is set even when the dialog is no longer showing, so onBackPressed still
        // reports the success.
        uploadSucceeded = true;
        if (uploadDialog != null && uploadDialog.isShowing()) {
            uploadDialog.showCompleted();
        }
    }

    @Override
    public void onInitiationCompleted() {
        if (uploadDialog != null && uploadDialog.isShowing()) {
            uploadDialog.setStatus("Initiation completed");
        }
    }

    @Override
    public void onInitiationStarted() {
        if (uploadDialog != null && uploadDialog.isShowing()) {
            uploadDialog.setStatus("Initiation start");
        }
    }

    @Override
    public void onUploadProgress(int percent) {
        if (uploadDialog != null && uploadDialog.isShowing()) {
            uploadDialog.setStatus(percent + " %");
            // The ring angle uses integer math. 50 percent gives 50*360/100 = 180 degrees, and 33
            // percent gives 11880/100 = 118.
            uploadDialog.setProgressAngle(percent * 360 / 100);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnAddTag:
                // The tag is read before the field is cleared on the next lines. A blank one is not
                // added.
                if (edtAddTag.getText().toString().trim().length() > 0) {
                    addTag(edtAddTag.getText().toString());
                }
                // The guide is shown and the field cleared even when the typed tag was blank.
                tv_tag_guide.setVisibility(View.VISIBLE);
                edtAddTag.setText("");
                break;
            case R.id.privacy_layout:
                showPrivacyPopup();
                break;
            case R.id.clearTags:
                if (taglist_layout != null) {
                    // Removing every child also empties what getTags will send with the next
                    // upload.
                    taglist_layout.removeAllViews();
                }
                break;
            default:
                break;
        }
    }

    public final void showPrivacyPopup() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.privacy_popup_layout, null);
        final PopupWindow popWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout publicLayout = (LinearLayout) popupView.findViewById(R.id.public_layout);
        LinearLayout unlistedLayout = (LinearLayout) popupView.findViewById(R.id.unlisted_layout);
        LinearLayout privateLayout = (LinearLayout) popupView.findViewById(R.id.private_layout);
        publicLayout.setOnClickListener(new PublicClickListener(this, popWindow));
        unlistedLayout.setOnClickListener(new UnlistedClickListener(this, popWindow));
        privateLayout.setOnClickListener(new PrivateClickListener(this, popWindow));
        // A background drawable is set alongside outside-touchable, because on older platform
        // versions a PopupWindow without a background does not dismiss on an outside touch.
        popWindow.setOutsideTouchable(true);
        popWindow.setTouchable(true);
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        // Elevation needs Lollipop or later. Older versions use the showAsDropDown overload
        // without a gravity argument, still anchored to the privacy row.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            popWindow.setElevation(5.0F);
            popWindow.showAsDropDown(privacy_layout, 0, 0, Gravity.BOTTOM);
        } else popWindow.showAsDropDown(privacy_layout, 0, 0);
    }

    public final void addTag(String tagText) {
        // Sizes are given in dp and converted to pixels with the screen density. At density 2.0
        // the 10 dp margin and padding become 20 px and the 5 dp vertical padding becomes 10 px.
        // The cast truncates, so density 1.5 gives 15 and 7.
        float pix_val = getResources().getDisplayMetrics().density;
        int marginDp = (int) (10 * pix_val);
        int vmarginDp = (int) (5 * pix_val);
        int paddingDp = (int) (10 * pix_val);

        TextView capView = new TextView(this);
        FlowLayout.LayoutParams params = new FlowLayout.LayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT, FlowLayout.LayoutParams.WRAP_CONTENT);
        // Only the top and right margins are set, which spaces each tag from the row above and
        // from the next tag to its right.
        params.setMargins(0, marginDp, marginDp, 0);
        capView.setPadding(paddingDp, vmarginDp, paddingDp, vmarginDp);
        capView.setBackgroundColor(Color.BLUE);
        capView.setTextColor(Color.WHITE);
        capView.setText(tagText);
        capView.setLayoutParams(params);
        capView.setBackgroundResource(R.drawable.tag_shape);
        taglist_layout.addView(capView);
        // Each tag view gets its own click listener, attached after the view is added to the
        // layout.
        capView.setOnClickListener(new TagClickListener(this));
    }
}
