/*
 * Builds the pregnancy app's home screen as a fragment and wires every card on it to the screens
 * it opens. onCreateView inflates the layout and fills the shared userData from the local
 * database, then sets the header, runs OnStart, attaches clicks, and may show an ad, a new-week
 * dialog or the one-time guided tour. OnStart runs checkDiff first because it sets the todayPos,
 * length and cycle fields that setTxtStatus, the day circle and the statistics transition read
 * later. The back press opens an exit dialog whose review button picks a store from the version
 * name. A Handler-driven countdown formats the seconds left as day-hour-minute-second text.
 */
package com.rallatia.liommadar.Main.Main;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rallatia.liommadar.Dialog.RelMessageBox;
import com.rallatia.liommadar.Dialog.SuggestDialog;
import com.rallatia.liommadar.Main.Data.Entertaiment.Game.Bulb.FragBulb;
import com.rallatia.liommadar.Main.Data.Entertaiment.Game.GameAssets;
import com.rallatia.liommadar.Main.Data.Entertaiment.Music.FragMusic;
import com.rallatia.liommadar.Main.Data.Entertaiment.Music.FragPodcast;
import com.rallatia.liommadar.Main.Data.Entertaiment.VideoPlayer.FragVideoPlayer;
import com.rallatia.liommadar.Main.Main.Circle.CircularItemAdapter;
import com.rallatia.liommadar.Main.Main.WeekNotif.ManageNotifState;
import com.rallatia.liommadar.Main.Tools.pregnancyweeks.fragment.PregnancyWeeks;
import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.Other.Partner.FragPartner;
import com.rallatia.liommadar.Other.Statistic.FragStatistics;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.Ads.AdManager;
import com.rallatia.liommadar.Setting.CustomClasses.CustomAdapter;
import com.rallatia.liommadar.Setting.DateManager;
import com.rallatia.liommadar.Setting.DateMiladi;
import com.rallatia.liommadar.Setting.Setting;
import com.rallatia.liommadar.Setting.SpecilaOffer;
import com.rallatia.liommadar.Setting.TimerEvent;
import com.rallatia.liommadar.Setting.TrackingUser.UserTrackingDialogAndNotificationSet;
import com.rallatia.liommadar.Setting.mAnimation;
import com.rallatia.liommadar.Setting.mFragment;
import com.rallatia.liommadar.Setting.mLocalData;
import com.rallatia.liommadar.Setting.mProgress;
import com.rallatia.liommadar.Setting.nValue;
import com.rallatia.liommadar._Core.DB.DataBaseAccess;
import com.rallatia.liommadar._Core.DB.mDataBase;
import com.rallatia.liommadar._Core.DeepLinks;
import com.rallatia.liommadar._Core.RequestManager;
import com.rallatia.liommadar._Core.requset.EventResult;
import com.rallatia.liommadar._Core.requset.TImerEventModel;
import com.rallatia.liommadar._Core.respons.Advice.Advice1;
import com.rallatia.liommadar._Core.respons.Avatar.avatar_list;
import com.rallatia.liommadar._Core.respons.HobbiesV2.Hobbies_V2;
import com.rallatia.liommadar._Core.respons.NotifModel;
import com.rallatia.liommadar._Core.respons.UserData;
import com.rallatia.liommadar._OfflineData.OffLineData;
import com.rallatia.liommadar._OfflineData.PregnancyOfflineData;
import com.rallatia.liommadar.tools.DayEntity;
import com.rallatia.liommadar.tools.Utils;
import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;
import com.google.android.gms.ads.AdView;
import com.jh.circularlist.CircularListView;

import de.hdodenhof.circleimageview.CircleImageView;

import ir.metrix.Metrix;
import ir.tapsell.sdk.bannerads.TapsellBannerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

