/*
 * Each registered listener gets its own instance, kept in a static map keyed by the listener. That
 * instance watches global layouts of the activity's content view and passes on only changes of
 * keyboard state. Registering the same listener again first detaches the earlier instance, and the
 * map keeps the entry until removeKeyboardToggleListener is called.
 */
package com.rallatia.liommadar.Setting;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.HashMap;
import java.util.Map;

/**
 * Tells a listener when the soft keyboard opens or closes: the keyboard counts as shown when the
 * visible part of the window is more than 15% shorter than the window.
 */
public class KeyboardUtils implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface SoftKeyboardToggleListener {
        void onToggleSoftKeyboard(boolean isVisible);
    }

    private static final Map<SoftKeyboardToggleListener, KeyboardUtils> listeners = new HashMap<>();

    private final SoftKeyboardToggleListener callback;
    private final View rootView;
    private Boolean prevValue = null;

    private KeyboardUtils(Activity activity, SoftKeyboardToggleListener listener) {
        callback = listener;
        rootView = activity.findViewById(android.R.id.content);
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        rootView.getWindowVisibleDisplayFrame(visible);
        int screenHeight = rootView.getRootView().getHeight();
        // With a 2000 px tall root and a visible frame of 1200 px, the gap is 800 px. That is
        // above the 300 px threshold, so the keyboard counts as shown.
        boolean isVisible = screenHeight - visible.height() > screenHeight * 0.15;
        // prevValue starts null, so the first layout always reports the current state; after that,
        // only a flip is passed on.
        if (callback != null && (prevValue == null || isVisible != prevValue)) {
            prevValue = isVisible;
            callback.onToggleSoftKeyboard(isVisible);
        }
    }

    public static void addKeyboardToggleListener(Activity activity, SoftKeyboardToggleListener listener) {
        removeKeyboardToggleListener(listener);
        listeners.put(listener, new KeyboardUtils(activity, listener));
    }

    public static void removeKeyboardToggleListener(SoftKeyboardToggleListener listener) {
        if (listeners.containsKey(listener)) {
            KeyboardUtils keyboardUtils = listeners.remove(listener);
            keyboardUtils.rootView.getViewTreeObserver().removeOnGlobalLayoutListener(keyboardUtils);
        }
    }
}
