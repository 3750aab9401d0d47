/*
 * Shows week-by-week pregnancy information and lets the user attach a photo memory to the selected
 * week. A single currentWeek value, set by setCurrentWeeks or by the week tabs, indexes parallel
 * offline tables for the image, size, fruit comparison and three text sections. setViewsContent
 * redraws the screen from that value, and the share action builds its message from the same
 * entries. Adding a memory opens DialogAddGalleryNew, whose pick and camera callbacks start
 * activities with request codes 1 and 2. onActivityResult compresses the returned image on a
 * one-thread executor, and the listener hands the bitmap back to that same dialog, which also
 * receives this fragment as its IUpdateDataAdapterNew.
 */
package com.rallatia.liommadar.Main.Tools.pregnancyweeks.fragment;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.rallatia.liommadar.Dialog.DialogAddGalleryNew;
import com.rallatia.liommadar.Dialog.SendFile.IChooseFile;
import com.rallatia.liommadar.Main.Tools.RelHeader;
import com.rallatia.liommadar.Main.Tools.Size.FragBabySize;
import com.rallatia.liommadar.Main.Tools.Size.ModelSetItem2;
import com.rallatia.liommadar.Main.Tools.ToolsMain.FragTools;
import com.rallatia.liommadar.Main.Tools.gallery.FragMainGalley;
import com.rallatia.liommadar.Main.Tools.gallery.IUpdateDataAdapterNew;
import com.rallatia.liommadar.Main.Tools.pregnancyweeks.RelTabLayout;
import com.rallatia.liommadar.Main.Tools.pregnancyweeks.datamodel.PregnancyWeeksModel;
import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.SetRoute;
import com.rallatia.liommadar.Setting.Ads.AdManager;
import com.rallatia.liommadar.Setting.ImageCompresor.IImageCompressTaskListener;
import com.rallatia.liommadar.Setting.ImageCompresor.ImageCompressTask;
import com.rallatia.liommadar.Setting.ImageFilePath;
import com.rallatia.liommadar.Setting.Setting;
import com.rallatia.liommadar.Setting.mAnimation;
import com.rallatia.liommadar.Setting.mFragment;
import com.rallatia.liommadar.Setting.mLocalData;
import com.rallatia.liommadar._Core.DB.DataBaseAccess;
import com.rallatia.liommadar._Core.RequestManager;
import com.rallatia.liommadar._Core.requset.Ads.adCallBack;
import com.rallatia.liommadar._Core.requset.Ads.ad_item;
import com.rallatia.liommadar._OfflineData.PregnancyOfflineData;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.imageview.ShapeableImageView;

