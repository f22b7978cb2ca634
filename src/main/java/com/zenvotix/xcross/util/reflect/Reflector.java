package com.zenvotix.xcross.util.reflect;

/**
 * 反射工具
 */
public final class Reflector {

    private Reflector() {
    }

    /**
     * Creates an instance of the named class with the constructor that takes the given arguments
     * (the no-argument one when args is null). Returns null when the class or constructor is
     * missing.
     */
    public static Object getInstance(String className, Object[] args) {
        try {
            final Class<?> cls = Class.forName(className);
            if (args == null) {
                return cls.newInstance();
            }
            final Class<?>[] types = new Class<?>[args.length];
            for (int i = 0; i < args.length; i++) {
                types[i] = args[i].getClass();
            }
            return cls.getConstructor(types).newInstance(args);
        } catch (Exception e) {
            return null;
        }
    }
}
