/*
 * Lays out one pending video from the arguments that newInstance packs. onCreateView unpacks them
 * into fields, and bindViews finds the views, calls bindData to fill them and wires the click
 * listeners. The edit and privacy listeners change the shown text and the tags and privacy fields,
 * and updateVideo later reads that state back. The listener objects are field initializers, so
 * they exist from construction, before onCreateView uses them, and each holds this fragment.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.synovia.creatorlitepro.R;
import com.synovia.creatorlitepro.view.TintDrawableTextView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apmem.tools.layouts.FlowLayout;

/**
 * Shows one pending video's details and lets the user edit its title, description, tags and
 * privacy. The edits are sent together through VideoApi.updateVideo. The outcome arrives at
 * updateCallback.
 */
public class VideoDashboardFragment extends ChannelFragment {
    /**
     * Bundle key for the serialized item. newInstance writes the item and onCreateView reads it
     * under this same key, while the other three arguments use literal keys.
     */
    public static String ARG_VIDEO = "video_result";
    /**
     * Assigned only in onCreateView. Its video id goes into every updateVideo call.
     */
    public PendingVideoItem pendingVideo;
    public View rootView;
    public TextView customThumbnailView;
    public TextView uploadStatusView;
    public TextView privacyStatusView, videoNameView, privacyLabel;
    public TextView contentDesView;
    public ImageView thumbnailImage, saveThumbButton, shareButton, editThumbButton, gotoYoutubeButton, privacyIcon;
    public TextView privacyValue;
    public TintDrawableTextView viewCountView,editDescButton;
    public TintDrawableTextView likeCountView, editTagButton;
    public TintDrawableTextView commentCountView, editNameButton, fileNameView;
    public TintDrawableTextView licenseView, dimensionView, definitionView;
    public LinearLayout privacyLayout;

    /**
     * Host callbacks set by setListener. The field is null until then, and getImagePicker returns
     * whatever it holds.
     */
    public VideoDashboardListener listener;
    /**
     * Read from the "thumbnail_enable" argument with a default of false, and returned by
     * canUploadThumbnail.
     */
    public boolean thumbnailEnabled;
    /**
     * Copied from the item in onCreateView. updateVideo sends the title and description text views
     * rather than these two fields.
     */
    public String title;
    public String description;
    /**
     * tags is the list that updateVideo sends and that the tag edit dialog prefills from.
     * originalTags is read from the same getter in onCreateView.
     */
    public ArrayList<String> tags;
    public ArrayList<String> originalTags;
    /**
     * Access token from the "token" argument, passed on to VideoApi.updateVideo.
     */
    public String token;
    /**
     * Holds a lowercase API value such as "private". bindData sets it from the item, and the
     * privacy popup listeners overwrite it.
     */
    public String privacy;
    /**
     * Created in onCreateView with loaderCallback. setProgressDialog replaces it and
     * getProgressDialog returns it.
     */
    public UploadProgressDialog loader;
    public FlowLayout tagFlowLayout;
    public String thumbnailUrl;

    /**
     * Selects the dialog title and prefill in showEditDialog, and is handed on to
     * SubmitClickListener.
     */
    enum EditField {
        EDIT_TITLE,
        EDIT_DESCRIPTION,
        EDIT_TAG,
    }

    public interface VideoDashboardListener {
        void onVideoChanged();

        void onPickThumbnail();
    }

    /**
     * Given to loader in onCreateView, so the loader's close button reaches this callback.
     */
    public UploadProgressDialog.Callback loaderCallback = new DashboardLoaderCallback(this);

    /**
     * Starts empty rather than null. Only setThumbnail changes it, and only after the file is
     * found.
     */
    public String thumbnailPath = "";

    /**
     * Handed to VideoApi.updateVideo on every send, so each update's outcome arrives at this same
     * object.
     */
    public VideoUpdateCallback updateCallback = new DashboardUpdateCallback(this);

    public ThumbnailListener thumbnailListener = new DashboardThumbnailListener(this);

    /**
     * Shared by the edit-thumbnail, go-to-YouTube, share and save-thumbnail buttons in bindViews.
     */
    public View.OnClickListener thumbnailClickListener = new ThumbnailClickListener(this);

