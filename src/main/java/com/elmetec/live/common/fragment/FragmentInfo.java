/*
 * Holds a fragment's tag, title, class and argument Bundle in final fields, each set once in the
 * constructor.
 */
package com.elmetec.live.common.fragment;

import android.os.Bundle;

/**
 * Fragment基本信息
 */
public class FragmentInfo {

    public final String tag;

    public final String title;

    public final Class<?> fragmentClass;

    public final Bundle args;

    public FragmentInfo(String tag, String title, Class<?> fragmentClass, Bundle args) {
        this.tag = tag;
        this.title = title;
        this.fragmentClass = fragmentClass;
        this.args = args;
    }
}
