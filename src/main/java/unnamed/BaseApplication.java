package unnamed;

import android.app.Application;

/**
 * Application base of CreatorApplication.
 */
public class BaseApplication extends Application {
}
