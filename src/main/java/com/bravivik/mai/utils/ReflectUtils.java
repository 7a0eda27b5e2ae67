/*
 * Calls a method by name and argument count through reflection, searching the object's own class
 * first and then each superclass up to Object. Any failure in the call is logged and turned into a
 * null result, so a null return cannot be told apart from a method that returned null.
 */
package com.bravivik.mai.utils;

import java.lang.reflect.Method;

/**
 * 按名字调用对象的方法
 */
public class ReflectUtils {

    private ReflectUtils() {
    }

    /**
     * Calls the first method named methodName that takes args.length parameters (none when args
     * is null), looking through the class and its superclasses. Returns its result, or null when
     * there is no such method or the call fails.
     */
    public static Object invokeMethod(Object target, String methodName, Object[] args) {
        if (target == null) {
            return null;
        }
        int count = args == null ? 0 : args.length;
        // Subclass declarations are seen before superclass ones, and within one class the order of
        // getDeclaredMethods decides; parameter types are never compared, only their count.
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if (method.getName().equals(methodName) && method.getParameterTypes().length == count) {
                    try {
                        // setAccessible lets private and protected methods be called as well as
                        // public ones.
                        method.setAccessible(true);
                        return method.invoke(target, args == null ? new Object[0] : args);
                    } catch (Exception e) {
                        LogUtils.error("invokeMethod " + methodName + ": " + e);
                        return null;
                    }
                }
            }
        }
        return null;
    }
}
