/*
 * Builds the poll-option editor of the send-post screen and keeps the fragment's pollList in step
 * with four option fields, with one list index per field. Each field's TextWatcher writes its text
 * into that field's index on every non-empty change, and appends instead when the list is still
 * too short. Rows appear one at a time: text in option 2 reveals row 3, and text in option 3
 * reveals row 4. Emptying option 2 or 3 hides and clears the rows after it, and those rows' own
 * watchers then trim the list. Each show or hide of a row is followed by a resize transition on
 * the fragment's linPoll container, and the delete buttons of rows 3 and 4 reuse the same trim,
 * hide and clear steps.
 */
package com.rallatia.liommadar.Main.Forum.Views;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.rallatia.liommadar.Main.Forum.SendPost.FragSendPost;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.CustomClasses.CustomRel;
import com.rallatia.liommadar.Setting.Setting;
import com.rallatia.liommadar.Setting.mAnimation;

public class RelSendPostPoll extends CustomRel {

    /**
     * Owning fragment: its pollList receives the option texts and its view holds linPoll; the
     * watchers call getView() on it, so the fragment must have a view whenever a field changes.
     */
    FragSendPost fragSendPost;
    Setting setting = new Setting();

    public RelSendPostPoll(Context context, FragSendPost _fragSendPost) {
        super(context, R.layout.send_post_poll);
        fragSendPost = _fragSendPost;
        stylesBasedOnTheme();
        Setting.setTypeFace((TextView) findViewById(R.id.edtTitlePoll));
        setting.changeSvgColor(getContext(), (ImageView) findViewById(R.id.btnDelItem3), R.color.purpleDark1);
        setting.changeSvgColor(getContext(), (ImageView) findViewById(R.id.btnDelItem4), R.color.purpleDark1);

        ((EditText) findViewById(R.id.edtItem1)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                // Option 1 owns index 0. On the first character the list is empty and gets its
                // first entry; later changes overwrite index 0. An emptied field is not handled,
                // so the last text stays in the list.
                if (s.length() > 0) {
                    if (fragSendPost.pollList.size() == 0) {
                        fragSendPost.pollList.add(s.toString());
                    } else {
                        fragSendPost.pollList.set(0, s.toString());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        ((EditText) findViewById(R.id.edtItem2)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                if (s.length() > 0) {
                    // Row 3 is revealed only once; the visibility check keeps the resize
                    // transition from replaying on every keystroke.
                    if (findViewById(R.id.linItem3).getVisibility() == GONE) {
                        findViewById(R.id.linItem3).setVisibility(VISIBLE);
                        new Setting().TransitionResize(fragSendPost.getView().findViewById(R.id.linPoll));
                    }
                    // Option 2 owns index 1. If it is typed before option 1, the list is empty, so
                    // the text is added twice to create index 0 as well: typing "a" here gives
                    // ["a", "a"], and option 1's watcher later overwrites index 0.
                    if (fragSendPost.pollList.size() == 0) {
                        fragSendPost.pollList.add(s.toString());
                        fragSendPost.pollList.add(s.toString());
                    } else if (fragSendPost.pollList.size() == 1) {
                        fragSendPost.pollList.add(s.toString());
                    } else if (fragSendPost.pollList.size() > 1) {
                        fragSendPost.pollList.set(1, s.toString());
                    }
                }
                // Emptying option 2 collapses rows 3 and 4 together. Clearing their fields fires
                // their watchers, and option 3's watcher, through option 4's, trims indexes 2 and
                // 3; index 1 itself stays in the list.
                if (s.length() == 0) {
                    if (findViewById(R.id.linItem3).getVisibility() == VISIBLE) {
                        findViewById(R.id.linItem3).setVisibility(GONE);
                        findViewById(R.id.linItem4).setVisibility(GONE);
                        ((EditText) findViewById(R.id.edtItem3)).getText().clear();
                        ((EditText) findViewById(R.id.edtItem4)).getText().clear();
                        new Setting().TransitionResize(fragSendPost.getView().findViewById(R.id.linPoll));
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        ((EditText) findViewById(R.id.edtItem3)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                if (s.length() > 0) {
                    if (findViewById(R.id.linItem4).getVisibility() == GONE) {
                        findViewById(R.id.linItem4).setVisibility(VISIBLE);
                        new Setting().TransitionResize(fragSendPost.getView().findViewById(R.id.linPoll));
                    }
                    // Row 3 only becomes visible once option 2 has text, which leaves at least two
                    // entries, so this append lands at index 2; from then on index 2 is
                    // overwritten.
                    if (fragSendPost.pollList.size() < 3) {
                        fragSendPost.pollList.add(s.toString());
                    } else if (fragSendPost.pollList.size() > 2) {
                        fragSendPost.pollList.set(2, s.toString());
                    }

                }
                // Option 4 is cleared even when row 4 was already hidden, because the clear sits
                // outside the visibility check.
                if (s.length() == 0) {
                    if (findViewById(R.id.linItem4).getVisibility() == VISIBLE) {
                        findViewById(R.id.linItem4).setVisibility(GONE);
                        new Setting().TransitionResize(fragSendPost.getView().findViewById(R.id.linPoll));
                    }
                    ((EditText) findViewById(R.id.edtItem4)).getText().clear();

                    // Clearing option 4 just above has already fired its watcher, which drops
                    // index 3 from a four-entry list. This check then sees 3 entries and removes
                    // index 2, leaving options 1 and 2.
                    if (fragSendPost.pollList.size() == 3) {
                        fragSendPost.pollList.remove(2);
                    } else if (fragSendPost.pollList.size() == 4) {
                        fragSendPost.pollList.remove(2);
                        fragSendPost.pollList.remove(3);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        ((EditText) findViewById(R.id.edtItem4)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                Log.i("tesssss", "i: " + i + "i1: " + i1 + "i2 : " + i2);
                if (s.length() > 0) {
                    // Option 4 owns index 3. It is appended once options 1 to 3 fill indexes 0 to
                    // 2 and is overwritten afterwards. Emptying the field removes index 3 only
                    // when the list holds all four entries.
                    if (fragSendPost.pollList.size() < 4) {
                        fragSendPost.pollList.add(s.toString());
                    } else if (fragSendPost.pollList.size() > 3) {
                        fragSendPost.pollList.set(3, s.toString());
                    }
                } else if (s.length() == 0) {
                    if (fragSendPost.pollList.size() == 4) {
                        fragSendPost.pollList.remove(3);
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        findViewById(R.id.btnDelItem3).setOnClickListener(view -> {
            mAnimation.PressClick(view);
            deleteItem(findViewById(R.id.linItem3), (EditText) findViewById(R.id.edtItem3), 3);
        });
        findViewById(R.id.btnDelItem4).setOnClickListener(view -> {
            mAnimation.PressClick(view);
            deleteItem(findViewById(R.id.linItem4), (EditText) findViewById(R.id.edtItem4), 4);
        });
    }

    /**
     * Removes the row's entry only when it is the last one in the list, meaning index 2 of three
     * or index 3 of four, then hides the row and clears its field. For row 3 with four entries
     * nothing is removed here: clearing the field fires option 3's watcher, which clears option 4
     * and trims both entries.
     */
    private void deleteItem(View view, EditText editText, int item) {
        if (item == 3) {
            if (fragSendPost.pollList.size() == 3) {
                fragSendPost.pollList.remove(2);
            }
        } else {
            if (fragSendPost.pollList.size() == 4) {
                fragSendPost.pollList.remove(3);
            }
        }

        view.setVisibility(GONE);
        editText.getText().clear();
        new Setting().TransitionResize(fragSendPost.getView().findViewById(R.id.linPoll));
    }

    /**
     * Sets the poll title's text colour from Setting.isDark(), white on the dark theme and a dark
     * colour otherwise; the constructor calls it before any listener is attached.
     */
    void stylesBasedOnTheme() {
        ((EditText) findViewById(R.id.edtTitlePoll)).setTextColor(Color.parseColor(Setting.isDark() ? "#ffffff" : "#391922"));
    }
}
