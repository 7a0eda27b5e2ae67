/*
 * Forwards to FragmentFactory, so both share the same cache of fragment instances.
 */
package com.bravivik.mai.utils;

import androidx.fragment.app.Fragment;

/**
 * Same call as FragmentFactory.createFragment.
 */
public class FragmentUtils {

    private FragmentUtils() {
    }

    public static Fragment createFragment(Class<? extends Fragment> clazz, boolean isObtain) {
        return FragmentFactory.createFragment(clazz, isObtain);
    }
}
