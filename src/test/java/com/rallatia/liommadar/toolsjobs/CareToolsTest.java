/*
 * Walks three pregnancy tools against a local seeded server. A doctor appointment must land in the
 * database, appear in the list of appointments and open a reminder dialog. The poisoning
 * questionnaire, answered through the answer helper, turns its answers into a result percent and
 * tips. In the gallery, an image picked through the Media provider is stored, shown in its week's
 * tile and then deleted. Each test reaches its tool with Tools.tapTile, waits with AppHost.pass
 * after taps, and stops the server in finally.
 */
package com.rallatia.liommadar.toolsjobs;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rallatia.liommadar.Main.Tools.Doctor.FragDoctor;
import com.rallatia.liommadar.Main.Tools.Doctor.ModelDoctor;
import com.rallatia.liommadar.Main.Tools.Doctor.MyTime.FragMyTime;
import com.rallatia.liommadar.Main.Tools.Poisoning.FragPoisoning;
import com.rallatia.liommadar.Main.Tools.gallery.FragGalley;
import com.rallatia.liommadar.Main.Tools.gallery.FragMainGalley;
import com.rallatia.liommadar.Main.Tools.pregnancyweeks.datamodel.PregnancyWeeksModel;
import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.DateManager;
import com.rallatia.liommadar._Core.DB.DataBaseAccess;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSettings;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import host.AppHost;
import server.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Doctor appointments, the poisoning questionnaire (built on the Diagnosis classes) and the pregnancy gallery. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CareToolsTest {

    @Test
    public void doctorAppointmentIsStoredListedAndGetsAReminder() throws Exception {
        Server server = Tools.home("{}");
        try {
            Tools.tapTile(1, "وقت دکتر");
            assertTrue(Tools.screen() instanceof FragDoctor);
            AppHost.tap("relChooseDate");   // the picker opens on today
            AppHost.pass(1000);
            AppHost.shot("doctor-date.png");
            // The submit button is looked up inside dialog_date, so the dialog's btn_submit is not
            // confused with the page's btn_submit tapped further down.
            Tools.tapView(Tools.view("dialog_date").findViewById(R.id.btn_submit));
            AppHost.pass(1000);
            // edit_text opens the list of appointment types, from which سونوگرافی is chosen.
            AppHost.tap("edit_text");
            AppHost.pass(1000);
            AppHost.tap("سونوگرافی");
            AppHost.pass(1000);
            ((EditText) AppHost.find("txt_doctorName")).setText("دکتر رضایی");
            AppHost.shot("doctor.png");
            AppHost.tap("btn_submit");
            AppHost.pass(1500);

            List<ModelDoctor> stored = new ArrayList<>();
            // setDoctorList fills the list from the stored appointments; one row with the typed
            // doctor name and the chosen type is expected.
            new DataBaseAccess().setDoctorList(RuntimeEnvironment.getApplication(), stored);
            assertEquals(1, stored.size());
            assertEquals("دکتر رضایی", stored.get(0).getDoctorName());
            assertEquals("سونوگرافی", stored.get(0).getAppointmentType());
            // Both dates pass through toOrganizeDateIDStatic, so both sides are compared in the
            // same form.
            assertEquals(DateManager.toOrganizeDateIDStatic(DateManager.getTodayDateForNotif(true)), DateManager.toOrganizeDateIDStatic(stored.get(0).getDate()));
            // The weight is not entered on this page, yet the stored row is expected to carry 50.
            assertEquals("50", stored.get(0).getWeight());

            AppHost.tap("وقت های من");
            AppHost.pass(1500);
            assertTrue(Tools.screen() instanceof FragMyTime);
            AppHost.find("سونوگرافی");
            // Overlay drawing is allowed before the reminder icon is tapped, so a check for that
            // permission passes under Robolectric.
            ShadowSettings.setCanDrawOverlays(true);
            AppHost.tap("imgReminderPills");
            AppHost.pass(1500);
            AppHost.shot("doctor-reminder.png");
            AppHost.find("وقت سونوگرافی");   // the reminder dialog opens with the appointment as its text
        } finally {
            server.stop();
        }
    }

    /**
     * Answers a questionnaire in order. For each answer text it taps that option, then btnNext,
     * with short passes so the next question is in place. The answers must match the questions one
     * to one.
     */
    static void answer(String... answers) {
        for (String a : answers) {
            AppHost.tap(a);
            AppHost.pass(300);
            AppHost.tap("btnNext");
            AppHost.pass(800);
        }
    }

    @Test
    public void poisoningAnswersAddUpToTheirRisk() throws Exception {
        Server server = Tools.home("{}");
        try {
            Tools.tapTile(1, "مسمومیت بارداری");
            assertTrue(Tools.screen() instanceof FragPoisoning);
            // first pregnancy (10) and high blood pressure before (20), nothing else
            answer("بله", "بین ۲۰ تا ۳۵ سال", "بله", "خیر", "خیر", "خیر", "خیر", "خیر");
            AppHost.shot("poisoning.png");
            assertEquals("30%", Tools.text("txtResultPercent"));
            assertTrue(Tools.text("txtResultTitle").contains("بعضی از عوامل خطر"));
            assertTrue(Tools.text("txtResultAdvice").contains("در بارداری اول بیشتر"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void diagnosisShowsTheTipsTheAnswersSuggest() throws Exception {
        Server server = Tools.home("{}");
        try {
            Tools.tapTile(1, "مسمومیت بارداری");
            // only a sudden swelling: its tips are weekly weight checks and seeing a doctor at once
            answer("خیر", "بین ۲۰ تا ۳۵ سال", "خیر", "خیر", "خیر", "بله", "خیر", "خیر");
            RecyclerView tips = (RecyclerView) Tools.view("recyclerPrevent");
            // The single yes answer yields two tips.
            assertEquals(2, tips.getAdapter().getItemCount());
            AppHost.find("وزنت رو هر هفته کنترل کن و افزایش ناگهانی وزن رو به پزشکت بگو.");
            // Tapping the first tip's imgPre opens that tip in a message box.
            Tools.tapView(tips.getChildAt(0).findViewById(R.id.imgPre));
            AppHost.pass(1000);
            AppHost.shot("diagnosis-tip.png");
            AppHost.find("باشه");   // the tip opens in a message box
            // Counts how often the tip text appears among the shown texts. A split with limit -1
            // keeps trailing empty parts, so parts minus one equals matches; for example, aXbX
            // gives 3 parts and 2 matches. Two here means once in the list and once in the message
            // box.
            assertEquals(2, ChildToolsTest.texts(AppHost.root()).split("وزنت رو هر هفته کنترل کن", -1).length - 1);
        } finally {
            server.stop();
        }
    }

    /** The system's media store as the picker's answer reaches it: the picked image's file path. */
    public static class Media extends ContentProvider {
        /**
         * Set by the test before the provider is registered; every query returns this one path
         * under the _data column.
         */
        static String path;

        @Override public boolean onCreate() { return true; }
        /**
         * Ignores every argument and answers with a one-row cursor, from which the picker's result
         * handling reads the file path.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(new String[]{"_data"});
            c.addRow(new Object[]{path});
            return c;
        }
        @Override public String getType(Uri uri) { return "image/jpeg"; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void galleryPhotoIsStoredShownAndDeleted() throws Exception {
        Server server = Tools.home("{}");
        try {
            // A 200×300 magenta bitmap is written as a JPEG at quality 90 into the app's files
            // directory; the strong colour lets the tile check below recognise this image.
            File picked = new File(RuntimeEnvironment.getApplication().getFilesDir(), "picked.jpg");
            Bitmap bmp = Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888);
            bmp.eraseColor(Color.MAGENTA);
            try (FileOutputStream out = new FileOutputStream(picked)) {
                bmp.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            Media.path = picked.getAbsolutePath();
            Robolectric.setupContentProvider(Media.class, "media");
            // Read access to external storage is granted before the gallery flow starts.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);

            Tools.tapTile(1, "آلبوم بارداری");
            assertTrue(Tools.screen() instanceof FragMainGalley);
            AppHost.tap("btnStart");
            AppHost.pass(1000);
            AppHost.tap("btnGallery");
            AppHost.pass(500);
            ShadowActivity activity = shadowOf(MainActivity.getGlobal());
            // btnGallery is expected to have started a pick activity for a result; the test
            // answers it directly with RESULT_OK and a media uri.
            ShadowActivity.IntentForResult pick = activity.getNextStartedActivityForResult();
            assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
            activity.receiveResult(pick.intent, android.app.Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
            AppHost.pass(2000);
            ((EditText) AppHost.find("edtWeek")).setText("12");
            ((EditText) AppHost.find("edittxt_pregnancy_weeks")).setText("اولین سونوگرافی");
            AppHost.shot("gallery-add.png");
            AppHost.tap("btn_txt_user_pregnance_weeks");
            AppHost.pass(1500);
            AppHost.shot("gallery.png");

            List<PregnancyWeeksModel> rows = new DataBaseAccess().getPregnancyRows(RuntimeEnvironment.getApplication());
            assertEquals(1, rows.size());
            assertEquals("12", rows.get(0).getWeeksNO());
            assertEquals("اولین سونوگرافی", rows.get(0).getTxtPregnancy());
            assertTrue(new File(rows.get(0).getImgPregnancy()).isFile());
            // The week label هفته12 and the tile image share a parent, so the image is found
            // through the label.
            android.widget.ImageView tileImage = ((android.view.View) AppHost.find("هفته12").getParent()).findViewById(R.id.img);
            int shown = ((android.graphics.drawable.BitmapDrawable) tileImage.getDrawable()).getBitmap().getPixel(10, 10);
            // The pixel at (10,10) is checked against loose bounds rather than exact magenta,
            // since JPEG compression shifts the channels slightly.
            assertTrue("the picked photo shows in its tile", Color.red(shown) > 200 && Color.green(shown) < 60 && Color.blue(shown) > 200);

            AppHost.tap("اولین سونوگرافی");
            AppHost.pass(1500);
            assertTrue(Tools.screen() instanceof FragGalley);
            ((RecyclerView) AppHost.find("recy")).scrollBy(0, 600);   // a swipe up to the row's buttons
            AppHost.pass(500);
            AppHost.shot("gallery-week.png");
            AppHost.tap("delete");
            AppHost.pass(1000);
            AppHost.tap("حذف میکنم");
            AppHost.pass(1000);
            AppHost.shot("gallery-deleted.png");
            // After the confirmed delete, no row is listed for the page, but the sync query still
            // returns it with updateDelete 2: the row is kept with that mark rather than removed.
            assertEquals(0, new DataBaseAccess().getPregnancyRows(RuntimeEnvironment.getApplication()).size());
            List<PregnancyWeeksModel> all = new DataBaseAccess().getPregnancyRowsForServerSync(RuntimeEnvironment.getApplication());
            assertEquals(1, all.size());
            assertEquals(2, all.get(0).getUpdateDelete());
        } finally {
            server.stop();
        }
    }
}
