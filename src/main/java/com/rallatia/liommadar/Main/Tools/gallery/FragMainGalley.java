/*
 * Gallery screen that lists the saved pregnancy-week photo entries in a two-column grid and lets
 * the user add new ones. On first open it removes empty rows from the database once, then loads
 * all rows into pregnancyWeeksModels, which the adapter shares, so insert and update change that
 * list in place and notify the adapter. Adding an entry opens DialogAddGalleryNew. Its picker or
 * camera callbacks come back through onActivityResult, which compresses the image on a
 * single-thread executor; the compress listener then hands the bitmap and path back to the dialog.
 * Back navigation depends on the flag set by page().
 */
package com.rallatia.liommadar.Main.Tools.gallery;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.rallatia.liommadar.Dialog.DialogAddGalleryNew;
import com.rallatia.liommadar.Dialog.SendFile.IChooseFile;
import com.rallatia.liommadar.Main.Tools.RelHeader;
import com.rallatia.liommadar.Main.Tools.ToolsMain.FragTools;
import com.rallatia.liommadar.Main.Tools.pregnancyweeks.datamodel.PregnancyWeeksModel;
import com.rallatia.liommadar.Main.Tools.pregnancyweeks.fragment.PregnancyWeeks;
import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.SetRoute;
import com.rallatia.liommadar.Setting.CustomClasses.CustomAdapter;
import com.rallatia.liommadar.Setting.CustomClasses.CustomFragment;
import com.rallatia.liommadar.Setting.ImageCompresor.IImageCompressTaskListener;
import com.rallatia.liommadar.Setting.ImageCompresor.ImageCompressTask;
import com.rallatia.liommadar.Setting.ImageFilePath;
import com.rallatia.liommadar.Setting.Setting;
import com.rallatia.liommadar.Setting.mLocalData;
import com.rallatia.liommadar._Core.DB.DataBaseAccess;
import com.rallatia.liommadar._Core.RequestManager;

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

public class FragMainGalley extends CustomFragment implements IUpdateDataAdapterNew {
    /**
     * Backing list for the grid. The adapter keeps this same instance, so any reassignment must be
     * followed by setRv, as getFromDB does.
     */
    private List<PregnancyWeeksModel> pregnancyWeeksModels = new ArrayList<>();
    CustomAdapter<PregnancyWeeksModel, ItemGalley> customAdapter;
    /**
     * Absolute path of the most recently compressed image, passed to the dialog with its bitmap.
     */
    private String imgPregnancy = "";
    /**
     * Defaults to week 1. Used in the stored image name "week"+currentWeek and passed back to
     * PregnancyWeeks on back press.
     */
    private int currentWeek = 1;
    /**
     * currentPhotoPath is set by createImageFile before the camera starts and read when the camera
     * result (request 2) arrives.
     */
    String currentPhotoPath, realPath;
    Uri photoURI;
    DialogAddGalleryNew dialogAddGalleryNew;
    Bitmap bitmapSend;
    private ImageCompressTask imageCompressTask;
    /**
     * A single worker thread, so compression tasks run one at a time in the order they are
     * submitted.
     */
    private final ExecutorService mExecutorService = Executors.newFixedThreadPool(1);

    /**
     * Navigation flag read by mBackPressed. Only the value "pregnancyweeks" changes where back
     * leads.
     */
    String back = "";

    /**
     * Chainable setter, called before the fragment is shown.
     */
    public FragMainGalley page(String flag) {
        back = flag;
        return this;
    }

    public FragMainGalley setCurrentWeeks(int currentWeek) {
        this.currentWeek = currentWeek;
        return this;
    }

