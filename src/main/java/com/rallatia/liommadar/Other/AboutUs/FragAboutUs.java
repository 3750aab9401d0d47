/*
 * A fragment for an about screen. It inflates a layout, puts two long fixed descriptions into text
 * views, and styles icons and backgrounds according to the stored dark-theme flag. Clicks on
 * eleven views all go to onClick, which plays a press animation and then, by view id, opens an
 * external link, goes back, or expands or collapses one of two text sections. Every view lookup
 * goes through parent, so onCreateView must run before style, backs, setTextDesc or moreData. The
 * two boolean flags hold each section's expanded state between clicks.
 */
package com.rallatia.liommadar.Other.AboutUs;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.Setting;
import com.rallatia.liommadar.Setting.mAnimation;
import com.rallatia.liommadar.Setting.mFragment;
import com.rallatia.liommadar.Setting.mLocalData;

public class FragAboutUs extends mFragment implements View.OnClickListener {
    /**
     * Root view assigned in onCreateView; it stays null until then.
     */
    View parent;
    /**
     * Rebuilt on every moreData call; nothing else reads it.
     */
    RelativeLayout.LayoutParams params;
    /**
     * Both sections start collapsed (false); each arrow click flips its own flag.
     */
    boolean moreLiom = false, moreNas = false;
    /**
     * Pixel size of _10sdp, truncated by the int cast; moreData uses it for the left, top and
     * right margins.
     */
    int sdp10;

    public FragAboutUs() {
        // A fragment is not attached to a context during construction, so getContext() would
        // return null here; the dimension is read through the global activity instead.
        sdp10 = (int) MainActivity.getGlobal().getResources().getDimension(com.rallatia.liommadar.R.dimen._10sdp);
    }

    @org.jetbrains.annotations.Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the returned view is handed back to the framework rather than
        // added to container here.
        parent = inflater.inflate(R.layout.frag_about_us, container, false);
        MainActivity.getGlobal().setHeaderAndFooter(false, "", false);
        // All eleven listeners point at this fragment; onClick tells them apart only by view id.
        parent.findViewById(R.id.imgTelegram).setOnClickListener(this);
        parent.findViewById(R.id.imgInstagram).setOnClickListener(this);
        parent.findViewById(R.id.txtMoreNastaran).setOnClickListener(this);
        parent.findViewById(R.id.imgTelegramNas).setOnClickListener(this);
        parent.findViewById(R.id.imgWebSiteNas).setOnClickListener(this);
        parent.findViewById(R.id.imgBack).setOnClickListener(this);
        parent.findViewById(R.id.imgMoreDataLiom).setOnClickListener(this);
        parent.findViewById(R.id.imgMoreDataNas).setOnClickListener(this);
        parent.findViewById(R.id.imgYouTube).setOnClickListener(this);
        parent.findViewById(R.id.imgRubika).setOnClickListener(this);
        parent.findViewById(R.id.imgTwitter).setOnClickListener(this);

        setTextDesc(R.id.txtAboutUs, "همه بانوان در زندگی مستعد تغییرات و چالش  های بزرگ هستند، که نه تنها از نظر جسمی بلکه بیشتر از لحاظ روحی نیاز به حمایت دارند." +
                "مادرانی  که به دلیل ناآگاهی دردوران بارداری نمی\u200cتوانند به مشکلات روحی و جسمی خود غلبه کنند، درآینده همه این مشکلات را به کودک خود منتقل می\u200cکنند\u200c." +
                " و شخصیت کودک خودرا به انزوا می\u200cکشانند." +
                "\n" +
                "مادرانه برای همراهی مرحله به مرحله مادران ساخته شده . که همه مادران حامی و پشتیبانی برای طی کردن مراحل بارداری و روز های بعد و قبل آن داشته باشند .تا تنها خاطره خوشی از بارداری برای آن\u200cها باقی بماند و شادی ، امید و\u200cانگیزه را به کودک و جامعه منتقل کنند.\n" +
                "مادرانه اپلیکیشنی اندروید و  بستری برای اندازه گیری تغییرات شما بانوان عزیز است که بتواند در خور این تغییرات و در مقیاسی که لازم است ،به شما راهکار ارائه دهد.  تا لذت داشتن حال روحی و جسمی خوب ،فرزندان و جامعه سالم  را بچشید ، زیرا مادران سالم  و شاد مولد فرزندان و جامعه موفق  و شاد هستند. " +
                "");

