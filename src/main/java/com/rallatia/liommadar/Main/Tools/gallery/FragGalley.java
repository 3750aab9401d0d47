/*
 * Lists the photo entries of one pregnancy week and lets the user add, edit, delete and upload
 * them. onCreateMyView builds the adapter before the first database load, because loading notifies
 * the adapter, then adds a header and a week tab whose selection reloads the list from
 * DataBaseAccess. Adding or editing opens DialogAddGalleryNew, whose chooser callbacks start a
 * gallery pick or a camera capture; onActivityResult hands the file to ImageCompressTask on a
 * single worker thread, and the compressed bitmap goes back to the dialog. The fragment passes
 * itself to the dialog and to each ItemGalley row and receives insert, update and getDataServer
 * calls.
 */
package com.rallatia.liommadar.Main.Tools.gallery;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.rallatia.liommadar.Dialog.DialogAddGalleryNew;
import com.rallatia.liommadar.Dialog.SendFile.IChooseFile;
import com.rallatia.liommadar.Main.Tools.RelHeader;
import com.rallatia.liommadar.Main.Tools.pregnancyweeks.RelTabLayout;
import com.rallatia.liommadar.Main.Tools.pregnancyweeks.datamodel.PregnancyWeeksModel;
import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.CustomClasses.CustomAdapter;
import com.rallatia.liommadar.Setting.CustomClasses.CustomFragment;
import com.rallatia.liommadar.Setting.ImageCompresor.IImageCompressTaskListener;
import com.rallatia.liommadar.Setting.ImageCompresor.ImageCompressTask;
import com.rallatia.liommadar.Setting.ImageFilePath;
import com.rallatia.liommadar.Setting.Setting;
import com.rallatia.liommadar._Core.DB.DataBaseAccess;
import com.rallatia.liommadar._Core.DB.mDataBase;
import com.rallatia.liommadar._Core.IView;
import com.rallatia.liommadar._Core.Presenter;
import com.rallatia.liommadar._Core.RequestManager;
import com.rallatia.liommadar._Core.respons.resultPic;
import com.rallatia.liommadar._OfflineData.PregnancyOfflineData;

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

public class FragGalley extends CustomFragment implements IUpdateResultServer, IUpdateDataAdapterNew {
    CustomAdapter<PregnancyWeeksModel, ItemGalley> customAdapter;
    /**
     * One worker thread, so image compressions run one at a time in submission order; it is shut
     * down in onDestroy.
     */
    private final ExecutorService mExecutorService = Executors.newFixedThreadPool(1);
    /**
     * Week whose entries are listed. It starts at 1 unless setCurrentWeeks sets it before the view
     * is built, and it changes with the tab; setCurrentWeeks returns this so it can be chained.
     */
    private int currentWeek = 1;
    List<PregnancyWeeksModel> pregnancyWeeksModels = new ArrayList<>();
    /**
     * Request codes that route onActivityResult to the gallery branch or the camera branch.
     */
    public static final int PICK_IMAGE_REQUEST_CODE = 1;
    public static final int PICK_IMAGE_FROM_CAMERA = 2;
    /**
     * Path of the latest compressed image; EditItem preloads it and deleteItem with tag img clears
     * it.
     */
    private String imgPregnancy = "";
    private ImageCompressTask imageCompressTask;
    Uri photoURI;
    private String[] items;
    DialogAddGalleryNew dialogAddGalleryNew;
    int sizeGallery;
    String realPath;
    int isSaveToServer = 0;
    Bitmap bitmapSend;
    /**
     * Set by createImageFile and read back on the camera result, because the capture writes into
     * that file and the path is needed to find it again.
     */
    String currentPhotoPath;

    public FragGalley setCurrentWeeks(int currentWeek) {
        this.currentWeek = currentWeek;
        return this;
    }


    @Override
    public void onCreateMyView() {
        getArgs();
        SetRecy();
        setHeader();
        getPregnancyWeeksFromDB();
        // items must be loaded before setTab, which builds its tabs from them.
        items = PregnancyOfflineData.getItems();
        setTab();
        // Opens the dialog in insert mode with an empty model; setDialog replaces the dialog field
        // on each open.
        parent.findViewById(R.id.btn_upload_pregnancy_weeks).setOnClickListener(v -> {
            PregnancyWeeksModel pregnancyWeeksModel = new PregnancyWeeksModel();
            setDialog(pregnancyWeeksModel,"insert");
            MainActivity.getGlobal().FinishRelStartRel(dialogAddGalleryNew);

        });
    }

