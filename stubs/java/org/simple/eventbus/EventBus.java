// Stand-in for AndroidEventBus (org.simple:androideventbus): EventBus; only the members this app calls.
package org.simple.eventbus;

import android.app.ActivityThread;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Delivers a posted event to every registered object's @Subscriber methods whose tag equals the
 * post's tag and whose parameter type accepts the event.
 */
public final class EventBus {
    private static final ExecutorService sAsync = Executors.newCachedThreadPool();
    private static EventBus sDefault;

    private final Application mApplication;
    private final Map<Object, List<Method>> mSubscribers = new LinkedHashMap<>();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    private EventBus(Application application) {
        mApplication = application;
    }

    /** One bus per running Application, as one per process: a new Application starts with none registered. */
    public static synchronized EventBus getDefault() {
        Application app = ActivityThread.currentApplication();
        // A different running Application gets a fresh, empty bus here, unlike AndroidEventBus,
        // whose getDefault keeps one static instance for the life of the process.
        if (sDefault == null || sDefault.mApplication != app) sDefault = new EventBus(app);
        return sDefault;
    }

    /** Registers the object's @Subscriber methods (its own and inherited); a second call does nothing. */
    public synchronized void register(Object subscriber) {
        if (subscriber == null || mSubscribers.containsKey(subscriber)) return;
        List<Method> methods = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        for (Class<?> c = subscriber.getClass(); c != null && !isFrameworkClass(c.getName()); c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                // An overridden subscriber method is taken once, from the subclass.
                if (m.isAnnotationPresent(Subscriber.class) && m.getParameterTypes().length == 1
                        && seen.add(m.getName() + "(" + m.getParameterTypes()[0].getName() + ")")) {
                    m.setAccessible(true);
                    methods.add(m);
                }
            }
        }
        mSubscribers.put(subscriber, methods);
    }

    public synchronized void unregister(Object subscriber) {
        mSubscribers.remove(subscriber);
    }

    public void post(Object event) {
        post(event, Subscriber.DEFAULT_TAG);
    }

    public void post(Object event, String tag) {
        if (event == null) return;
        List<Object[]> targets = new ArrayList<>();
        synchronized (this) {
            for (Map.Entry<Object, List<Method>> entry : mSubscribers.entrySet()) {
                for (Method m : entry.getValue()) {
                    Subscriber s = m.getAnnotation(Subscriber.class);
                    if (s.tag().equals(tag) && m.getParameterTypes()[0].isInstance(event)) {
                        targets.add(new Object[]{entry.getKey(), m});
                    }
                }
            }
        }
        for (Object[] t : targets) {
            final Object subscriber = t[0];
            final Method method = (Method) t[1];
            switch (method.getAnnotation(Subscriber.class).mode()) {
                case POST:
                    invoke(subscriber, method, event);
                    break;
                case ASYNC:
                    sAsync.execute(() -> invoke(subscriber, method, event));
                    break;
                default:
                    mMainHandler.post(() -> invoke(subscriber, method, event));
                    break;
            }
        }
    }

    private void invoke(Object subscriber, Method method, Object event) {
        synchronized (this) {
            // An object unregistered after the post no longer gets the event.
            if (!mSubscribers.containsKey(subscriber)) return;
        }
        // An exception thrown by the subscriber method is rethrown here, on the thread that runs
        // the delivery; AndroidEventBus's event handlers catch invocation failures and only print
        // the stack trace.
        try {
            method.invoke(subscriber, event);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) throw (RuntimeException) cause;
            if (cause instanceof Error) throw (Error) cause;
            throw new RuntimeException(cause);
        }
    }

    private static boolean isFrameworkClass(String name) {
        return name.startsWith("java.") || name.startsWith("javax.") || name.startsWith("android.") || name.startsWith("androidx.");
    }
}