import ir.metrix.Metrix;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PregnancyWeeks  extends mFragment implements IUpdateDataAdapterNew {
    /**
     * Local record of the memories added through insert in this fragment instance; entries are
     * appended and never read back here.
     */
    private  List<PregnancyWeeksModel> pregnancyWeeksModels = new ArrayList<>();
    DialogAddGalleryNew dialogAddGalleryNew;
    /**
     * Created with a single thread, so compression tasks run one at a time in the order they are
     * submitted; it is shut down in onDestroy.
     */
    private final ExecutorService mExecutorService;
    /**
     * Absolute path of the latest compressed image, set by the compress listener and passed to the
     * dialog together with the bitmap.
     */
    private String imgPregnancy = "";

    public PregnancyWeeks() {
        mExecutorService = Executors.newFixedThreadPool(1);
    }
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private View parent;
    private String[] items;
    private String[][] embryoSize;
    /**
     * The babyText, motherText, adviceHealth and embryoImageRes tables are read at index
     * currentWeek - 1, so week 1 uses entry 0.
     */
    private final String[] babyText = PregnancyOfflineData.getTextBaby();
    private final String[] motherText = PregnancyOfflineData.getTextMother();
    private final String[] adviceHealth = PregnancyOfflineData.getAdviceHealth();
    /**
     * Week shown on screen, counted from 1; the tab callback, the share text, the size and danger
     * screens and the stored image name all read it.
     */
    private int currentWeek = 1;
    private final int[] embryoImageRes = PregnancyOfflineData.getEmbryoImageRes();
    /**
     * Filled from the dialog's model callback in setDialog with that model's getSendToServer
     * value.
     */
    private int isSaveToServer = 0;
    List<ModelSetItem2> BYFruit = new ArrayList<>();
    boolean isBack;
    DataBaseAccess dataBaseAccess = new DataBaseAccess();
    /**
     * Loaded from the database in onCreateView and incremented by insert, so it follows new
     * pictures without a second query.
     */
    int countPregnancyPic = 0;

    /**
     * Any value above 40 resets to week 1. Other values are stored as given and used
     * directly as currentWeek - 1 array indexes. When isBack is true, onCreateView skips the route
     * check.
     */
    public PregnancyWeeks setCurrentWeeks(int currentWeeks, boolean isBack) {
        if (currentWeeks <= 40)
            this.currentWeek = currentWeeks;
        else
            this.currentWeek = 1;
        this.isBack = isBack;
        return this;
    }

    public static PregnancyWeeks newInstance(String param1, String param2) {
        PregnancyWeeks fragment = new PregnancyWeeks();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String mParam1 = getArguments().getString(ARG_PARAM1);
            String mParam2 = getArguments().getString(ARG_PARAM2);
        }
        // Records a Metrix analytics event each time the fragment is created.
        Metrix.newEvent("cgegy");
        // Each row holds the length in column 0 and the weight in column 1 for one week.
        embryoSize = PregnancyOfflineData.getEmbryoSize2();
        BYFruit = PregnancyOfflineData.SetBYFruit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        parent = inflater.inflate(R.layout.fragment_pregnancy_weeks, container, false);


        // Re-read each time the view is built, so any insert made while the fragment was alive is
        // reflected again from the database.
        countPregnancyPic=dataBaseAccess.getCountPregnancyPic(parent.getContext());
        // A back navigation sets isBack, which skips registering the route again.
        if (!isBack)
            new SetRoute(getContext()).CheckRoute("#PREGNANCY",0);

        // items must be assigned before setupViews, because RelTabLayout is built from this array.
        items = PregnancyOfflineData.getItems();
        setupViews();
        style();
        setViewsContent();


        AdManager adManager = new AdManager();
        adManager.setCustomAdView(parent.findViewById(R.id.relAd));
        adManager.setInterstitialKey("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        adManager.setTapsellView(parent.findViewById(R.id.banner),parent.findViewById(R.id.relAd), AdManager.TAPSELL_BANNER);
        adManager.setAdmobView(parent.findViewById(R.id.adView), AdManager.ADMOB_BANNER);
        // Both the success and the error callback request the interstitial ad, so it is requested
        // whether or not the banner lookup succeeds.
        adManager.getCount("pregnancy", "banner", new adCallBack() {
            @Override
            public void setAd(ad_item ad) {
                MainActivity.getGlobal().getInterstitialAd();
            }

            @Override
            public void onError() {
                MainActivity.getGlobal().getInterstitialAd();
            }
        });


        // Runs a repeating pulse animation on the add-memory button to draw attention to it.
        mAnimation.nabz(parent.findViewById(R.id.add_memory), 1.1F, 1.1F, 1, 1, 0, 1000,
                true);
        parent.findViewById(R.id.add_memory)
                .setOnClickListener(view -> {
                    // setDialog has to run first, because it assigns dialogAddGalleryNew, which
                    // both the next line and the compress listener use.
                    setDialog(new PregnancyWeeksModel(),"insert");
                    MainActivity.getGlobal().FinishRelStartRel(dialogAddGalleryNew);
                });


        parent.findViewById(R.id.rel_memory)
                .setOnClickListener(view -> {
                    // Opens the gallery tagged with the "pregnancyweeks" page and the week
                    // currently shown.
                    MainActivity.getGlobal().FinishFragStartFrag(new FragMainGalley()
                            .page("pregnancyweeks").setCurrentWeeks(currentWeek));

                });
        // The video button only shows a short "soon" snackbar for 1500 ms.
        parent.findViewById(R.id.back_btn_video).setOnClickListener(view -> MainActivity.getGlobal()
                .showSnackBar("accept", "بزودی!", 1500));

        return parent;
    }

    /**
     * Builds the header with back and share actions, the week tabs, and the buttons that open the
     * size and danger screens for the current week.
     */
    public void setupViews() {
        RelHeader relHeader = new RelHeader(getContext());
        relHeader.ClickOnBack(this, null);
        relHeader.setInfo("بارداری هفته به هفته", "");
        // The share text joins the week number, the baby's name with length and weight, and the
        // three text sections, all taken from index currentWeek - 1; share then adds the invite
        // text.
        relHeader.withShare(view ->
                Setting.OnAnimationEnd(mAnimation.PressClick(view), () ->
                        share(embryoImageRes[currentWeek - 1], " هفته "
                                + currentWeek + " ام بارداری : " +
                                "\nطول : " + mLocalData
                                .getBabyName(getContext()) + " : " +
                                embryoSize[currentWeek - 1][0] +
                                "\nوزن  " + mLocalData
                                .getBabyName(getContext()) + " : " +
                                embryoSize[currentWeek - 1][1] +
                                "\nتوضیحات راجع به بچه\n" +
                                babyText[currentWeek - 1] +
                                "\nصحبت با مادر\n" + motherText[currentWeek - 1] +
                                "\nتوصیه و پیشنهادهای سلامتی\n" +
                                adviceHealth[currentWeek - 1], null
                        )

                ));

        ((RelativeLayout) parent.findViewById(R.id.relHeader)).addView(relHeader);

        // The tab callback gets the week as a string, parses it into currentWeek and redraws at
        // once, while the shimmer runs for 1000 ms over the change. A non-numeric value would make
        // parseInt throw.
        RelTabLayout relTabLayout = new RelTabLayout(getContext(), items, week -> {

            ((ShimmerFrameLayout) parent.findViewById(R.id.shimmer_pregnancy_weeks)).showShimmer(true);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((ShimmerFrameLayout) parent.findViewById(R.id.shimmer_pregnancy_weeks)).hideShimmer();
                }
            }, 1000);
            currentWeek = Integer.parseInt(week);
                setViewsContent();
            }, currentWeek,"هفته");

        ((RelativeLayout) parent.findViewById(R.id.relTablayout)).addView(relTabLayout);

        (parent.findViewById(R.id.back_btn_size)).setOnClickListener(view -> Setting.OnAnimationEnd(mAnimation.PressClick(view), () ->
                MainActivity.getGlobal().FinishFragStartFrag(new FragBabySize()
                        .setWeekNumber(this.currentWeek)
                        .setBack("pregnancy"))));


        (parent.findViewById(R.id.back_btn_danger)).setOnClickListener(view ->
                MainActivity.getGlobal().FinishFragStartFragCustomAnimation(
                        new DangerOrNotFragment(this.currentWeek), R.anim.slide_in_up, R.anim.slide_in_down));
    }

    /**
     * Starts with the shimmer hidden, applies the app typeface to the size and title views, and
     * hides MainActivity's header and footer for this screen.
     */
    private void style() {
        ((ShimmerFrameLayout) parent.findViewById(R.id.shimmer_pregnancy_weeks)).hideShimmer();
        Setting.setTypeFace(parent.findViewById(R.id.height_embryo));
        Setting.setTypeFace(parent.findViewById(R.id.weight_embryo));
        Setting.setTypeFace(parent.findViewById(R.id.title1_pregnancy_weeks));
        Setting.setTypeFace(parent.findViewById(R.id.title2_pregnancy_weeks));
        Setting.setTypeFace(parent.findViewById(R.id.title3_pregnancy_weeks));
        Setting.setTypeFace(parent.findViewById(R.id.title4_pregnancy_weeks));
        MainActivity.getGlobal().setHeaderAndFooter(false, "", false);
    }

    /**
     * Redraws every content view from the tables at index currentWeek - 1. For currentWeek 5 that
     * is row 4 for the image, size, fruit and all three texts.
     */
    private void setViewsContent() {
        ((ShapeableImageView) parent.findViewById(R.id.img_embryo)).setImageResource(embryoImageRes[currentWeek - 1]);
        ((TextView) parent.findViewById(R.id.height_embryo)).setText(embryoSize[currentWeek - 1][0]);
        // The table holds grams up to week 28 and kilograms from week 29 on.
        ((TextView) parent.findViewById(R.id.weight_embryo)).setText(embryoSize[currentWeek - 1][1] + (currentWeek > 28 ? " کیلوگرم" : " گرم"));
        // Weeks 1 and 2 (indexes 0 and 1) show a "---" placeholder instead of a fruit name. From
        // week 3 on, BYFruit is read at the same index as the other tables, so week 3 reads entry
        // 2.
        if (currentWeek - 1 < 2)
            ((TextView) parent.findViewById(R.id.btn_embryo_size)).setText("به اندازه --- ");
        else
            ((TextView) parent.findViewById(R.id.btn_embryo_size)).setText("به اندازه " + BYFruit.get(currentWeek - 1).getName());

        ((TextView) parent.findViewById(R.id.content1_pregnancy_weeks)).setText(babyText[currentWeek - 1]);
        ((TextView) parent.findViewById(R.id.content2_pregnancy_weeks)).setText(motherText[currentWeek - 1]);
        ((TextView) parent.findViewById(R.id.content3_pregnancy_weeks)).setText(adviceHealth[currentWeek - 1]);
    }

    /**
     * Decodes the drawable into a bitmap, saves it through Setting.saveImage to get a shareable
     * Uri, and shares that image with a text chosen from the version name.
     */
    public void share(int drawableImage, String string, Uri uri) {
        Bitmap bitmap;
       bitmap = BitmapFactory.decodeResource(
                MainActivity.getGlobal().getResources(),
                drawableImage
        );
        String downloadLink;
        String verName = Setting.getVersionName();
        // The version name is split on spaces, and the second token selects the link. A prefix of
        // "B" or "M" picks one of two store links, and anything else picks the Play link. The name
        // must contain at least one space, or mark[1] is out of range.
        String[] mark = Setting.textSeprator(verName, " ");
        if (mark[1].startsWith("B")) {
            downloadLink = "https://cafebazaar.example/app/com.example.app";
        } else if (mark[1].startsWith("M")) {
            downloadLink = "https://myket.example/app/com.example.app";
        } else {
            downloadLink = "https://play.example/store/apps/details?id=com.example.app";
        }
        Uri uri1 = Setting.saveImage(getContext(), bitmap);

        // A null or empty string shares only the invite text and link; otherwise the given text
        // comes first, followed by a newline and the invite.
        new Setting().shareImageUri(uri1, string == null || string.equals("") ?
                "دوست خوبم سلام، مادرانه می‌تونه برای زندگی بهتر و شاد تر خیلی بهت کمک کنه.\n" +
                        " میتونی از آدرس پایین دانلودش کنی.\n" + downloadLink
                        : string
                        + "\nدوست خوبم سلام، مادرانه می‌تونه برای زندگی بهتر و شاد تر خیلی بهت کمک کنه.\n" +
                        " میتونی از آدرس پایین دانلودش کنی.\n" + downloadLink);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the compression executor with the fragment; after shutdown, any further execute
        // call is rejected.
        mExecutorService.shutdown();
    }

    @Override
    public void mBackPressed() {
        super.mBackPressed();
        // Sends the gallery request before returning to the tools screen.
        RequestManager requestManager = new RequestManager(parent.getContext());
        requestManager.GALLERY();
        MainActivity.getGlobal().FinishFragStartFragCustomAnimation(new FragTools(), R.anim.slide_in_up, R.anim.slide_in_down);

    }

    @Override
    public void insert(PregnancyWeeksModel pregnancyWeeksModel) {
        // The id is a millisecond timestamp, so two inserts get different ids only if they happen
        // in different milliseconds.
        pregnancyWeeksModel.setImageId(String.valueOf(System.currentTimeMillis()));
        pregnancyWeeksModels.add(pregnancyWeeksModel);
        // After storing the model in the database, the count is raised so that it matches the
        // stored rows.
        dataBaseAccess.addPregnancyItem(getContext(), pregnancyWeeksModel);
        countPregnancyPic++;
    }

    @Override
    public void update(PregnancyWeeksModel pregnancyWeeksModel) {

    }

    String currentPhotoPath;

    /**
     * Launches the camera only if some activity can handle ACTION_IMAGE_CAPTURE. The photo goes to
     * a FileProvider Uri so the camera app can write to this app's private picture folder. Request
     * code 2 matches the camera branch in onActivityResult.
     */
    private void dispatchTakePictureIntent() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(getContext().getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                // If the file cannot be created, the IOException is swallowed and photoFile stays
                // null, so no camera activity is started.
                photoFile = createImageFile();
            } catch (IOException ex) {
                // Error occurred while creating the File

            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                Uri photoURI = FileProvider.getUriForFile(getContext(),
                        "com.rallatia.liommadar.fileprovider",
                        photoFile);

                this.photoURI = photoURI;
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                startActivityForResult(takePictureIntent, 2);

            }
        }
    }

    /**
     * Creates an empty .jpg in the app's external Pictures directory, named from a yyyyMMdd_HHmmss
     * timestamp passed through Setting.PersianToEnglish. createTempFile adds a unique part between
     * prefix and suffix, so two photos taken in the same second do not collide.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + Setting.PersianToEnglish(timeStamp) + "_";
        File storageDir = MainActivity.getGlobal().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        // The camera branch of onActivityResult reads this path after the activity returns;
        // without it the taken photo could not be found.
        currentPhotoPath = image.getAbsolutePath();

        return image;
    }

    Uri photoURI;

    /**
     * Cancelled results are ignored for both requests. Code 1 is the gallery pick and code 2 the
     * camera capture; each sends a file path to the same compression listener on the executor.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        if (resultCode != Activity.RESULT_CANCELED) {
            switch (requestCode) {
                case 1:
                    if (resultCode == Activity.RESULT_OK && data != null) {
                        Uri selectImage = data.getData();
                        // realPath is taken from the returned Uri, but compression uses the path
                        // read from the MediaStore DATA column below.
                        realPath = ImageFilePath.getPath(MainActivity.getGlobal(), data.getData());
                        String[] filePathColumn =
                                {MediaStore.Images.Media.DATA};

                        try {

                            Cursor cursor = MediaStore.Images.Media.query(getLifecycleActivity().getContentResolver(),
                                    selectImage, filePathColumn);
                            // Compression starts only when the query returns a row. A null cursor
                            // or an empty result does nothing, and any exception is printed and
                            // dropped.
                            if (cursor != null && cursor.moveToFirst()) {

                                // Link to the image
                                final String imageFilePath = cursor.getString(cursor.getColumnIndexOrThrow(filePathColumn[0]));
                                imageCompressTask = new ImageCompressTask(getContext(), imageFilePath, iImageCompressTaskListener);
                                mExecutorService.execute(imageCompressTask);
                            }
                            if (cursor != null) {
                                cursor.close();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;

                case 2:

                    if (resultCode == Activity.RESULT_OK) {

                        // Uses the path saved by createImageFile, because the camera writes to the
                        // EXTRA_OUTPUT Uri and returns no data Uri.
                        File imgFile = new File(currentPhotoPath);
                        realPath = ImageFilePath.getPath(MainActivity.getGlobal(), Uri.fromFile(imgFile));

                        imageCompressTask = new ImageCompressTask(getContext(), currentPhotoPath, iImageCompressTaskListener);
                        mExecutorService.execute(imageCompressTask);
                    }
            }
        }

    }

    public boolean isFileChoose = false;
    private ImageCompressTask imageCompressTask;
    String realPath;

    /**
     * Receives the compression result for both the gallery and camera paths and forwards the image
     * to the open dialog.
     */
    private final IImageCompressTaskListener iImageCompressTaskListener = new IImageCompressTaskListener() {
        @Override
        public void onComplete(List<File> compressed) {
            // Only the first compressed file is used.
            File imageFile = compressed.get(0);
            bitmapSend = BitmapFactory.decodeFile(imageFile.getAbsolutePath());
            // Also keeps a copy named after the week that is shown when compression finishes, for
            // example "week12" for week 12.
            Setting.storeImage(bitmapSend, "week" + currentWeek);
            FileOutputStream out;
            imgPregnancy = imageFile.getAbsolutePath();
            try {
                // Rewrites the compressed file with the decoded bitmap at JPEG quality 100 before
                // handing it to the dialog. If writing fails, the exception is printed and the
                // dialog is not updated.
                out = new FileOutputStream(imageFile);

                bitmapSend.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.close();
                dialogAddGalleryNew.setBitmapImageFromGallery(bitmapSend, imgPregnancy);
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onError(Throwable error) {
        }
    };

    Bitmap bitmapSend;


    /**
     * The dialog receives the model, the action string, picker callbacks that start activities
     * with request codes 1 (gallery, ACTION_PICK for images) and 2 (camera), this fragment as its
     * IUpdateDataAdapterNew, and a callback that copies the model's send-to-server flag into
     * isSaveToServer.
     */
    private void setDialog(PregnancyWeeksModel pregnancyWeeksModel, String action) {
        dialogAddGalleryNew = new DialogAddGalleryNew(parent.getContext()
                , pregnancyWeeksModel, action, new IChooseFile() {

            @Override
            public void chooseFile() {
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                startActivityForResult(intent, 1);


            }

            @Override
            public void chooseImageFromCamera() {
                dispatchTakePictureIntent();
            }



        }, PregnancyWeeks.this, model ->
                isSaveToServer = model.getSendToServer());

    }
}
