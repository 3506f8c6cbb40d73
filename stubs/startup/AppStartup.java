/* Stand-in for AppStartup, whose library is unknown: init only records that start-up init ran. */
package startup;

import android.content.Context;

public class AppStartup {

    private static boolean initialized;

    private AppStartup() {
    }

    public static void init(Context context) {
        initialized = true;
    }
}
