/*
 * Creates fragments by reflection and can cache one instance per class name in a static map that
 * lives for the whole process.
 */
package com.bravivik.mai.utils;

import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Map;

/**
 * 由类创建 Fragment
 */
public class FragmentFactory {
    private static final Map<String, Fragment> fragments = new HashMap<>();

    private FragmentFactory() {
    }

    /**
     * @param isObtain true: 同一个类只创建一次, 以后返回同一个实例; false: 每次新建
     */
    public static Fragment createFragment(Class<? extends Fragment> clazz, boolean isObtain) {
        String className = clazz.getName();
        Fragment fragment = isObtain ? fragments.get(className) : null;
        if (fragment == null) {
            try {
                // Needs a public no-argument constructor; any failure to create is rethrown
                // unchecked with the class name.
                fragment = clazz.newInstance();
            } catch (Exception e) {
                throw new IllegalStateException("cannot create " + className, e);
            }
            // Instances made with isObtain false are never stored, so they never replace a cached
            // one.
            if (isObtain) {
                fragments.put(className, fragment);
            }
        }
        return fragment;
    }
}
