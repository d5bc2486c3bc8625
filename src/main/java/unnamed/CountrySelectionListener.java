/*
 * Reacts to the country spinner on TagRankingActivity through that class's static accessors. The
 * selected position picks a country name for the label and a region code for a new tag search.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.synovia.creatorlitepro.tags.TagRankingActivity;

/**
 * Skips the report the spinner makes on its first layout; a chosen country is shown and its
 * region code searched.
 */
public class CountrySelectionListener implements AdapterView.OnItemSelectedListener {
    public final TagRankingActivity activity;

    public CountrySelectionListener(TagRankingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The flag is cleared on first use, so only that single report is dropped.
        if (TagRankingActivity.getInitialSelection(activity)) {
            TagRankingActivity.setInitialSelection(activity, false);
            return;
        }
        // position indexes both arrays, so names and codes must be parallel and in the spinner's
        // order. Position 2, for example, shows the third name and searches the third code.
        TagRankingActivity.getSelectionLabel(activity).setText(TagRankingActivity.getCountryNames(activity)[position]);
        TagRankingActivity.searchTagsFor(activity, TagRankingActivity.getCountryCodes(activity)[position]);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