    private void getArgs() {
        sizeGallery =getIntBundle("GALLERY_SIZE_LIST");
    }

    private void setHeader() {
        RelHeader header = new RelHeader(getContext());
        header.setInfo("گالری تصاویر", "");
        header.ClickOnBack(this, null);
        parent.<RelativeLayout>findViewById(R.id.relHeader).addView(header);
        header.withShare(view -> {
        });

        MainActivity.getGlobal().setHeaderAndFooter(false, "", false);
    }

    private void setTab() {
        // On selection the tab label is parsed as the week number, so labels must be numeric, and
        // then the list and the empty placeholder are refreshed. currentWeek is passed as the
        // initially selected tab.
        RelTabLayout relTabLayout = new RelTabLayout(getContext(), items, s -> {
            new Handler().postDelayed(() -> {

            }, 1000);
            currentWeek = Integer.parseInt(s);
            getPregnancyWeeksFromDB();
            noneList();
        }, currentWeek, "هفته");
        parent.<RelativeLayout>findViewById(R.id.relTablayout).addView(relTabLayout);
        noneList();
    }

    public void EditItem(int pos) {
        // Preloads the stored image path and its decoded bitmap so the edit dialog opens with the
        // existing photo; pos indexes the list of the current week.
        imgPregnancy = pregnancyWeeksModels.get(pos).getImgPregnancy();
        bitmapSend = BitmapFactory.decodeFile(pregnancyWeeksModels.get(pos).getImgPregnancy());
        setDialog(pregnancyWeeksModels.get(pos),"edit");
        MainActivity.getGlobal().FinishRelStartRel(dialogAddGalleryNew);
    }

    public void noneList() {
        // Shows the nonList placeholder only when the current week has no entries.
        if (pregnancyWeeksModels.size() == 0) {
            parent.findViewById(R.id.nonList).setVisibility(View.VISIBLE);
        } else
            parent.findViewById(R.id.nonList).setVisibility(View.GONE);

    }

    private void getPregnancyWeeksFromDB() {
        // Cancels any outstanding Presenter request, then refills the list in place, since the
        // adapter holds this same list instance from SetRecy.
        Presenter.get_global().cancelReq();
        pregnancyWeeksModels.clear();
        pregnancyWeeksModels.addAll(new DataBaseAccess().getPregnancyRowsFilterWeek(getContext(), currentWeek));
        customAdapter.notifyDataSetChanged();
    }

    private void SetRecy() {
        customAdapter = new CustomAdapter.RecyclerBuilder<>(getContext(), (RecyclerView) parent.findViewById(R.id.recy)
                , pregnancyWeeksModels)
                .setView(() -> new ItemGalley(getContext()))
                .setBind((pos, lists, view, viewtype, adapter) -> {
                    // Each row gets its model, its position and the fragment as both of its
                    // listener interfaces.
                    view.OnStart2(lists.get(pos), FragGalley.this, pos, FragGalley.this);
                })
                .build();
    }

    public void deleteItem(PregnancyWeeksModel pregnancyWeeksModel, int pos, String tag) {
        // Tag item is a soft delete: updateDelete becomes 2, the row is updated, and the entry
        // leaves the list. Tag img only drops the chosen image path, and any other tag does
        // nothing.
        if (tag.equals("item")) {
            pregnancyWeeksModel.setUpdateDelete(2);
            new DataBaseAccess().updatePregnancyRow(getContext(), pregnancyWeeksModel, pregnancyWeeksModel.getId());
            //here we are not deleted anything
            customAdapter.notifyItemRemoved(pos);
            pregnancyWeeksModels.remove(pos);
            customAdapter.notifyMyDataSetChanged();
            noneList();
            MainActivity.getGlobal().showSnackBar("reject", "حذف شد", 1500);
        } else if (tag.equals("img")) {
            imgPregnancy = "";
        }
    }

