/*
 * Inflates a file-source picker into this layout and passes the user's choice to the IChooseFile
 * callback. The gallery button calls chooseFile at once below API 23, or when read-storage
 * permission is already held. Otherwise it only asks the activity from MainActivity.getGlobal()
 * for that permission and does not call the callback. The camera button calls
 * chooseImageFromCamera with no permission check.
 */
package com.rallatia.liommadar.Dialog.SendFile;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.Setting;

public class DialogFile extends RelativeLayout {
    public DialogFile(Context context, final IChooseFile iChooseFile) {
        super(context);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this with attachToRoot true makes the inflated views children of this layout, so
        // the findViewById calls below find them.
        layoutInflater.inflate(R.layout.rel_dialog_file, this, true);


        Setting.setTypeFace((TextView) findViewById(R.id.txt_title));

        findViewById(R.id.txt_file).setOnClickListener(view -> {

        });
        findViewById(R.id.btnGallery).setOnClickListener(v -> {
            if (Build.VERSION.SDK_INT >= 23) {
                if (checkPermissionRead()) {
                    iChooseFile.chooseFile();
                } else {
                    // Request code 6 is what the activity's permission result will carry for this
                    // request.
                    ActivityCompat.requestPermissions(MainActivity.getGlobal(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 6);

                }
            } else {
                iChooseFile.chooseFile();
            }
        });
        findViewById(R.id.btnCamera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iChooseFile.chooseImageFromCamera();

            }
        });
    }


    private boolean checkPermissionRead() {
        // True on API levels below 23, where no runtime check exists; the CAMERA variant below
        // follows the same rule.
        return !(Build.VERSION.SDK_INT >= 23) || MainActivity.getGlobal().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;

    }

    private boolean checkPermissionReadCamera() {
        return !(Build.VERSION.SDK_INT >= 23) || MainActivity.getGlobal().checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;

    }
}
