/*
 * Stand-in for ButterKnife 7's runtime (ButterKnife.bind, ViewBinder, Finder), which cannot share
 * the class path with ButterKnife 8.8.1's: bind finds the $$ViewBinder generated for the target's
 * class (or the nearest superclass that has one) and lets it set the target's view fields.
 */
package butterknife;

import android.app.Activity;
import android.view.View;

public final class ButterKnife7 {

    public interface ViewBinder<T> {
        void bind(Finder finder, T target, Object source);

        void unbind(T target);
    }

    public enum Finder {
        VIEW {
            @Override
            View findView(Object source, int id) {
                return ((View) source).findViewById(id);
            }
        },
        ACTIVITY {
            @Override
            View findView(Object source, int id) {
                return ((Activity) source).findViewById(id);
            }
        };

        abstract View findView(Object source, int id);

        public <T> T findRequiredView(Object source, int id, String who) {
            View view = findView(source, id);
            if (view == null) {
                throw new IllegalStateException("Required view with id " + id + " for " + who + " was not found");
            }
            return castView(view, id, who);
        }

        public <T> T findOptionalView(Object source, int id, String who) {
            return castView(findView(source, id), id, who);
        }

        @SuppressWarnings("unchecked")
        public <T> T castView(View view, int id, String who) {
            return (T) view;
        }
    }

    private ButterKnife7() {
    }

    public static void bind(Activity target) {
        binder(target.getClass()).bind(Finder.ACTIVITY, target, target);
    }

    public static void bind(Object target, View source) {
        binder(target.getClass()).bind(Finder.VIEW, target, source);
    }

    public static void unbind(Object target) {
        binder(target.getClass()).unbind(target);
    }

    @SuppressWarnings("unchecked")
    private static ViewBinder<Object> binder(Class<?> cls) {
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            try {
                return (ViewBinder<Object>) Class.forName(c.getName() + "$$ViewBinder", true, cls.getClassLoader())
                        .getDeclaredConstructor().newInstance();
            } catch (ClassNotFoundException e) {
                // the binder is generated for the class that declares the fields
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalStateException("No $$ViewBinder for " + cls.getName());
    }
}