    /**
     * Shared by the privacy row, its label and the name, description and tag edit buttons.
     */
    public View.OnClickListener editFieldClickListener = new EditFieldClickListener(this);

    // Accessors used by the fragment's listener and callback classes.
    public static String getThumbnailPath(VideoDashboardFragment fragment) {
        return fragment.thumbnailPath;
    }

    public static String getToken(VideoDashboardFragment fragment) {
        return fragment.token;
    }

    public static PendingVideoItem getVideo(VideoDashboardFragment fragment) {
        return fragment.pendingVideo;
    }

    public static ThumbnailListener getUploadCallback(VideoDashboardFragment fragment) {
        return fragment.thumbnailListener;
    }

    /**
     * Stores the dialog and returns it unchanged, so a caller can assign it and use it in one
     * expression.
     */
    public static UploadProgressDialog setProgressDialog(VideoDashboardFragment fragment, UploadProgressDialog dialog) {
        fragment.loader = dialog;
        return dialog;
    }

    public static UploadProgressDialog getProgressDialog(VideoDashboardFragment fragment) {
        return fragment.loader;
    }

    public static UploadProgressDialog.Callback getCancelListener(VideoDashboardFragment fragment) {
        return fragment.loaderCallback;
    }

    public static boolean canUploadThumbnail(VideoDashboardFragment fragment) {
        return fragment.thumbnailEnabled;
    }

    public static VideoDashboardListener getImagePicker(VideoDashboardFragment fragment) {
        return fragment.listener;
    }

