/*
 * Takes a video link or bare id from the input, extracts the id, fetches that video through
 * PlayListRepository, and shows its thumbnail, title and tags. startSearch checks the input and
 * network, handleUrl calls extractVideoId, which first strips the site prefix with stripUrlPrefix
 * and then tries the id patterns in order. ResultCallback gets the fetch result; displayVideo
 * reveals the hidden views, loads the thumbnail with Picasso, and calls displayTags, which
 * rebuilds the tag views and the tagsText field that copyTags puts on the clipboard. The listener
 * objects reach the activity through the static accessors.
 */
package com.synovia.creatorlitepro.tags;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.synovia.creatorlitepro.R;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apmem.tools.layouts.FlowLayout;

import unnamed.AppLog;
import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.PlayListRepository;
import unnamed.RequestCallback;
import unnamed.ResultCallback;
import unnamed.VideoCopyClickListener;
import unnamed.VideoEditorActionListener;
import unnamed.VideoSearchClickListener;
import unnamed.VideoSummary;

public class VideoTagActivity extends BaseActivity{
    @BindView(R.id.toolbar) public Toolbar toolbar;
    @BindView(R.id.fabCopy) public FloatingActionButton fabCopy;
    @BindView(R.id.flowLayout) public FlowLayout flowLayout;
    @BindView(R.id.btnSearch) public Button btnSearch;
    @BindView(R.id.edInput) public AutoCompleteTextView edInput;
    @BindView(R.id.tags_label) public TextView tag_label;
    @BindView(R.id.video_thumb) public ImageView video_thumb;
    @BindView(R.id.video_title) public TextView video_title;

    public String tagsText;
    /**
     * Set in onCreate; the toast, Picasso and network calls below all read it, so they need
     * onCreate to have run.
     */
    public Context context;

    public final String prefixPattern = "^(https?)?(://)?(www.)?(m.)?((youtube.com)|(youtu.be))/";
    /**
     * Tried in order and the first match wins, with group 1 as the id: "watch?v=abc&t=5" gives
     * "abc" from the first pattern, "embed/abc?x" gives "abc" from the third. The last one can
     * match zero characters, so it succeeds on any remaining text.
     */
    public final String[] videoIdPatterns = {"\\?vi?=([^&]*)","watch\\?.*v=([^&]*)","(?:embed|vi?)/([^/?]*)","^([A-Za-z0-9_\\-]*)"};

    public View.OnClickListener searchClickListener = new VideoSearchClickListener(this);
    public RequestCallback resultCallback = new ResultCallback(this);

    /**
     * After stripping, a short-link form such as youtu.be/abc leaves "abc", which only the last
     * pattern takes. Input that starts with none of its characters yields an empty id.
     */
    public String extractVideoId(String url) {
        url = stripUrlPrefix(url);
        Pattern pattern;
        Matcher matcher;
        for (String patternString: videoIdPatterns) {
            pattern = Pattern.compile(patternString);
            matcher = pattern.matcher(url);
            if(matcher.find()) {
                return matcher.group(1);
            }
        }
        return null;
    }

    public final void displayVideo (VideoSummary summary) {
        video_thumb.setVisibility(View.VISIBLE);
        tag_label.setVisibility(View.VISIBLE);
        video_title.setVisibility(View.VISIBLE);

        // Picasso loads the image asynchronously and shows error_image if the load fails.
        RequestCreator imageRequest = Picasso.with(context).load(summary.getThumbnailUrl());
        imageRequest.error(R.drawable.error_image);
        imageRequest.into(video_thumb);

        video_title.setText(summary.getTitle());

        // Called last, so the tag list appears under the freshly set thumbnail and title.
        displayTags(summary.getTags());
    }