    @Override
    public void onCreateMyView() {
       List<PregnancyWeeksModel> res;
        new SetRoute(getContext()).CheckRoute("#GALLERY",0);
        // This cleanup runs only while the local flag is false. The flag is set before any row is
        // deleted, so the cleanup is not retried later.
        if(!mLocalData.getCheckPregWeekList(getContext())) {
            res = new DataBaseAccess().getPregnancyRows(getContext());
            mLocalData.setCheckPregWeekList(getContext(), true);
            if (res.size() > 0) {
                for (int i = 0; i < res.size(); i++) {


                    // Because && binds tighter than ||, a row is deleted when both fields are
                    // null, or when both are non-null and each is shorter than 2 characters. For
                    // example, text "a" with image "" is deleted, while text null with image "x"
                    // is kept.
                    if (res.get(i).getTxtPregnancy() == null && res.get(i).getImgPregnancy() == null || res.get(i).getTxtPregnancy() != null && res.get(i).getImgPregnancy() != null && res.get(i).getTxtPregnancy().length() < 2 && res.get(i).getImgPregnancy().length() < 2) {
                        new DataBaseAccess().deleteTblPregnancyTableName(getContext(),res.get(i).getId());
                    }

                    // On the last iteration the list is reloaded, so it reflects the deletions.
                    // Each branch of this block calls getFromDB once.
                    if(res.size()-1==i){
                        getFromDB();
                    }

                }


            }else{
                getFromDB();
            }
        }else {
            getFromDB();
        }
        setHeader();
        // Empty list shows the relInfo placeholder and hides the upload button container. A
        // non-empty list does the reverse.
        if (pregnancyWeeksModels.size() == 0) {
            parent.findViewById(R.id.relInfo).setVisibility(View.VISIBLE);
            parent.findViewById(R.id.btn_upload_pregnancy_weeks_container).setVisibility(View.GONE);
        } else {
            parent.findViewById(R.id.relInfo).setVisibility(View.GONE);
            parent.findViewById(R.id.btn_upload_pregnancy_weeks_container).setVisibility(View.VISIBLE);

        }
        // setDialog must run first because it builds the dialogAddGalleryNew field that is then
        // shown.
        parent.findViewById(R.id.btn_upload_pregnancy_weeks).setOnClickListener(v -> {
            setDialog(new PregnancyWeeksModel(), "insert");
            MainActivity.getGlobal().FinishRelStartRel(dialogAddGalleryNew);

        });

        parent.findViewById(R.id.btnStart).setOnClickListener(v -> {
            setDialog(new PregnancyWeeksModel(), "insert");
            MainActivity.getGlobal().FinishRelStartRel(dialogAddGalleryNew);

        });



    }

    /**
     * Replaces the list with fresh database rows, updates the empty-state views, then rebuilds the
     * adapter over the new list instance.
     */
    private void getFromDB() {
        pregnancyWeeksModels = new ArrayList<>();
        pregnancyWeeksModels = new DataBaseAccess().getPregnancyRows(getContext());
        checkList();
        setRv();
    }

    private void setHeader() {
        RelHeader mHeader = new RelHeader(getContext());
        mHeader.setInfo("گالری تصاویر", "");
        mHeader.ClickOnBack(this, null);
        ((RelativeLayout) parent.findViewById(R.id.relHeader)).addView(mHeader);
        MainActivity.getGlobal().setHeaderAndFooter(false, "", false);
    }

