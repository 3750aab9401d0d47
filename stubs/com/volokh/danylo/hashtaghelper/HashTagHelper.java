// Stand-in for the HashTagHelper library (com.volokh.danylo.hashtaghelper.HashTagHelper), which no
// registry serves. handle(textView) finds the #tags in the view's text (a '#' followed by letters,
// digits or the extra characters given to create), colours them, reports a tap on one to the
// listener (without the '#'), and does so again whenever the text changes; getAllHashTags lists
// the tags of the current text, without the '#'.
package com.volokh.danylo.hashtaghelper;

import android.text.Editable;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public final class HashTagHelper {

    public interface OnHashTagClickListener {
        void onHashTagClicked(String hashTag);
    }

    public static final class Creator {

        private Creator() {
        }

        public static HashTagHelper create(int color, OnHashTagClickListener listener, char[] additionalHashTagChars) {
            return new HashTagHelper(color, listener, additionalHashTagChars);
        }
    }

    private final int color;
    private final OnHashTagClickListener listener;
    private final char[] additionalChars;
    private TextView textView;

    private final TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            colourTags(s);
        }
    };

    private HashTagHelper(int color, OnHashTagClickListener listener, char[] additionalChars) {
        this.color = color;
        this.listener = listener;
        this.additionalChars = additionalChars == null ? new char[0] : additionalChars;
    }

    public void handle(TextView textView) {
        if (this.textView != null)
            this.textView.removeTextChangedListener(watcher);
        this.textView = textView;
        CharSequence text = textView.getText();
        if (!(text instanceof Spannable))
            textView.setText(text, TextView.BufferType.SPANNABLE);
        textView.addTextChangedListener(watcher);
        // An EditText keeps its own cursor movement; a plain TextView needs link movement for taps.
        if (!(textView instanceof EditText))
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        colourTags((Spannable) textView.getText());
    }

    public List<String> getAllHashTags() {
        List<String> tags = new ArrayList<>();
        if (textView == null)
            return tags;
        CharSequence text = textView.getText();
        for (int[] range : findTags(text))
            tags.add(text.subSequence(range[0] + 1, range[1]).toString());
        return tags;
    }

    private void colourTags(Spannable text) {
        for (TagSpan span : text.getSpans(0, text.length(), TagSpan.class))
            text.removeSpan(span);
        for (int[] range : findTags(text)) {
            String tag = text.subSequence(range[0] + 1, range[1]).toString();
            text.setSpan(new TagSpan(tag), range[0], range[1], Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    private List<int[]> findTags(CharSequence text) {
        List<int[]> ranges = new ArrayList<>();
        int i = 0;
        while (i < text.length()) {
            if (text.charAt(i) == '#') {
                int end = i + 1;
                while (end < text.length() && isTagChar(text.charAt(end)))
                    end++;
                if (end > i + 1)
                    ranges.add(new int[]{i, end});
                i = end;
            } else {
                i++;
            }
        }
        return ranges;
    }

    private boolean isTagChar(char c) {
        if (Character.isLetterOrDigit(c))
            return true;
        for (char extra : additionalChars) {
            if (extra == c)
                return true;
        }
        return false;
    }

    private final class TagSpan extends ClickableSpan {
        private final String tag;

        TagSpan(String tag) {
            this.tag = tag;
        }

        @Override
        public void onClick(View widget) {
            if (listener != null)
                listener.onHashTagClicked(tag);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(color);
            ds.setUnderlineText(false);
        }
    }
}
