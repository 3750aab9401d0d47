package com.rallatia.liommadar.Other.Statistic;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.budiyev.android.circularprogressbar.CircularProgressBar;
import com.rallatia.liommadar.Dialog.RelMessageBox;
import com.rallatia.liommadar.Main.Calander.Events.Pages.Hobby.ModelHobby;
import com.rallatia.liommadar.Main.Calander.FragCalendar;
import com.rallatia.liommadar.Main.Calander.PillsSelection.RelPillsSelection;
import com.rallatia.liommadar.Main.Main.Circle.CircularItemAdapter;
import com.rallatia.liommadar.Main.Main.FragMain;
import com.rallatia.liommadar.Main.Main.setChart;
import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.Other.Statistic.Situation.FragSituation;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.DateManager;
import com.rallatia.liommadar.Setting.DatesCallBack;
import com.rallatia.liommadar.Setting.KeyboardUtils;
import com.rallatia.liommadar.Setting.Setting;
import com.rallatia.liommadar.Setting.mAnimation;
import com.rallatia.liommadar.Setting.mFragment;
import com.rallatia.liommadar.Setting.mLocalData;
import com.rallatia.liommadar.Setting.nValue;
import com.rallatia.liommadar._Core.DB.DataBaseAccess;
import com.rallatia.liommadar._Core.DB.EventsState;
import com.rallatia.liommadar._Core.DB.SaveInDB;
import com.rallatia.liommadar._Core.requset.Sycn.PillValues;
import com.rallatia.liommadar._Core.requset.Sycn.TODO.TODO;
import com.rallatia.liommadar._Core.respons.Avatar.avatar_list;
import com.rallatia.liommadar._Core.respons.Events.DayEvents;
import com.rallatia.liommadar._Core.respons.Events.Event;
import com.rallatia.liommadar._Core.respons.UserData;
import com.rallatia.liommadar._OfflineData.PregnancyOfflineData;
import com.rallatia.liommadar.tools.DayEntity;
import com.rallatia.liommadar.tools.Utils;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.jh.circularlist.CircularListView;

import ir.metrix.Metrix;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Fragment configured through the chained builder methods below before it is shown. Most fields
 * hold per-day values that are reloaded whenever the selected date changes, and every view lookup
 * goes through the inflated root kept in parent.
 */
public class FragStatistics extends mFragment {

    View parent;
    /**
     * dayEntities is the list currently driving the date strip and day lookups. MainDayEntities
     * keeps the list passed to statistics, so returnToTodayDate can restore it after
     * updateDatePicker has swapped in another month's days.
     */
    List<DayEntity> dayEntities,MainDayEntities;
    DayEntity dayEntity;
    /**
     * todayPos is shown as the day number and sets the circle's rotation; image is only stored
     * from details.
     */
    int todayPos, image;
    UserData userData;
    String dates;
    List<avatar_list> avatarSelect = new ArrayList<>();
    String date, alphabetDate;
    /**
     * Selects the mode. False is the detail view with the progress circle, reached from the main
     * screen; true is the statistics view with the date strip and pickers.
     */
    boolean isStatiscis = false;
    /**
     * Open state of the pill list, flipped by the continue button and passed to setContinueList.
     */
    boolean openList = false;

    /**
     * Holds the selected day's stored entries. onSetEventsLists replaces it with a new instance
     * filled from the database each time the date changes.
     */
    Event events = new Event();
    List<TODO> todoList = new ArrayList<>();
    /**
     * todayID is the selected date with its parts joined without separators, used as the day key.
     * datesID holds the parts of the initial date split in OnStart and is not refreshed on later
     * date changes.
     */
    String todayID;
    String[] datesID;
    String generateID;

    /**
     * Pill values for the selected date, filled through DataBaseAccess and scanned in
     * setPercnetEvent for any non-zero entry.
     */
    List<PillValues> pillVAl = new ArrayList<>();
    /**
     * These flags, like hasWater through hasNote, temp and sleep below, are set to 1 by
     * setPercnetEvent when their category already holds data. style also switches sleep between 0
     * and 1, so the sleep points are added or removed once.
     */
    int sex, hobby, hasOverall;

    private Utils utils;

    /**
     * Set by saveDates; in statistics mode it makes onCreateView jump to the saved date through
     * updateDatePicker.
     */
    boolean updateDatePicker =false;
    /**
     * True while the open picker panel belongs to the birthday entry rather than the date jump, so
     * mBackPressed clicks the right toggle to close it.
     */
    boolean BirthPicker;

    /**
     * Birthday parts reported by the date picker callbacks in BirthdayDate, joined when the tick
     * is pressed.
     */
    int monthBirth, yearBirth, dayBirth;

    /**
     * Month of the first entry in dayEntities, set by populateMonth and used to load the month's
     * events for the date strip.
     */
    int month = -1;

    /**
     * Today's date from DateManager.getTodayDateForNotif(true). It is compared as a string with
     * dateOrganizeChange to decide whether the return link shows, and split on slashes when
     * returning to today.
     */
    String todayDate = "";

    List<Event> eventList = new ArrayList<>();
    Event allEvent = new Event();

    int hasWater;
    int hasWeight;
    int temp;
    int sleep;
    int hasPill;
    int hasTodo;
    int hasNote;
    /**
     * Completion percentage. Each filled category adds 10, so the ten categories reach at most 100
     * before setProgressChanged draws it.
     */
    float cnt = 0;
    /**
     * Emotion options, rebuilt by setModels on each rebind and read back through getFeelsModels.
     */
    List<FeelsModel> feelsModels = new ArrayList<>();

    /**
     * True while the pill selection panel is shown; mBackPressed checks it before anything else.
     */
    boolean isShowPillDialog = false;

    /**
     * handler and runnable schedule hiding the shimmer one second after a date change; onPause
     * removes the pending runnable.
     */
    Handler handler;
    Runnable runnable;
    /**
     * Created along with the fragment object; onPause clears everything posted to it.
     */
    Handler handlerRemove = new Handler();

    /**
     * Date last passed as ThisDate to updateUIOnPageChange, compared with todayDate to show or
     * hide the return link.
     */
    String dateOrganizeChange = "";
    /**
     * True while a picker panel, for the date jump or the birthday, is open. Each toggle click
     * flips it.
     */
    boolean Pickers = false;

    /**
     * Each showInfo flag records whether its card currently shows its explanatory text instead of
     * its content. The matching click handler in onCLick flips it.
     */
    boolean showInfoDaro;
    boolean showInfoEmotion;
    boolean showInfoEntertainment;
    boolean showInfoList;
    boolean showInfoNote;
    boolean showInfoRelation;
    boolean showInfoSleep;
    boolean showInfoTemp;
    boolean showInfoWater;
    boolean showInfoWeight;

    /**
     * Backing values for the three number pickers: three year labels, 31 day labels and 12 month
     * names, all filled in setStylePickers.
     */
    List<String> years = new ArrayList<>();
    List<String> days = new ArrayList<>();
    String[] yearsList = new String[3];
    String[] daysList = new String[31];
    String[] monthList = new String[12];

    /**
     * year, day and months start from the global current date, whose parts these splits read as
     * year/month/day. The picker listeners overwrite them, and the tick button joins them into
     * dates.
     */
    int year = Integer.parseInt(nValue.getGlobal().getCurrentDate().split("/")[0]);
    int day = Integer.parseInt(nValue.getGlobal().getCurrentDate().split("/")[2]);
    int months = Integer.parseInt(nValue.getGlobal().getCurrentDate().split("/")[1]);

    /**
     * The four sleep options built in setSleep, held in the hobby model type.
     */
    List<ModelHobby> modelHobbies = new ArrayList<>();
    /**
     * Count returned by EventsMethodes.setPills for the shown day. Zero selects the empty add-pill
     * layout; the value also decides what the pill card restores after its info text is hidden.
     */
    int emptyPill = 0;
    /**
     * Lowest year offered in the year picker, two below the year of the first day from
     * Utils.getDays(0).
     */
    int max;
    /**
     * isFromMain stops onSetEventsLists from installing the date strip adapter. handyDate makes
     * onSetEventsLists scroll the strip to the selected day even then; updateDatePicker sets it
     * and returning to today clears it.
     */
    boolean isFromMain;
    boolean handyDate;

    float percent;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Returns the inflated root, which stays null until onCreateView has run.
     */
    public View getParent() {
        return parent;
    }

    /**
     * Builder step supplying the user profile, the selected avatars and an image id. In detail
     * mode setCircleRecycler reads userData, so this must be called before the view is created.
     */
    public FragStatistics details(UserData userData, List<avatar_list> avatarSelect, int image) {
        this.userData = userData;
        this.avatarSelect = avatarSelect;
        this.image = image;
        return this;
    }

    /**
     * Builder step supplying the days to show, the mode and today's position. The same list is
     * stored as both the working list and the restore copy. It must be non-empty because
     * populateMonth reads its first element.
     */
    public FragStatistics statistics(List<DayEntity> dayEntities, boolean isStatiscis, int todayPos,int ENGID,int II) {
        this.dayEntities = dayEntities;
        this.MainDayEntities = dayEntities;
        this.isStatiscis = isStatiscis;
        this.todayPos = todayPos;
        return this;
    }

    /**
     * Builder step; true keeps onSetEventsLists from installing the date strip adapter.
     */
    public FragStatistics isFromMain(boolean isFromMain) {
        this.isFromMain = isFromMain;
        return this;
    }
    public FragStatistics setPercent(float percent) {
        this.percent = percent;
        return this;
    }