public class FragMain extends mFragment implements SpecilaOffer {
    /**
     * Views handed to the shared-element transition in halfCircle; relCircle is appended on each
     * call.
     */
    List<View> viewList = new ArrayList<>();
    /**
     * Every offline advice entry; setDailySuggest copies the ones for the current week into
     * advice_list.
     */
    List<Advice1> advice = new OffLineData().adviceTexts();
    List<Advice1> advice_list = new ArrayList<>();
    /**
     * TxtAdvice ends up as the greeting plus advice text that setMainRecycler passes to every grid
     * item.
     */
    String week, TxtAdvice = "";
    /**
     * Filled by DataBaseAccess.setUserProperties in onCreateView and read by checkDiff,
     * setDailySuggest, setRv and halfCircle, so it must be loaded before OnStart runs.
     */
    UserData userData = new UserData();
    private View parent;
    List<NotifModel> notifModels = new ArrayList<>();
    /**
     * length and cycle keep 0 and -1 unless checkDiff finds a last-period date; setTxtStatus reads
     * cycle == -1 as no registered pregnancy. percent is only read here and goes to the statistics
     * screen.
     */
    int length = 0;
    int cycle = -1;
    float percent = 0;
    List<avatar_list> mAatarList = new ArrayList<>();
    List<Hobbies_V2> modelGames = new ArrayList<>();
    List<Hobbies_V2> modelMusics = new ArrayList<>();
    List<Hobbies_V2> modelVideos = new ArrayList<>();
    List<Hobbies_V2> modelLocation = new ArrayList<>();
    List<Hobbies_V2> selectedHobby = new ArrayList<>();
    String date, alphabetDate;
    mFragment fragment;
    private Utils utils;
    List<DayEntity> dayEntities;
    String name = "";
    /**
     * todayPos is the current day index from nValue and sets both the circle rotation and the day
     * number text.
     */
    int todayDate, finishDate, todayPos, random;
    String currentString = Setting.getVersionName();
    /**
     * The second space-separated token of the version name picks the review store in showReview;
     * for example "x BAZAR" gives separated[1] = "BAZAR".
     */
    String[] separated = currentString.split(" ");
    /**
     * Flipped by showTimer to start the countdown and cleared in onPause so the next showTimer
     * call starts counting again.
     */
    boolean isCounting;
    TImerEventModel timerEventModel;
    String currentTime;
    String cycleTitle;
    String cycleTex;
    /**
     * Created by ShowTimer; onPause removes pending runnableTimer posts so the countdown stops
     * touching views while paused.
     */
    Handler handlerTimer;
    Runnable runnableTimer;
    /**
     * diffDay holds the milliseconds between now and the offer's finish date; TIME holds the
     * seconds still to count down.
     */
    long diffDay = 0;
    long TIME = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public View getParent() {
        return parent;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // parent must be set before any helper runs, because each of them looks its views up
        // through parent.findViewById.
        View v = inflater.inflate(R.layout._frag_main, container, false);
        parent = v;
        Metrix.newEvent("ojlvt");
        MainActivity.getGlobal().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        utils = Utils.getInstance(getContext());
        // Day entities with argument 0, kept only to pass to the statistics screen when the circle
        // is tapped.
        dayEntities = utils.getDays(0);


        // Loads the stored user profile into userData before setStyle and OnStart, which both
        // depend on it.
        new DataBaseAccess().setUserProperties(getContext(), userData);

        setStyle();
        OnStart();
        onClicks();
        // The circle's tour title and text are set here because CheckHelp reads them only inside
        // the tour's second step.
        cycleTitle = "دایره بارداری";
        cycleTex = " روزهای بارداریت رو میتونی به کمک این دایره به خاطر بسپری\n\n\n";
        // Ads load only while the global start flag is set; getAd clears it once the tour has been
        // seen, so the ad is requested only on the first home screen after start.
        if (nValue.getGlobal().isStart())
            getAd();

        // showDialogNewWeek runs before CheckHelp so that on first launch, when the help flag is
        // still false, the week dialog is skipped and the tour is shown instead.
        showDialogNewWeek();
        CheckHelp();
        // When online, the server check may update the article id, so the callback repeats the
        // visibility rule after the request returns.
        if (new Setting().isNetworkConnect()) {
            new RequestManager(getContext(), () -> {
                v.findViewById(R.id.linTodayArticle).setVisibility(nValue.getGlobal().getArticleID() != 0 && mLocalData.getCounterArticleMain(getContext()) < 3 ? View.VISIBLE : View.GONE);
            }).fallExists();
        }
        // Shows the today-article card from cached values at once: it needs a nonzero article id
        // and fewer than three earlier taps, which onClicks counts.
        v.findViewById(R.id.linTodayArticle).setVisibility(nValue.getGlobal().getArticleID() != 0 && mLocalData.getCounterArticleMain(getContext()) < 3 ? View.VISIBLE : View.GONE);

        new UserTrackingDialogAndNotificationSet(v.getContext());
        return v;
    }

    /**
     * Fills the screen in order: cycle state from checkDiff, advice and grid, status text, then
     * the top card, the notification check and the tool offers.
     */
    public void OnStart() {
        if (MainActivity.getGlobal().isShowDrawer)
            MainActivity.getGlobal().showDrawer();
        // date and alphabetDate are today's date in the two formats DateManager gives for the two
        // flag settings.
        date = DateManager.getTodayDate(false, false, "-1");
        alphabetDate = DateManager.getTodayDate(true, false, " -1");
        checkDiff();
        setDailySuggest();
        setTxtStatus();
        // The top card shows the partner invitation when the partner flag is set and no partner
        // name is stored; otherwise, with the signs flag set, it shows a random hobby; otherwise
        // it is hidden.
        if (mLocalData.getPartnerInMain(getContext()) && (userData.getPartnerName() == null || userData.getPartnerName().equals(""))) {
            parent.findViewById(R.id.relDoc).setVisibility(View.VISIBLE);
            setPartner();
        } else if (mLocalData.getSigns(getContext())) {
            // Removes the image padding so the hobby picture fills the card.
            parent.findViewById(R.id.imageType).setPadding(0, 0, 0, 0);
            sonderAngebotButton();
        } else {
            parent.findViewById(R.id.relDoc).setVisibility(View.GONE);
        }
        setRv();
        // Tapping the circle opens the statistics screen with a shared-element transition.
        parent.findViewById(R.id.imgClick).setOnClickListener(v -> halfCircle());
        onSetStyleSpecilaOffer();
        onSetToolsOffer();
    }