    /**
     * Everything needed to rebuild the fragment goes into the arguments bundle, so it survives
     * recreation. The keys used here must match the ones read back in onCreateView.
     */
    public static VideoDashboardFragment newInstance(PendingVideoItem pendingVideoItem, String token, boolean thumbnailEnable, String thumbnailUrl) {
        VideoDashboardFragment fragment = new VideoDashboardFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(ARG_VIDEO, pendingVideoItem);
        bundle.putString("token", token);
        // onCreateView reads this flag with a default of false, so a bundle without it makes
        // canUploadThumbnail return false.
        bundle.putBoolean("thumbnail_enable", thumbnailEnable);
        bundle.putString("thumbnail_url", thumbnailUrl);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself. Attaching it here as well would make that fail.
        rootView = inflater.inflate(R.layout.fragment_video_dashboard, container, false);
        // The arguments must hold a non-null item under ARG_VIDEO. The title, description and tags
        // below are all read from it.
        pendingVideo = (PendingVideoItem) getArguments().getSerializable(ARG_VIDEO);
        token = getArguments().getString("token");
        thumbnailEnabled = getArguments().getBoolean("thumbnail_enable", false);
        thumbnailUrl = getArguments().getString("thumbnail_url");
        title = pendingVideo.getTitle();
        description = pendingVideo.getDescription();
        originalTags = pendingVideo.getTags();
        // Both lists come from getTags. Whether they are one shared list depends on that getter,
        // so changing tags in place could also change originalTags.
        tags = pendingVideo.getTags();
        // bindViews runs bindData, which uses getContext and getString, so it needs the attached
        // fragment that onCreateView provides.
        bindViews(rootView, pendingVideo);
        // The loader is created after the views are bound. Its callback is set before anything can
        // start a load.
        loader = new UploadProgressDialog(getContext());
        loader.setCallback(loaderCallback);
        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Looks up every view first, then fills them through bindData, then attaches the click
     * listeners. bindData writes to nearly all of these fields, so it must stay after the lookups.
     */
    public final void bindViews(View rootView, PendingVideoItem pendingVideoItem) {
        // Each cast assumes the view type in fragment_video_dashboard. A mismatch throws
        // ClassCastException here rather than later.
        thumbnailImage = (ImageView) rootView.findViewById(R.id.thumnail);
        saveThumbButton = (ImageView) rootView.findViewById(R.id.btn_save_thumb);
        editThumbButton = (ImageView) rootView.findViewById(R.id.img_edt_thumb);
        shareButton = (ImageView) rootView.findViewById(R.id.img_share);
        gotoYoutubeButton = (ImageView) rootView.findViewById(R.id.img_goto_ytb);
        videoNameView = (TextView) rootView.findViewById(R.id.video_name);
        editNameButton = (TintDrawableTextView) rootView.findViewById(R.id.btn_edit_name);
        viewCountView = (TintDrawableTextView) rootView.findViewById(R.id.view_count);
        commentCountView = (TintDrawableTextView) rootView.findViewById(R.id.comment_count);
        privacyStatusView = (TextView) rootView.findViewById(R.id.privacy_status);
        fileNameView = (TintDrawableTextView) rootView.findViewById(R.id.fileName);
        definitionView = (TintDrawableTextView) rootView.findViewById(R.id.definition);
        licenseView = (TintDrawableTextView) rootView.findViewById(R.id.lisense);
        dimensionView = (TintDrawableTextView) rootView.findViewById(R.id.dimention);
        privacyLayout = (LinearLayout) rootView.findViewById(R.id.privacy_layout);
        privacyLabel = (TextView)rootView.findViewById(R.id.privacy_label);
        // The whole privacy row and its label share one listener, so a tap on either opens the
        // same editor.
        privacyLayout.setOnClickListener(editFieldClickListener);
        privacyLabel.setOnClickListener(editFieldClickListener);

        privacyIcon = (ImageView) rootView.findViewById(R.id.img_privacy);
        privacyValue = (TextView) rootView.findViewById(R.id.privacy_value);
        likeCountView = (TintDrawableTextView) rootView.findViewById(R.id.like_count);
        uploadStatusView = (TextView) rootView.findViewById(R.id.upload_status_value);
        customThumbnailView = (TextView) rootView.findViewById(R.id.customthumnail_value);
        editDescButton = (TintDrawableTextView) rootView.findViewById(R.id.edit_des);
        editTagButton = (TintDrawableTextView) rootView.findViewById(R.id.edit_tag);
        contentDesView = (TextView) rootView.findViewById(R.id.content_des);
        tagFlowLayout = (FlowLayout) rootView.findViewById(R.id.tag_flowLayout);
        // Every view field bindData touches is assigned above. A lookup moved below this call
        // would leave that field null while it is being filled.
        bindData(pendingVideoItem);

        // Each shared listener receives the tapped view as its onClick argument.
        editDescButton.setOnClickListener(editFieldClickListener);
        editTagButton.setOnClickListener(editFieldClickListener);
        editNameButton.setOnClickListener(editFieldClickListener);
        editThumbButton.setOnClickListener(thumbnailClickListener);
        gotoYoutubeButton.setOnClickListener(thumbnailClickListener);
        shareButton.setOnClickListener(thumbnailClickListener);
        saveThumbButton.setOnClickListener(thumbnailClickListener);
    }

    /**
     * One dialog layout serves all three fields, and only the title text and the prefill differ.
     * The prefill comes from the text currently shown on screen, not from the title or description
     * fields. A second edit therefore starts from the first edit's result.
     */
    public final void showEditDialog(final EditField type) {
        // Uses getContext, so the fragment must still be attached when the dialog is built.
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getContext());
        // Inflated with a null parent, and setView on the builder places the view in the dialog.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_edit_description, null);
        dialogBuilder.setView(view);

        // create builds the dialog without showing it, so the listeners below attach to this same
        // instance before show runs.
        final Dialog dialog = dialogBuilder.create();
        final EditText desEditText = (EditText) view.findViewById(R.id.edt_des);
        final TextView titleDialog = (TextView) view.findViewById(R.id.title);
        final TextView cancel = (TextView) view.findViewById(R.id.cancel);
        final TextView submit = (TextView) view.findViewById(R.id.submmit);
        final TextView clearAll = (TextView) view.findViewById(R.id.clearAll);
        switch (type) {
            case EDIT_TITLE:
                titleDialog.setText(getString(R.string.title_dialog_edit_video_name));
                desEditText.setText(videoNameView.getText().toString());
                // Puts the cursor after the prefilled text so typing appends to it.
                desEditText.setSelection(desEditText.getText().length());
                // Clear All is made visible in each of the three cases.
                clearAll.setVisibility(View.VISIBLE);
                break;
            case EDIT_DESCRIPTION:
                titleDialog.setText(getString(R.string.title_dialog_edit_video_des));
                desEditText.setText(contentDesView.getText().toString());
                desEditText.setSelection(desEditText.getText().length());
                clearAll.setVisibility(View.VISIBLE);
                break;
            case EDIT_TAG:
                titleDialog.setText(getString(R.string.title_dialog_edit_video_tag));
                clearAll.setVisibility(View.VISIBLE);
                // Tags are joined with a bare comma and no space, for example ["cat", "dog",
                // "pet"] becomes "cat,dog,pet". A null or empty tag list gives an empty field.
                StringBuilder stringBuilder = new StringBuilder();
                if (tags != null && tags.size() > 0) {
                    for (int j = 0; j < tags.size(); j++) {
                        // Every tag except the last gets a trailing comma, so a single tag ["cat"]
                        // gives just "cat".
                        stringBuilder.append(j != tags.size() - 1 ? tags.get(j) + "," : tags.get(j));
                    }

                }
                desEditText.setText(stringBuilder.toString());
                desEditText.setSelection(desEditText.getText().length());
                break;
        }

        // Each button gets its own listener object that holds only what it needs: the dialog, the
        // edit box or the field type.
        cancel.setOnClickListener(new CancelClickListener(this, dialog));
        clearAll.setOnClickListener(new ClearAllClickListener(this, desEditText));
        submit.setOnClickListener(new SubmitClickListener(this, type, desEditText, dialog));
        // A touch outside the dialog closes it like Cancel, without submitting.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Replaces any earlier listener, and passing null clears it.
     */
    public void setListener(VideoDashboardListener listener) {
        this.listener = listener;
    }

    /**
     * Rebuilds the tag chips from scratch. Existing chips are removed first so that binding again
     * does not duplicate them. tags must not be null.
     */
    public final void showTags(List<String> tags) {
        // The count check only skips a call that would change nothing on an empty layout.
        if (tagFlowLayout.getChildCount() > 0)
            tagFlowLayout.removeAllViews();
        // Sizes are in dp, converted to pixels and truncated. At density 2.0 the margin is 20 px
        // and the padding is 10 px vertical by 20 px horizontal; at density 1.5 they are 15, 7 and
        // 15 px.
        int margin = (int) (10 * getResources().getDisplayMetrics().density);
        int vPadding = (int) (5 * getResources().getDisplayMetrics().density);
        int hPadding = (int) (10 * getResources().getDisplayMetrics().density);
        StringBuilder builder = new StringBuilder();
        // Chips are added in list order, and an empty list leaves the layout empty.
        for (int i = 0; i < tags.size(); i++) {
            String keyword = tags.get(i);
            TextView textView = new TextView(getContext());
            FlowLayout.LayoutParams params = new FlowLayout.LayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT, FlowLayout.LayoutParams.WRAP_CONTENT);
            // Only the right and top margins are set, which spaces chips apart within a row and
            // between rows.
            params.setMargins(0, margin, margin, 0);
            textView.setPadding(hPadding, vPadding, hPadding, vPadding);
            textView.setBackgroundColor(Color.BLUE);
            textView.setTextColor(Color.WHITE);
            textView.setText(keyword);
            textView.setLayoutParams(params);
            textView.setBackgroundResource(R.drawable.tag_shape);
            // Each chip is a plain TextView with no click listener, so the chips here only display
            // the tags.
            tagFlowLayout.addView(textView);
            boolean followWithComma = i != tags.size() - 1 && tags.size() != 1;
            builder.append(followWithComma ? keyword + ", " : keyword);
        }
    }

