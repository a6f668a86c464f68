package com.pelrolio.tanzi;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import stub.NewsServer;

/**
 * Runs the tests under Robolectric with one stubs/ news server for the whole run, started before
 * the first Application and shared by every sandbox; the "tanzi.host", "tanzi.oldhost" and
 * "tanzi.shophost" settings point the app (its current and its old API, the shop's pages) at it.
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
        System.setProperty("tanzi.oldhost", SERVER.url());
        System.setProperty("tanzi.adhost", SERVER.url());
        System.setProperty("tanzi.shophost", SERVER.url());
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

    /**
     * A test ends as the app's process would: ButterKnife's click guard, which the main looper
     * would re-arm after the last click, starts the next test armed, and ClickUtil's last click
     * time, kept against a clock each test starts again, goes back to its start value.
     */
    @Override
    protected void afterTest(FrameworkMethod method, Method bootstrappedMethod) {
        try {
            ClassLoader loader = bootstrappedMethod.getDeclaringClass().getClassLoader();
            Field enabled = loader.loadClass("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
            Field lastClickTime = loader.loadClass("com.pelrolio.tanzi.util.ClickUtil").getDeclaredField("sLastClickTime");
            lastClickTime.setAccessible(true);
            lastClickTime.setLong(null, -500);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.afterTest(method, bootstrappedMethod);
    }
}