    @Override
    public void update(PregnancyWeeksModel pregnancyWeeksModel) {
        // Marks the entry as edited with updateDelete 1 and saves it. pos comes from indexOf, so
        // the model must already be in the list. If its week no longer matches the tab it is
        // removed; otherwise it replaces itself at the same index.
        pregnancyWeeksModel.setUpdateDelete(1);
        int pos = pregnancyWeeksModels.indexOf(pregnancyWeeksModel);
        new DataBaseAccess().updatePregnancyRow(getContext(), pregnancyWeeksModel, pregnancyWeeksModel.getId());
        if (Integer.parseInt(pregnancyWeeksModel.getWeeksNO()) == currentWeek)
            pregnancyWeeksModels.set(pregnancyWeeksModels.indexOf(pregnancyWeeksModel), pregnancyWeeksModel);
        else
            pregnancyWeeksModels.remove(pregnancyWeeksModels.get(pos));
        customAdapter.notifyMyItemChanged(pos);
        noneList();
    }

    @Override
    public void insert(PregnancyWeeksModel pregnancyWeeksModel) {
        // The image id is the current time in milliseconds. The entry appears at the top only when
        // its week matches the tab, but it is always saved.
        pregnancyWeeksModel.setImageId(String.valueOf(System.currentTimeMillis()));
        if (currentWeek == Integer.parseInt(pregnancyWeeksModel.getWeeksNO())) {
            pregnancyWeeksModels.add(0, pregnancyWeeksModel);
            customAdapter.notifyItemInserted(0);
        }
        new DataBaseAccess().addPregnancyItem(getContext(), pregnancyWeeksModel);
        noneList();

    }

