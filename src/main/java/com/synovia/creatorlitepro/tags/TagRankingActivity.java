/*
 * Shows popular tags for a chosen country: a spinner of countries, a label, and a RecyclerView
 * backed by TagAdapter. onCreate finds the views by id, attaches the selection, touch and adapter
 * objects, and loads the country names and codes from two array resources. The listener and
 * callback objects are built in field initializers with this activity, and they read or change its
 * state only through the static accessors, including the isInitialSelection flag. searchTags
 * checks the network and then asks PlayListRepository for the most popular items of a region, with
 * the reply sent to searchCallback.
 */
package com.synovia.creatorlitepro.tags;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.synovia.creatorlitepro.R;

import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.CountrySelectionListener;
import unnamed.PlayListRepository;
import unnamed.RankingCallback;
import unnamed.RequestCallback;
import unnamed.TagAdapter;
import unnamed.TouchListener;

public class TagRankingActivity extends BaseActivity {
    public TextView selectionLabel;
    public AppCompatSpinner countrySpinner;
    public RecyclerView recyclerView;
    public Context context;
    public TagAdapter tagAdapter;
    /**
     * Filled from two separate array resources in onCreate; both are null before then.
     */
    public String[] countryNames, countryCodes;

    /**
     * Starts true and is read and written from outside through getInitialSelection and
     * setInitialSelection.
     */
    public boolean isInitialSelection = true;
    /**
     * Field initializers run before onCreate, so these objects get the activity before any of its
     * views or arrays exist.
     */
    public RequestCallback searchCallback = new RankingCallback(this);
    public AdapterView.OnItemSelectedListener spinnerListener = new CountrySelectionListener(this);

    // Accessors used by the listener and callback classes
    public static Context getContext(TagRankingActivity activity) {
        return activity.context;
    }

    public static void searchTagsFor(TagRankingActivity activity, String regionCode) {
        activity.searchTags(regionCode);
    }

    /**
     * Returns the value passed in, so a caller can set the flag and test it in one expression.
     */
    public static boolean setInitialSelection(TagRankingActivity activity, boolean value) {
        activity.isInitialSelection = value;
        return value;
    }

    public static TagAdapter getTagAdapter(TagRankingActivity activity) {
        return activity.tagAdapter;
    }

    public static boolean getInitialSelection(TagRankingActivity activity) {
        return activity.isInitialSelection;
    }

    public static String[] getCountryNames(TagRankingActivity activity) {
        return activity.countryNames;
    }

    public static TextView getSelectionLabel(TagRankingActivity activity) {
        return activity.selectionLabel;
    }

    public static String[] getCountryCodes(TagRankingActivity activity) {
        return activity.countryCodes;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tag_ranking);
        // Stored before the adapter and the resource lookups below, which all go through this
        // field.
        context = this;
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportToolbar(toolbar);

        selectionLabel = (TextView) findViewById(R.id.tv_selection);
        selectionLabel.setText(getString(R.string.select_country));

        countrySpinner = (AppCompatSpinner) findViewById(R.id.spinner);
        countrySpinner.setOnItemSelectedListener(spinnerListener);

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Created before any search, so the accessor getTagAdapter returns this instance rather
        // than null once onCreate has run.
        tagAdapter = new TagAdapter(context);
        recyclerView.setAdapter(tagAdapter);

        // touchListener is declared further down, but all field initializers run before onCreate,
        // so it is already set here.
        recyclerView.setOnTouchListener(touchListener);

        countryNames = context.getResources().getStringArray(R.array.country_arrays);
        countryCodes = context.getResources().getStringArray(R.array.country_code_arrays);
    }

    public View.OnTouchListener touchListener = new TouchListener(this);

    /**
     * Reports no connection with a toast and sends no request; otherwise the result comes back
     * asynchronously to searchCallback.
     */
    public final void searchTags(String regionCode) {
        if (!AppUtils.isNetworkAvailable(context)) {
            Toast.makeText(context, getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        } else {
            PlayListRepository.fetchMostPopular(regionCode, searchCallback);
        }
    }
}
