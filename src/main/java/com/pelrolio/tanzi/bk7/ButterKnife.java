/*
 * Fills annotated view fields at runtime. Each bind overload pairs a target with a source and the
 * Finder that searches it, then resolves the ViewBinder for the target's class and lets it assign
 * the fields. Resolved binders are cached per class, so reflection runs once per class. unbind
 * uses the same lookup.
 */
package com.pelrolio.tanzi.bk7;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * ButterKnife 7's runtime for the committed X$$ViewBinder classes: bind finds the binder of the
 * target's class (or of its nearest superclass that has one) and lets it look up the views.
 */
public final class ButterKnife {

    public interface ViewBinder<T> {
        void bind(Finder finder, T target, Object source);

        void unbind(T target);
    }

    public enum Finder {
        VIEW {
            @Override
            protected View findView(Object source, int id) {
                return ((View) source).findViewById(id);
            }
        },
        ACTIVITY {
            @Override
            protected View findView(Object source, int id) {
                return ((Activity) source).findViewById(id);
            }
        },
        DIALOG {
            @Override
            protected View findView(Object source, int id) {
                return ((Dialog) source).findViewById(id);
            }
        };

        protected abstract View findView(Object source, int id);

        /**
         * Throws when the id is not found in the source. who appears only in the exception
         * messages.
         */
        public <T> T findRequiredView(Object source, int id, String who) {
            T view = findOptionalView(source, id, who);
            if (view == null) {
                throw new IllegalStateException("Required view with id " + id + " for " + who + " was not found.");
            }
            return view;
        }

        public <T> T findOptionalView(Object source, int id, String who) {
            return castView(findView(source, id), id, who);
        }

        @SuppressWarnings("unchecked")
        public <T> T castView(View view, int id, String who) {
            try {
                return (T) view;
            } catch (ClassCastException e) {
                throw new IllegalStateException("View with id " + id + " for " + who + " was of the wrong type.", e);
            }
        }
    }

    /**
     * Returned for framework classes, so the walk up the class hierarchy stops at android.,
     * androidx. or java. types without further reflection.
     */
    private static final ViewBinder<Object> NOP = new ViewBinder<Object>() {
        @Override
        public void bind(Finder finder, Object target, Object source) {
        }

        @Override
        public void unbind(Object target) {
        }
    };

    /**
     * Keyed by exact class. It is read and written only inside the synchronized
     * findViewBinderForClass.
     */
    private static final Map<Class<?>, ViewBinder<Object>> BINDERS = new LinkedHashMap<>();

    private ButterKnife() {
    }

    public static void bind(Activity target) {
        bind(target, target, Finder.ACTIVITY);
    }

    public static void bind(View target) {
        bind(target, target, Finder.VIEW);
    }

    public static void bind(Dialog target) {
        bind(target, target, Finder.DIALOG);
    }

    /**
     * Here target and source differ, for example a holder object whose views live inside a given
     * View.
     */
    public static void bind(Object target, View source) {
        bind(target, source, Finder.VIEW);
    }

    public static void bind(Object target, Activity source) {
        bind(target, source, Finder.ACTIVITY);
    }

    public static void bind(Object target, Dialog source) {
        bind(target, source, Finder.DIALOG);
    }

    /**
     * A target that was never bound still has its binder looked up, and that binder's unbind is
     * called.
     */
    public static void unbind(Object target) {
        findViewBinderForClass(target.getClass()).unbind(target);
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T findById(View view, int id) {
        return (T) view.findViewById(id);
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T findById(Activity activity, int id) {
        return (T) activity.findViewById(id);
    }

    private static void bind(Object target, Object source, Finder finder) {
        findViewBinderForClass(target.getClass()).bind(finder, target, source);
    }

    @SuppressWarnings("unchecked")
    private static synchronized ViewBinder<Object> findViewBinderForClass(Class<?> cls) {
        ViewBinder<Object> binder = BINDERS.get(cls);
        if (binder != null) {
            return binder;
        }
        String name = cls.getName();
        // This ends the superclass walk. For example, a screen class without its own binder moves
        // up to its parent. Once the walk reaches an androidx. or java. class such as Object, it
        // returns NOP, so getSuperclass is never called on Object.
        if (name.startsWith("android.") || name.startsWith("androidx.") || name.startsWith("java.")) {
            return NOP;
        }
        try {
            // The binder's name is the class's binary name plus "$$ViewBinder"; a nested
            // Outer$Inner looks for Outer$Inner$$ViewBinder. That class needs a constructor that
            // takes no arguments and can be called from here, otherwise the RuntimeException below
            // is thrown.
            binder = (ViewBinder<Object>) Class.forName(name + "$$ViewBinder").getDeclaredConstructor().newInstance();
        } catch (ClassNotFoundException e) {
            // Recurses into the superclass. The binder found there is cached under both the
            // superclass and this class.
            binder = findViewBinderForClass(cls.getSuperclass());
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Unable to create view binder for " + name, e);
        }
        // NOP returned by the early exit is never cached for framework classes. A NOP reached
        // through a subclass's walk is cached under that subclass.
        BINDERS.put(cls, binder);
        return binder;
    }
}