        setTextDesc(R.id.txtAboutUsNas, "این اپلیکیشن با حمایت  و همکاری انجمن پیشگیری سرطان نستران تولید شده است و محتوای علمی مادرانه تحت نظر متخصصان، کارشناسان و پزشکان این مجموعه تهیه شده است. " +
                " با انجمن پیشگیری سرطان نستران بیشتر آشنا شوید:\n" +
                "انجمن پیشگیری سرطان آوای مهر نستران، به درخواست شادروان سارا کریمی عضو هیئت علمی دانشگاه علوم پزشکی  مشهد که در تیرماه 1393 به دلیل ابتلا به سرطان، تشخیص دیرهنگام و درمان غیر هدفمند درگذشت، به\u200cعنوان سازمان ملی مردم نهاد راه اندازی شد.\n" +
                "این انجمن که در سه شاخه اصلی پیشگیری، تشخیص به هنگام و درمان هدفمند سرطان فعالیت می\u200cکند شامل سه واحد پژوهش، آموزش و فرهنگسازی و خدمات و توسعه است. انجام پروژه های پژوهشی، برگزاری سمپوزیوم های بین المللی سرطان نستران، انتشار مجلات تخصصی و عمومی، راه اندازی مدرسه سلامت (پیشگیری از سرطان)، انتشار و توزیع بروشورها و پمفلیت های آموزشی، ساخت کلیپ و انیمیشن های آموزشی، ارائه خدمات مشاوره ای، راه اندازی کمپین های مردمی، تولید مکمل های غذایی و دارویی از جمله بخش هایی از فعالیت های ارزشمند انجمن پیشگیری سرطان نستران می باشد.\n" +
                "هدف اصلی این مرکز ارائه بستری برای همکاری ملی و بین\u200cالمللی برای مقابله با سرطان است.که منجر به نجات جان میلیون\u200cها انسان خواهد شد. برای مقابله با این چالش، ما نهایت تلاش خود را برای ارائه یک پلت فرم دقیق و کارامد در پیشگیری از سرطان به کار بسته\u200cایم.افراد مشارکت کننده در NCCP این مأموریت و هدف را به اشتراک گذاشته\u200cاند زیرا ما بر این باوریم که \"ا همگی در زندگی یکدیگر نقش داریم.");
        // Runs after the listeners and texts are set, once parent exists.
        style();

