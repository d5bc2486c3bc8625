package unnamed;

/**
 * Carries only the response text; the cause is always null.
 */
public class LoadException extends RequestException {

    public LoadException(String response) {
        super(response, null);
    }
}
