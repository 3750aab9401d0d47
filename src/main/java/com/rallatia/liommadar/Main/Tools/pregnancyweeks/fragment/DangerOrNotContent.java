/*
 * Shows a two-column, right-to-left grid of items for one category and pregnancy week, opens a
 * detail overlay when an item asks for it, and shares a screenshot of the screen. onCreateView
 * runs in a fixed order. setDONItemsText picks the category's text table and state table from
 * PregnancyOfflineData by titleHeader, setDONItemsIcon then takes the trimester row of that state
 * table, and setupViews builds the header, the footer and the adapter from both arrays. The
 * overlay is an in-layout container toggled by showDialog and hideDialog, and isDialog tells
 * mBackPressed whether back closes it or returns to DangerOrNotFragment.
 */
package com.rallatia.liommadar.Main.Tools.pregnancyweeks.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rallatia.liommadar.Main.Tools.RelHeader;
import com.rallatia.liommadar.Main.Tools.pregnancyweeks.RelAlertDialog;
import com.rallatia.liommadar.Main.Tools.pregnancyweeks.RelFooterShare;
import com.rallatia.liommadar.Main.Tools.pregnancyweeks.ShowDialog;
import com.rallatia.liommadar.Main.Tools.pregnancyweeks.adapter.DangerOrNotContentRecAdapter;
import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.Setting;
import com.rallatia.liommadar.Setting.mAnimation;
import com.rallatia.liommadar.Setting.mFragment;
import com.rallatia.liommadar._OfflineData.PregnancyOfflineData;

import ir.metrix.Metrix;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Date;

public class DangerOrNotContent extends mFragment implements ShowDialog{


    /**
     * ARG_PARAM1 and ARG_PARAM2 are filled only by newInstance; the other keys are filled by the
     * four-argument constructor.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_WEEK = "currentWeek";
    private static final String ARG_TITLE = "titleHeader";
    private static final String ARG_HEADER_IMAGE = "headerImageRes";
    private static final String ARG_BACK = "back";
    private String[][] dangerOrNotItemsText;
    private int[] dangerOrNotItemsIcon;

    /**
     * Starts as 40 null rows and is replaced by setDONItemsText when the title matches a known
     * category.
     */
    private int[][] stateDONItems = new int[40][];

    /**
     * Handed to DangerOrNotFragment.setBack when this screen is left by back.
     */
    String back = "";

    private RecyclerView recDangerOrNotContent;

    private String mParam1;
    private String mParam2;

    private View parent;
    private int currentWeek;
    private String titleHeader;
    int headerImageRes;

    /**
     * True while the overlay is shown; mBackPressed reads it to decide what back does.
     */
    boolean isDialog = false;

    public DangerOrNotContent() {

    }

    /**
     * currentWeek and titleHeader are set here and kept in the arguments, so onCreate restores
     * them when the system recreates the fragment with the no-arg constructor.
     */
    public DangerOrNotContent(int currentWeek, String titleHeader, int div_drawable,String back) {
        this.currentWeek = currentWeek;
        this.titleHeader = titleHeader;
        this.headerImageRes = div_drawable;
        this.back = back;
        Bundle args = new Bundle();
        args.putInt(ARG_WEEK, currentWeek);
        args.putString(ARG_TITLE, titleHeader);
        args.putInt(ARG_HEADER_IMAGE, div_drawable);
        args.putString(ARG_BACK, back);
        setArguments(args);

    }

    /**
     * Sets only ARG_PARAM1 and ARG_PARAM2, so the week, title, header image and back keep their
     * field defaults after onCreate.
     */
    public static DangerOrNotContent newInstance(String param1, String param2) {
        DangerOrNotContent fragment = new DangerOrNotContent();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each getInt and getString falls back to the current field value, so a missing key keeps
        // whatever the constructor set.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
            currentWeek = getArguments().getInt(ARG_WEEK, currentWeek);
            titleHeader = getArguments().getString(ARG_TITLE, titleHeader);
            headerImageRes = getArguments().getInt(ARG_HEADER_IMAGE, headerImageRes);
            back = getArguments().getString(ARG_BACK, back);

        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        parent = inflater.inflate(R.layout.fragment_danger_or_not_content, container, false);

        // Must run before setDONItemsIcon, because it also sets the stateDONItems that the icon
        // step reads.
        dangerOrNotItemsText = setDONItemsText();

        Metrix.newEvent("byamk");
        setDONItemsIcon();
        // Runs last because the adapter it builds takes both arrays filled above.
        setupViews();


        MainActivity activity = (MainActivity) getLifecycleActivity();

        return parent;
    }

