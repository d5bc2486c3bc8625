/*
 * Retrofit callback for the suggestion request: it hides progress, passes each suggestion through
 * the activity's decodeUnicode and displays the resulting list as tags. A transport failure shows
 * a toast instead.
 */
package unnamed;

import android.widget.Toast;

import com.synovia.creatorlitepro.tags.SimilarTagActivity;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows the suggestions as tags; an empty or failed reply shows none.
 */
public class SuggestionCallback implements Callback<SearchResponse> {
    public final SimilarTagActivity activity;

    public SuggestionCallback(SimilarTagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<SearchResponse> call, Response<SearchResponse> response) {
        activity.hideProgress();
        List<String> tags = new ArrayList<>();
        // An HTTP error status or an empty body leaves the list empty, and the empty list is still
        // passed to displayTagsOn.
        if (response.isSuccessful() && response.body() != null) {
            for (String suggestion : response.body().getSuggestions()) {
                tags.add(activity.decodeUnicode(suggestion));
            }
        }
        SimilarTagActivity.displayTagsOn(activity, tags);
    }

    @Override
    public void onFailure(Call<SearchResponse> call, Throwable t) {
        activity.hideProgress();
        // Retrofit sends only network or conversion errors here; HTTP error codes arrive in
        // onResponse.
        Toast.makeText(activity, t.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
