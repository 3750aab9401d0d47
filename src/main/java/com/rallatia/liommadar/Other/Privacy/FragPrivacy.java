/*
 * Shows the privacy policy text fetched from the server in a scrolling view. onCreateView builds
 * the page and themes the top fade and the back arrow by the dark-theme setting. It then starts
 * getData, which asks Presenter for the "app"/"privacy" resource and passes the reply to the
 * mProgress view and the text view. The back arrow runs mBackPressed only after its press
 * animation ends.
 */
package com.rallatia.liommadar.Other.Privacy;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.Setting;
import com.rallatia.liommadar.Setting.mAnimation;
import com.rallatia.liommadar.Setting.mFragment;
import com.rallatia.liommadar.Setting.mLocalData;
import com.rallatia.liommadar.Setting.mProgress;
import com.rallatia.liommadar._Core.IView;
import com.rallatia.liommadar._Core.Presenter;
import com.rallatia.liommadar._Core.respons.PrivacyResult;

/**
 * The drawer's privacy page: the privacy policy text the server gives (PrivacyResult). Back returns
 * to the current page with the drawer open, like the other drawer pages.
 */
public class FragPrivacy extends mFragment {
    /**
     * Root of the inflated layout; getData and its callbacks find their views through it, so it
     * must be set before getData runs.
     */
    View parent;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        parent = inflater.inflate(R.layout.frag_privacy, container, false);
        MainActivity.getGlobal().setHeaderAndFooter(false, "", false);
        // The fade goes from a colour chosen by the dark-theme flag to transparent.
        parent.findViewById(R.id.imgFadeTop).setBackground(Setting.setBackGradiantFullRadTB(getContext(), Color.parseColor(mLocalData.getDarkThemeStatus(getContext()) ? "#1B2757" : "#EED8C6"), android.R.color.transparent, 0));
        new Setting().changeSvgColor(getContext(), parent.findViewById(R.id.imgBack), mLocalData.getDarkThemeStatus(getContext()) ? R.color.colorWhite : R.color.DrakBlueThem);
        Setting.setTypeFace((TextView) parent.findViewById(R.id.txtTitle));
        Setting.setTypeFace((TextView) parent.findViewById(R.id.txtPrivacy));
        parent.findViewById(R.id.imgBack).setOnClickListener(v -> Setting.OnAnimationEnd(mAnimation.PressClick(v), this::mBackPressed));
        getData();
        return parent;
    }

    /**
     * Each call puts mProgress into its loading state over the scroll view and sends a new
     * request; SendRequest calls getData again, so a retry repeats both steps.
     */
    private void getData() {
        ((mProgress) parent.findViewById(R.id.progressPrivacy)).sendReq(parent.findViewById(R.id.scrollPrivacy));
        Presenter.get_global().GetAction(new IView<PrivacyResult>() {
            @Override
            public void SendRequest() {
                getData();
            }

            @Override
            public void OnSucceed(PrivacyResult result) {
                ((mProgress) parent.findViewById(R.id.progressPrivacy)).onSucceed();
                ((TextView) parent.findViewById(R.id.txtPrivacy)).setText(result.getText());
            }

            // Hands this callback to mProgress, so whatever calls SendRequest on it runs getData
            // again.
            @Override
            public void OnError(String msg, int errorCode) {
                ((mProgress) parent.findViewById(R.id.progressPrivacy)).onError(this);
            }
        }, "app", "privacy", "", PrivacyResult.class);
    }

    @Override
    public void mBackPressed() {
        super.mBackPressed();
        // The drawer flag is set before FinishFragStartFrag is called, so it is already in place
        // when the current page is started again.
        MainActivity.getGlobal().isShowDrawer = true;
        MainActivity.getGlobal().FinishFragStartFrag(MainActivity.getGlobal().getCurrentPage());
    }
}
