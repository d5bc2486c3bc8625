/*
 * Lazily builds one shared Retrofit instance whose Gson converter reads SearchResponse with its
 * own deserializer. Later calls return that same instance.
 */
package unnamed;

import com.google.gson.GsonBuilder;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The suggestion service's client. The base URL comes from the creator.suggest.base system
 * property when it is set.
 */
public class RetrofitClient {
    public static Retrofit retrofit;

    public static Retrofit getClient() {
        if (retrofit == null) {
            // The system property is read only on the first build, so changing it later does not
            // affect the cached client.
            retrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty("creator.suggest.base", "https://suggestqueries.google.com/complete/"))
                    .addConverterFactory(GsonConverterFactory.create(new GsonBuilder()
                            .registerTypeAdapter(SearchResponse.class, new SearchResponse.Deserializer()).create()))
                    .build();
        }
        return retrofit;
    }
}
