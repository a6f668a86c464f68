package com.pelrolio.tanzi;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import java.io.IOException;

import stub.NewsServer;

/**
 * Runs the tests under Robolectric with one stubs/ news server for the whole run, started before
 * the first Application and shared by every sandbox; the "tanzi.host" setting points the app at it.
 */
public class StubServerRunner extends RobolectricTestRunner {
    public static final NewsServer SERVER;

    static {
        try {
            SERVER = NewsServer.start(0);
        } catch (IOException e) {
            throw new ExceptionInInitializerError(e);
        }
        System.setProperty("tanzi.host", SERVER.url());
    }

    public StubServerRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("stub")
                .doNotAcquireClass(StubServerRunner.class.getName())
                .build();
    }
}
