/*
 * Static registry from a type to the one instance registered for it; provide fills @Provide fields
 * from it by reflection.
 */
package com.selrorex.arch;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * Static registry of the app's use cases, keyed by type.
 */
public final class Provider {
    private static final Map<Class<?>, Object> instances = new HashMap<>();

    public static <T> void register(Class<T> type, T instance) {
        // A later registration for the same type replaces the earlier one.
        instances.put(type, instance);
    }

    public static <T> T get(Class<T> type) {
        // An unregistered type gives null, since the map returns null and casting null succeeds.
        return type.cast(instances.get(type));
    }

    public static void provide(Object target) {
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(Provide.class)) {
                    field.setAccessible(true);
                    try {
                        // The lookup uses the field's declared type exactly, so the field must be
                        // typed as the registered key, such as the interface rather than an
                        // implementation.
                        field.set(target, get(field.getType()));
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
    }
}