    /**
     * Picks two different tools at random: the first pick is removed before the second draw, so
     * for five tools with pos1 = 2, pos2 is drawn from the remaining four. The list needs at least
     * two entries, since nextInt throws IllegalArgumentException for a zero bound.
     */
    void onSetToolsOffer() {
        List<Hobbies_V2> models = new OffLineData().toolsList(-1);
        int pos1 = new Random().nextInt(models.size());
        Hobbies_V2 model1 = models.get(pos1);
        // remove(Object) drops the first entry equal to model1, leaving only other tools for the
        // second draw.
        models.remove(models.get(pos1));
        int pos2 = new Random().nextInt(models.size());
        Hobbies_V2 model2 = models.get(pos2);
        ((ImageView) parent.findViewById(R.id.btnToolOffr1)).setImageResource(Setting.getImageId(model1.getImg(), getContext()));
        ((ImageView) parent.findViewById(R.id.btnToolOffr2)).setImageResource(Setting.getImageId(model2.getImg(), getContext()));
        ((TextView) parent.findViewById(R.id.txtToolOffer1)).setText(model1.getTitle());
        ((TextView) parent.findViewById(R.id.txtToolOffer2)).setText(model2.getTitle());

        // Each card launches its tool by link through GameAssets after the press animation starts.
        parent.findViewById(R.id.linToolOffer1).setOnClickListener(view -> {
            mAnimation.PressClick(view);
            new GameAssets(getContext()).startTools(model1.getLink());
        });
        parent.findViewById(R.id.linToolOffer2).setOnClickListener(view -> {
            mAnimation.PressClick(view);
            new GameAssets(getContext()).startTools(model2.getLink());
        });
    }

    /**
     * The empty branch covers a null, empty or "0"-prefixed last-period date, which leaves length
     * 0 and cycle -1 so setTxtStatus shows the registration prompt.
     */
    public void checkDiff() {
        if (userData.getpLast_time() == null || userData.getpLast_time().equals("") || userData.getpLast_time().startsWith("0")) {
        } else {
            todayPos = nValue.getGlobal().getToDayPos();
            // The circle always has seven slots, one per weekday; cycle is 1 only while the baby
            // status is 0, and the chart is drawn only in that state.
            length = 7;
            cycle = mLocalData.getBabyStatus(getContext()) == 0 ? 1 : -1;
            if (mLocalData.getBabyStatus(getContext()) == 0)
                new setChart(parent);
            setCircleRecycler();
        }
    }

    /**
     * Shows the partner card; every tap opens the partner screen, and the tap counter moves the
     * card off the home screen: counts 0 and 1 are incremented, and the third tap, at count 2,
     * shows the snackbar and clears the flag.
     */
    private void setPartner() {
        parent.findViewById(R.id.relDoc).setVisibility(View.VISIBLE);
        new Setting().changeSvgColor(getContext(), parent.findViewById(R.id.imgHeart), R.color.colorWhite);
        parent.findViewById(R.id.relDoc).setOnClickListener(v -> {
            mAnimation.PressClick(v);
            if (mLocalData.getPartnerInMain(getContext())) {
                if (mLocalData.getPartnerCount(getContext()) >= 2) {
                    MainActivity.getGlobal().showSnackBar("normal", "عزیزم 'همیار عشق' به صفحه پروفایل منتقل شد 😃❤️", 3500);
                    mLocalData.setPartnerInMain(getContext(), false);
                } else mLocalData.setPartnerCount(getContext(), mLocalData.getPartnerCount(getContext()) + 1);
            }
            MainActivity.getGlobal().FinishFragStartFrag(new FragPartner());
        });
    }

    /**
     * Wires the week-guide button and the today-article card, and starts the article icon's pulse.
     */
    public void onClicks() {
        // Opens the week guide at weekNo + 1, the same one-based week number the status text
        // shows.
        parent.findViewById(R.id.btnHelp).setOnClickListener(v -> MainActivity.getGlobal().FinishFragStartFrag(new PregnancyWeeks().setCurrentWeeks(nValue.getGlobal().getWeekNo() + 1, false)));
        parent.findViewById(R.id.linTodayArticle).setOnClickListener(v -> {
            // On tap the pulse stops and a progress view replaces the icon while the deep link
            // loads; for article id 42 the link is "#hobbies-42".
            parent.findViewById(R.id.imgArticleToday).clearAnimation();
            parent.findViewById(R.id.imgArticleToday).setVisibility(View.INVISIBLE);
            parent.findViewById(R.id.progressGSV).setVisibility(View.VISIBLE);
            ((mProgress) parent.findViewById(R.id.progressGSV)).sendReq();
            // Each tap raises the counter; once it reaches 3 the card stays hidden on later
            // screens.
            mLocalData.setCounterArticleMain(getContext(), mLocalData.getCounterArticleMain(getContext()) + 1);
            String link = "#hobbies-" + nValue.getGlobal().getArticleID();
            new DeepLinks(link, "Main").onStart();
        });
        // The pulse runs only when an article id is known.
        if (nValue.getGlobal().getArticleID() != 0)
            mAnimation.nabz(parent.findViewById(R.id.imgArticleToday), 1.1f, 1.1f, 1f, 1f, 0, 1000, true);
    }

    /**
     * Marks the page as main for the activity's header and footer and colors the article icon for
     * the current theme.
     */
    private void setStyle() {
        MainActivity.getGlobal().setCurrentPage("main");
        nValue.getGlobal().setFooterStart("home");
        MainActivity.getGlobal().setHeaderAndFooter(true, "مادرانه", true);
        MainActivity.getGlobal().setHeaderForMainPage("main", "", "", null);
        parent.findViewById(R.id.my_circular_list).setVisibility(View.VISIBLE);
        MainActivity.getGlobal().setNavigationColor();
        new Setting().changeSvgColor(getContext(), parent.findViewById(R.id.imgArticleToday), mLocalData.getDarkThemeStatus(getContext()) ? R.color.colorWhite : R.color.colorDarkBlue);
    }

    /**
     * Stops the circle's rotation animations before the transition, then hands the day data,
     * position, cycle, length and user profile to the statistics fragment.
     */
    public void halfCircle() {
        parent.findViewById(R.id.relDays).clearAnimation();
        parent.findViewById(R.id.txtDayNumber).clearAnimation();
        viewList.add(parent.findViewById(R.id.relCircle));
        MainActivity.getGlobal().FinishFragStartFrag_ShareElement(new FragStatistics().statistics(dayEntities, false, todayPos, cycle, length).isFromMain(true).setPercent(percent).details(userData, mAatarList, 0), viewList, R.transition.transition_bound_transform);
    }

