package com.rallatia.liommadar.Setting;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.R;

/**
 * The content of MainActivity's snack bar (relSnackBar). The type picks colour and icon: accept
 * (done), pending (sent, waiting for review), reject (failed), warning, normal, and partner (the
 * partner has been told about changed pregnancy dates; it stays until hidden). MainActivity
 * decides how long it shows; a tap hides it early.
 */
public class CustomSnackBar extends RelativeLayout {

    public CustomSnackBar(Context context, String type, String message) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.custom_snack_bar, this, true);

        String color;
        int icon = 0;
        switch (type) {
            case "accept":
                color = "#17bd79";
                icon = R.drawable.ic_tick;
                break;
            case "pending":
                color = "#FDAE50";
                icon = R.drawable.yellow_alert;
                break;
            case "reject":
                color = "#f60057";
                icon = R.drawable.red_alert;
                break;
            case "warning":
                color = "#ff8b17";
                icon = R.drawable.yellow_alert;
                break;
            case "partner":
                color = "#9287ff";
                if (message.equals(""))
                    message = "همیارت از تغییر تاریخ های بارداریت باخبر میشه 💕";
                break;
            default:
                color = "#56628a";
                break;
        }

        float radius = 12 * getResources().getDisplayMetrics().density;
        findViewById(R.id.linSnack).setBackground(Setting.setBackGradiantFullRad(context,
                Color.parseColor(color), Color.parseColor(color), radius));
        ImageView imgSnack = findViewById(R.id.imgSnack);
        if (icon != 0)
            imgSnack.setImageResource(icon);
        else
            imgSnack.setVisibility(GONE);
        TextView txtSnack = findViewById(R.id.txtSnack);
        txtSnack.setText(message);

        findViewById(R.id.linSnack).setOnClickListener(v -> MainActivity.getGlobal().hideSnackBar(false));
    }
}
