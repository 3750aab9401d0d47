package com.rallatia.liommadar.Setting;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaMetadataRetriever;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Environment;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.transition.AutoTransition;
import android.transition.ChangeTransform;
import android.transition.TransitionManager;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.widget.ImageViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.rallatia.liommadar.BuildConfig;
import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar._Core.DB.DataBaseAccess;
import com.rallatia.liommadar._Core.respons.Events.Event;
import com.rallatia.liommadar._Core.respons.HobbiesV2.Hobbies_V2;
import com.rallatia.liommadar.tools.PersianDate;
import com.rallatia.liommadar.tools.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Shared helpers for the whole app: fonts, tints and drawn backgrounds, keyboard, network state,
 * image loading, share and save, pickers, lists, timers and a few date and text conversions.
 * Every member is static, so callers may use it either as Setting.x() or on an instance
 * (new Setting().x()). Helpers without a Context argument work on MainActivity.getGlobal().
 * <p>
 * The drawable builders take colour values (Color.parseColor(...), getColor(...)), not resource
 * ids; radii are in pixels.
 */
public class Setting {

    // ------------------------------------------------------------------ fonts

    private static final Map<String, Typeface> typefaces = new HashMap<>();

    /**
     * Loads assets/fonts/NAME.ttf once and keeps it.
     */
    private static Typeface font(Context context, String name) {
        Typeface typeface = typefaces.get(name);
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + name + ".ttf");
            typefaces.put(name, typeface);
        }
        return typeface;
    }

    /**
     * The app's number font (used for digits, dates and counters).
     */
    public static void setTypeFace(TextView textView) {
        textView.setTypeface(font(textView.getContext(), "iransans"));
    }

    /**
     * A font chosen by name, such as the forum fonts "dana", "dastnevis" and "negar".
     */
    public static void setCustomFont(TextView textView, String fontName) {
        textView.setTypeface(font(textView.getContext(), fontName));
    }

    public static Typeface IranSensTypeBold(Context context) {
        return font(context, "iransans_bold");
    }

    // ------------------------------------------------------------------ colours and tints

    public static boolean isDark() {
        return mLocalData.getDarkThemeStatus(MainActivity.getGlobal());
    }

    /**
     * Tints an icon with the colour resource.
     */
    public static void changeSvgColor(Context context, ImageView imageView, int colorRes) {
        imageView.setColorFilter(ContextCompat.getColor(context, colorRes));
    }

    public static void setIconTinitColor(Context context, ImageView imageView, int colorRes) {
        ImageViewCompat.setImageTintList(imageView, ColorStateList.valueOf(ContextCompat.getColor(context, colorRes)));
    }

    /**
     * The colour a theme attribute (R.attr....) resolves to in the current theme.
     */
    public static int setColorWithAttrs(Context context, int attr) {
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(attr, typedValue, true);
        return typedValue.data;
    }

    public static void setNavigationColor(int colorRes) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            MainActivity.getGlobal().getWindow().setNavigationBarColor(ContextCompat.getColor(MainActivity.getGlobal(), colorRes));
    }

    // ------------------------------------------------------------------ drawn backgrounds

    private static GradientDrawable gradient(GradientDrawable.Orientation orientation, int... colors) {
        return new GradientDrawable(orientation, colors);
    }

    private static int dp(Context context, float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    /**
     * A right-to-left gradient from startColor to endColor with all corners rounded by radius.
     */
    public static Drawable setBackGradiantFullRad(Context context, int startColor, int endColor, float radius) {
        GradientDrawable drawable = gradient(GradientDrawable.Orientation.RIGHT_LEFT, startColor, endColor);
        drawable.setCornerRadius(radius);
        return drawable;
    }

    /**
     * As setBackGradiantFullRad, from top to bottom.
     */
    public static Drawable setBackGradiantFullRadTB(Context context, int startColor, int endColor, float radius) {
        GradientDrawable drawable = gradient(GradientDrawable.Orientation.TOP_BOTTOM, startColor, endColor);
        drawable.setCornerRadius(radius);
        return drawable;
    }

    /**
     * As setBackGradiantFullRad, from bottom to top.
     */
    public static Drawable setBackGradiantFullRadBT(Context context, int startColor, int endColor, float radius) {
        GradientDrawable drawable = gradient(GradientDrawable.Orientation.BOTTOM_TOP, startColor, endColor);
        drawable.setCornerRadius(radius);
        return drawable;
    }

    /**
     * As setBackGradiantFullRad, from left to right.
     */
    public static Drawable setBackGradiantFullRadLR(Context context, int startColor, int endColor, float radius) {
        GradientDrawable drawable = gradient(GradientDrawable.Orientation.LEFT_RIGHT, startColor, endColor);
        drawable.setCornerRadius(radius);
        return drawable;
    }

    private static float[] radii(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        return new float[]{topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft};
    }

    /**
     * A right-to-left gradient through three colours, each corner with its own radius (top-left,
     * top-right, bottom-right, bottom-left); centre and end colours 0, 0 give the start colour alone.
     */
    public static Drawable setBackGradiantWithRadiuse(int startColor, int centerColor, int endColor,
                                                      float topLeft, float topRight, float bottomRight, float bottomLeft) {
        if (centerColor == 0 && endColor == 0) centerColor = endColor = startColor;
        GradientDrawable drawable = gradient(GradientDrawable.Orientation.RIGHT_LEFT, startColor, centerColor, endColor);
        drawable.setCornerRadii(radii(topLeft, topRight, bottomRight, bottomLeft));
        return drawable;
    }

    /**
     * As setBackGradiantWithRadiuse, from top to bottom.
     */
    public static Drawable setBackGradiantWithRadiuseTB(int startColor, int centerColor, int endColor,
                                                        float topLeft, float topRight, float bottomRight, float bottomLeft) {
        if (centerColor == 0 && endColor == 0) centerColor = endColor = startColor;
        GradientDrawable drawable = gradient(GradientDrawable.Orientation.TOP_BOTTOM, startColor, centerColor, endColor);
        drawable.setCornerRadii(radii(topLeft, topRight, bottomRight, bottomLeft));
        return drawable;
    }

    /**
     * As setBackGradiantWithRadiuse, in the given direction.
     */
    public static Drawable setBackGradiantWithRadiuseWithAngle(int startColor, int centerColor, int endColor,
                                                               float topLeft, float topRight, float bottomRight, float bottomLeft,
                                                               GradientDrawable.Orientation orientation) {
        if (centerColor == 0 && endColor == 0) centerColor = endColor = startColor;
        GradientDrawable drawable = gradient(orientation, startColor, centerColor, endColor);
        drawable.setCornerRadii(radii(topLeft, topRight, bottomRight, bottomLeft));
        return drawable;
    }

    /**
     * A fill with a 1dp border, corners rounded by radius.
     */
    public static Drawable setBackWithStroke(Context context, int fillColor, int strokeColor, float radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(fillColor);
        drawable.setStroke(dp(context, 1), strokeColor);
        drawable.setCornerRadius(radius);
        return drawable;
    }

    /**
     * As setBackWithStroke, with the border width taken from a dimension resource.
     */
    public static Drawable setBackWithStrokeWith(Context context, int fillColor, int strokeColor, float radius, int strokeWidthRes) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(fillColor);
        drawable.setStroke(context.getResources().getDimensionPixelSize(strokeWidthRes), strokeColor);
        drawable.setCornerRadius(radius);
        return drawable;
    }

    /**
     * A right-to-left gradient from startColor to endColor, corners rounded by radius.
     */
    public static Drawable setBackColor(int startColor, int endColor, float radius) {
        GradientDrawable drawable = gradient(GradientDrawable.Orientation.RIGHT_LEFT, startColor, endColor);
        drawable.setCornerRadius(radius);
        return drawable;
    }

    /**
     * As setBackColor, with a 1dp border in strokeColor.
     */
    public static Drawable setBackStroke(int startColor, int endColor, int strokeColor, float radius) {
        GradientDrawable drawable = gradient(GradientDrawable.Orientation.RIGHT_LEFT, startColor, endColor);
        drawable.setStroke(dp(MainActivity.getGlobal(), 1), strokeColor);
        drawable.setCornerRadius(radius);
        return drawable;
    }

    // ------------------------------------------------------------------ keyboard

    public static void HideKeyBoard() {
        InputMethodManager imm = (InputMethodManager) MainActivity.getGlobal().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(MainActivity.getGlobal().getWindow().getDecorView().getWindowToken(), 0);
    }

    public static void ShowKeyBoard(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    /**
     * True when the visible part of the window is more than a quarter shorter than the screen,
     * which is the room the soft keyboard takes.
     */
    public static boolean checkIsKeyboardOpen() {
        View root = MainActivity.getGlobal().getWindow().getDecorView();
        Rect visible = new Rect();
        root.getWindowVisibleDisplayFrame(visible);
        int screenHeight = root.getRootView().getHeight();
        return screenHeight - visible.bottom > screenHeight / 4;
    }

    // ------------------------------------------------------------------ network, app, system

    public static boolean isNetworkConnect() {
        ConnectivityManager manager = (ConnectivityManager) MainActivity.getGlobal().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * "VERSION STORE", for example "1.5.4 Google"; the second word names the store.
     */
    public static String getVersionName() {
        return BuildConfig.VERSION_NAME;
    }

    public static boolean isEnLang() {
        return mLocalData.getLanguage(MainActivity.getGlobal()).equals("en");
    }

    /**
     * The drawable resource with this name, 0 when there is none.
     */
    public static int getImageId(String name, Context context) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    /**
     * A uri that plays the raw resource.
     */
    public static String getRawPath(int rawRes) {
        return "android.resource://" + MainActivity.getGlobal().getPackageName() + "/" + rawRes;
    }

    public static boolean checkPermissionRead() {
        return ContextCompat.checkSelfPermission(MainActivity.getGlobal(),
                Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Reminders need to open their screen from the background, which from Android 10 needs the
     * "display over other apps" permission; this opens its system page for the app.
     */
    public static void CheckRunActivityInBackground(Context context) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + context.getPackageName()));
        MainActivity.getGlobal().startActivity(intent);
    }

    public static void CopyTextInClipBoard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        MainActivity.getGlobal().showSnackBar("accept", "کپی شد", 1500);
    }

    // ------------------------------------------------------------------ animation and transitions

    /**
     * Runs end when the animation finishes.
     */
    public static void OnAnimationEnd(Animation animation, IAnimationEnd end) {
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                end.TheEnd();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Animates the next size and position changes inside the view (or, for a plain view, inside its
     * parent).
     */
    public static void TransitionResize(View view) {
        ViewGroup group = view instanceof ViewGroup ? (ViewGroup) view : (ViewGroup) view.getParent();
        TransitionManager.beginDelayedTransition(group, new AutoTransition());
    }

    /**
     * Animates the next scale and rotation changes inside the view over duration ms; reparent also
     * follows children that move to another parent.
     */
    public static void TransitionTransform(View view, boolean reparent, int duration) {
        ChangeTransform transform = new ChangeTransform();
        transform.setReparent(reparent);
        transform.setDuration(duration);
        TransitionManager.beginDelayedTransition((ViewGroup) view, transform);
    }

    // ------------------------------------------------------------------ images, share and save

    public static void LoadImageWhitoutSize(Context context, ImageView imageView, String url, int placeholder) {
        Glide.with(context).load(url).placeholder(placeholder).into(imageView);
    }

    public static void LoadImageWhitoutSizeNoPLace(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * The forum category's picture, the drawable named "cat_ID".
     */
    public static void setCatPic(Context context, int catId, ImageView imageView) {
        imageView.setImageResource(getImageId("cat_" + catId, context));
    }

    /**
     * The forum category's banner, the drawable named "cat_banner_ID".
     */
    public static void setCatBanner(Context context, int catId, ImageView imageView) {
        imageView.setImageResource(getImageId("cat_banner_" + catId, context));
    }

    /**
     * Writes the bitmap to the cache as a PNG and returns a content uri other apps may read.
     */
    public static Uri saveImage(Context context, Bitmap bitmap) {
        File folder = new File(context.getCacheDir(), "images");
        folder.mkdirs();
        File file = new File(folder, "shared_image.png");
        try {
            FileOutputStream stream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, stream);
            stream.flush();
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return FileProvider.getUriForFile(context, BuildConfig.APPLICATION_ID + ".fileprovider", file);
    }

    /**
     * Keeps a copy of the bitmap as NAME.jpg in the app's pictures folder.
     */
    public static void storeImage(Bitmap bitmap, String name) {
        File file = new File(MainActivity.getGlobal().getExternalFilesDir(Environment.DIRECTORY_PICTURES), name + ".jpg");
        try {
            FileOutputStream stream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            stream.flush();
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void shareText(String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        MainActivity.getGlobal().startActivity(Intent.createChooser(intent, "اشتراک گذاری"));
    }

    public static void shareImageUri(Uri uri, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/png");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        MainActivity.getGlobal().startActivity(Intent.createChooser(intent, "اشتراک گذاری"));
    }

    /**
     * Captures what the activity shows and shares it with the text (the app's invitation and link
     * are added by MainActivity.shareIconBitmap).
     */
    public static void takeScreenshot(Context context, Activity activity, String text) {
        View root = activity.getWindow().getDecorView().getRootView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        MainActivity.getGlobal().shareIconBitmap(bitmap, text);
    }

    /**
     * True when TITLE + item id + TYPE (for example liomVideo42.mp4) is in the public Download or
     * Downloads folder.
     */
    public static boolean isFilePresent(Hobbies_V2 item, String title, String type) {
        File file = new File(Environment.getExternalStoragePublicDirectory("Download") + "/" + title + item.getId() + type);
        if (file.exists())
            return true;
        file = new File(Environment.getExternalStoragePublicDirectory("Downloads") + "/" + title + item.getId() + type);
        return file.exists();
    }

    /**
     * The length of the media file in milliseconds.
     */
    public static long getDurationOfMedia(Context context, String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(context, Uri.fromFile(new File(path)));
        String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        try {
            retriever.release();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return duration == null ? 0 : Long.parseLong(duration);
    }

    // ------------------------------------------------------------------ lists and pagers

    public static void SetRecyclerAdapter(RecyclerView recyclerView, RecyclerView.Adapter<?> adapter) {
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
    }

    public static void SetVerticalRecyclerAdapter(RecyclerView recyclerView, RecyclerView.Adapter<?> adapter) {
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
    }

    /**
     * A vertical list inside a CoordinatorLayout: it keeps nested scrolling so the app bar follows
     * it.
     */
    public static void SetRecyclerAdapterCoordiante(RecyclerView recyclerView, RecyclerView.Adapter<?> adapter) {
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), RecyclerView.VERTICAL, false));
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.setAdapter(adapter);
    }

    public static void SetHorizaentalRecyclerAdapter(RecyclerView recyclerView, RecyclerView.Adapter<?> adapter) {
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), RecyclerView.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
    }

    public static void SetGridRecyclerAdapter(RecyclerView recyclerView, RecyclerView.Adapter<?> adapter, int spanCount) {
        recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), spanCount));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Reports every scroll-state change of the list (with the new state), so the caller can load
     * more once the end is reached.
     */
    public static void scrollToEndRecyclerView(RecyclerView recyclerView, IScrollToEnd scrollToEnd) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                scrollToEnd.scrollToEnd(recyclerView, newState);
            }
        });
    }

    public static void ViewPagerChanged(ViewPager viewPager, OnViewPagerChanged onViewPagerChanged) {
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                onViewPagerChanged.onPageSelected(position);
            }
        });
    }

    /**
     * Reports the whole text after every change.
     */
    public static void OnEditTextChangeListener(TextView editText, IChangeEditText changeEditText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                changeEditText.textChange(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    // ------------------------------------------------------------------ pickers

    /**
     * Min and max are set before the labels because NumberPicker checks the array length against
     * the current range.
     */
    public static void createNumPickerWithStringVals(NumberPicker picker, int min, int max, String[] values) {
        new DateManager().createNumPickerWithStringVals(picker, min, max, values);
    }

    public static String[] generateNumbers(int start, int max, String[] list, List<String> numArrayList, int offset, String prefix, String suffix) {
        return DateManager.generateNumbers(start, max, list, numArrayList, offset, prefix, suffix);
    }

    /**
     * Sets up three pickers for a Persian date. The year picker holds yearCount years: from this
     * year on when future is true (a due date, a wish), up to this year otherwise (a last period,
     * a birthday). Months show their names and days run 1 to 31. With selectToday the pickers start
     * on today (or the nearest year in range), otherwise on their first value. The callback gets
     * the starting values at once and every later change.
     */
    public static void onSetDatePicker(Context context, NumberPicker npYear, NumberPicker npMonth, NumberPicker npDay,
                                       boolean future, int yearCount, boolean selectToday, DatesCallBack datesCallBack) {
        PersianDate today = Utils.getInstance(context).getToday();
        int thisYear = today.getYear();
        int firstYear = future ? thisYear : thisYear - yearCount + 1;

        npYear.setDisplayedValues(null);
        npYear.setMinValue(firstYear);
        npYear.setMaxValue(firstYear + yearCount - 1);
        createNumPickerWithStringVals(npMonth, 1, 12, DateManager.MonthNames(context));
        npDay.setDisplayedValues(null);
        npDay.setMinValue(1);
        npDay.setMaxValue(31);

        if (selectToday) {
            npYear.setValue(thisYear);
            npMonth.setValue(today.getMonth());
            npDay.setValue(today.getDayOfMonth());
        }

        npYear.setOnValueChangedListener((picker, oldVal, newVal) -> datesCallBack.year(newVal));
        npMonth.setOnValueChangedListener((picker, oldVal, newVal) -> datesCallBack.month(newVal));
        npDay.setOnValueChangedListener((picker, oldVal, newVal) -> datesCallBack.day(newVal));

        datesCallBack.year(npYear.getValue());
        datesCallBack.month(npMonth.getValue());
        datesCallBack.day(npDay.getValue());
    }

    // ------------------------------------------------------------------ timers

    private static CountDownTimer countDownTimer;

    /**
     * Counts down seconds, one tick a second; removeCountDown stops it.
     */
    public static void countDownTimer(int seconds, CountDownEvent countDownEvent) {
        removeCountDown();
        countDownTimer = new CountDownTimer(seconds * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                countDownEvent.onTick(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                countDownEvent.onFinish();
            }
        }.start();
    }

    public static void removeCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Seconds as "mm:ss", or "hh:mm:ss" from one hour on.
     */
    public static String GetTimer(Long seconds) {
        long hours = seconds / 3600;
        long minutes = (seconds % 3600) / 60;
        long rest = seconds % 60;
        if (hours > 0)
            return String.format(Locale.ENGLISH, "%02d:%02d:%02d", hours, minutes, rest);
        return String.format(Locale.ENGLISH, "%02d:%02d", minutes, rest);
    }

    /**
     * Seconds as "mm:ss".
     */
    public static String GetTimerString(int seconds) {
        return String.format(Locale.ENGLISH, "%02d:%02d", seconds / 60, seconds % 60);
    }

    // ------------------------------------------------------------------ dates and text

    public static int currentHour() {
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    }

    public static int currentMin() {
        return Calendar.getInstance().get(Calendar.MINUTE);
    }

    /**
     * Now as "yyyy-MM-dd-HH-mm-ss" in western digits.
     */
    public static String getDateTime() {
        return new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.ENGLISH).format(new Date());
    }

    /**
     * Year, month and day of a Gregorian date written "y/m/d" or "y-m-d" (anything after the day,
     * such as a time, is ignored).
     */
    private static Calendar miladi(String date) {
        String[] parts = date.trim().split("[/\\- ]");
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]) - 1, Integer.parseInt(parts[2]));
        return calendar;
    }

    /**
     * Compares two Gregorian dates: 0 when equal, 1 when first is later, 2 when first is earlier.
     */
    public static int CompareTwoDateMiladi(String first, String second) {
        int compare = miladi(first).compareTo(miladi(second));
        return compare == 0 ? 0 : compare > 0 ? 1 : 2;
    }

    /**
     * Whole days from the first Gregorian date to the second.
     */
    public static int dateDifferenceMiladi(String from, String to) {
        long millis = miladi(to).getTimeInMillis() - miladi(from).getTimeInMillis();
        return (int) Math.round(millis / (double) TimeUnit.DAYS.toMillis(1));
    }

    public static String toMiladi(String date) {
        return DateManager.toMiladi(date);
    }

    public static String toShamsi(String date) {
        return DateManager.toShamsi(date);
    }

    /**
     * Splits text on the separator, taken literally.
     */
    public static String[] textSeprator(String text, String separator) {
        return text.split(java.util.regex.Pattern.quote(separator));
    }

    /**
     * Persian and Arabic-Indic digits become 0-9.
     */
    public static String PersianToEnglish(String text) {
        StringBuilder builder = new StringBuilder();
        for (char c : text.toCharArray()) {
            if (c >= '\u06F0' && c <= '\u06F9')
                builder.append((char) ('0' + (c - '\u06F0')));
            else if (c >= '\u0660' && c <= '\u0669')
                builder.append((char) ('0' + (c - '\u0660')));
            else
                builder.append(c);
        }
        return builder.toString();
    }

    public static boolean isEmailValid(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    // ------------------------------------------------------------------ weight

    /**
     * Puts into events the weight to show for date ("y/m/d"). When events has no weight yet, all
     * logged days are read into allEvent / eventList and the weight of that day is taken, or with
     * lastWeight the latest weight logged on or before it. An empty weight or "0" counts as none.
     */
    public static void setWeight(Context context, Event allEvent, List<Event> eventList, Event events, String date, boolean lastWeight) {
        if (events.getWeight() != null && !events.getWeight().equals("") && !events.getWeight().equals("0"))
            return;
        eventList.clear();
        new DataBaseAccess().setEvents(context, allEvent, "", eventList);
        String day = DateManager.toOrganizeDate(date);
        String found = "";
        for (Event event : eventList) {
            if (event.getWeight() == null || event.getWeight().equals("") || event.getWeight().equals("0") || event.getDate() == null)
                continue;
            boolean matches = lastWeight ? event.getDate().compareTo(day) <= 0 && event.getDate().compareTo(found) > 0
                    : event.getDate().equals(day);
            if (matches) {
                found = event.getDate();
                events.setWeight(event.getWeight());
            }
        }
    }
}
