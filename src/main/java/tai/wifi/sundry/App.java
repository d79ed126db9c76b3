package tai.wifi.sundry;

import android.app.Application;
import android.content.Context;

/**
 * The application: one instance per process, reachable from anywhere.
 */
public class App extends Application {
    private static App instance;

    public static App getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