    private void setupViews() {
        MainActivity.getGlobal().setHeaderAndFooter(false, "", false);
        RelFooterShare relFooterShare = new RelFooterShare(getContext());
        RelativeLayout relFooter = parent.findViewById(R.id.rel_footer_share);
        relFooter.addView(relFooterShare);

        RelHeader relHeader = new RelHeader(getContext());
        relHeader.ClickOnBack(DangerOrNotContent.this,null);


        // For title T and week 20, this reads as T, a bar, then the word for week and the number
        // with an ordinal suffix in Persian.
        String headerTitle = titleHeader + " | " + "هفته " + currentWeek + " ام";

        relHeader.setInfo(headerTitle, "");

        relHeader.withShare((v) -> {
            // Show the share footer only for the moment the screenshot is taken
            parent.findViewById(R.id.rel_footer_share).setVisibility(View.VISIBLE);

            Handler h = new Handler();

            Runnable r = new Runnable() {
                @Override
                public void run() {
                    takeScreenshot();
                    h.removeCallbacks(this);

                }
            };

            // Both runnables go to the same looper with a 1 ms delay, and messages due at the same
            // time keep their posting order, so the capture runs before r2 hides the footer again.
            h.postDelayed(r, 1);

            Handler h2 = new Handler();

            Runnable r2 = new Runnable() {
                @Override
                public void run() {
                    parent.findViewById(R.id.rel_footer_share).setVisibility(View.GONE);
                    h2.removeCallbacks(this);

                }
            };

            h2.postDelayed(r2, 1);



        });

        RelativeLayout banner = parent.findViewById(R.id.relHeader);
        banner.addView(relHeader);


        recDangerOrNotContent = (RecyclerView) parent.findViewById(R.id.rec_danger_or_not_content);

        // The adapter gets a lambda that forwards to showDialog rather than this fragment as the
        // ShowDialog, whose showDialogListener is empty.
        DangerOrNotContentRecAdapter adapter = new DangerOrNotContentRecAdapter(getContext(), dangerOrNotItemsText, dangerOrNotItemsIcon, (context, DONItemsText, DONItemsIcon, itemNo) -> showDialog(context, DONItemsText,   DONItemsIcon, itemNo));
        // Two columns, laid out right to left by RTLLayoutManager.
        RecyclerView.LayoutManager layoutManager = new RTLLayoutManager(getContext(), 2);



        recDangerOrNotContent.setLayoutManager(layoutManager);
        recDangerOrNotContent.setAdapter(adapter);

    }


    private String[][] setDONItemsText() {
        // For an unmatched title, this 16-row array of null rows is returned and stateDONItems
        // stays as it was.
        String[][] temp = new String[16][];

        // Each case takes the text table and the state table of the same category from
        // PregnancyOfflineData.
        switch (titleHeader) {
            case "زیبایی":
                stateDONItems = PregnancyOfflineData.getStateDONItems();

                temp = PregnancyOfflineData.getDangerOrNotItemsText();

                break;

            case "ورزش و تناسب اندام":

                stateDONItems = PregnancyOfflineData.getStateDONItems2();

                temp = PregnancyOfflineData.getDangerOrNotItemsText2();

                break;


            case "مسافرت":


                stateDONItems = PregnancyOfflineData.getStateDONItems3();

                temp = PregnancyOfflineData.getDangerOrNotItemsText3();

                break;


            case "خواب":

                stateDONItems = PregnancyOfflineData.getStateDONItems4();

                temp = PregnancyOfflineData.getDangerOrNotItemsText4();

                break;

            case "رابطه جنسی":

                stateDONItems = PregnancyOfflineData.getStateDONItems5();

                temp = PregnancyOfflineData.getDangerOrNotItemsText5();

                break;


            case "تغذیه":

                stateDONItems = PregnancyOfflineData.getStateDONItems6();

                temp = PregnancyOfflineData.getDangerOrNotItemsText6();

                break;
        }
        return temp;


    }

