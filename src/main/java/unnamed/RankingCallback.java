/*
 * Receives the popular-videos result and keeps one counter per lower-cased tag in first-seen
 * order. It sorts the counters by descending count and hands the ranking to the activity's tag
 * adapter, with a toast when nothing was found. Progress is shown on start and hidden on both
 * outcomes.
 */
package unnamed;

import android.widget.Toast;

import com.synovia.creatorlitepro.R;
import com.synovia.creatorlitepro.tags.TagRankingActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Ranks the tags of a region's most popular videos by how many of them carry each tag, ignoring
 * case and keeping the first spelling seen. A null list means the request failed.
 */
public class RankingCallback implements RequestCallback<List<VideoSummary>> {
    public final TagRankingActivity activity;

    public RankingCallback(TagRankingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.showProgress(activity.getString(R.string.loading), false);
    }

    @Override
    public void onSuccess(List<VideoSummary> videos, PageInfo info) {
        activity.hideProgress();
        Map<String, TagAdapter.TagCount> counts = new LinkedHashMap<>();
        for (VideoSummary video : videos == null ? Collections.<VideoSummary>emptyList() : videos) {
            if (video.getTags() == null) continue;
            // The set is rebuilt for each video, so a tag repeated within one video, in any case,
            // counts that video only once.
            Set<String> seen = new HashSet<>();
            for (String tag : video.getTags()) {
                // Locale.ROOT keeps lower-casing independent of the device language. For example,
                // " Music" and "music" both become the key "music", and a tag of only spaces
                // becomes empty and is skipped.
                String key = tag.trim().toLowerCase(Locale.ROOT);
                if (key.isEmpty() || !seen.add(key)) continue;
                // The first trimmed spelling becomes the display text, and later spellings only
                // raise the count. For example, "Music" in one video and "music" in another give
                // "Music" with count 2.
                if (!counts.containsKey(key)) counts.put(key, new TagAdapter.TagCount(tag.trim()));
                counts.get(key).count++;
            }
        }
        List<TagAdapter.TagCount> ranking = new ArrayList<>(counts.values());
        // A stable sort: equal counts keep the order they were first seen in.
        Collections.sort(ranking, new Comparator<TagAdapter.TagCount>() {
            @Override
            public int compare(TagAdapter.TagCount a, TagAdapter.TagCount b) {
                // Subtracting a from b gives descending order. Counts never exceed the number of
                // videos, so the subtraction cannot overflow.
                return b.count - a.count;
            }
        });
        TagRankingActivity.getTagAdapter(activity).setTags(ranking);
        if (ranking.isEmpty()) {
            Toast.makeText(TagRankingActivity.getContext(activity), activity.getString(R.string.no_result), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(Exception e) {
        activity.hideProgress();
        Toast.makeText(TagRankingActivity.getContext(activity), e.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
