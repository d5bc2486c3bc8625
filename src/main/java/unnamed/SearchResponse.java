/*
 * Holds the suggestion strings parsed from the service's reply. The nested Deserializer fills the
 * list, and RetrofitClient registers it with Gson.
 */
package unnamed;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * The suggestion service's reply, a JSON array ["query", ["suggestion", ...], ...].
 */
public class SearchResponse {
    public final List<String> suggestions = new ArrayList<>();

    public List<String> getSuggestions() {
        return suggestions;
    }

    public static class Deserializer implements JsonDeserializer<SearchResponse> {
        @Override
        public SearchResponse deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
            SearchResponse response = new SearchResponse();
            // Takes element 1 as the suggestion array, so ["cat", ["cat videos", "cats"]] yields
            // two suggestions. A reply whose second element is missing or not an array throws.
            for (JsonElement suggestion : json.getAsJsonArray().get(1).getAsJsonArray()) {
                response.suggestions.add(suggestion.getAsString());
            }
            return response;
        }
    }
}