    /**
     * Loads the stored notification list; when a due date exists and the baby status is 0 but the
     * list is empty or starts with id -1, ManageNotifState is started with 1.
     */
    public void setRv() {
        new DataBaseAccess().setNotifList(getContext(), notifModels);
        if (userData.getDueDate() != null && !userData.getDueDate().equals("")) if (mLocalData.getBabyStatus(parent.getContext()) == 0) {
            if (notifModels.size() == 0 || notifModels.get(0).getNotifId() == -1) {
                new ManageNotifState(parent.getContext(), 1);
            }
        }
    }

    /**
     * The circle adapter gets length slots; the day ring is rotated to 360 / length * (todayPos -
     * 1) degrees and the number the opposite way so it stays upright, so for length 7 and todayPos
     * 3 the ring turns about 102.9 degrees.
     */
    private void setCircleRecycler() {
        ((CircularListView) parent.findViewById(R.id.my_circular_list)).setRadius(0);
        ((CircularListView) parent.findViewById(R.id.my_circular_list)).setAdapter(new CircularItemAdapter(getLayoutInflater(), length, -1));
        // Posting with zero delay moves the rotation to the next main-thread message, after
        // onCreateView has returned the view.
        new Handler().postDelayed(() -> mAnimation.CycleRoll(parent.findViewById(R.id.relDays), 360f / length * (todayPos - 1)), 0);
        new Handler().postDelayed(() -> mAnimation.CycleRoll(parent.findViewById(R.id.txtDayNumber), -(360f / length * (todayPos - 1))), 0);
    }

