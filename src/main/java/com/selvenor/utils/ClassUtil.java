package com.selvenor.utils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Reads the view-model class that a screen names as its first type argument, e.g.
 * MainActivity extends BaseActivity&lt;MainViewModel, ActivityMainBinding&gt;.
 */
public class ClassUtil {

    /** The first type argument of the owner's generic superclass, or null when it has none. */
    public static Class getViewModel(Object owner) {
        Type superclass = owner.getClass().getGenericSuperclass();
        if (superclass instanceof ParameterizedType) {
            Type[] arguments = ((ParameterizedType) superclass).getActualTypeArguments();
            if (arguments.length > 0 && arguments[0] instanceof Class) {
                return (Class) arguments[0];
            }
        }
        return null;
    }
}
