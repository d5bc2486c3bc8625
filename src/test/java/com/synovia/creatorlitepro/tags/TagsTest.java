package com.synovia.creatorlitepro.tags;

import android.content.ClipboardManager;
import android.widget.TextView;

import com.google.api.services.youtube.model.ThumbnailDetails;
import com.google.api.services.youtube.model.Video;
import com.google.api.services.youtube.model.VideoSnippet;
import com.synovia.creatorlitepro.R;
import com.synovia.creatorlitepro.TestEnv;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.TagAdapter;
import unnamed.VideoSummary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class TagsTest {
    @Before
    public void setUp() {
        TestEnv.start();
        TestEnv.signIn();
    }

    private static String clipboard() {
        return RuntimeEnvironment.getApplication().getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString();
    }

    private static String ranking(List<TagAdapter.TagCount> tags) {
        StringBuilder text = new StringBuilder();
        for (TagAdapter.TagCount tag : tags) text.append(tag.tag).append(' ').append(tag.count).append(';');
        return text.toString();
    }

    private static VideoSummary video(String... tags) {
        return new VideoSummary(new Video().setSnippet(new VideoSnippet().setTitle("t").setThumbnails(new ThumbnailDetails())
                .setTags(tags.length == 0 ? null : Arrays.asList(tags))));
    }

    @Test
    public void countryPickListsTheTagsOfItsPopularVideos() {
        TagRankingActivity activity = Robolectric.buildActivity(TagRankingActivity.class).setup().get();
        TestEnv.idle();
        int japan = Arrays.asList(activity.countryNames).indexOf("Japan");
        activity.countrySpinner.setSelection(japan);
        TestEnv.idle();
        assertEquals("Japan", activity.selectionLabel.getText().toString());
        List<TagAdapter.TagCount> tags = activity.tagAdapter.tags;
        assertEquals(12, tags.size());
        assertEquals("piano 1;", ranking(tags.subList(0, 1)));
        assertEquals("ramen", tags.get(8).tag);
    }

    @Test
    public void rankingCountsEachTagOncePerVideoMostUsedFirst() {
        TagRankingActivity activity = Robolectric.buildActivity(TagRankingActivity.class).setup().get();
        activity.searchCallback.onSuccess(Arrays.asList(video("Music", "pop", "music"), video("pop", "Live"), video(),
                video("POP", "music video")), null);
        assertEquals("pop 3;Music 1;Live 1;music video 1;", ranking(activity.tagAdapter.tags));
        activity.searchCallback.onSuccess(null, null);
        assertEquals(0, activity.tagAdapter.getItemCount());
        assertEquals(activity.getString(R.string.no_result), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void videoTagsFromUrlShortUrlAndIdThenCopy() throws Exception {
        VideoTagActivity activity = Robolectric.buildActivity(VideoTagActivity.class).setup().get();
        activity.btnSearch.performClick();
        assertNull(ShadowToast.getLatestToast());
        String[][] cases = {{"https://www.youtube.com/watch?v=lcPasta0001&t=5", "15-Minute Tomato Pasta"},
                {"https://youtu.be/lcSoup00002", "Creamy Pumpkin Soup"}, {"tvNews00001", "Morning Headlines"}};
        for (String[] c : cases) {
            activity.edInput.setText(c[0]);
            activity.btnSearch.performClick();
            TestEnv.idle();
            assertEquals(c[1], activity.video_title.getText().toString());
        }
        assertEquals(4, activity.flowLayout.getChildCount());
        activity.fabCopy.performClick();
        assertEquals("news, headlines, world news, morning news", clipboard());
        assertEquals("ab_c-1", activity.extractVideoId("https://youtu.be/ab_c-1"));

        // A video without tags leaves no earlier tags to show or copy.
        TestEnv.load(TestEnv.data().replace("\"tags\": [\"gaming\", \"speedrun\", \"highlights\", \"world record\"], ", ""));
        activity.edInput.setText("gmSpeed0002");
        activity.btnSearch.performClick();
        TestEnv.idle();
        assertEquals(0, activity.flowLayout.getChildCount());
        assertNull(activity.tagsText);

        activity.edInput.setText("https://youtu.be/");
        activity.btnSearch.performClick();
        assertEquals("Wrong URL. Please try agains.", ShadowToast.getTextOfLatestToast());
    }

    private static String search(SimilarTagActivity activity, String keyword) {
        activity.edInput.setText(keyword);
        activity.btnSearch.performClick();
        TestEnv.idle();
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < activity.flowLayout.getChildCount(); i++) {
            shown.add(((TextView) activity.flowLayout.getChildAt(i)).getText().toString());
        }
        return shown.toString();
    }

    @Test
    public void keywordShowsOnlyItsSuggestionsAsTagsThenCopy() {
        SimilarTagActivity activity = Robolectric.buildActivity(SimilarTagActivity.class).setup().get();
        assertEquals("[pasta, 15-minute tomato pasta, tomato pasta]", search(activity, "pasta"));
        activity.fabCopy.performClick();
        assertEquals("pasta, 15-minute tomato pasta, tomato pasta", clipboard());
        assertEquals("[soup, creamy pumpkin soup, pumpkin soup]", search(activity, "soup"));
        assertEquals("[]", search(activity, "zzz"));
        assertNull(activity.tagsText);
        assertEquals("$5 \\", activity.decodeUnicode("\\u00245 \\u005c"));
    }
}