    // used For CAMERA
    private void dispatchTakePictureIntent() {
        // Launches the camera only when some app handles ACTION_IMAGE_CAPTURE; if createImageFile
        // throws, photoFile stays null and nothing is launched. EXTRA_OUTPUT with a FileProvider
        // URI makes the camera write the full image into that file instead of returning it in the
        // result.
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
                photoURI = FileProvider.getUriForFile(getContext(),
                        "com.rallatia.liommadar.fileprovider",
                        photoFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                startActivityForResult(takePictureIntent, PICK_IMAGE_FROM_CAMERA);
            }
        }
    }

    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        timeStamp = Setting.PersianToEnglish(timeStamp);
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = MainActivity.getGlobal().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // createTempFile adds a unique part between prefix and suffix, so the name has the form
        // JPEG_<timestamp>_<digits>.jpg inside the app's external pictures directory.
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        currentPhotoPath = image.getAbsolutePath();
        return image;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 0 is Activity.RESULT_CANCELED, so a cancelled pick or capture is
        // ignored.
        if (resultCode != 0)
            switch (requestCode) {
                case PICK_IMAGE_REQUEST_CODE:
                    if (resultCode == Activity.RESULT_OK && null != data) {
                        Uri selectedImage = data.getData();
                        realPath = ImageFilePath.getPath(MainActivity.getGlobal(), data.getData());
                        try {
                            // Looks up the file path of the picked image in the MediaStore DATA
                            // column. The cursor is closed in finally, and any failure is printed
                            // and the pick is dropped.
                            Cursor cursor = MediaStore.Images.Media.query(getLifecycleActivity().getContentResolver(), selectedImage, new String[]{MediaStore.Images.Media.DATA});
                            if (cursor != null) {
                                try {
                                    if (cursor.moveToFirst()) {
                                        String picturePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));

                                        imageCompressTask = new ImageCompressTask(getContext(), picturePath, iImageCompressTaskListener);
                                        mExecutorService.execute(imageCompressTask);

                                    }
                                } finally {
                                    cursor.close();
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case PICK_IMAGE_FROM_CAMERA:
                    if (resultCode == Activity.RESULT_OK) {
                        // The camera result is not used for the image; the file is found from
                        // currentPhotoPath, which was saved when the capture started.
                        File f = new File(currentPhotoPath);
                        realPath = ImageFilePath.getPath(MainActivity.getGlobal(), Uri.fromFile(f));
                        imageCompressTask = new ImageCompressTask(getContext(), currentPhotoPath, iImageCompressTaskListener);
                        mExecutorService.execute(imageCompressTask);
                    }
                    break;
            }
    }

    /**
     * Uses only the first compressed file. It decodes it, stores a copy through Setting.storeImage
     * named after the week, and rewrites the same file as JPEG at quality 100. It then hands the
     * bitmap and path to the dialog, which exists because the pick was started from it. If writing
     * fails the dialog is not updated; compression errors are ignored.
     */
    private final IImageCompressTaskListener iImageCompressTaskListener = new IImageCompressTaskListener() {
        @Override
        public void onComplete(List<File> compressed) {
            File f = compressed.get(0);
            bitmapSend = BitmapFactory.decodeFile(f.getAbsolutePath());
            Setting.storeImage(bitmapSend, "week" + currentWeek);
            imgPregnancy = f.getAbsolutePath();

            FileOutputStream stream;
            try {
                stream = new FileOutputStream(f);
                bitmapSend.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                stream.close();
                dialogAddGalleryNew.setBitmapImageFromGallery(bitmapSend,imgPregnancy);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(Throwable error) {
        }
    };


    @Override
    public void getDataServer(PregnancyWeeksModel pregnancyWeeksModel) {
        onImageSendToServer(pregnancyWeeksModel);
    }

    /**
     * sendToServer becomes 2 while the upload runs, 1 once the server responds, and -1 (the
     * refresh button) on error. SendRequest starts the whole upload again.
     */
    private void onImageSendToServer(PregnancyWeeksModel pregnancyWeeksModel) {
        // Each step finds the entry by indexOf rather than by a saved position, so the status
        // lands on whichever list position holds the entry at that moment.
        pregnancyWeeksModels.get(pregnancyWeeksModels.indexOf(pregnancyWeeksModel)).setSendToServer(2);
        customAdapter.notifyItemChanged(pregnancyWeeksModels.indexOf(pregnancyWeeksModel));
        // Uploads the image from its stored path, passing both the path and a freshly decoded
        // bitmap. The server's returned image value is recorded through updateImageServer only
        // when r.isSuccess().
        Presenter.get_global().PostFileAction(new IView<resultPic>() {
            @Override
            public void SendRequest() {
                onImageSendToServer(pregnancyWeeksModel);
            }

            @Override
            public void OnSucceed(resultPic r) {
                pregnancyWeeksModels.get(pregnancyWeeksModels.indexOf(pregnancyWeeksModel)).setSendToServer(1);
                customAdapter.notifyItemChanged(pregnancyWeeksModels.indexOf(pregnancyWeeksModel));
                if (r.isSuccess()) {
                    updateImageServer(r.getImg(), pregnancyWeeksModel);
                }
                new PregnancyWeeksModel().setSendToServer(1);
                MainActivity.getGlobal().showSnackBar("accept", "ذخیره شد", 1500);
            }

            @Override
            public void OnError(String error, int itemposition) {
                pregnancyWeeksModels.get(pregnancyWeeksModels.indexOf(pregnancyWeeksModel)).setSendToServer(-1);
                customAdapter.notifyItemChanged(pregnancyWeeksModels.indexOf(pregnancyWeeksModel));
            }

        }, "help", "uploadPic", pregnancyWeeksModel.getImgPregnancy(), BitmapFactory.decodeFile(pregnancyWeeksModel.getImgPregnancy()), resultPic.class);

    }

    /**
     * Marks every tbl_pregnancy row whose local image path equals this entry's path as sent, and
     * stores the server's image value beside it.
     */
    private void updateImageServer(String answerData, PregnancyWeeksModel pregnancyWeeksModel) {
        mDataBase mDataBase = new mDataBase(getContext());
        ContentValues cv = new ContentValues();
        cv.put("col_image_send_to_server", 1);
        cv.put("col_image_pregnancy_server", answerData);
        mDataBase.getWritableDatabase().update("tbl_pregnancy", cv, "col_image_pregnancy=?", new String[]{pregnancyWeeksModel.getImgPregnancy()});
        mDataBase.close();
    }
    /**
     * set dialog
     */
    private void setDialog(PregnancyWeeksModel pregnancyWeeksModel,String tag){
        dialogAddGalleryNew = new DialogAddGalleryNew(parent.getContext(), pregnancyWeeksModel,tag, new IChooseFile() {
            @Override
            public void chooseFile() {
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_PICK);
                startActivityForResult(intent, PICK_IMAGE_REQUEST_CODE);
            }

            @Override
            public void chooseImageFromCamera() {
                dispatchTakePictureIntent();
            }
        }, this, data -> {
            isSaveToServer = data.getSendToServer();
        });
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // shutdown accepts no new tasks but lets a running or queued compression finish.
        mExecutorService.shutdown();
    }

    @Override
    public int layout() {
        return R.layout.frag_gallery;
    }

    @Override
    public void mBackPressed() {
        // Back calls RequestManager.GALLERY and then replaces this fragment with FragMainGalley.
        new RequestManager(parent.getContext()).GALLERY();
        MainActivity.getGlobal().FinishFragStartFrag(new FragMainGalley());
    }

}
