package com.rallatia.liommadar.Setting.CustomClasses;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallatia.liommadar.Setting.mFragment;

import java.io.Serializable;

/**
 * A screen that inflates layout() into parent and then runs onCreateMyView, where the subclass
 * finds its views through parent.
 * <p>
 * The bundle helpers work on one Bundle: the fragment's arguments, or a new one when it has none.
 * The getters read values passed in; the setters add values that getBundle / getFragBundle hand on
 * as the next screen's arguments. A missing key reads as "", -1, false or null.
 */
public abstract class CustomFragment extends mFragment {

    public View parent;
    private Bundle bundle;

    /**
     * The layout resource of this screen.
     */
    public abstract int layout();

    /**
     * Runs after the layout is inflated into parent.
     */
    public abstract void onCreateMyView();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        parent = inflater.inflate(layout(), container, false);
        onCreateMyView();
        return parent;
    }

    public Bundle getBundle() {
        if (bundle == null)
            bundle = getArguments() != null ? getArguments() : new Bundle();
        return bundle;
    }

    /**
     * Gives the fragment this screen's bundle as its arguments and returns it, ready to start.
     */
    public mFragment getFragBundle(mFragment fragment) {
        fragment.setArguments(getBundle());
        return fragment;
    }

    public String getStringBundle(String key) {
        return getBundle().getString(key, "");
    }

    public void setStringBundle(String key, String value) {
        getBundle().putString(key, value);
    }

    public int getIntBundle(String key) {
        return getBundle().getInt(key, -1);
    }

    public boolean getBooleanBundle(String key) {
        return getBundle().getBoolean(key, false);
    }

    public void setBooleanBundle(String key, boolean value) {
        getBundle().putBoolean(key, value);
    }

    public Object getObjectBundle(String key) {
        return getBundle().getSerializable(key);
    }

    public void setObjectBundle(String key, Serializable value) {
        getBundle().putSerializable(key, value);
    }
}
