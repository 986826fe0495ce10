/*
 * Uses reflection on InputMethodManager to clear the view fields that still point into a given
 * context. Any field missing or blocked on a device is skipped.
 */
package com.ixnemex.yanghuadaquan.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;

/**
 * 页面销毁时清除 InputMethodManager 仍持有的该页面的 View，避免内存泄漏
 */
public class FixInputMethodManagerLeak {

    public static void fixLeak(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        // Each name is tried on its own, so a failure on one field does not stop the others from
        // being checked.
        for (String name : new String[]{"mCurRootView", "mServedView", "mNextServedView"}) {
            try {
                Field field = InputMethodManager.class.getDeclaredField(name);
                field.setAccessible(true);
                Object view = field.get(imm);
                // The field is cleared only when its view belongs to exactly this context, so
                // views of other pages stay in place.
                if (view instanceof View && ((View) view).getContext() == context) {
                    field.set(imm, null);
                }
            } catch (Throwable ignored) {
                // 该系统版本没有此字段或不允许访问
            }
        }
    }

    public static void fixInputMethodManagerLeak(Context context) {
        // Same as fixLeak; both names run the same cleanup.
        fixLeak(context);
    }
}
