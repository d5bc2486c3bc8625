/*
 * Lets the user type a keyword, requests search suggestions for it through a Retrofit service, and
 * shows the returned strings as styled tag views that can be copied to the clipboard. onCreate
 * binds the views and hands this activity to three listener objects, which reach it through the
 * static accessors. startSearch checks the input and the network, then requestSuggestions enqueues
 * an asynchronous call whose response goes to SuggestionCallback. displayTags rebuilds the tag
 * views and the shared tagsText field, and copyTags reads that field, so copying only has content
 * after a non-empty list has been displayed.
 */
package com.synovia.creatorlitepro.tags;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.Toolbar;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.synovia.creatorlitepro.R;
import com.synovia.creatorlitepro.net.ApiInterface;

import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apmem.tools.layouts.FlowLayout;

import unnamed.AppLog;
import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.CopyClickListener;
import unnamed.EditorActionListener;
import unnamed.RetrofitClient;
import unnamed.SearchClickListener;
import unnamed.SuggestionCallback;

public class SimilarTagActivity extends BaseActivity {
    @BindView(R.id.toolbar) public Toolbar toolbar;
    @BindView(R.id.fabCopy) public FloatingActionButton fabCopy;
    @BindView(R.id.flowLayout) public FlowLayout flowLayout;
    @BindView(R.id.btnSearch) public Button btnSearch;
    @BindView(R.id.edInput) public AutoCompleteTextView edInput;

    /**
     * Comma-separated text of the tags now on screen; null until displayTags has built it and
     * reset to null at the start of every displayTags call.
     */
    public String tagsText;
    public Context activityContext;
    public Pattern unicodeEscape = Pattern.compile("\\\\u([0-9a-fA-F]{4})");

    // Accessors used by the listener and callback classes
    public static void startSearchOn(SimilarTagActivity activity) {
        activity.startSearch();
    }

    public static void displayTagsOn(SimilarTagActivity activity, List<String> tags) {
        activity.displayTags(tags);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_similar_tag);
        ButterKnife.bind(this);
        setupToolbar();
        activityContext = this;
        fabCopy.setOnClickListener(new CopyClickListener(this));
        edInput.setOnEditorActionListener(new EditorActionListener(this));
        btnSearch.setOnClickListener(new SearchClickListener(this));
    }

    public final void setupToolbar() {
        setSupportToolbar(toolbar);
        getActionBarCompat().setTitle(getString(R.string.keyword_idea));
    }

    public String decodeUnicode(String src){
        Matcher matcher = unicodeEscape.matcher(src);
        StringBuffer result = new StringBuffer();
        while(matcher.find()) {
            // quoteReplacement is needed because a decoded '$' or '\' would otherwise be read by
            // appendReplacement as a group reference or escape.
            matcher.appendReplacement(result, Matcher.quoteReplacement(String.valueOf((char) Integer.parseInt(matcher.group(1),16))));
        }
        // Copies whatever follows the last escape; without it the end of the input would be lost.
        matcher.appendTail(result);
        return result.toString();
    }

    /**
     * Earlier tag views and tagsText are cleared first, so only this call's tags show and copy. A
     * null or empty list shows a toast.
     */
    public final void displayTags(List<String> mTags) {
        tagsText = null;
        flowLayout.removeAllViews();
        if (mTags == null || mTags.size() == 0) {
            Toast.makeText(this, getString(R.string.no_result), Toast.LENGTH_SHORT).show();
        } else {
            // Converts dp to pixels: at density 2.0 the left, right and top spacings are 20 px and
            // the vertical padding is 10 px.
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

                // Only top and right margins are set, so tags wrap in the FlowLayout with gaps
                // above and to the right of each one.
                layoutParams.setMargins(0, TopSpace, RightSpace,0);
                flatButton.setPadding(LeftSpace,BottomSpace,RightSpace,BottomSpace);
                flatButton.setBackgroundColor(Color.BLUE);
                flatButton.setTextColor(Color.WHITE);
                flatButton.setText(tag);
                flatButton.setLayoutParams(layoutParams);
                flatButton.setBackgroundResource(R.drawable.tag_shape);
                flowLayout.addView(flatButton);

                // Adds the separator after every tag but the last, so ["a", "b", "c"] builds "a,
                // b, c" and a single tag gets no comma.
                if (i != mTags.size() - 1 && mTags.size() != 1) {
                    tag = tag + ", ";
                }
                stringBuilder.append(tag);
                // Rewritten on each pass, so after the loop tagsText holds the full joined string.
                tagsText = stringBuilder.toString();

            }
        }
    }

    public final void startSearch() {
        // Empty input returns silently, with no toast and the keyboard left open.
        if (edInput.getText().toString().isEmpty()) {
            return;
        }
        AppUtils.hideKeyboard(this);
        if (!AppUtils.isNetworkAvailable(activityContext)) {
            Toast.makeText(activityContext, getString(R.string.no_internet), Toast.LENGTH_SHORT).show();

        } else {
            requestSuggestions(edInput.getText().toString());
        }
    }

    public final void requestSuggestions(String hint) {
        // No dismissal of this progress happens in this method; the request finishes
        // asynchronously after it returns.
        showProgress(getString(R.string.searching), false);
        //Send a search request
        ApiInterface apiInterface = RetrofitClient.getClient().create(ApiInterface.class);
        // Query parameters: three fixed values plus the user's text under "q".
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("client", "firefox");
        params.put("hl", "us");
        params.put("ds", "yt");
        params.put("q", hint);
        // enqueue returns at once; the response or failure is delivered later to
        // SuggestionCallback, which holds this activity.
        apiInterface.searchSuggestion(params).enqueue(new SuggestionCallback(this));
    }

    public void copyTags() {
        // Does nothing, without a toast, when no tags have been displayed yet.
        if (tagsText == null || tagsText.length() == 0) return;
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData tagData = ClipData.newPlainText("VIDEO_TAGS", tagsText);
        AppLog.log(logContext, "Video tags: "+ tagsText);
        clipboard.setPrimaryClip(tagData);
        Toast.makeText(this, getString(R.string.tag_copied), Toast.LENGTH_SHORT).show();
    }

}
