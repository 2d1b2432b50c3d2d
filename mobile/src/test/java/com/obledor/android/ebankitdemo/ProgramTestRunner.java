package com.obledor.android.ebankitdemo;

import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.internal.AndroidTestEnvironment;
import org.robolectric.internal.AndroidSandbox.TestEnvironmentSpec;
import org.robolectric.internal.ShadowProvider;
import org.robolectric.manifest.AndroidManifest;
import org.robolectric.pluginapi.Sdk;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.pluginapi.config.ConfigurationStrategy.Configuration;
import org.robolectric.util.inject.Injector;

import javax.inject.Named;

/**
 * Robolectric as the phone starts the program's process: the content providers of the manifest are created before
 * the Application's onCreate (Firebase's start-up provider among them, which MobileApplicationClass relies on when
 * it turns on push messages); the manifest's broadcast receivers are created when a broadcast comes to them
 * ({@link StartedProgram#deliver}), not with the process (the SMS code receiver and the home-screen widget read the
 * running program as they are created).
 */
public class ProgramTestRunner extends RobolectricTestRunner {

    /**
     * One for the whole JVM, as Robolectric's own: the test classes share their sandboxes, so the program's native
     * libraries are loaded by one class loader only (a JVM loads a native library into one class loader).
     */
    private static final Injector INJECTOR = defaultInjector()
            .bind(TestEnvironmentSpec.class, new TestEnvironmentSpec(ProcessEnvironment.class))
            .build();

    public ProgramTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass, INJECTOR);
    }

    /** Robolectric's environment with the process start's provider installation turned on. */
    public static class ProcessEnvironment extends AndroidTestEnvironment {
        public ProcessEnvironment(@Named("runtimeSdk") Sdk runtimeSdk, @Named("compileSdk") Sdk compileSdk,
                ShadowProvider[] shadowProviders, TestEnvironmentLifecyclePlugin[] lifecyclePlugins) {
            super(runtimeSdk, compileSdk, shadowProviders, lifecyclePlugins);
            setInstallContentProviders(true);
        }

        @Override
        public void setUpApplicationState(String tmpDirName, Configuration config, AndroidManifest appManifest) {
            if (appManifest != null) appManifest.getBroadcastReceivers().clear();
            super.setUpApplicationState(tmpDirName, config, appManifest);
        }
    }
}