    /**
     * Fills every view from the item. The privacy status, upload status, dimension and definition
     * must be non-null because they are dereferenced directly.
     */
    public final void bindData(PendingVideoItem pendingVideoItem) {
        // Picasso fetches the image in the background and fills thumbnailImage when it arrives.
        RequestCreator builder = Picasso.with(rootView.getContext())
                .load(pendingVideoItem.getThumbnailUrl());
        builder.error(R.drawable.error_image);
        // into starts the request, so error must be set on the builder before this call.
        builder.into(thumbnailImage);
        videoNameView.setText(pendingVideoItem.getTitle());
        // The formatted count and the localized word are joined with one space. The comment and
        // like counts follow the same pattern.
        viewCountView.setText(AppUtils.formatCount(pendingVideoItem.getViewCount()) + " " + getString(R.string.views));
        commentCountView.setText(AppUtils.formatCount(pendingVideoItem.getCommentCount()) + " " + getString(R.string.comments));
        privacyStatusView.setText(pendingVideoItem.getPrivacyStatus());
        Drawable drawable = null;
        // Privacy and upload status are compared against localized string resources, so the item
        // is expected to carry the display text. A status that matches none of the three leaves
        // the view without a new icon.
        if (pendingVideoItem.getPrivacyStatus().equals(getContext().getString(R.string.privacy_public))) {
            drawable = TintUtils.getTintedDrawable(getContext(), R.drawable.ic_public, R.color.black_212121);
            // setCompoundDrawablesWithIntrinsicBounds puts the icon on the left at its own size
            // and clears the other three positions.
            privacyStatusView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        } else if (pendingVideoItem.getPrivacyStatus().equals(getContext().getString(R.string.privacy_private))) {
            drawable = TintUtils.getTintedDrawable(getContext(), R.drawable.ic_lock, R.color.black_212121);
            privacyStatusView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        } else if (pendingVideoItem.getPrivacyStatus().equals(getContext().getString(R.string.privacy_unlisted))) {
            drawable = TintUtils.getTintedDrawable(getContext(), R.drawable.ic_unlisted, R.color.black_212121);
            privacyStatusView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }
        fileNameView.setText(pendingVideoItem.getFileName());
        // toUpperCase uses the default locale, so "hd" becomes "HD".
        dimensionView.setText(pendingVideoItem.getDimension().toUpperCase());
        definitionView.setText(pendingVideoItem.getDefinition().toUpperCase());
        licenseView.setText(pendingVideoItem.getLicense());
        uploadStatusView.setText(pendingVideoItem.getUploadStatus());
        // Processed gets the good icon and uploaded gets the eligible icon. Every other status,
        // including an empty one, gets the not-good icon.
        if (pendingVideoItem.getUploadStatus().equals(getContext().getString(R.string.processed))) {
            uploadStatusView.setCompoundDrawablesWithIntrinsicBounds(getContext().getResources().getDrawable(R.drawable.ic_status_good), null, null, null);
        } else if (pendingVideoItem.getUploadStatus().equals(getContext().getString(R.string.uploaded))) {
            uploadStatusView.setCompoundDrawablesWithIntrinsicBounds(getContext().getResources().getDrawable(R.drawable.ic_status_eligible), null, null, null);
        } else
            uploadStatusView.setCompoundDrawablesWithIntrinsicBounds(getContext().getResources().getDrawable(R.drawable.ic_status_not_good), null, null, null);

        // The custom thumbnail row has two states only: yes with the good icon, or no with the
        // eligible icon.
        if (pendingVideoItem.hasCustomThumbnail()) {
            customThumbnailView.setText(getString(R.string.yes));
            customThumbnailView.setCompoundDrawablesWithIntrinsicBounds(getContext().getResources().getDrawable(R.drawable.ic_status_good), null, null, null);
        } else {
            customThumbnailView.setText(getString(R.string.no));
            customThumbnailView.setCompoundDrawablesWithIntrinsicBounds(getContext().getResources().getDrawable(R.drawable.ic_status_eligible), null, null, null);
        }

        contentDesView.setText(pendingVideoItem.getDescription());
        // The screen shows the localized label, while this.privacy keeps the lowercase value that
        // updateVideo sends. Any status that is neither private nor public is treated as unlisted,
        // both here and in the label.
        String privacy = "";
        if (pendingVideoItem.getPrivacyStatus().equals(getContext().getString(R.string.privacy_private))) {
            privacyIcon.setBackground(getResources().getDrawable(R.drawable.ic_lock));
            privacyValue.setText(getString(R.string.privacy_private));
            privacy = "private";
        } else if (pendingVideoItem.getPrivacyStatus().equals(getContext().getString(R.string.privacy_public))) {
            privacyIcon.setBackground(getResources().getDrawable(R.drawable.ic_public));
            privacyValue.setText(getString(R.string.privacy_public));
            privacy = "public";
        } else {
            privacyIcon.setBackground(getResources().getDrawable(R.drawable.ic_unlisted));
            privacyValue.setText(getString(R.string.privacy_unlisted));
            privacy = "unlisted";
        }
        // The local variable shadows the field. The field is written once, after the branches, so
        // it always holds one of the three values.
        this.privacy = privacy;
        likeCountView.setText(AppUtils.formatCount(pendingVideoItem.getLikeCount()) + " " + getString(R.string.like));
        // The chips come from the item's tags, not from the tags field, so edits made before a
        // rebind are not reflected here.
        showTags(pendingVideoItem.getTags());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Shows a picked image file as the new thumbnail. Only after the file is found does the save
     * button appear and thumbnailPath change. A missing file shows a toast and leaves both
     * unchanged.
     */
    public void setThumbnail(String path) {
        // new File throws NullPointerException for a null path, so callers must pass a path.
        File file = new File(path);
        if (file.exists()) {
            // decodeFile reads the whole image at full size on the calling thread.
            Bitmap myBitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
            thumbnailImage.setImageBitmap(myBitmap);
            saveThumbButton.setVisibility(View.VISIBLE);
            thumbnailPath = path;
        } else
            Toast.makeText(getContext(), getString(R.string.load_thumb_failed), Toast.LENGTH_LONG).show();
    }

    /**
     * Opens the privacy choices as a drop-down under the privacy row. Each option's listener
     * receives the popup so it can close it after choosing.
     */
    public final void showPrivacyPopup() {
        Log.d("alex","show privacy popup");
        // Inflated with a null parent because the PopupWindow becomes the view's host.
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.privacy_popup_layout, null);

        // WRAP_CONTENT sizes the popup to its rows, and the constant has the same value in every
        // LayoutParams class.
        final PopupWindow popupWindow = new PopupWindow(popupView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        LinearLayout pubLayout = popupView.findViewById(R.id.public_layout);
        LinearLayout unListLayout = popupView.findViewById(R.id.unlisted_layout);
        LinearLayout priLayout = popupView.findViewById(R.id.private_layout);
        pubLayout.setOnClickListener(new PublicPrivacyClickListener(this, popupWindow));
        unListLayout.setOnClickListener(new UnlistedPrivacyClickListener(this, popupWindow));
        priLayout.setOnClickListener(new PrivatePrivacyClickListener(this, popupWindow));

        // Touches outside close the popup, while setTouchable keeps the rows inside it tappable.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);

        // Some background must be set for outside touches to dismiss a PopupWindow on older
        // platform versions.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Elevation needs Lollipop or later; older versions use the overload without gravity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            popupWindow.setElevation(5.0f);
            // The gravity overload of showAsDropDown needs API level 19, which the Lollipop check
            // also covers.
            popupWindow.showAsDropDown(privacyLayout, 0, 0, Gravity.BOTTOM);
        } else
            popupWindow.showAsDropDown(privacyLayout, 0, 0);
    }

    /**
     * Sends the title and description as currently shown, along with the tags and privacy fields.
     * An empty title is refused before the network check, and nothing is sent while offline.
     */
    public void updateVideo() {
        // Checks the text view, so a title emptied through the edit dialog is refused here.
        if (videoNameView.getText().toString().length() == 0) {
            Toast.makeText(getContext(), getString(R.string.video_cannot_empty), Toast.LENGTH_LONG).show();
        } else {
            // The network state is checked only after the title passes.
            if (!AppUtils.isNetworkAvailable(getContext())) {
                Toast.makeText(getContext(), getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                return;
            } else {
                // The video id always comes from pendingVideo, so the update targets the video
                // this fragment was created for.
                VideoApi.updateVideo(token, pendingVideo.getVideoId(), videoNameView.getText().toString(), contentDesView.getText().toString(), tags, privacy, updateCallback);
            }
        }
    }
}