        return parent;
    }

    /**
     * Each theme-dependent choice re-reads the dark-theme flag and picks a dark or light color or
     * drawable.
     */
    private void style() {
        Setting.setTypeFace((TextView) parent.findViewById(R.id.titleAboutUs));
        Setting.setTypeFace((TextView) parent.findViewById(R.id.txtBanner));
        ((ImageView) parent.findViewById(R.id.imgYouTube)).setImageDrawable(Setting.setBackGradiantFullRad(getContext(), Color.parseColor("#FF0000"), Color.parseColor("#FF0000"), MainActivity.getGlobal().getResources().getDimension(com.rallatia.liommadar.R.dimen._10sdp)));
        // The imgFadeTop fade starts from #1B2757 in dark theme or #EED8C6 in light theme, with a
        // radius of 0.
        parent.findViewById(R.id.imgFadeTop).setBackground(Setting.setBackGradiantFullRadTB(getContext(), Color.parseColor(mLocalData.getDarkThemeStatus(getContext()) ? "#1B2757" : "#EED8C6"), android.R.color.transparent, 0));
        // Arguments go in backs' order: title text, shadow view, arrow, title container.
        backs(R.id.titleLiom, R.id.imgShadowBottom, R.id.imgMoreDataLiom, R.id.relTitle);
        backs(R.id.titleNas, R.id.imgShadowBottomNas, R.id.imgMoreDataNas, R.id.relTitleNas);
        parent.findViewById(R.id.txtMoreNastaran).setBackgroundResource(mLocalData.getDarkThemeStatus(getContext()) ? R.drawable.shape_cerv4_dark : R.drawable.shape_grad_green);
        // moreRead is tinted white in both themes.
        new Setting().changeSvgColor(getContext(), parent.findViewById(R.id.moreRead), R.color.white);

        // backs already tinted these two arrows, with newGray in light theme; these later calls
        // pass DrakBlueThem for the light case.
        new Setting().changeSvgColor(getContext(), parent.findViewById(R.id.imgMoreDataLiom), mLocalData.getDarkThemeStatus(getContext()) ? R.color.colorWhite : R.color.DrakBlueThem);
        new Setting().changeSvgColor(getContext(), parent.findViewById(R.id.imgMoreDataNas), mLocalData.getDarkThemeStatus(getContext()) ? R.color.colorWhite : R.color.DrakBlueThem);
        new Setting().changeSvgColor(getContext(), parent.findViewById(R.id.imgBack), !mLocalData.getDarkThemeStatus(getContext()) ? R.color.DrakBlueThem : R.color.colorWhite);

    }

    private void setTextDesc(int txtAboutUs, String s) {
        ((TextView) parent.findViewById(txtAboutUs)).setText(s);
    }

    /**
     * id is the title text, id2 the bottom shadow, id3 the expand arrow and id4 the title
     * container.
     */
    private void backs(int id, int id2, int id3, int id4) {
        Setting.setTypeFace((TextView) parent.findViewById(id));
        new Setting().changeSvgColor(getContext(), parent.findViewById(id3), mLocalData.getDarkThemeStatus(getContext()) ? R.color.colorWhite : R.color.newGray);
        // The shadow has three stops that share one RGB and step alpha from ff through 88 to 00
        // (255, 136, 0), drawn bottom to top, so it is opaque at the bottom edge and fades upward.
        parent.findViewById(id2).setBackground(Setting.setBackGradiantWithRadiuseWithAngle(mLocalData.getDarkThemeStatus(getContext()) ? Color.parseColor("#ff56628a") : Color.WHITE,
                Color.parseColor(mLocalData.getDarkThemeStatus(getContext()) ? "#8856628a" : "#88FFFFFF"),
                Color.parseColor(mLocalData.getDarkThemeStatus(getContext()) ? "#0056628a" : "#00FFFFFF"),
                0, 0, 0, 0, GradientDrawable.Orientation.BOTTOM_TOP));
        // The arrow's outline color follows the theme (white in dark, #56628a in light), with a
        // _50sdp dimension.
        parent.findViewById(id3).setBackground(Setting.setBackWithStroke(getContext(), 0, mLocalData.getDarkThemeStatus(getContext()) ? Color.WHITE : Color.parseColor("#56628a"), MainActivity.getGlobal().getResources().getDimension(com.rallatia.liommadar.R.dimen._50sdp)));
        parent.findViewById(id4).setBackgroundResource(mLocalData.getDarkThemeStatus(getContext()) ? R.drawable.shape_cerv_d3 : R.drawable.shape_white_btn);

    }

    @Override
    public void mBackPressed() {
        // The base handling runs first; then the drawer is re-enabled and the host restarts the
        // fragment for its current page.
        super.mBackPressed();
        MainActivity.getGlobal().isShowDrawer = true;
        MainActivity.getGlobal().FinishFragStartFrag(MainActivity.getGlobal().getCurrentPage());
    }

    @Override
    public void onClick(View v) {
        // The animation plays for every click, even for an id that no case matches.
        mAnimation.PressClick(v);
        switch (v.getId()) {
            case R.id.imgBack:
                mBackPressed();
                break;
            case R.id.imgYouTube:
                openLink("https://www.youtube.com/c/sample_app");
                break;
            case R.id.imgTwitter:
                openLink("https://twitter.com/sample_app");
                break;
            case R.id.imgRubika:
                openLink("https://rubika.ir/sample_app");
                break;
            case R.id.imgTelegram:
                openLink("https://t.me/sample_app");
                break;
            case R.id.imgInstagram:
                // The profile path is read from local data on each click, so it reflects the value
                // stored at that moment.
                openLink("https://instagram.com/" + mLocalData.getInstagram(getContext()));
                break;
            case R.id.txtMoreNastaran:
                openLink("https://www.aparat.com/v/qKbLd");
                break;
            case R.id.imgTelegramNas:
                openLink("https://t.me/partner_center");
                break;
            case R.id.imgWebSiteNas:
                openLink("http://partner.example");
                break;
            case R.id.imgMoreDataLiom:
                // The flag is flipped inside the argument, so moreData receives the new state: the
                // first click passes true (expand) and the second passes false.
                moreData((moreLiom = !moreLiom), parent.findViewById(R.id.relText), parent.findViewById(R.id.relTitle), parent.findViewById(R.id.imgShadowBottom), (ImageView) v, R.id.relHeaderLiom);
                break;
            case R.id.imgMoreDataNas:
                // This section is anchored below txtMoreNastaran, while the other one is anchored
                // below relHeaderLiom.
                moreData((moreNas = !moreNas), parent.findViewById(R.id.relTextNas), parent.findViewById(R.id.relTitleNas), parent.findViewById(R.id.imgShadowBottomNas), (ImageView) v, R.id.txtMoreNastaran);
                break;
        }
    }

    // Expands or collapses a text section placed below the given anchor view
    private void moreData(boolean more, View txt, View title, View shadow, ImageView arrow, int rule) {
        // Expanded gives WRAP_CONTENT height, showing the full text; collapsed gives a fixed
        // _130sdp height that clips it.
        params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, more ? ViewGroup.LayoutParams.WRAP_CONTENT : (int) MainActivity.getGlobal().getResources().getDimension(com.rallatia.liommadar.R.dimen._130sdp));
        params.setMargins(sdp10, sdp10, sdp10, 0);
        // New params carry no rules from the old ones, so the BELOW anchor must be added again or
        // the text would move to the parent's top.
        params.addRule(RelativeLayout.BELOW, rule);
        txt.setLayoutParams(params);
        new Setting().TransitionResize(title);
        // The shadow is only needed while the text is clipped, so it is hidden when expanded.
        shadow.setVisibility(more ? View.GONE : View.VISIBLE);
        // The arrow is at -90 degrees when expanded and 90 when collapsed.
        arrow.setRotation(more ? -90 : 90);
        // The extra _15sdp bottom padding applies only while expanded; collapsing sets it back to
        // 0.
        txt.setPadding(0, 0, 0, more ? (int) MainActivity.getGlobal().getResources().getDimension(com.rallatia.liommadar.R.dimen._15sdp) : 0);
    }

    private void openLink(String s) {
        Uri uri = Uri.parse(s);
        // ACTION_VIEW lets the system choose an app for the URI; if no app handles it,
        // startActivity throws ActivityNotFoundException, and this method does not catch it.
        Intent p = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(p);
    }

}