    /**
     * Chooses one of three states: no registered pregnancy (cycle -1 and status not 1), an ongoing
     * pregnancy (weekNo above -1 and status not 1), or any other case, where the circle and status
     * card are hidden.
     */
    private void setTxtStatus() {
        if (cycle == -1 && mLocalData.getBabyStatus(getContext()) != 1) {
            parent.findViewById(R.id.babyImg).setVisibility(View.GONE);
            ((TextView) parent.findViewById(R.id.txtDayNumber)).setText("");
            parent.findViewById(R.id.relDays).setBackgroundResource(0);
            parent.findViewById(R.id.linRight).setVisibility(View.GONE);
            parent.findViewById(R.id.txtSabt).setVisibility(View.VISIBLE);
            ((TextView) parent.findViewById(R.id.txtSabt)).setText("ثبت بارداری");
            parent.findViewById(R.id.textWeekNo).setBackground(Setting.setBackGradiantFullRad(parent.getContext(), mLocalData.getDarkThemeStatus(parent.getContext()) ? Color.parseColor("#6656628a") : Color.parseColor("#66ffffff"), 0, MainActivity.getGlobal().getResources().getDimension(R.dimen._15sdp)));
            parent.findViewById(R.id.textWeekNo).setVisibility(View.GONE);
            // The registration dialog opens only when the press animation on relSabt ends, so the
            // tap feedback finishes first.
            parent.findViewById(R.id.imgClickPeriod).setOnClickListener(v -> mAnimation.PressClick(parent.findViewById(R.id.relSabt)).setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    MainActivity.getGlobal().MainDiallog("infoDialog", 0, null, false, -1);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            }));

        } else if (nValue.getGlobal().getWeekNo() > -1 && mLocalData.getBabyStatus(getContext()) != 1) {

            // Builds the status sentence from three fixed templates, plus four more when a baby
            // name is stored.
            parent.findViewById(R.id.textWeekNo).setVisibility(View.VISIBLE);
            List<String> textList = new ArrayList<>();
            textList.add(mLocalData.getName(getContext()) + " جان" + (nValue.getGlobal().getWeekNo() + 1) + " هفته اس که بارداری 😍");
            textList.add(nValue.getGlobal().getDayNo() + "روزه که داری یه موجود کوچولو رو تو خودت پرورش می\u200cدی  🤰🏻 ");
            textList.add("وارد هفته" + (nValue.getGlobal().getWeekNo() + 1) + "  ام شدی ");
            if (!mLocalData.getBabyName(getContext()).equals("")) {
                textList.add("از روزی که " + mLocalData.getBabyName(getContext()) + " تو وجودت شکل گرفته " + nValue.getGlobal().getDayNo() + " روز میگذره ");
                textList.add(mLocalData.getBabyName(getContext()) + " به همین سرعت داره بزرگ میشه و الان " + (nValue.getGlobal().getWeekNo() + 1) + "هفته و " + nValue.getGlobal().getToDayPos() + " روز از اولین روزی که حسش کردی میگذره");
                textList.add(nValue.getGlobal().getDayNo() + " روزه که  " + mLocalData.getBabyName(getContext()) + " رو تو دلت داری");
                textList.add(mLocalData.getBabyName(getContext()) + "  الان " + nValue.getGlobal().getWeekNo() + " هفته  و " + nValue.getGlobal().getToDayPos() + "  روز سن داره . باورت میشه ؟");
            }
            // One template is drawn at random, but it is used only from week 1 on; in week 0 a
            // day-count sentence is shown instead.
            int textPos = new Random().nextInt(textList.size());
            ((TextView) parent.findViewById(R.id.textWeekNo)).setText(nValue.getGlobal().getWeekNo() > 0 ? textList.get(textPos) : "داری روز  " + nValue.getGlobal().getDayNo() + " ام بارداریت رو میگذرونی ");
            parent.findViewById(R.id.textWeekNo).setBackground(Setting.setBackGradiantFullRad(parent.getContext(), mLocalData.getDarkThemeStatus(parent.getContext()) ? Color.parseColor("#6656628a") : Color.parseColor("#66ffffff"), 0, MainActivity.getGlobal().getResources().getDimension(R.dimen._15sdp)));
            parent.findViewById(R.id.relSabt).setVisibility(View.GONE);
            new PregnancyOfflineData();
            ((CircleImageView) parent.findViewById(R.id.babyImg)).setImageResource(PregnancyOfflineData.getBabyPic(nValue.getGlobal().getWeekNo() > 40 ? 40 : nValue.getGlobal().getWeekNo()));
            parent.findViewById(R.id.linRight).setVisibility(View.VISIBLE);
            ((TextView) parent.findViewById(R.id.weekNo)).setText("هفته " + (nValue.getGlobal().getWeekNo() + 1) + " ام");
            parent.findViewById(R.id.babyImg).setVisibility(View.VISIBLE);
            parent.findViewById(R.id.relDays).setBackgroundResource(R.drawable.union);
            ((TextView) parent.findViewById(R.id.txtDayNumber)).setText(String.valueOf(todayPos));
        } else {
            parent.findViewById(R.id.linRight).setVisibility(View.GONE);
            parent.findViewById(R.id.relDays).setVisibility(View.GONE);
            parent.findViewById(R.id.my_circular_list).setVisibility(View.GONE);
            parent.findViewById(R.id.dynamicArcView).setVisibility(View.GONE);
            parent.findViewById(R.id.relSabt).setVisibility(View.GONE);
            ((CircleImageView) parent.findViewById(R.id.babyImg)).setImageResource(R.drawable.girl_f_white);
            // With baby status 0 the card announces the birth; tapping it sets the status to 1 and
            // sends the baby status to the server. Other statuses hide the card.
            if (mLocalData.getBabyStatus(getContext()) == 0) {
                ((TextView) parent.findViewById(R.id.textWeekNo)).setTextColor(Color.parseColor("#ffffff"));
                ((TextView) parent.findViewById(R.id.textWeekNo)).setText(mLocalData.getBabyName(getContext()).length() > 0 ? "چشمت روشن, " + mLocalData.getBabyName(getContext()) + " به دنیا اومد.اینجا بزن و به ما هم خبر بده 😍" : "چشمت روشن, فرزندت به دنیا اومد.اینجا بزن و به ما هم خبر بده 😍 ");
                parent.findViewById(R.id.textWeekNo).setBackground(Setting.setBackGradiantFullRad(parent.getContext(), Color.parseColor("#c92851"), 0, MainActivity.getGlobal().getResources().getDimension(R.dimen._15sdp)));
                parent.findViewById(R.id.textWeekNo).setOnClickListener(v -> {
                    mAnimation.PressClick(v);
                    mLocalData.setBabyStatus(getContext(), 1);
                    new RequestManager(getContext()).reqPartnerBabyStats();
                });
            } else {
                parent.findViewById(R.id.textWeekNo).setVisibility(View.GONE);
            }

        }

    }

    /**
     * Lays the main grid on four columns: items 0 and 1 take two spans each and fill the first
     * row, item 2 takes three and shares the second row with item 3, and each later item takes
     * one, so four fit per row.
     */
    private void setMainRecycler() {
        new CustomAdapter.RecyclerBuilder<>(getContext(),
                (RecyclerView) parent.findViewById(R.id.recyclerMain),
                new OffLineData().getMainModels(), TxtAdvice)
                .setView(() -> new RelItemMain(getContext(), R.layout.item_main))
                .setBind((pos, list, view, index, adapter) ->
                        ((RelItemMain) view).onStart(list.get(pos), TxtAdvice))
                .spanSize(true, 4,
                        pos -> {
                            if (pos == 0) return 2;
                            if (pos == 1) return 2;
                            else if (pos == 2) return 3;
                            else return 1;
                        })
                .build();
    }

    /**
     * Filters advice by string match on the week number, so week 5 matches entries whose week is
     * "5".
     */
    public void setDailySuggest() {
        week = String.valueOf(nValue.getGlobal().getWeekNo());
        for (int i = 0; i < advice.size(); i++) {
            if (advice.get(i).getWeekNo().equals(week)) {
                advice_list.add(new Advice1(advice.get(i).getText(),advice.get(i).getWeekNo()));
            }

        }
        // Without advice for the week, a random one of the first 14 splash texts is used, so that
        // list needs at least 14 entries.
        if (advice_list.size() != 0) {
            random = new Random().nextInt(advice_list.size());
            TxtAdvice = advice_list.get(random).getText();
        } else {
            random = new Random().nextInt(14);
            TxtAdvice = (String) new OffLineData().SplashTexts().get(random);
        }
        int dear = new Random().nextInt(2);
        // Prefixes the user's name and one of two forms of address picked at random, then builds
        // the grid, which reads TxtAdvice.
        TxtAdvice = userData.getName() + (dear == 0 ? " جان " : " عزیز ") + TxtAdvice;

        setMainRecycler();

    }

    /**
     * Loads the four hobby lists from the database and picks a category uniformly from 1 to 4,
     * tagging the card with the category name.
     */
    public void sonderAngebotButton() {
        parent.findViewById(R.id.relDoc).setVisibility(View.GONE);
        new DataBaseAccess().setHobbiesV2(getContext(), modelGames, "game", false);
        new DataBaseAccess().setHobbiesV2(getContext(), modelMusics, "music", false);
        new DataBaseAccess().setHobbiesV2(getContext(), modelVideos, "video", false);
        new DataBaseAccess().setHobbiesV2(getContext(), modelLocation, "walk", false);
        new DataBaseAccess().setHobbiesV2(getContext(), selectedHobby, "", false);
        int type = new Random().nextInt(4) + 1;
        if (type == 1) {
            selectedHobby = modelGames;
            parent.findViewById(R.id.relDoc).setTag("imgDoc-game");
        } else if (type == 2) {
            selectedHobby = modelMusics;
            parent.findViewById(R.id.relDoc).setTag("imgDoc-music");
        } else if (type == 3) {
            selectedHobby = modelLocation;
            parent.findViewById(R.id.relDoc).setTag("imgDoc-location");
        } else {
            selectedHobby = modelVideos;
            parent.findViewById(R.id.relDoc).setTag("imgDoc-video");
        }

        // With a non-empty list, one random item decides the click: games have no fragment and
        // start through GameAssets, music opens the podcast player for tab 0 and the music player
        // otherwise, and the location and video categories both open the video player.
        if (selectedHobby.size() != 0) {
            int pos = new Random().nextInt(selectedHobby.size());
            if (type == 1)
                fragment = null;
            else if (type == 2)
                fragment = (selectedHobby.get(pos).getTab() == 0)
                        ? new FragPodcast().setModel(selectedHobby, selectedHobby.get(pos), selectedHobby.get(pos).getLink(), false).setBack("Main")
                        : new FragMusic().setModel(selectedHobby, selectedHobby.get(pos), selectedHobby.get(pos).getLink(), false).setBack("Main");
            else
                fragment = new FragVideoPlayer().setModel(selectedHobby, selectedHobby.get(pos)).setBack("Main");

            parent.findViewById(R.id.relDoc).setVisibility(View.VISIBLE);
            parent.findViewById(R.id.relDoc).setOnClickListener(v -> {
                mAnimation.PressClick(v);
                if (fragment != null)
                    MainActivity.getGlobal().FinishFragStartFrag(fragment);
                else
                    new GameAssets(getContext()).startGame(selectedHobby.get(pos).getLink(), selectedHobby, "Main", pos);
            });
            // The stored image is used when present; the other image field is loaded only while
            // online, else the card keeps its current picture.
            if (selectedHobby.get(pos).getImg() != null)
                Setting.LoadImageWhitoutSize(getContext(), (ImageView) parent.findViewById(R.id.imageType), selectedHobby.get(pos).getImg(), R.drawable.place_holder_n);
            else if (new Setting().isNetworkConnect())
                Setting.LoadImageWhitoutSize(getContext(), (ImageView) parent.findViewById(R.id.imageType), selectedHobby.get(pos).getImage(), R.drawable.place_holder_n);
        } else {
            ((ImageView) parent.findViewById(R.id.imageType)).setImageResource(R.drawable.game_main);
            // An empty category falls back to the built-in game picture and opens the bulb game.
            parent.findViewById(R.id.relDoc).setOnClickListener(v -> {
                v.setTag("imgDoc-bulb-defult");
                MainActivity.getGlobal().FinishFragStartFrag(new FragBulb().setBack("Main",null,0));
            });
        }

    }

    /**
     * The name from local data is used in the exit message only when it is not empty, otherwise
     * name stays as it was.
     */
    @Override
    public void mBackPressed() {
        if (!mLocalData.getName(getContext()).equals(""))
            name = mLocalData.getName(getContext());
        super.mBackPressed();
        // The exit button clears the join model and the in-app flag before closing the app; the
        // other button opens the store review.
        MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonWithListeners(true, "", "مطمئنی " + name + " عزیزم که میخوای خارج بشی☹️؟", "خروج", "نظر دادن", v -> {
            nValue.getGlobal().setJoinModel(null);
            nValue.getGlobal().setUserInApp(false);
            mAnimation.PressClick(v);
            MainActivity.getGlobal().closeApp();
        }, v -> {
            mAnimation.PressClick(v);
            showReview();
        }, "#FF0000", R.drawable.red_alert));
    }

    /**
     * Picks the review target from the version token; unknown tokens fall back to the same intent
     * as the BAZAR branch. The Google branch tries the market URI and then the web page when no
     * app handles it.
     */
    private void showReview() {
        try {
            if (separated[1].equals("BAZAR")) {
                Intent intent = new Intent(Intent.ACTION_EDIT);
                intent.setData(Uri.parse("bazaar://details?id=" + "com.rallatia.liommadar"));
                intent.setPackage("com.farsitel.bazaar");
                startActivity(intent);
            } else if (separated[1].equals("MYKET")) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("myket://comment?id=" + "com.rallatia.liommadar"));
                startActivity(intent);
            } else if (separated[1].equals("IRA")) {
                Intent iNtent = new Intent();
                iNtent.setAction(Intent.ACTION_VIEW);
                iNtent.setPackage("ir.tgbs.android.iranapp");
                iNtent.setData(Uri.parse("http://iranapps.ir/app/" + "com.rallatia.liommadar" + "?a=comment&r=5"));
                startActivity(iNtent);
            } else if (separated[1].equals("Google")) {
                Uri uri = Uri.parse("market://details?id=" + MainActivity.getGlobal().getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + MainActivity.getGlobal().getPackageName())));
                }
            } else {
                Intent intent = new Intent(Intent.ACTION_EDIT);
                intent.setData(Uri.parse("bazaar://details?id=" + "com.rallatia.liommadar"));
                intent.setPackage("com.farsitel.bazaar");
                startActivity(intent);
            }
        } catch (Exception e) {
            String[] versions = Setting.getVersionName().split(" ");
            String name = versions[1].equals("BAZAR") ? "کافه بازار" : versions[1].equals("MYKET") ? "مایکت" : versions[1].equals("IRA") ? "ایران اپس" : "";

            MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(MainActivity.getGlobal()).ExitButton("error", "عملیات ناموفق \n" + " لطفا ابتدا از نصب بودن نرم افزار " + name + " مطمئن شوید"));
        }
    }


    /**
     * Shows the three-step tour once: the help flag is set before the tour starts and reset to
     * false when an exception occurs, so a failed tour is tried again next time.
     */
    private void CheckHelp() {
        try {
            if (mLocalData.getHelpMain(parent.getContext()))
                return;
            mLocalData.SetHelpMain(parent.getContext(), true);
            // Each step's target click starts the next step: first the calendar and reminders
            // button, then the day circle, then the footer.
            TapTargetView.showFor(getLifecycleActivity(), TapTarget.forView(MainActivity.getGlobal().findViewById(R.id.relLeft2), " یاد آورها و تقویم", "تقویم : می تونی جزییات هفته  هات رو روی تقویم ببینی و رویدادهای جالب ثبت کنی\n\n یادآورها : هرچی که فراموش میکنی رو به مادرانه  بسپر تا بهت یادآوری کنه ").outerCircleColor(R.color.newyellow).outerCircleAlpha(0.96f).targetCircleColor(R.color.colorWhite).titleTextSize(25).titleTextColor(R.color.colorWhite).descriptionTextSize(18).descriptionTextColor(R.color.colorWhite).descriptionTextAlpha(1f).textColor(R.color.colorWhite).textTypeface(Setting.IranSensTypeBold(MainActivity.getGlobal())).drawShadow(true).cancelable(true).transparentTarget(true).targetRadius(80).dimColor(R.color.colorDrakWhiteProcess).drawShadow(true), new TapTargetView.Listener() {
                @Override
                public void onTargetClick(TapTargetView view) {
                    super.onTargetClick(view);
                    TapTargetView.showFor(getLifecycleActivity(), TapTarget.forView(MainActivity.getGlobal().findViewById(R.id.relCircle), cycleTitle, cycleTex).outerCircleColor(R.color.newyellow).outerCircleAlpha(0.96f).targetCircleColor(R.color.colorWhite).titleTextSize(25).titleTextColor(R.color.colorWhite).descriptionTextSize(18).descriptionTextColor(R.color.colorWhite).descriptionTextAlpha(1f).textColor(R.color.colorWhite).textTypeface(Setting.IranSensTypeBold(MainActivity.getGlobal())).drawShadow(true).cancelable(true).transparentTarget(true).targetRadius(80).dimColor(R.color.colorDrakWhiteProcess).drawShadow(true), new TapTargetView.Listener() {
                        @Override
                        public void onTargetClick(TapTargetView view) {
                            super.onTargetClick(view);
                            TapTargetView.showFor(getLifecycleActivity(), TapTarget.forView(MainActivity.getGlobal().findViewById(R.id.relFooter), "دیگر ویژگی ها", "مادرانه به کمک این بخش ها بهت کمک میکنه تا زندگی شادتری داشته باشی").outerCircleColor(R.color.newyellow).outerCircleAlpha(0.96f).targetCircleColor(R.color.colorWhite).titleTextSize(25).titleTextColor(R.color.colorWhite).descriptionTextSize(18).descriptionTextColor(R.color.colorWhite).descriptionTextAlpha(1f).textColor(R.color.colorWhite).textTypeface(Setting.IranSensTypeBold(MainActivity.getGlobal())).drawShadow(true).cancelable(true).transparentTarget(true).targetRadius(80).dimColor(R.color.colorDrakWhiteProcess).drawShadow(true), new TapTargetView.Listener() {
                                @Override
                                public void onTargetClick(TapTargetView view) {
                                    super.onTargetClick(view);
                                }
                            });

                        }
                    });

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            e.printStackTrace();
            mLocalData.SetHelpMain(getContext(), false);
        }
    }

    /**
     * Runs only after the tour has been seen; for weeks 1 to 42 that differ from the saved week, a
     * suggestion dialog for the one-based week opens and the week is saved. For saved 11 and
     * current 12, the dialog shows "13" and 12 is stored.
     */
    private void showDialogNewWeek() {
        if (mLocalData.getHelpMain(parent.getContext())) {
            int weeks = nValue.getGlobal().getWeekNo();
            int weekSave = mLocalData.getWeekNumber(parent.getContext());
            if (weeks > 0 && weeks < 43 && weeks != weekSave) {
                MainActivity.getGlobal().FinishRelStartRel(new SuggestDialog(parent.getContext(), String.valueOf(weeks + 1)));
                mLocalData.setWeekNumber(parent.getContext(), weeks);
            }
        }
    }

    /**
     * Loads ads only after the tour has been seen and clears the start flag so later home screens
     * skip this.
     */
    private void getAd() {
        if (mLocalData.getHelpMain(getContext())) {
            nValue.getGlobal().setStart(false);
            AdManager manager = new AdManager();
            manager.setCustomAdView((RelativeLayout) parent.findViewById(R.id.relAd));
            manager.setTapsellView((TapsellBannerView) parent.findViewById(R.id.banner), parent.findViewById(R.id.relAd), AdManager.TAPSELL_BANNER);
            manager.setAdmobView((AdView) parent.findViewById(R.id.adView), AdManager.ADMOB_BANNER);
            manager.getCount("header", "dialog");
        }
    }
    // Timer For Special Offer

    public void onSetStyleSpecilaOffer() {
        parent.findViewById(R.id.relEvent).setVisibility(View.GONE);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (handlerTimer != null)
            handlerTimer.removeCallbacks(runnableTimer);

        isCounting = false;
    }

    /**
     * Colors the banner from the event model when a start date is set, then toggles isCounting and
     * starts a countdown only when it becomes true.
     */
    private void showTimer() {
        if (!timerEventModel.getStartDate().equals("")) {
            parent.findViewById(R.id.relEvent)
                    .setBackground(Setting.setBackGradiantFullRadLR(getContext(), Color.parseColor(timerEventModel.getStartColor()),
                            Color.parseColor(timerEventModel.getEndColor()), MainActivity.getGlobal().getResources().getDimension(R.dimen._10sdp)));
            ((TextView) parent.findViewById(R.id.txtDayCount)).setTextColor(Color.parseColor(timerEventModel.getTextColor()));
            ((TextView) parent.findViewById(R.id.txtHourCounter)).setTextColor(Color.parseColor(timerEventModel.getTextColor()));
            ((TextView) parent.findViewById(R.id.txtMinuteCounter)).setTextColor(Color.parseColor(timerEventModel.getTextColor()));
            ((TextView) parent.findViewById(R.id.txtSecondCounter)).setTextColor(Color.parseColor(timerEventModel.getTextColor()));
            ((TextView) parent.findViewById(R.id.txtTimer)).setTextColor(Color.parseColor(timerEventModel.getTextColor()));
        }
        isCounting = !isCounting;
        if (isCounting) {
            currentTime = Setting.getDateTime();
            try {
                // Both dates use the year-month-day-hour-minute-second pattern; on a
                // ParseException diffDay keeps its previous value.
                Date finish = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss").parse(timerEventModel.getFinishDate());
                Date current = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss").parse(currentTime);

                diffDay = new DateMiladi().mPrintDifferenceFormatMilliAbs(current, finish);
                Calendar calendar = Calendar.getInstance();
                long t = diffDay;
                calendar.setTimeInMillis(t);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Converts the milliseconds to whole seconds; each tick writes the four dash-separated
            // parts into the day, hour, minute and second views.
            ShowTimer(diffDay / 1000, new TimerEvent() {
                @Override
                public void onTick(String timer) {
                    isCounting = true;
                    ((TextView) parent.findViewById(R.id.txtDayCount)).setText(timer.split("-")[0]);
                    ((TextView) parent.findViewById(R.id.txtHourCounter)).setText(timer.split("-")[1]);
                    ((TextView) parent.findViewById(R.id.txtMinuteCounter)).setText(timer.split("-")[2]);
                    ((TextView) parent.findViewById(R.id.txtSecondCounter)).setText(timer.split("-")[3]);
                }

                @Override
                public void onFinish() {
                    // When the countdown reaches zero the global offer flag is cleared and the
                    // banner hidden.
                    nValue.getGlobal().setSpecialOff(false);
                    parent.findViewById(R.id.relEvent).setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Each run reports TIME, decrements it and reposts itself one second later; at zero it calls
     * onFinish instead. For s = 3 the ticks show 3, 2 and 1 seconds, then onFinish follows.
     */
    public void ShowTimer(final long s, final TimerEvent timerEvent) {
        TIME = s;
        handlerTimer = new Handler();
        runnableTimer = new Runnable() {
            @Override
            public void run() {

                if (TIME > 0) {
                    timerEvent.onTick(GetTimerString(TIME));
                    TIME--;
                    handlerTimer.postDelayed(this, 1000);
                } else {
                    timerEvent.onFinish();
                }
            }
        };
        handlerTimer.post(runnableTimer);

    }

    /**
     * Splits seconds into days, hours, minutes and seconds without zero padding; 90061 seconds
     * gives "1-1-1-1", and a zero hour or minute part gives "0".
     */
    public static String GetTimerString(long seconds) {
        seconds = seconds * 1000;
        String days = "" + TimeUnit.MILLISECONDS.toDays(seconds);
        String hours = "" + (TimeUnit.MILLISECONDS.toHours(seconds) - (TimeUnit.DAYS.toHours(TimeUnit.MILLISECONDS.toDays(seconds))) > 0 ? TimeUnit.MILLISECONDS.toHours(seconds) - (TimeUnit.DAYS.toHours(TimeUnit.MILLISECONDS.toDays(seconds))) : "0");
        String minutes = "" + (TimeUnit.MILLISECONDS.toMinutes(seconds) - (TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(seconds))) > 0 ? TimeUnit.MILLISECONDS.toMinutes(seconds) - (TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(seconds))) : "0");
        String second = "" + (TimeUnit.MILLISECONDS.toSeconds(seconds) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(seconds)));
        return days + "-" + hours + "-" + minutes + "-" + second;
    }

    @Override
    public void onSucceedSpecialOffer(EventResult result) {
        onSetStyleSpecilaOffer();
    }

    @Override
    public void onErrorSpecialOffer() {
        // On an offer error the stored timer events are deleted before the banner is hidden, so no
        // stale offer remains in the table.
        mDataBase myDB = new mDataBase(getContext());
        myDB.createDB();
        myDB.delete("timer_event_table");
        myDB.close();
        onSetStyleSpecilaOffer();
    }
}
