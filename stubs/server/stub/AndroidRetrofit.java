package stub;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * The host's part, before every test: Retrofit answers on the main thread as on a device
 * ({@link Host#retrofitAsOnAndroid()}), whichever test first loads it.
 */
public final class AndroidRetrofit implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        Host.retrofitAsOnAndroid();
    }
}