    // Picks the icon states for the trimester of the current week
    private void setDONItemsIcon() {
        int[][] txtItems = stateDONItems;
        int tempWeeks = currentWeek;
        int index = 0;


        // Weeks up to 13 give row 0, weeks 14 to 27 give row 1, and 28 and up give row 2. For
        // example, week 20 fails the first test and passes the second, so index is 1.
        if (tempWeeks < 14){
            index = 0;
        }

       else if (tempWeeks < 28){
            index = 1;
        }
        else {
            index = 2;
        }


        // The chosen row becomes the icon array, whose length sets the grid's item count in the
        // adapter.
        this.dangerOrNotItemsIcon = txtItems[index];
    }

    @Override
    public void mBackPressed() {
        super.mBackPressed();

        // Back first closes an open overlay. Only when none is open does it swap to
        // DangerOrNotFragment for the same week with a slide animation.
        if (isDialog){
            hideDialog();
        }
        else MainActivity.getGlobal().FinishFragStartFragCustomAnimation(new DangerOrNotFragment(currentWeek).setBack(back), R.anim.slide_in_up,R.anim.slide_in_down);

    }

    final void takeScreenshot() {

        Date now = new Date();
        DateFormat.format("yyyy-MM-dd_hh:mm:ss", now);

        try {

            // The file goes in app-private storage and is named from the Date's string form.
            String mPath = getContext().getFilesDir().toString() + "/" + now + ".jpg";

            // Captures the whole window's root view, including any visible overlay and footer,
            // through its drawing cache.
            View v1 = getLifecycleActivity().getWindow().getDecorView().getRootView();

            v1.setDrawingCacheEnabled(true);

            Bitmap bitmap = Bitmap.createBitmap(v1.getDrawingCache());

            v1.setDrawingCacheEnabled(false);

            File imageFile = new File(mPath);

            FileOutputStream outputStream = new FileOutputStream(imageFile);

            try {
                int quality = 100;

                // PNG is lossless, so the quality value of 100 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, quality, outputStream);

                outputStream.flush();
            } finally {
                // close runs even when compress or flush throws; the outer catch then logs the
                // error and nothing is shared.
                outputStream.close();
            }


            openScreenshot(imageFile);

        } catch (Throwable e) {

            // Any Throwable from the capture or the write ends here, so a failure, such as a null
            // context or activity, only prints a stack trace.
            e.printStackTrace();

        }

    }

    private void openScreenshot(File imageFile) {

        // A file Uri is built so that share can read the image back through loadBitmap.
        Uri uri = Uri.fromFile(imageFile);



        // Shadows the field, so the share caption is only the week label, not the category title.
        String titleHeader = "هفته ی " + currentWeek;

        share(0,titleHeader,uri);



    }
    /**
     * Opens the string as a URL, here the file Uri, and decodes it into a bitmap; any error is
     * printed and null is returned.
     */
    public Bitmap loadBitmap(String url) {

        Bitmap bm = null;

        InputStream is = null;

        BufferedInputStream bis = null;

        try {

            URLConnection conn = new URL(url).openConnection();

            conn.connect();

            is = conn.getInputStream();

            bis = new BufferedInputStream(is, 8192);

            bm = BitmapFactory.decodeStream(bis);

        } catch (Exception e) {

            e.printStackTrace();

        } finally {

            if (bis != null) {

                try {

                    bis.close();

                } catch (IOException e) {

                    e.printStackTrace();

                }

            }

            if (is != null) {

                try {

                    is.close();

                } catch (IOException e) {

                    e.printStackTrace();

                }

            }

        }

        return bm;

    }