    /**
     * Builder step storing a date to jump to, written as year/month/day with slashes.
     * updateDatePicker later splits it and parses the parts as integers, and the jump only happens
     * in statistics mode.
     */
    public FragStatistics saveDates(String dates) {
        this.updateDatePicker = true;
        this.dates = dates;
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root is inflated first because every later lookup, including those made in OnStart,
        // goes through parent.
        parent = inflater.inflate(R.layout.frag_main_details, container, false);
        // Reports a named event through the Metrix library each time the view is created.
        Metrix.newEvent("nbihp");
        ((ShimmerFrameLayout) parent.findViewById(R.id.shimmer)).hideShimmer();
        // The global registration lets style read cnt back through nValue; mBackPressed clears it
        // on leaving.
        nValue.getGlobal().setFooterStart("home");
        nValue.getGlobal().setFragStatistics(this);
        // OnStart must run before the date jump below. It reaches setStylePickers, which sets the
        // utils field that updateDatePicker uses.
        OnStart();

        MainActivity.getGlobal().blcokCharacter(((EditText) parent.findViewById(R.id.edNote)));
        ((TextView) parent.findViewById(R.id.txtCountt)).setText(((EditText) parent.findViewById(R.id.edNote)).getText().toString().length() + " / 500");
        ((EditText) parent.findViewById(R.id.edNote)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Updates the counter on every edit with the new length, so 42 typed characters read
            // "42 / 500". The other two watcher callbacks do nothing.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                ((TextView) parent.findViewById(R.id.txtCountt)).setText(s.length() + " / 500");

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Both conditions are needed: saveDates sets the flag, and the jump only applies in
        // statistics mode, where the date strip is shown.
        if (updateDatePicker && isStatiscis) {
            updateDatePicker();
        }

        // Hides the situation button while the soft keyboard is open, clearing its running
        // animation first. When the keyboard closes, the button is shown again and its repeating
        // scale animation restarts.
        KeyboardUtils.addKeyboardToggleListener(MainActivity.getGlobal(), isShown -> {
            if (isShown) {
                parent.findViewById(R.id.relSituation).clearAnimation();
                parent.findViewById(R.id.relSituation).setVisibility(View.GONE);
            } else {
                parent.findViewById(R.id.relSituation).setVisibility(View.VISIBLE);
                mAnimation.CustomScaleRepeat(parent.findViewById(R.id.relSituation),1.0f,1.0f,0.8f,0.8f,0,1000);
            }
        });
        // Wires the info toggles after OnStart has bound the cards they flip.
        onCLick();

        return parent;
    }

    private void onCLick() {

        // Pattern shared by the info toggles below. Flip the flag, squash the card vertically to
        // zero over 200 ms, swap content and explanation when that squash ends, then stretch the
        // card back over 200 ms so the swap happens while it is flat.
        parent.findViewById(R.id.relInfoWater).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearFocusEditText();
                showInfoWater = !showInfoWater;
                mAnimation.PressClick(view);
                ObjectAnimator oa1 = ObjectAnimator.ofFloat(parent.findViewById(R.id.relWatter), "scaleY", 1f, 0f);
                ObjectAnimator oa2 = ObjectAnimator.ofFloat(parent.findViewById(R.id.relWatter), "scaleY", 0f, 1f);
                oa1.setInterpolator(new DecelerateInterpolator());
                oa2.setInterpolator(new AccelerateDecelerateInterpolator());
                oa1.setDuration(200);
                oa2.setDuration(200);
                // The swap happens in onAnimationEnd rather than at once so it is hidden at zero
                // height. oa2 is started from here, so the two halves run one after the other.
                oa1.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        if (showInfoWater) {
                            parent.findViewById(R.id.relContentWater).setVisibility(View.INVISIBLE);
                            parent.findViewById(R.id.txtInfoWater).setVisibility(View.VISIBLE);

                        } else {
                            parent.findViewById(R.id.relContentWater).setVisibility(View.VISIBLE);
                            parent.findViewById(R.id.txtInfoWater).setVisibility(View.INVISIBLE);
                        }

                        oa2.start();
                    }
                });

                oa1.start();
            }
        });

        // Pill edit mode: once the press animation ends, the list is hidden, the edit icon and add
        // panel are shown, and the add button is bound to open the pill dialog.
        parent.findViewById(R.id.imgEditDaro).setOnClickListener(view ->
                mAnimation.PressClick(view).setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        parent.findViewById(R.id.rvPills).setVisibility(View.GONE);
                        parent.findViewById(R.id.imgEditPill).setVisibility(View.VISIBLE);
                        parent.findViewById(R.id.relAddPills).setVisibility(View.VISIBLE);
                        parent.findViewById(R.id.imgEditDaro).setVisibility(View.GONE);

                        parent.findViewById(R.id.imgAddPills).setBackground(Setting.setBackGradiantFullRad(getContext(), Color.parseColor("#6cdeaf"), 0, MainActivity.getGlobal().getResources().getDimension(R.dimen._50sdp)));
                        // The dialog waits for the press animation to finish, so the press
                        // feedback is seen before the panel covers the screen.
                        parent.findViewById(R.id.imgAddPills).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                mAnimation.PressClick(view).setAnimationListener(new Animation.AnimationListener() {
                                    @Override
                                    public void onAnimationStart(Animation animation) {

                                    }

                                    @Override
                                    public void onAnimationEnd(Animation animation) {
                                        showPillDialog();
                                    }

                                    @Override
                                    public void onAnimationRepeat(Animation animation) {

                                    }
                                });
                            }
                        });
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                }));

        // The weight card shows either the value panel or the add-weight panel. Hiding makes
        // whichever is visible invisible; restoring makes visible whichever of the two is
        // invisible, checking the value panel first.
        parent.findViewById(R.id.relInfoWeight).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearFocusEditText();
                showInfoWeight = !showInfoWeight;
                mAnimation.PressClick(view);
                ObjectAnimator oa1 = ObjectAnimator.ofFloat(parent.findViewById(R.id.relWeight), "scaleY", 1f, 0f);
                ObjectAnimator oa2 = ObjectAnimator.ofFloat(parent.findViewById(R.id.relWeight), "scaleY", 0f, 1f);
                oa1.setInterpolator(new DecelerateInterpolator());
                oa2.setInterpolator(new AccelerateDecelerateInterpolator());
                oa1.setDuration(200);
                oa2.setDuration(200);
                oa1.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        if (showInfoWeight) {
                            if (parent.findViewById(R.id.relContentWeight).getVisibility() == View.VISIBLE) {
                                parent.findViewById(R.id.relContentWeight).clearAnimation();
                                parent.findViewById(R.id.relContentWeight).setVisibility(View.INVISIBLE);
                            } else if (parent.findViewById(R.id.relAddWeight).getVisibility() == View.VISIBLE) {
                                parent.findViewById(R.id.relAddWeight).clearAnimation();
                                parent.findViewById(R.id.relAddWeight).setVisibility(View.INVISIBLE);

                            }

                            parent.findViewById(R.id.txtInfoWeight).setVisibility(View.VISIBLE);
                        } else {
                            if (parent.findViewById(R.id.relContentWeight).getVisibility() == View.INVISIBLE) {
                                parent.findViewById(R.id.relContentWeight).setVisibility(View.VISIBLE);
                            } else if (parent.findViewById(R.id.relAddWeight).getVisibility() == View.INVISIBLE) {
                                parent.findViewById(R.id.relAddWeight).setVisibility(View.VISIBLE);
                            }
                            parent.findViewById(R.id.txtInfoWeight).setVisibility(View.INVISIBLE);

                        }

                        oa2.start();
                    }
                });

                oa1.start();
            }
        });

        // Emotion toggle: swaps the emotion options and their explanation.
        parent.findViewById(R.id.relInfoEmotion).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearFocusEditText();
                showInfoEmotion = !showInfoEmotion;
                mAnimation.PressClick(view);
                ObjectAnimator oa1 = ObjectAnimator.ofFloat(parent.findViewById(R.id.relEmotion), "scaleY", 1f, 0f);
                ObjectAnimator oa2 = ObjectAnimator.ofFloat(parent.findViewById(R.id.relEmotion), "scaleY", 0f, 1f);
                oa1.setInterpolator(new DecelerateInterpolator());
                oa2.setInterpolator(new AccelerateDecelerateInterpolator());
                oa1.setDuration(200);
                oa2.setDuration(200);
                oa1.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        if (showInfoEmotion) {
                            parent.findViewById(R.id.relContentEmotion).setVisibility(View.INVISIBLE);
                            parent.findViewById(R.id.txtInfoEmtion).setVisibility(View.VISIBLE);

                        } else {
                            parent.findViewById(R.id.relContentEmotion).setVisibility(View.VISIBLE);
                            parent.findViewById(R.id.txtInfoEmtion).setVisibility(View.GONE);
                        }

                        oa2.start();
                    }
                });

                oa1.start();
            }
        });

        // Pill card toggle. Showing the explanation hides the list, the add panel and the edit
        // icon together.
        parent.findViewById(R.id.imgInfoDaro).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showInfoDaro = !showInfoDaro;
                mAnimation.PressClick(view);
                ObjectAnimator oa1 = ObjectAnimator.ofFloat(parent.findViewById(R.id.relDaroo), "scaleY", 1f, 0f);
                ObjectAnimator oa2 = ObjectAnimator.ofFloat(parent.findViewById(R.id.relDaroo), "scaleY", 0f, 1f);
                oa1.setInterpolator(new DecelerateInterpolator());
                oa2.setInterpolator(new AccelerateDecelerateInterpolator());
                oa1.setDuration(200);
                oa2.setDuration(200);
                oa1.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        if (showInfoDaro) {
                            parent.findViewById(R.id.rvPills).setVisibility(View.INVISIBLE);
                            parent.findViewById(R.id.relAddPills).setVisibility(View.INVISIBLE);
                            parent.findViewById(R.id.imgEditDaro).setVisibility(View.GONE);


                            parent.findViewById(R.id.txtInfoDaro).setVisibility(View.VISIBLE);

                        } else {
                            // Same split as onEmptyList and onFullList: a non-zero count restores
                            // the list with its edit icon, and zero restores only the add panel.
                            if (emptyPill != 0) {

                                parent.findViewById(R.id.rvPills).setVisibility(View.VISIBLE);
                                parent.findViewById(R.id.imgEditDaro).setVisibility(View.VISIBLE);

                                parent.findViewById(R.id.relAddPills).setVisibility(View.INVISIBLE);


                            } else {

                                parent.findViewById(R.id.relAddPills).setVisibility(View.VISIBLE);
                                parent.findViewById(R.id.imgEditDaro).setVisibility(View.GONE);

                                parent.findViewById(R.id.rvPills).setVisibility(View.INVISIBLE);

                            }
                            parent.findViewById(R.id.txtInfoDaro).setVisibility(View.GONE);

                        }

                        oa2.start();
                    }
                });

                oa1.start();
            }
        });

        // The note toggle also hides the character counter along with the text box, so only the
        // explanation remains.
        parent.findViewById(R.id.relInfoNote).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearFocusEditText();
                showInfoNote = !showInfoNote;
                mAnimation.PressClick(view);
                ObjectAnimator oa1 = ObjectAnimator.ofFloat(parent.findViewById(R.id.relNotes), "scaleY", 1f, 0f);
                ObjectAnimator oa2 = ObjectAnimator.ofFloat(parent.findViewById(R.id.relNotes), "scaleY", 0f, 1f);
                oa1.setInterpolator(new DecelerateInterpolator());
                oa2.setInterpolator(new AccelerateDecelerateInterpolator());
                oa1.setDuration(200);
                oa2.setDuration(200);
                oa1.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        if (showInfoNote) {
                            parent.findViewById(R.id.relNoteTExt).setVisibility(View.GONE);
                            parent.findViewById(R.id.txtCountt).setVisibility(View.GONE);
                            parent.findViewById(R.id.txtInfoNote).setVisibility(View.VISIBLE);
                        } else {
                            parent.findViewById(R.id.relNoteTExt).setVisibility(View.VISIBLE);
                            parent.findViewById(R.id.txtCountt).setVisibility(View.VISIBLE);
                            parent.findViewById(R.id.txtInfoNote).setVisibility(View.GONE);
                        }

                        oa2.start();
                    }
                });

                oa1.start();
            }
        });

        parent.findViewById(R.id.relInfoList).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearFocusEditText();
                showInfoList = !showInfoList;
                mAnimation.PressClick(view);
                ObjectAnimator oa1 = ObjectAnimator.ofFloat(parent.findViewById(R.id.relList), "scaleY", 1f, 0f);
                ObjectAnimator oa2 = ObjectAnimator.ofFloat(parent.findViewById(R.id.relList), "scaleY", 0f, 1f);
                oa1.setInterpolator(new DecelerateInterpolator());
                oa2.setInterpolator(new AccelerateDecelerateInterpolator());
                oa1.setDuration(200);
                oa2.setDuration(200);
                oa1.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        if (showInfoList) {
                            parent.findViewById(R.id.rvList).setVisibility(View.GONE);
                            parent.findViewById(R.id.txtInfoList).setVisibility(View.VISIBLE);
                        } else {
                            parent.findViewById(R.id.rvList).setVisibility(View.VISIBLE);
                            parent.findViewById(R.id.txtInfoList).setVisibility(View.GONE);
                        }

                        oa2.start();
                    }
                });

                oa1.start();
            }
        });

        // Temperature toggle: swaps the temperature controls and their explanation.
        parent.findViewById(R.id.relInfoTemp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearFocusEditText();
                showInfoTemp = !showInfoTemp;
                mAnimation.PressClick(view);
                ObjectAnimator oa1 = ObjectAnimator.ofFloat(parent.findViewById(R.id.rel_temp), "scaleY", 1f, 0f);
                ObjectAnimator oa2 = ObjectAnimator.ofFloat(parent.findViewById(R.id.rel_temp), "scaleY", 0f, 1f);
                oa1.setInterpolator(new DecelerateInterpolator());
                oa2.setInterpolator(new AccelerateDecelerateInterpolator());
                oa1.setDuration(200);
                oa2.setDuration(200);
                oa1.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        if (showInfoTemp) {
                            parent.findViewById(R.id.relContentTemp).setVisibility(View.GONE);
                            parent.findViewById(R.id.txtInfoTemp).setVisibility(View.VISIBLE);
                        } else {
                            parent.findViewById(R.id.relContentTemp).setVisibility(View.VISIBLE);
                            parent.findViewById(R.id.txtInfoTemp).setVisibility(View.GONE);
                        }

                        oa2.start();
                    }
                });
                oa1.start();
            }
        });
        // This toggle swaps the title row of the card bound by setRelations with its explanation.
        parent.findViewById(R.id.relInfo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearFocusEditText();
                showInfoRelation = !showInfoRelation;
                mAnimation.PressClick(view);
                ObjectAnimator oa1 = ObjectAnimator.ofFloat(parent.findViewById(R.id.rel), "scaleY", 1f, 0f);
                ObjectAnimator oa2 = ObjectAnimator.ofFloat(parent.findViewById(R.id.rel), "scaleY", 0f, 1f);
                oa1.setInterpolator(new DecelerateInterpolator());
                oa2.setInterpolator(new AccelerateDecelerateInterpolator());
                oa1.setDuration(200);
                oa2.setDuration(200);
                oa1.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        if (showInfoRelation) {
                            parent.findViewById(R.id.linTitle).setVisibility(View.GONE);
                            parent.findViewById(R.id.txtInfoRelations).setVisibility(View.VISIBLE);
                        } else {
                            parent.findViewById(R.id.linTitle).setVisibility(View.VISIBLE);
                            parent.findViewById(R.id.txtInfoRelations).setVisibility(View.GONE);
                        }

                        oa2.start();
                    }
                });

                oa1.start();
            }
        });

        // Sleep toggle: swaps the sleep options row and its explanation.
        parent.findViewById(R.id.relInfoSleep).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearFocusEditText();
                showInfoSleep = !showInfoSleep;
                mAnimation.PressClick(view);
                ObjectAnimator oa1 = ObjectAnimator.ofFloat(parent.findViewById(R.id.relsleep), "scaleY", 1f, 0f);
                ObjectAnimator oa2 = ObjectAnimator.ofFloat(parent.findViewById(R.id.relsleep), "scaleY", 0f, 1f);
                oa1.setInterpolator(new DecelerateInterpolator());
                oa2.setInterpolator(new AccelerateDecelerateInterpolator());
                oa1.setDuration(200);
                oa2.setDuration(200);
                oa1.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        if (showInfoSleep) {
                            parent.findViewById(R.id.linTitlesleep).setVisibility(View.GONE);
                            parent.findViewById(R.id.txtInfoSleep).setVisibility(View.VISIBLE);
                        } else {
                            parent.findViewById(R.id.linTitlesleep).setVisibility(View.VISIBLE);
                            parent.findViewById(R.id.txtInfoSleep).setVisibility(View.GONE);
                        }

                        oa2.start();
                    }
                });

                oa1.start();
            }
        });

        // Entertainment toggle: swaps the title row of the card bound by setHobby and its
        // explanation.
        parent.findViewById(R.id.relInfoEntertainment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearFocusEditText();
                showInfoEntertainment = !showInfoEntertainment;
                mAnimation.PressClick(view);
                ObjectAnimator oa1 = ObjectAnimator.ofFloat(parent.findViewById(R.id.relEntertainment), "scaleY", 1f, 0f);
                ObjectAnimator oa2 = ObjectAnimator.ofFloat(parent.findViewById(R.id.relEntertainment), "scaleY", 0f, 1f);
                oa1.setInterpolator(new DecelerateInterpolator());
                oa2.setInterpolator(new AccelerateDecelerateInterpolator());
                oa1.setDuration(200);
                oa2.setDuration(200);
                oa1.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        if (showInfoEntertainment) {
                            parent.findViewById(R.id.linTitleEntertainment).setVisibility(View.GONE);
                            parent.findViewById(R.id.txtInfoEntertainment).setVisibility(View.VISIBLE);
                        } else {
                            parent.findViewById(R.id.linTitleEntertainment).setVisibility(View.VISIBLE);
                            parent.findViewById(R.id.txtInfoEntertainment).setVisibility(View.GONE);
                        }

                        oa2.start();
                    }
                });

                oa1.start();
            }
        });

    }

    /**
     * Called before the info toggles so an open keyboard, or a focused weight, note or temperature
     * field, does not stay active while a card animates.
     */
    private void clearFocusEditText() {
        new Setting().HideKeyBoard();
        parent.findViewById(R.id.txtKg).clearFocus();
        parent.findViewById(R.id.edNote).clearFocus();
        parent.findViewById(R.id.txtdrje).clearFocus();
    }


    /**
     * Builds the initial screen. populateMonth must come first because it sets date, which is
     * split here. Events must then be loaded before setPercnetEvent and setEventsValues read them.
     */
    public void OnStart() {

        Setting.setTypeFace(parent.findViewById(R.id.txtNemodar));
        Setting.setTypeFace(parent.findViewById(R.id.txtDescWeight));
        populateMonth();
        // With parts 1402, 5 and 7, todayID becomes "140257"; the parts are joined as they are,
        // with no padding.
        datesID = Setting.textSeprator(date, "/");
        todayID = datesID[0] + datesID[1] + datesID[2];
        // Day of month of the selected date, passed to onSetEventsLists to pick and scroll to the
        // strip position.
        int days = Integer.parseInt(datesID[2]);
        MainActivity.getGlobal().setHeaderAndFooter(false, "", false);
        ((TextView) parent.findViewById(R.id.txtDate)).setText(alphabetDate);
        Setting.setTypeFace(parent.findViewById(R.id.txtDate));

        if (!isStatiscis) {
            setDayEntity(date);
            parent.findViewById(R.id.linProgress).setVisibility(View.VISIBLE);
            parent.findViewById(R.id.relBase).setVisibility(View.VISIBLE);
            parent.findViewById(R.id.imgClick).setVisibility(View.VISIBLE);
            parent.findViewById(R.id.rvDate).setVisibility(View.GONE);
            parent.findViewById(R.id.relSituation).setVisibility(View.VISIBLE);
            new DataBaseAccess().setTodoList(getContext(),todoList,date);
            new DataBaseAccess().userPillVal(getContext(), pillVAl, date);
            ((TextView) parent.findViewById(R.id.txtDayNumber)).setText(String.valueOf(todayPos));
            setCircleRecycler();
        } else {
            parent.findViewById(R.id.linProgress).setVisibility(View.GONE);
            parent.findViewById(R.id.relBase).setVisibility(View.GONE);
            parent.findViewById(R.id.imgClick).setVisibility(View.GONE);
            parent.findViewById(R.id.rvDate).setVisibility(View.VISIBLE);
            parent.findViewById(R.id.lineDate).setVisibility(View.VISIBLE);
            parent.findViewById(R.id.relSituation).setVisibility(View.VISIBLE);

        }
        // Initial is false, so the date strip adapter is installed here unless isFromMain is set.
        onSetEventsLists(todayID, days, false, date);

        setClickOnDate();
        setStyleSituation();
        setStyle();
        // Only detail mode computes the completion percentage and rebinds the cards at this point.
        if (!isStatiscis){
            setPercnetEvent();
            setEventsValues();
        }
        parent.findViewById(R.id.imgClick).setOnClickListener(view -> mBackPressed());
        // Flips openList and expands or collapses the pill card to match.
        parent.findViewById(R.id.continueRel).setOnClickListener(view -> setContinueList(openList = !openList));
        ((ImageView) parent.findViewById(R.id.arrow)).setColorFilter(Color.parseColor("#6cdeaf"));
    }

    /**
     * Requires a non-empty dayEntities. When the listed month is the current month, the date and
     * its lettered form come from today; otherwise the first listed day is used, so a list
     * starting at 1402/3/1 gives date "1402/3/1".
     */
    public void populateMonth() {
        todayDate = DateManager.getTodayDateForNotif(true);
        month = dayEntities.get(0).getPersianDate().getMonth();
        if (month == DateManager.currentMonth(getContext())) {
            alphabetDate = DateManager.getTodayDate(true, false, "-1");
            date = DateManager.getTodayDate(false, false, " -1");
        } else {
            alphabetDate = DateManager.getTodayDate(true, true, dayEntities.get(0).getPersianDate().getYear() + "@@" + dayEntities.get(0).getPersianDate().getMonth());
            date = dayEntities.get(0).getPersianDate().getYear() + "/" + dayEntities.get(0).getPersianDate().getMonth() + "/" + dayEntities.get(0).getPersianDate().getDayOfMonth();
        }
    }

    public void onSetEventsLists(String todayID, int days, boolean Initial, String date) {
        // Starts from a new Event rather than reusing the previous day's object.
        events = new Event();

        todoList.clear();
        new DataBaseAccess().setEvents(getContext(), events, todayID, null);
        ArrayList<Event> allEvents = new ArrayList<>();
        Event event = new Event();
        new DataBaseAccess().setEvents(getContext(), event, "", allEvents);
        new DataBaseAccess().setTodoList(getContext(), todoList, date);
        String fords = date;
        this.date = fords;
        new Setting().setWeight(getContext(), allEvent, eventList, events, fords, false);
        // When the day has no weight (null, "" or "0"), the profile weight is used if it passes
        // the same three checks. This also makes setPercnetEvent count weight as filled.
        if (events.getWeight() == null || events.getWeight().equals("") || events.getWeight().equals("0")) {
            UserData userData = new UserData();
            new DataBaseAccess().setUserProperties(getContext(), userData);
            if (userData.getWeight() != null && !userData.getWeight().equals("") && !userData.getWeight().equals("0")) {
                events.setWeight(userData.getWeight());
            }
        }
        setDayEntity(date);
        this.todayID = todayID;
        ArrayList<DayEvents> monthEvents = new ArrayList<>();
        new DataBaseAccess().monthEvents(getContext(), monthEvents, month);

        // If the listed month differs from the month in datesID, the adapter gets position 1.
        // Otherwise it gets the day number and the strip scrolls to index days - 1, so day 7
        // scrolls to index 6; a value below 1 scrolls to days itself.
        if (!Initial) {
            if (dayEntities.get(0).getPersianDate().getMonth() != Integer.parseInt(datesID[1])) {
              if (!isFromMain){
                  new Setting().SetHorizaentalRecyclerAdapter(parent.findViewById(R.id.rvDate), new statisticDateAdapter(dayEntities, 1, FragStatistics.this, monthEvents));
              }
            } else {
              if (!isFromMain){
                  new Setting().SetHorizaentalRecyclerAdapter(parent.findViewById(R.id.rvDate), new statisticDateAdapter(dayEntities, days, FragStatistics.this, monthEvents));
                  if ((days - 1) >= 0) {
                      ((RecyclerView) parent.findViewById(R.id.rvDate)).scrollToPosition(days - 1);
                  } else {
                      ((RecyclerView) parent.findViewById(R.id.rvDate)).scrollToPosition(days);
                  }
              }

            }
        }

        // handyDate is set by updateDatePicker, so a picker jump still scrolls the strip when
        // isFromMain skipped the adapter above.
        if (handyDate) {
            if ((days - 1) >= 0) {
                ((RecyclerView) parent.findViewById(R.id.rvDate)).scrollToPosition(days - 1);
            } else {
                ((RecyclerView) parent.findViewById(R.id.rvDate)).scrollToPosition(days);
            }
        }

        setEventsValues();

    }

    /**
     * Linear search comparing unpadded year/month/day strings, so the date must use the same form,
     * for example "1402/5/7" and not "1402/05/07". The first match becomes both the local and the
     * global DayEntity; with no match the previous value stays.
     */
    public void setDayEntity(String date) {
        for (int i = 0; i < dayEntities.size(); i++) {

            String persianDate = dayEntities.get(i).getPersianDate().getYear() + "/" + dayEntities.get(i).getPersianDate().getMonth() +
                    "/" + dayEntities.get(i).getPersianDate().getDayOfMonth();
            if (persianDate.equals(date)) {
                dayEntity = dayEntities.get(i);
                nValue.getGlobal().setDayEntity(dayEntity);
                break;
            }
        }
    }

    public void setEventsValues() {
        setModels();
        parent.findViewById(R.id.txtKg).clearFocus();
        EventsMethodes method = new EventsMethodes(getContext(), events, todayID, date, todoList);

        method.setTemp(parent.findViewById(R.id.txtdrje),
                parent.findViewById(R.id.btnIncreaseTemp),
                parent.findViewById(R.id.btnDecreaseTemp));
        method.setRelations(parent);
        method.setHobby(parent);
        setSleep();

        // One helper binds both water and weight, chosen by the key string. The two calls pass the
        // same value views and progress view and differ only in buttons and key.
        method.setWaterOrWeight(parent.findViewById(R.id.txtWater),
                parent.findViewById(R.id.txtKg),
                parent.findViewById(R.id.btnIncreaseWater),
                parent.findViewById(R.id.btnDecreaseWater),
                "water", parent.findViewById(R.id.waterProgress));

        method.setWaterOrWeight(parent.findViewById(R.id.txtWater),
                parent.findViewById(R.id.txtKg),
                parent.findViewById(R.id.btnIncreaseWeight),
                parent.findViewById(R.id.btnDecreaseWeight),
                "weight", parent.findViewById(R.id.waterProgress));

        method.checkWeight(parent.findViewById(R.id.relContentWeight),
                parent.findViewById(R.id.relAddWeight),
                parent.findViewById(R.id.imgAddWeight),
                parent.findViewById(R.id.txtKg));

        method.feels(this);

        method.setNotes(parent.findViewById(R.id.edNote), parent.findViewById(R.id.btnSubmitt));

        method.setTodos(parent.findViewById(R.id.rvList));
        // Each rebind starts with the pill list collapsed.
        setContinueList(false);

        // The returned count picks the empty or full pill layout and is kept for the pill info
        // toggle.
        emptyPill = method.setPills(parent.findViewById(R.id.rvPills));
        if (emptyPill == 0) {
            onEmptyList();
        } else {
            onFullList(emptyPill);
        }

    }

    /**
     * Empty pill layout: only the add panel is visible, and its button opens the pill dialog once
     * the press animation ends.
     */
    private void onEmptyList() {

        parent.findViewById(R.id.rvPills).setVisibility(View.GONE);
        parent.findViewById(R.id.relAddPills).setVisibility(View.VISIBLE);
        parent.findViewById(R.id.continueRel).setVisibility(View.GONE);
        parent.findViewById(R.id.imgEditPill).setVisibility(View.GONE);
        parent.findViewById(R.id.imgEditDaro).setVisibility(View.GONE);
        parent.findViewById(R.id.imgAddPills).setBackground(Setting.setBackGradiantFullRad(getContext(), Color.parseColor("#6cdeaf"), 0, MainActivity.getGlobal().getResources().getDimension(R.dimen._50sdp)));

        parent.findViewById(R.id.imgAddPills).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mAnimation.PressClick(view).setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        showPillDialog();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
        });

    }

    /**
     * Full pill layout. The continue button appears only with more than three pills, so 3 pills
     * hide it and 4 show it; the edit icon opens the pill dialog.
     */
    private void onFullList(int emptyPill) {
        parent.findViewById(R.id.rvPills).setVisibility(View.VISIBLE);
        parent.findViewById(R.id.imgEditPill).setVisibility(View.VISIBLE);
        parent.findViewById(R.id.relAddPills).setVisibility(View.GONE);
        parent.findViewById(R.id.imgEditDaro).setVisibility(View.VISIBLE);

        parent.findViewById(R.id.continueRel).setVisibility(emptyPill <= 3 ? View.GONE : View.VISIBLE);
        parent.findViewById(R.id.imgEditPill).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mAnimation.PressClick(view).setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        showPillDialog();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
        });
    }

    /**
     * Adds up the completion percentage: each category that already holds data adds 10 and sets
     * its flag. Water, weight and temperature count when not null, "" or "0"; sex and hobby when
     * not null, "" or "[]"; sleep and overall when non-zero. For example, only water and a note
     * filled gives cnt 20.
     */
    public void setPercnetEvent() {
        if (events.getWater() != null && !events.getWater().equals("") && !events.getWater().equals("0")) {
            hasWater = 1;
            cnt += 10;
        }
        if (events.getWeight() != null && !events.getWeight().equals("0") && !events.getWeight().equals("")) {
            hasWeight = 1;
            cnt += 10;
        }
        if (events.getTemp() != null && !events.getTemp().equals("0") && !events.getTemp().equals("")) {
            temp = 1;
            cnt += 10;
        }
        if (events.getSex() != null && !events.getSex().equals("[]") && !events.getSex().equals("")) {
            sex = 1;
            cnt += 10;
        }
        if (events.getSleep() != 0) {
            sleep = 1;
            cnt += 10;
        }
        if (events.getHobby() != null && !events.getHobby().equals("[]") && !events.getHobby().equals("")) {
            hobby = 1;
            cnt += 10;
        }
        if (events.getOverall() != 0) {
            hasOverall = 1;
            cnt += 10;
        }

        // Pill values are reloaded for the date in the form DateManager.toOrganizeDate produces.
        // Any non-zero value counts the pill category, and only once.
        new DataBaseAccess().userPillVal(getContext(), pillVAl, DateManager.toOrganizeDate(date));
        boolean isEmpty = true;
        for (int i = 0; i < pillVAl.size(); i++) {
            if (pillVAl.get(i).getValue() != 0) {
                isEmpty = false;
            }
        }
        if (!isEmpty) {
            hasPill = 1;
            cnt += 10;
        }

        for (int i = 0; i < todoList.size(); i++) {
            if (!todoList.get(i).getTitle().equals("اضافه کردن") && !todoList.get(i).getTitle().equals("")) {
                cnt += 10;
                hasTodo = 1;
                break;
            }

        }

        if (events.getNote() != null && !events.getNote().equals("")) {
            cnt += 10;
            hasNote = 1;
        }

        setProgressChanged(cnt);
    }

    /**
     * Detail-mode circle, filled only when the profile's pLast_time is present and does not start
     * with "0"; otherwise the empty circle shows and both labels read "-". Days left are 280 minus
     * the global day number, so day 100 shows 180. The progress bar draws that day number against
     * a maximum of 280.
     */
    private void setCircleRecycler() {
        if (userData.getpLast_time() != null && !userData.getpLast_time().equals("") && !userData.getpLast_time().startsWith("0")) {
            ((TextView) parent.findViewById(R.id.txtWeekno)).setText(nValue.getGlobal().getWeekNo() + "");
            ((TextView) parent.findViewById(R.id.txtTillF100)).setText((280 - nValue.getGlobal().getDayNo()) + " روز");
            setProgress((CircularProgressBar) parent.findViewById(R.id.progress3), nValue.getGlobal().getDayNo(), 280, MainActivity.getGlobal().getResources().getDimension(R.dimen._8sdp), R.color.colorDrakWhiteProcess, R.color.colorGreen);


            // Appends the stored baby name when one is set, otherwise a generic text. The picture
            // below is chosen by week number capped at 40, so week 42 uses week 40's picture.
            if (!mLocalData.getBabyName(getContext()).equals("")) {
                ((TextView) parent.findViewById(R.id.txtBottomLeft)).setText("تا تولد " + mLocalData.getBabyName(getContext()));
            } else {
                ((TextView) parent.findViewById(R.id.txtBottomLeft)).setText("تا تولد فرزندت");
            }
            ((ImageView) parent.findViewById(R.id.babyImg)).setImageResource(new PregnancyOfflineData().getBabyPic(nValue.getGlobal().getWeekNo() <= 40 ? nValue.getGlobal().getWeekNo() : 40));

            // Replaces the todayPos passed to statistics with the global value before the
            // rotations below use it.
            todayPos = nValue.getGlobal().getToDayPos();
            parent.findViewById(R.id.empty_circlee).setVisibility(View.GONE);
            parent.findViewById(R.id.relDay).setBackgroundResource(R.drawable.union);


            new setChart(parent);
            ((CircularListView) parent.findViewById(R.id.my_circular_list)).setRadius(-100);
            ((CircularListView) parent.findViewById(R.id.my_circular_list)).setAdapter(new CircularItemAdapter(getLayoutInflater(), 7, -1));

            // 51.42857 degrees is one seventh of a turn, matching the seven items given to the
            // circular list. Day 3 turns the ring by 2 × 51.42857 ≈ 102.86 degrees and the number
            // by the opposite angle. A zero delay still defers the rotation to a later pass of the
            // main loop.
            new Handler().postDelayed(() -> mAnimation.CycleRoll(parent.findViewById(R.id.relDay), (todayPos - 1) * 51.42857f), 0);
            new Handler().postDelayed(() -> mAnimation.CycleRoll(parent.findViewById(R.id.txtDayNumber), -((todayPos - 1) * 51.42857f)), 0);
        } else {
            parent.findViewById(R.id.empty_circlee).setVisibility(View.VISIBLE);
            parent.findViewById(R.id.relDay).setBackgroundResource(0);
            ((TextView) parent.findViewById(R.id.txtWeekno)).setText("-");
            ((TextView) parent.findViewById(R.id.txtTillF100)).setText("-");
        }

    }

    /**
     * Applies fonts, colours and backgrounds; the back arrow tint and the top-right stroke follow
     * the dark theme setting. Detail mode also reads the birthday through getBirthUser and slides
     * in the progress area.
     */
    private void setStyle() {

        Setting.setTypeFace(parent.findViewById(R.id.textTitle));
        Setting.setTypeFace(parent.findViewById(R.id.txtDaroo));
        Setting.setTypeFace(parent.findViewById(R.id.txtDescPill));
        ((ImageView) parent.findViewById(R.id.imgEditPill)).setColorFilter(Color.parseColor("#253858"));
        if (!isStatiscis) {
            getBirthUser();
            ((ImageView) parent.findViewById(R.id.arrowBack)).setColorFilter(Color.parseColor(mLocalData.getDarkThemeStatus(getContext()) ? "#FFFFFF" : "#253858"));
            parent.findViewById(R.id.my_circular_list).setVisibility(View.VISIBLE);
            mAnimation.myTransInLeftSlow(parent.findViewById(R.id.linProgress), 0, 1000, 1.5f);

        }
        parent.findViewById(R.id.relNoteTExt).setBackground(Setting.setBackGradiantWithRadiuse(Color.parseColor("#fef3ef"), Color.parseColor("#fef3ef")
                , Color.parseColor("#fef3ef"), MainActivity.getGlobal().getResources().getDimension(R.dimen._15sdp), MainActivity.getGlobal().getResources().getDimension(R.dimen._15sdp), MainActivity.getGlobal().getResources().getDimension(R.dimen._15sdp), MainActivity.getGlobal().getResources().getDimension(R.dimen._15sdp)));
        parent.findViewById(R.id.arrowBack).setOnClickListener(view -> mBackPressed());

        if (mLocalData.getDarkThemeStatus(getContext())) {
            ChangeBackgroundColor(parent.findViewById(R.id.txtTopRight), "#ffffff", MainActivity.getGlobal().getResources().getDimension(R.dimen._7sdp));
        } else {
            ChangeBackgroundColor(parent.findViewById(R.id.txtTopRight), "#768194", MainActivity.getGlobal().getResources().getDimension(R.dimen._7sdp));
        }

        parent.findViewById(R.id.btnIncreaseWater).setBackground(new Setting().setBackColor(Color.parseColor("#9bc9ff"), Color.parseColor("#9bc9ff"), MainActivity.getGlobal().getResources().getDimension(R.dimen._50sdp)));
        parent.findViewById(R.id.btnDecreaseWater).setBackground(new Setting().setBackColor(Color.parseColor("#9bc9ff"), Color.parseColor("#9bc9ff"), MainActivity.getGlobal().getResources().getDimension(R.dimen._50sdp)));

        parent.findViewById(R.id.btnIncreaseWeight).setBackground(new Setting().setBackColor(Color.parseColor("#e69d73"), Color.parseColor("#e69d73"), MainActivity.getGlobal().getResources().getDimension(R.dimen._50sdp)));
        parent.findViewById(R.id.btnDecreaseWeight).setBackground(new Setting().setBackColor(Color.parseColor("#e69d73"), Color.parseColor("#e69d73"), MainActivity.getGlobal().getResources().getDimension(R.dimen._50sdp)));
        parent.findViewById(R.id.imgAddWeight).setBackground(new Setting().setBackColor(Color.parseColor("#e69d73"), Color.parseColor("#e69d73"), MainActivity.getGlobal().getResources().getDimension(R.dimen._50sdp)));
    }

    /**
     * Pairs an emotion's icon view and its container with a checked flag; setModels creates every
     * entry unchecked.
     */
    public final class FeelsModel {
        View imgView;
        View mainLayout;
        boolean check;

        public FeelsModel(View imgView, View mainLayout, boolean check) {
            this.imgView = imgView;
            this.mainLayout = mainLayout;
            this.check = check;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        public View getImgView() {
            return imgView;
        }

        public View getMainLayout() {
            return mainLayout;
        }
    }

    /**
     * Gives callers the current entries built by setModels.
     */
    public List<FeelsModel> getFeelsModels() {
        return feelsModels;
    }

    /**
     * Rebuilds the seven emotion entries in a fixed order from the current view tree. Clearing
     * first keeps the list at seven across reloads.
     */
    public void setModels() {
        feelsModels.clear();
        feelsModels.add(new FeelsModel(parent.findViewById(R.id.imgDepressed), parent.findViewById(R.id.relDepressed), false));
        feelsModels.add(new FeelsModel(parent.findViewById(R.id.imgAngry), parent.findViewById(R.id.relAngry), false));
        feelsModels.add(new FeelsModel(parent.findViewById(R.id.imgSad), parent.findViewById(R.id.relSad), false));
        feelsModels.add(new FeelsModel(parent.findViewById(R.id.imgHappy), parent.findViewById(R.id.relHappy), false));
        feelsModels.add(new FeelsModel(parent.findViewById(R.id.imgTired), parent.findViewById(R.id.relTired), false));
        feelsModels.add(new FeelsModel(parent.findViewById(R.id.imgSick), parent.findViewById(R.id.relSick), false));
        feelsModels.add(new FeelsModel(parent.findViewById(R.id.imgRelax), parent.findViewById(R.id.relRelax), false));
    }

    /**
     * Configures one circular bar: value against maxValue, the given foreground stroke width, a
     * fixed background stroke width of 20, and colours looked up from resource ids. Progress
     * changes animate.
     */
    private void setProgress(CircularProgressBar progressBar, float value, float maxValue, float width, int back, int foreground) {
        progressBar.setProgress(value);
        progressBar.setProgress(value);
        progressBar.setMaximum(maxValue);
        progressBar.setForegroundStrokeWidth(width);
        progressBar.setBackgroundStrokeColor(MainActivity.getGlobal().getResources().getColor(back));
        progressBar.setBackgroundStrokeWidth(20);
        progressBar.setForegroundStrokeWidth(width);
        progressBar.setDrawBackgroundStroke(true);
        progressBar.setAnimateProgress(true);
        progressBar.setForegroundStrokeColor(MainActivity.getGlobal().getResources().getColor(foreground));
    }

    /**
     * Gives the view a stroked background, with one colour for all three colour arguments and the
     * given corner radius.
     */
    public void ChangeBackgroundColor(View view, String color, float raduis) {
        view.setBackground(new Setting().setBackStroke(Color.parseColor(color), Color.parseColor(color), Color.parseColor(color), raduis));
    }

    /**
     * Opens pill selection by setting the flag mBackPressed checks and showing the container. It
     * starts RelPillsSelection with this fragment and the current day list, mode, profile, avatars
     * and saved dates, then slides the container in from the top over 800 ms.
     */
    public void showPillDialog() {

        isShowPillDialog = true;
        parent.findViewById(R.id.relPillDialog).setVisibility(View.VISIBLE);
        MainActivity.getGlobal().FinishFragStartFragCustomAnimation(new RelPillsSelection().setFrag(FragStatistics.this,null).infoStatistics(dayEntities,isStatiscis, userData, avatarSelect,dates),
                R.anim.scale_anim_up,
                R.anim.scale_anim_down);
        mAnimation.myTrans_fromTopCustom(parent.findViewById(R.id.relPillDialog), 0, 800);


    }

    /**
     * Reverses showPillDialog. The flag clears at once, but the container is hidden, emptied of
     * its child views and cleared of its animation only when the 800 ms slide down ends.
     */
    public void hideMainDialog() {
        isShowPillDialog = false;

        mAnimation.myTrans_ToBottom(parent.findViewById(R.id.relPillDialog), 0, 800, 2f).setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                parent.findViewById(R.id.relPillDialog).setVisibility(View.GONE);
                ((RelativeLayout) parent.findViewById(R.id.relPillDialog)).removeAllViews();
                parent.findViewById(R.id.relPillDialog).clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Handles back in priority order. An open pill dialog asks for confirmation, and an open
     * picker is closed by clicking its own toggle. Only otherwise does the fragment leave, to
     * FragMain in detail mode or to FragCalendar in statistics mode.
     */
    @Override
    public void mBackPressed() {
        if (isShowPillDialog) {
            // The question text depends on the global pill-changed flag. Both buttons clear that
            // flag and close the dialog; only the confirming one also calls the global hide
            // listener, when one is set.
            MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext())
                    .ButtonWithListeners(true, "ذخیره داروها", nValue.getGlobal().isCheckPills() ? "میخوای تغییراتت ذخیره بشه؟" : "مطمئنی میخوای خارج بشی؟", "اره", "لغو", view -> {

                        hideMainDialog();
                        MainActivity.getGlobal().HideMessageBox();

                        nValue.getGlobal().setCheckPills(false);
                        if (nValue.getGlobal().getiHidePill() != null) {
                            nValue.getGlobal().getiHidePill().onHide();
                        }
                    }, view -> {
                        nValue.getGlobal().setCheckPills(false);
                        hideMainDialog();
                        MainActivity.getGlobal().HideMessageBox();
                    }, "#ff0000", R.drawable.red_alert));
            return;
        }
        // BirthPicker decides which toggle is clicked, so that toggle's own handler flips Pickers
        // back and animates the panel closed.
        if(Pickers){
            parent.findViewById(BirthPicker ? R.id.linBirthday : R.id.lineDate).callOnClick();
            return;
        }

        // Rotation animations on the circle are cleared before the shared-element transition, and
        // relCircle is passed as the shared element to the main screen. Both branches clear the
        // global registration.
        if (!isStatiscis) {
            if (parent != null && parent.findViewById(R.id.relDay) != null)
                parent.findViewById(R.id.relDay).clearAnimation();
            if (parent != null && parent.findViewById(R.id.txtDayNumber) != null)
                parent.findViewById(R.id.txtDayNumber).clearAnimation();
            List lists = new ArrayList<>();
            lists.add(parent.findViewById(R.id.relCircle));

            nValue.getGlobal().setFragStatistics(null);
            MainActivity.getGlobal().FinishFragStartFrag_ShareElement(new FragMain(), lists, R.transition.transition_bound_transform);
        } else {
            nValue.getGlobal().setFragStatistics(null);
            MainActivity.getGlobal().FinishFragStartFragCustomAnimation(new FragCalendar(), R.anim.slide_in_up, R.anim.slide_in_down);

        }
    }

    /**
     * Open expands the pill card to _250sdp and turns the arrow to 270 degrees. Closed collapses
     * the card to _150sdp with the arrow at 90. Each animation runs 500 ms from the card's current
     * height.
     */
    private void setContinueList(boolean isOpen) {

        if (isOpen) {
            parent.findViewById(R.id.arrow).setRotation(270);
            expand(parent.findViewById(R.id.relDaroo), 500, (int) MainActivity.getGlobal().getResources().getDimension(R.dimen._250sdp));
            ((TextView) parent.findViewById(R.id.continueTxt)).setText("بستن لیست");

        } else {
            collapse(parent.findViewById(R.id.relDaroo), 500, (int) MainActivity.getGlobal().getResources().getDimension(R.dimen._150sdp));
            parent.findViewById(R.id.arrow).setRotation(90);
            ((TextView) parent.findViewById(R.id.continueTxt)).setText("ادامه لیست");

        }
    }

    /**
     * Animates the view's layout height from its current height to targetHeight, requesting a
     * layout on every frame. The view is made visible first so the growth shows from the start,
     * and a view not yet laid out starts from height 0.
     */
    public static void expand(final View v, int duration, int targetHeight) {

        int prevHeight = v.getHeight();

        v.setVisibility(View.VISIBLE);
        ValueAnimator valueAnimator = ValueAnimator.ofInt(prevHeight, targetHeight);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                v.getLayoutParams().height = (int) animation.getAnimatedValue();
                v.requestLayout();
            }
        });
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.setDuration(duration);
        valueAnimator.start();

    }

    /**
     * Same height animation as expand, but visibility is left unchanged, so the view ends at the
     * target height.
     */
    public static void collapse(final View v, int duration, int targetHeight) {
        int prevHeight = v.getHeight();
        ValueAnimator valueAnimator = ValueAnimator.ofInt(prevHeight, targetHeight);

        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                v.getLayoutParams().height = (int) animation.getAnimatedValue();
                v.requestLayout();
            }
        });
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.setDuration(duration);
        valueAnimator.start();

    }

    /**
     * Refreshes the header after a date change. ThisDate becomes the current date and the value
     * compared with today, and the shimmer runs for one second. The label fades while its text
     * becomes the day number, a space and the given date text; day 7 gives "7 " followed by that
     * text.
     */
    public void updateUIOnPageChange(int day, String date, String ThisDate) {
        dateOrganizeChange = ThisDate;

        ((ShimmerFrameLayout) parent.findViewById(R.id.shimmer)).showShimmer(true);
        // The handler is created once, on the main looper. Each call posts a new hide runnable,
        // and only the latest is kept for onPause to remove.
        if (handler == null)
            handler = new Handler(Looper.getMainLooper());
        runnable = () -> ((ShimmerFrameLayout) parent.findViewById(R.id.shimmer)).hideShimmer();
        handler.postDelayed(runnable, 1000);
        this.date = ThisDate;

        mAnimation.myFadeOutRepeat(parent.findViewById(R.id.txtDate), 0, 350).setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

                // The return link and the label text are updated as the fade starts.
                returnToTodayDate();
                ((TextView) parent.findViewById(R.id.txtDate)).setText(day + "" + " " + date);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

                parent.findViewById(R.id.txtDate).clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Tints the return, arrow and back icons for the theme, and shows the return link only when
     * the shown date differs from todayDate as a string. A click restores the original day list,
     * reloads today's events with todayID joined from its parts, and refreshes the header.
     * handyDate is cleared first, so the picker scroll in onSetEventsLists does not run.
     */
    private void returnToTodayDate() {
        new Setting().changeSvgColor(getContext(), parent.findViewById(R.id.ic_backtoday), mLocalData.getDarkThemeStatus(getContext()) ? R.color.colorWhite : R.color.blueNafti);
        new Setting().changeSvgColor(getContext(), parent.findViewById(R.id.arrow), mLocalData.getDarkThemeStatus(getContext()) ? R.color.colorWhite : R.color.blueNafti);
        new Setting().changeSvgColor(getContext(), parent.findViewById(R.id.arrowBack), !mLocalData.getDarkThemeStatus(getContext()) ? R.color.blueNafti : R.color.colorWhite);

        parent.findViewById(R.id.linTodayReturn).setVisibility(todayDate.equals(dateOrganizeChange) ? View.GONE : View.VISIBLE);
        parent.findViewById(R.id.linTodayReturn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mAnimation.PressClick(view);
                handyDate = false;
                dayEntities = MainDayEntities;
                onSetEventsLists(todayDate.split("/")[0] + todayDate.split("/")[1] + todayDate.split("/")[2], Integer.parseInt(todayDate.split("/")[2]), false, todayDate);
                updateUIOnPageChange(Integer.parseInt(todayDate.split("/")[2]), DateManager.getTodayDate(true, true, Integer.parseInt(todayDate.split("/")[0]) + "@@" + Integer.parseInt(todayDate.split("/")[1])), todayDate);

            }
        });
    }

    /**
     * Shows the rounded percentage, so 35.6 reads "36%", and redraws the bar against 100. The
     * theme picks the navigation bar colour and the bar colours.
     */
    public void setProgressChanged(float per) {

        ((TextView) parent.findViewById(R.id.txtNOMDay)).setText(Math.round(per) + "%");


        if (mLocalData.getDarkThemeStatus(getContext())) {
            Setting.setNavigationColor(R.color.colorDark);
            setProgress((CircularProgressBar) parent.findViewById(R.id.progressbar2), per, 100,
                    MainActivity.getGlobal().getResources().getDimension(R.dimen._8sdp),
                    R.color.colorDrakWhiteProcess, R.color.colorLightTheme);

        } else {
            Setting.setNavigationColor(R.color.colorKeremi);
            setProgress((CircularProgressBar) parent.findViewById(R.id.progressbar2), per, 100,
                    MainActivity.getGlobal().getResources().getDimension(R.dimen._8sdp),
                    R.color.ggray, R.color.colorDarkBlue);

        }

    }

    /**
     * Date jump toggle: each click flips Pickers and scales the picker panel over 200 ms, with
     * pivot arguments 0.5 and 0.0. It grows from 0 to 1 when opening and shrinks from 1 to 0 when
     * closing. While open, the imgUnAccess overlay shows, and clicking it closes the panel through
     * the same toggle.
     */
    private void setClickOnDate() {

        parent.findViewById(R.id.linPickers).setBackgroundResource(mLocalData.getDarkThemeStatus(getContext()) ? R.drawable.back_dark_shape : R.drawable.back_gray_shape);
        setStylePickers();


        parent.findViewById(R.id.lineDate).setOnClickListener(v -> {
            Pickers =!Pickers;
            mAnimation.CustomScaleWithPivot(parent.findViewById(R.id.linDatesParent), Pickers ? 0 : 1,Pickers ? 0 : 1,Pickers ? 1 : 0,Pickers ? 1 : 0,0,200,0.5f,0.0f).setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    parent.findViewById(R.id.linDatesParent).clearAnimation();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

            parent.findViewById(R.id.imgUnAccess).setOnClickListener(view -> parent.findViewById(R.id.lineDate).callOnClick());
            parent.findViewById(R.id.imgUnAccess).setVisibility(Pickers ? View.VISIBLE :View.GONE);
            parent.findViewById(R.id.linDatesParent).setVisibility(!Pickers ? View.GONE : View.VISIBLE);

        });
    }

    /**
     * Fills the three number pickers for the date jump. Displayed values are reset to null first
     * so new ranges can be applied without conflicting with old arrays, and the month names depend
     * on the app language setting.
     */
    private void setStylePickers() {

        ((NumberPicker) parent.findViewById(R.id.npkRememberYear)).setDisplayedValues(null);
        ((NumberPicker) parent.findViewById(R.id.npkRememberMonth)).setDisplayedValues(null);
        ((NumberPicker) parent.findViewById(R.id.npkRememberDays)).setDisplayedValues(null);

        utils = Utils.getInstance(getContext());
        // For example, if Utils.getDays(0) starts in 1402, max is 1400 and the year labels are
        // 1400, 1401 and 1402.
        max = ((DayEntity) utils.getDays(0).get(0)).getPersianDate().getYear() - 2;

        for (int i = 0; i < 3; i++) {
            years.add(String.valueOf(max + i));
            yearsList[i] = years.get(i);
        }
        // daysList ends up holding "1" through "31", one for each picker value from 1 to 31.
        for (int i = 0; i < 31; i++) {
            if (i < 9 && i != 0) {
                days.add(i + 1 + "");
            } else {
                days.add((i + 1) + "");
            }
            daysList[i] = days.get(i);
        }

         if (mLocalData.getAppLang(getContext()).equals("IR")) {
             monthList = new String[]{"فروردین", "اردیبهشت", "خرداد", "تیر", " مرداد", "شهریور", "مهر", "آبان", "آذر", "دی", "بهمن", "اسفند"};

         }else{
            monthList = new String[]{"حمل", "ثور", "جوزا", "سرطان", " اسد", "سنبله", "میزان", "عقرب", "قوس", "جدی", "دلو", "حوت"};

         }




        // The month picker covers 1 to 12 with the names, and its listener stores the picked month
        // in months.
        new Setting().createNumPickerWithStringVals((NumberPicker) parent.findViewById(R.id.npkRememberMonth), 1, 12, monthList);
        ((NumberPicker) parent.findViewById(R.id.npkRememberMonth)).setOnValueChangedListener((picker, oldVal, newVal) -> months = newVal);
        // Year picker values 1 to 3 map to max + value - 1, so value 3, set as the initial value,
        // selects the latest listed year. The month and day pickers start from the global current
        // date.
        new Setting().createNumPickerWithStringVals((NumberPicker) parent.findViewById(R.id.npkRememberYear), 1, 3, yearsList);
        ((NumberPicker) parent.findViewById(R.id.npkRememberYear)).setOnValueChangedListener((picker, oldVal, newVal) -> year = max + newVal - 1);
        ((NumberPicker) parent.findViewById(R.id.npkRememberYear)).setValue(3);
        new Setting().createNumPickerWithStringVals((NumberPicker) parent.findViewById(R.id.npkRememberDays), 1, 31, daysList);
        ((NumberPicker) parent.findViewById(R.id.npkRememberDays)).setOnValueChangedListener((picker, oldVal, newVal) -> day = newVal);

        ((NumberPicker) parent.findViewById(R.id.npkRememberMonth)).setValue(Integer.parseInt(nValue.getGlobal().getCurrentDate().split("/")[1]));
        ((NumberPicker) parent.findViewById(R.id.npkRememberDays)).setValue(Integer.parseInt(nValue.getGlobal().getCurrentDate().split("/")[2]));


        // The tick joins the picked year, month and day into dates, jumps there, and closes the
        // panel by clicking its toggle. BirthdayDate replaces this listener when it runs.
        parent.findViewById(R.id.imgTick).setOnClickListener(view -> {

            dates = this.year + "/" + this.months + "/" + this.day;
            updateDatePicker();
            parent.findViewById(R.id.lineDate).callOnClick();
        });


    }

    /**
     * Birthday entry, wired by getBirthUser only when no birthday is stored. Its toggle flips both
     * Pickers and BirthPicker and shares the date jump's panel and overlay. The shared pickers are
     * set up again through Setting.onSetDatePicker, with callbacks that store the chosen parts.
     */
    private void BirthdayDate() {


        parent.findViewById(R.id.linBirthday).setOnClickListener(v -> {
            Pickers =!Pickers;
            BirthPicker =!BirthPicker;
            mAnimation.CustomScaleWithPivot(parent.findViewById(R.id.linDatesParent), Pickers ? 0 : 1,Pickers ? 0 : 1,Pickers ? 1 : 0,Pickers ? 1 : 0,0,200,0.5f,0.0f).setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    parent.findViewById(R.id.linDatesParent).clearAnimation();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

            parent.findViewById(R.id.imgUnAccess).setOnClickListener(view -> parent.findViewById(R.id.linBirthday).callOnClick());
            parent.findViewById(R.id.imgUnAccess).setVisibility(Pickers ? View.VISIBLE :View.GONE);
            parent.findViewById(R.id.linDatesParent).setVisibility(!Pickers ? View.GONE : View.VISIBLE);

        });

        new Setting().onSetDatePicker(parent.getContext(), parent.findViewById(R.id.npkRememberYear), parent.findViewById(R.id.npkRememberMonth), parent.findViewById(R.id.npkRememberDays), false, 50, false, new DatesCallBack() {
            @Override
            public void year(int y) {
                yearBirth = y;
            }

            @Override
            public void month(int m) {
                monthBirth = m;
            }

            @Override
            public void day(int day) {
                dayBirth = day;
            }
        });

        // Replaces the date jump's tick listener on the shared button. Years below 1397 are saved,
        // the panel closes and the countdown refreshes; 1397 or later shows a warning and keeps
        // the panel open.
        parent.findViewById(R.id.imgTick).setOnClickListener(view -> {

            String dates = yearBirth + "/" + monthBirth + "/" + dayBirth;
            if (yearBirth < 1397) {
                DataBaseAccess.updateUserDataBirthday(parent.getContext(), dates);
                parent.findViewById(R.id.linBirthday).callOnClick();
                getBirthUser();
            } else {
                MainActivity.getGlobal().showSnackBar("warning", "عزیزم تو انتخاب سال تولدت بیشتر دقت کن !", 1500);

            }
        });
    }

    /**
     * Jumps to the date in dates. It counts the months between the current month and the selected
     * one by comparing each as one number, the year followed by the two-digit month, then asks
     * Utils for the selected month's days.
     */
    private void updateDatePicker() {


        handyDate = true;
        int today = DateManager.currentMonth(getContext());
        int year = DateManager.currentYear(getContext());
        int selectedMonth = Integer.parseInt(dates.split("/")[1]);
        int selectedYear = Integer.parseInt(dates.split("/")[0]);
        int numberMonth = 0;
        // Example: current 1402/1 gives 140201 and selected 1401/11 gives 140111, so isFutureMonth
        // is false.
        boolean isFutureMonth = Integer.parseInt(selectedYear + (selectedMonth > 9 ? String.valueOf(selectedMonth) : ("0" + selectedMonth))) > (Integer.parseInt(year + (today > 9 ? String.valueOf(today) : ("0" + today))));

        //get right index
        while (isFutureMonth ? Integer.parseInt(selectedYear + (selectedMonth > 9 ? String.valueOf(selectedMonth) : ("0" + selectedMonth))) > (Integer.parseInt(year + (today > 9 ? String.valueOf(today) : ("0" + today)))) :
                Integer.parseInt(selectedYear + (selectedMonth > 9 ? String.valueOf(selectedMonth) : ("0" + selectedMonth))) < (Integer.parseInt(year + (today > 9 ? String.valueOf(today) : ("0" + today))))) {
            // Continuing the example, month 11 steps to 12 with numberMonth 1, then 13 wraps to
            // month 1 of 1402 with numberMonth 2. 140201 now equals the current value, so the loop
            // stops. A future month counts down instead, giving a negative numberMonth, and the
            // current month leaves it at 0.
            if (isFutureMonth) selectedMonth--;
            else selectedMonth++;
            if (isFutureMonth && selectedMonth < 1) {
                selectedMonth = 12;
                selectedYear--;
            } else if (!isFutureMonth && selectedMonth > 12) {
                selectedMonth = 1;
                selectedYear++;
            }
            if (isFutureMonth) numberMonth--;
            else numberMonth++;
        }

        // The day list becomes the selected month's days. Each day gets the selected year, and the
        // one whose day of month matches is marked as today.
        dayEntities = utils.getDays(numberMonth);

        for (int i = 0; i < dayEntities.size(); i++) {
            dayEntities.get(i).getPersianDate().setYear(Integer.parseInt(dates.split("/")[0]));
            if (dayEntities.get(i).getPersianDate().getDayOfMonth() == Integer.parseInt(dates.split("/")[2])) {
                dayEntities.get(i).setToday(true);
            }
        }
        // Reload and header refresh use the date string as given, so todayID joins its parts
        // unpadded.
        onSetEventsLists(dates.split("/")[0] + dates.split("/")[1] + dates.split("/")[2], Integer.parseInt(dates.split("/")[2]), false, dates);
        updateUIOnPageChange(Integer.parseInt(dates.split("/")[2]), DateManager.getTodayDate(true, true, Integer.parseInt(dates.split("/")[0]) + "@@" + Integer.parseInt(dates.split("/")[1])), dates);
    }

    /**
     * Opens the situation screen with the current day list and mode.
     */
    public void setStyleSituation() {
        parent.findViewById(R.id.relSituation).setOnClickListener(v -> {
            mAnimation.PressClick(v);
            MainActivity.getGlobal().FinishFragStartFragCustomAnimation(new FragSituation().statistics(dayEntities, isStatiscis), R.anim.scale_anim_up, R.anim.scale_anim_down);

        });
    }

    /**
     * Shows a day count for this year's birthday, splitting the stored birthday on "/" or "-" and
     * putting its month and day on the current year. When that date is still ahead, its difference
     * to today is shown as is; when it is today or past, 365 minus the difference is shown. With
     * no stored birthday, a fixed text is shown and the birthday picker is wired.
     */
    public void getBirthUser() {
        UserData userData = new UserData();
        new DataBaseAccess().setUserProperties(getContext(), userData);
        if (userData.getBirthday() != null && userData.getBirthday().length() > 0) {
            String[] birthSpt;
            if (userData.getBirthday().contains("/")) {
                birthSpt = userData.getBirthday().split("/");
            } else {
                birthSpt = userData.getBirthday().split("-");
            }
            String Date = DateManager.currentYear(getContext()) + "/" + birthSpt[1] + "/" + birthSpt[2];
            int date = DateManager.dateDifference(Date, DateManager.getTodayDateForNotif(true));

            int s = Integer.parseInt(DateManager.toOrganizeDateIDWizard(Date)) <= Integer.parseInt(DateManager.toOrganizeDateIDWizard(DateManager.getTodayDateForNotif(true))) ? 365 - date : date;

            ((TextView) parent.findViewById(R.id.txtBirthDay)).setText(s + "");


        } else {
            ((TextView) parent.findViewById(R.id.txtBirthDay)).setText("وارد نشده");
            BirthdayDate();
        }
    }

    /**
     * Converts a millisecond span to whole days, adds 365 to a negative count and shows it with
     * the day word, so −30 days shows 335. A count of 0 is replaced by a fixed message.
     */
    public void GetTimerString(long totalSecs) {
        String hours = TimeUnit.MILLISECONDS.toDays(totalSecs) + "";
        if (Integer.parseInt(hours) < 0) {
            hours = (Integer.parseInt(hours) + 365) + "";

        }
        ((TextView) parent.findViewById(R.id.txtBirthDay)).setText(hours + " روز");
        if (Integer.parseInt(hours) == 0) {
            ((TextView) parent.findViewById(R.id.txtBirthDay)).setText("تبریک");

        }
    }

    /**
     * Builds the four sleep options and highlights the one whose layout tag matches the stored
     * sleep value as text; if no tag matches, all four stay plain. Clicking an option toggles its
     * check and restyles the row through style.
     */
    public void setSleep() {
        modelHobbies.clear();
        modelHobbies.add(new ModelHobby(parent.findViewById(R.id.lin1sleep), parent.findViewById(R.id.txt1sleep), false));
        modelHobbies.add(new ModelHobby(parent.findViewById(R.id.lin2sleep), parent.findViewById(R.id.txt2sleep), false));
        modelHobbies.add(new ModelHobby(parent.findViewById(R.id.lin3sleep), parent.findViewById(R.id.txt3sleep), false));
        modelHobbies.add(new ModelHobby(parent.findViewById(R.id.lin4sleep), parent.findViewById(R.id.txt4sleep), false));


        int s = events.getSleep();
        for (int i = 0; i < modelHobbies.size(); i++) {
            if (String.valueOf(s).equals(modelHobbies.get(i).getLinearLayout().getTag().toString())) {
                modelHobbies.get(i).getView().setBackgroundResource(R.drawable.shape_back_item_sleep);
                modelHobbies.get(i).setCheck(true);
                ((TextView) modelHobbies.get(i).getView()).setTextColor(Color.parseColor("#FFFFFF"));

            } else {
                modelHobbies.get(i).getView().setBackgroundResource(R.drawable.shape_back_item_event);
                modelHobbies.get(i).setCheck(false);
                ((TextView) modelHobbies.get(i).getView()).setTextColor(Color.parseColor("#253858"));


            }
        }
        for (int i = 0; i < modelHobbies.size(); i++) {
            int finalI = i;
            modelHobbies.get(i).getLinearLayout().setOnClickListener(view -> {
                modelHobbies.get(finalI).setCheck(!modelHobbies.get(finalI).isCheck());
                style(modelHobbies.get(finalI).getLinearLayout().getTag().toString(), finalI);
            });

        }

    }

    /**
     * Keeps at most the tapped option highlighted: an entry stays selected only if it has the
     * tapped tag and is checked, and every other entry is unchecked. Sleep's 10 points are then
     * added when it goes from empty to chosen, or removed when the tapped option was unchecked.
     */
    private void style(String tag, int pos) {
        for (int i = 0; i < modelHobbies.size(); i++) {
            if (modelHobbies.get(i).getLinearLayout().getTag().equals(tag) && modelHobbies.get(i).isCheck()) {
                ((TextView) modelHobbies.get(i).getView()).setTextColor(Color.parseColor("#FFFFFF"));
                modelHobbies.get(i).getView().setBackgroundResource(R.drawable.shape_back_item_sleep);
            } else {
                modelHobbies.get(i).setCheck(false);
                ((TextView) modelHobbies.get(i).getView()).setTextColor(Color.parseColor("#253858"));
                modelHobbies.get(i).getView().setBackgroundResource(R.drawable.shape_back_item_event);
            }
        }

        if (sleep == 0 && modelHobbies.get(pos).isCheck()) {
            cnt += 10;
            // cnt is read through the globally registered fragment, which onCreateView set to this
            // instance.
            setProgressChanged(nValue.getGlobal().getFragStatistics().cnt);
            sleep = 1;
        } else if (!modelHobbies.get(pos).isCheck()) {
            cnt -= 10;
            setProgressChanged(nValue.getGlobal().getFragStatistics().cnt);
            sleep =0;
        }

        // Stores the tapped option's tag as the sleep value, or 0 when unchecked, and saves the
        // event row for todayID with code 12. Both result callbacks are empty.
        events.setSleep(modelHobbies.get(pos).isCheck() ? Integer.parseInt(modelHobbies.get(pos).getLinearLayout().getTag().toString()) : 0);
        new SaveInDB(getContext(), date).SetEvents(Double.parseDouble(todayID), date, events, 12, new EventsState() {
            @Override
            public void error() {

            }

            @Override
            public void success() {

            }
        }, null, null);
    }

    /**
     * Removes the pending shimmer hide and everything posted to handlerRemove, so nothing runs
     * against the view after the fragment pauses.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
        if (handlerRemove != null)
            handlerRemove.removeCallbacksAndMessages(null);
    }
}
