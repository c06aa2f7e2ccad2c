package org.cocos2dx.api;

import org.joor.Reflect;

/**
 * Delegates to jOOR's Reflect, which matches a method by the arguments' run-time types.
 */
public class ReflectionHelper {

    private final Reflect reflect;

    private ReflectionHelper(Reflect reflect) {
        this.reflect = reflect;
    }

    public static ReflectionHelper on(Object object) {
        return new ReflectionHelper(Reflect.on(object));
    }

    public static ReflectionHelper onClass(Class<?> clazz) {
        return new ReflectionHelper(Reflect.onClass(clazz));
    }

    public ReflectionHelper create() {
        return new ReflectionHelper(reflect.create());
    }

    public ReflectionHelper call(String name, Object... args) {
        return new ReflectionHelper(reflect.call(name, args));
    }

    public Object get() {
        return reflect.get();
    }
}