    /**
     * Reloads the saved screenshot, builds a caption with a store link, saves the bitmap again
     * through Setting.saveImage and hands the result to shareImageUri.
     */
    public void share(int requestCode , String strText, Uri imgUrl) {



        Bitmap bitmap = loadBitmap(String.valueOf(imgUrl));

        Setting setting = new Setting();
        String appVersion = setting.getVersionName();
        // The version name is split on a space, and the first letter of the second token picks the
        // store. A name like "2.0 B" gives the first link, "2.0 M" the second, and anything else
        // the third. strVer[1] requires a second token.
        String[] strVer = setting.textSeprator(appVersion," ");

        String link;

        if (strVer[1].startsWith("B"))
            link = "https://cafebazaar.ir/app/com.rallatia.liommadar";
        else if (strVer[1].startsWith("M"))
            link = "https://myket.ir/app/com.rallatia.liommadar";
        else
            link = "https://play.google.com/store/apps/details?id=com.rallatia.liommadar";


        String text;
        // A null or empty caption drops the leading line, leaving only the greeting and the link.
        if (strText != null && !strText.equals(""))
            text = strText + "\n" + "دوست خوبم سلام، مادرانه می\u200cتونه برای زندگی بهتر و شاد تر خیلی بهت کمک کنه.\n"  +
                    " میتونی از آدرس پایین دانلودش کنی.\n" +link;
        else
            text = "دوست خوبم سلام، مادرانه می\u200cتونه برای زندگی بهتر و شاد تر خیلی بهت کمک کنه.\n"  +
                    " میتونی از آدرس پایین دانلودش کنی.\n" +link;


        new Setting().shareImageUri(Setting.saveImage(getContext(),bitmap),text);
    }



    /**
     * Every constructor passes straight to GridLayoutManager; only the direction override differs.
     */
    class RTLLayoutManager extends GridLayoutManager {
        public RTLLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            super(context, attrs, defStyleAttr, defStyleRes);
        }

        public RTLLayoutManager(Context context, int spanCount) {
            super(context, spanCount);
        }

        public RTLLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
            super(context, spanCount, orientation, reverseLayout);
        }

        @Override
        protected boolean isLayoutRTL() {
            // Always true, so columns fill from the right even on a left-to-right device.
            return true;
        }
    }

    @Override
    public void showDialogListener(Context context, String[][] DONItemsText,  int[] DONItemsIcon, int itemNo) {

    }

    public void showDialog(Context context, String[][] DONItemsText, int[] DONItemsIcon, int itemNo) {
        // Set first, so a back press during the fade-in closes the overlay.
        isDialog = true;

        parent.findViewById(R.id.relAlertDialog).setVisibility(View.VISIBLE);
        RelAlertDialog relAlertDialog = new RelAlertDialog(getContext(),DONItemsText,  DONItemsIcon, itemNo,this,currentWeek);

        RelativeLayout alertDialog = (RelativeLayout) parent.findViewById(R.id.relAlertDialog);
        // Each call adds another RelAlertDialog; hideDialog removes all of them once its fade
        // ends.
        alertDialog.addView(relAlertDialog);
        Animation myFadeInAnimation = mAnimation.myFadeIn(parent.findViewById(R.id.relAlertDialog),0,400);

        Setting.OnAnimationEnd(myFadeInAnimation, ()->{
            parent.findViewById(R.id.relAlertDialog).clearAnimation();
        });
    }

    public void hideDialog(){
        isDialog = false;
        // Hidden at once, so the fade-out then runs on a view that is already GONE, and its
        // children are removed only in the end callback.
        parent.findViewById(R.id.relAlertDialog).setVisibility(View.GONE);

        Animation myFadeOutAnimation = mAnimation.myFadeOut(parent.findViewById(R.id.relAlertDialog),0,400);

        Setting.OnAnimationEnd(myFadeOutAnimation, ()->{
            parent.findViewById(R.id.relAlertDialog).clearAnimation();
            RelativeLayout alertDialog = (RelativeLayout) parent.findViewById(R.id.relAlertDialog);
            alertDialog.removeAllViews();

        });


    }

}
