/*
 * Jackson processing exception that carries only a message and has no JSON location attached.
 */
package unnamed;

import com.fasterxml.jackson.core.JsonLocation;
import com.fasterxml.jackson.core.JsonProcessingException;

public class LoadException extends JsonProcessingException {

    public LoadException(String response) {
        super(response, (JsonLocation) null);
    }
}