    /**
     * Receives the compression result. It decodes the first file, saves a copy named after the
     * current week, rewrites the compressed file as JPEG at quality 100, and gives the bitmap and
     * path to the open dialog.
     */
    private final IImageCompressTaskListener iImageCompressTaskListener = new IImageCompressTaskListener() {
        @Override
        public void onComplete(List<File> compressed) {
            // Expects at least one file. An empty list makes get(0) throw
            // IndexOutOfBoundsException.
            File compressedImage = compressed.get(0);
            bitmapSend = BitmapFactory.decodeFile(compressedImage.getAbsolutePath());
            Setting.storeImage(bitmapSend, "week" + currentWeek);
            imgPregnancy = compressedImage.getAbsolutePath();

            try (FileOutputStream out = new FileOutputStream(compressedImage)) {
                bitmapSend.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
                // Relies on dialogAddGalleryNew already existing, which holds because picking or
                // capturing is started from that dialog.
                dialogAddGalleryNew.setBitmapImageFromGallery(bitmapSend, imgPregnancy);
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onError(Throwable error) {
        }
    };

    @Override
    public void mBackPressed() {
        // Fires the gallery request, then replaces this fragment according to the back flag.
        new RequestManager(parent.getContext()).GALLERY();

        if (back.equals("pregnancyweeks")) {
            MainActivity.getGlobal().FinishFragStartFrag(new PregnancyWeeks().setCurrentWeeks(currentWeek, true));
        } else {
            MainActivity.getGlobal().FinishFragStartFrag(new FragTools());
        }
    }

    public void checkList() {
        if (pregnancyWeeksModels.size() == 0) {
            parent.findViewById(R.id.relInfo).setVisibility(View.VISIBLE);
            parent.findViewById(R.id.btn_upload_pregnancy_weeks_container).setVisibility(View.GONE);
        } else {
            parent.findViewById(R.id.relInfo).setVisibility(View.GONE);
            parent.findViewById(R.id.btn_upload_pregnancy_weeks_container).setVisibility(View.VISIBLE);

        }
    }

    void setRv() {

        // Each cell is a new ItemGalley bound through OnStart with the item and the full list
        // size. The grid has two columns.
        customAdapter = new CustomAdapter.RecyclerBuilder<>(getContext(), (RecyclerView) parent.findViewById(R.id.recy), pregnancyWeeksModels)
                .setView(() -> new ItemGalley(getContext()))
                .setBind((position, list, item, newList, holder) -> {
                    item.OnStart(list.get(position),list.size());
                })
                .enabledRtlGrid(2)
                .reverse()
                .build();

    }


    @Override
    public void update(PregnancyWeeksModel item) {

        // The item must already be in the list, since indexOf returns -1 otherwise and set(-1)
        // throws. The database row is updated by id before the list and cell are refreshed.
        int updateID = pregnancyWeeksModels.indexOf(item);
        new DataBaseAccess().updatePregnancyRow(getContext(),item,item.getId());
        pregnancyWeeksModels.set(pregnancyWeeksModels.indexOf(item), item);
        customAdapter.notifyMyItemChanged(updateID);
        checkList();
    }

    @Override
    public void insert(PregnancyWeeksModel item) {
        // The current time in milliseconds becomes the image id. The item is then appended, so the
        // adapter is notified at the last index.
        item.setImageId(String.valueOf(System.currentTimeMillis()));
        pregnancyWeeksModels.add(item);
        new DataBaseAccess().addPregnancyItem(getContext(), item);
        customAdapter.notifyItemInserted(pregnancyWeeksModels.size() - 1);
        checkList();

    }


    /**
     * Launches the camera only when an app can handle the capture intent. If the target file
     * cannot be created, the IOException is swallowed and nothing starts.
     */
    private void dispatchTakePictureIntent() {

        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(getContext().getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
                // Error occurred while creating the File

            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                // The camera writes the full-size photo to this content URI. The result returns
                // under request code 2.
                photoURI = FileProvider.getUriForFile(getContext(),
                        "com.rallatia.liommadar.fileprovider",
                        photoFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                startActivityForResult(takePictureIntent, 2);
            }
        }

    }

    /**
     * Creates a uniquely named empty .jpg in the app's external Pictures directory. createTempFile
     * adds random characters between the "JPEG_<timestamp>_" prefix and the suffix.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        // The timestamp goes through Setting.PersianToEnglish before it becomes part of the file
        // name.
        timeStamp = Setting.PersianToEnglish(timeStamp);
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = MainActivity.getGlobal().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        // Save a file: path for use with ACTION_VIEW intents
        currentPhotoPath = image.getAbsolutePath();
        return image;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored. Request 1 is the gallery picker, and request 2 is the
        // camera.
        if (resultCode != Activity.RESULT_CANCELED) {
            switch (requestCode) {
                case 1:
                    // -1 is Activity.RESULT_OK, and a pick result carries the chosen image URI in
                    // data.
                    if (resultCode == -1 && data != null) {
                        //path image
                        Uri contentUri = data.getData();
                        realPath = ImageFilePath.getPath(MainActivity.getGlobal(), data.getData());

                        //compress
                        try {
                            // Looks up the file path in the media DATA column for the picked URI.
                            // Compression starts only if a row is found, and the cursor is closed
                            // either way.
                            final Cursor cursor = MediaStore.Images.Media.query(getLifecycleActivity().getContentResolver(), contentUri, new String[]{MediaStore.Images.ImageColumns.DATA});
                            try {
                                if (cursor != null && cursor.moveToFirst()) {
                                    String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA));
                                    imageCompressTask=new ImageCompressTask(getContext(), path, iImageCompressTaskListener);
                                    mExecutorService.execute(imageCompressTask);
                                }
                            } finally {
                                if (cursor != null) {
                                    cursor.close();
                                }
                            }
                        } catch (Exception error) {
                            error.printStackTrace();
                        }
                    }
                    break;
                case 2:
                    if (resultCode == Activity.RESULT_OK) {
                        // Uses the path stored by createImageFile, because the camera result
                        // carries no data.
                        File f = new File(currentPhotoPath);realPath = ImageFilePath.getPath(MainActivity.getGlobal(), Uri.fromFile(f));
                        imageCompressTask = new ImageCompressTask(getContext(), currentPhotoPath, iImageCompressTaskListener);
                        mExecutorService.execute(imageCompressTask);

                    }
                    break;
            }
        }
    }

    /**
     * The dialog gets this fragment as its IUpdateDataAdapterNew, so saving ends in insert or
     * update. The last callback records the entry's send-to-server state.
     */
    private void setDialog(PregnancyWeeksModel model, String type) {
        dialogAddGalleryNew = new DialogAddGalleryNew(parent.getContext(), model, type, new IChooseFile() {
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
        }, FragMainGalley.this,pregnancyWeeksModel -> {
            isSaveToServer=pregnancyWeeksModel.getSendToServer();
        });
    }
    /**
     * Holds the last send-to-server value reported by the dialog. It starts at 0.
     */
    int isSaveToServer=0;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the executor from accepting new tasks, while already submitted compressions may
        // still finish.
        mExecutorService.shutdown();
    }

    @Override
    public int layout() {
        return R.layout.frag_main_gallery;
    }
}
