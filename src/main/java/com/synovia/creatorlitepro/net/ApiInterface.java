/*
 * Declares one Retrofit GET call to the "search" endpoint, which sends every map entry as a query
 * parameter.
 */
package com.synovia.creatorlitepro.net;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import unnamed.SearchResponse;

public interface ApiInterface {
    @GET("search")
    Call<SearchResponse> searchSuggestion(@QueryMap Map<String, String> options);
}