    /**
     * The views and tagsText are cleared first, so new tags replace the old ones, and a null or
     * empty list leaves nothing to copy.
     */
    public final void displayTags(List<String> mTags) {
        // flowLayout is null-checked here, but the loop below still adds to it whenever the list
        // is non-empty.
        tagsText = null;
        if (flowLayout != null) {
            flowLayout.removeAllViews();
        }
        if (mTags == null || mTags.size() == 0) {
            Toast.makeText(this, "Video has no tag", Toast.LENGTH_SHORT).show();
        } else {
            // dp-to-pixel conversion: at density 3.0 the spacings are 30 px and the vertical
            // padding 15 px.
            final float Scale = getResources().getDisplayMetrics().density;
            int LeftSpace = (int) (Scale * 10);
            int RightSpace = (int) (Scale * 10);
            int TopSpace = (int) (Scale * 10);
            int BottomSpace = (int) (Scale * 5);

            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < mTags.size(); i++) {
                String tag = mTags.get(i);
                TextView flatButton = new TextView(this);
                FlowLayout.LayoutParams layoutParams = new FlowLayout.LayoutParams(
                        FlowLayout.LayoutParams.WRAP_CONTENT,
                        FlowLayout.LayoutParams.WRAP_CONTENT);

                layoutParams.setMargins(0, TopSpace, RightSpace,0);
                flatButton.setPadding(LeftSpace,BottomSpace,RightSpace,BottomSpace);
                flatButton.setBackgroundColor(Color.BLUE);
                flatButton.setTextColor(Color.WHITE);
                flatButton.setText(tag);
                flatButton.setLayoutParams(layoutParams);
                flatButton.setBackgroundResource(R.drawable.tag_shape);
                flowLayout.addView(flatButton);

                // Separator after all but the last tag: ["x", "y"] gives "x, y".
                if (i != mTags.size() - 1 && mTags.size() != 1) {
                    tag = tag + ", ";
                }
                stringBuilder.append(tag);
                // Rewritten each pass, so after the loop tagsText holds the full joined string.
                tagsText = stringBuilder.toString();

            }
        }
    }

    // Accessors used by the listener and callback classes
    public static Context getContext(VideoTagActivity activity) {
        return activity.context;
    }

    public static void displayVideoOn(VideoTagActivity activity, VideoSummary summary) {
        activity.displayVideo(summary);
    }

    public static void handleUrlFor(VideoTagActivity activity, String url) {
        activity.handleUrl(url);
    }

    public static void startSearchOn(VideoTagActivity activity) {
        activity.startSearch();
    }

    /**
     * An empty id, such as the one extractVideoId returns for "%%%", ends in the error toast and
     * sends no request.
     */
    public final void handleUrl(String url) {
        String videoId = extractVideoId(url);
        if (videoId != null && videoId.length() > 0) {
            PlayListRepository.fetchVideo(videoId, resultCallback);
        } else {
            Toast.makeText(context, "Wrong URL. Please try agains.", Toast.LENGTH_LONG).show();
        }
    }


    public final String stripUrlPrefix(String url) {
        Pattern pattern = Pattern.compile(prefixPattern);
        Matcher matcher = pattern.matcher(url);
        if (matcher.find()) {
            // String.replace removes every literal occurrence of the matched prefix text, not only
            // the leading one.
            url = url.replace(matcher.group(), "");
        }
        return url;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_tag);
        // Set before the bindings and listeners, since the handlers they trigger read context.
        context = this;
        ButterKnife.bind(this);
        setSupportToolbar(toolbar);
        getActionBarCompat().setTitle(getString(R.string.str_video_tag));

        btnSearch.setOnClickListener(searchClickListener);
        fabCopy.setOnClickListener(new VideoCopyClickListener(this));
        edInput.setOnEditorActionListener(new VideoEditorActionListener(this));
    }

    public final void startSearch() {
        // Empty input returns silently; otherwise the keyboard is hidden before the network check.
        if (edInput.getText().toString().isEmpty()) {
            return;
        }
        AppUtils.hideKeyboard(this);
        if (!AppUtils.isNetworkAvailable(context)) {
            Toast.makeText(context, getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        } else {
            handleUrl(edInput.getText().toString());
        }
    }

    public void copyTags() {
        // Returns quietly when no tags have been displayed since the last reset.
        if (tagsText == null || tagsText.length() == 0) return;
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData tagData = ClipData.newPlainText("VIDEO_TAGS", tagsText);
        AppLog.log(logContext, "Video tags: "+ tagsText);
        clipboard.setPrimaryClip(tagData);
        Toast.makeText(this, getString(R.string.tag_copied), Toast.LENGTH_SHORT).show();
    }
}
