/*
 * Shows one article PDF, downloaded from the URL of the CatObject passed in the fragment bundle,
 * with previous and next buttons and a page counter. On view creation it reads the object and
 * clears the globally held one. It then marks the window secure, builds the header, starts the
 * download through PdfHandle and wires the buttons. PdfHandle reports back through the
 * DownloadFile.Listener callbacks for progress, success and failure. The secure flag stays set
 * until mBackPressed clears it and returns to the article list.
 */
package com.rallatia.liommadar.Main.Main.PDFArticle;

import android.os.Build;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rallatia.liommadar.Dialog.RelMessageBox;
import com.rallatia.liommadar.Main.Tools.RelHeader;
import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.CustomClasses.CustomFragment;
import com.rallatia.liommadar.Setting.PDF.PdfHandle;
import com.rallatia.liommadar.Setting.PDF.remote.DownloadFile;
import com.rallatia.liommadar.Setting.Setting;
import com.rallatia.liommadar.Setting.mAnimation;
import com.rallatia.liommadar.Setting.nValue;
import com.rallatia.liommadar._Core.respons.EntertainmentNew.CatObject;

import ir.metrix.Metrix;

@SuppressWarnings({"all"})
public class FragArticlePDF extends CustomFragment implements DownloadFile.Listener {

    private ProgressBar progressBar;
    private PdfHandle pdfHandle;
    private LinearLayout linPrev, linNext;
    // Template for the counter: x becomes the 1-based current page and y the page count, so index
    // 2 of 10 pages reads "3/10".
    private String pageNumber = "x/y";
    private TextView txtPageNumber;
    private RelHeader relHeader;
    private CatObject catObject;

    @Override
    public void onCreateMyView() {
        getArgs();
        initializeValue();
    }

    private void getArgs() {
        // Must run before initializeValue, since the header title and the download URL both come
        // from catObject.
        catObject = (CatObject) getObjectBundle("USER_OBJECT_SEND_KEY");
    }

    private void initializeValue() {
        //Metrix
        Metrix.newEvent("lcglk");

        //init
        progressBar = parent.findViewById(R.id.progressBar);
        linPrev = parent.findViewById(R.id.linPrev);
        linNext = parent.findViewById(R.id.linNext);
        txtPageNumber = parent.findViewById(R.id.txtPageNumber);
        new Setting().setTypeFace(txtPageNumber);
        pdfHandle = new PdfHandle(parent.getContext());
        relHeader = new RelHeader(parent.getContext());
        // Clearing the shared object keeps FragListArticleWithPDF from reopening this article when
        // its list next loads, because its OnSucceed only checks a non-null object.
        nValue.getGlobal().setCatObject(null);

        //Secure Screen
        getLifecycleActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        //header
        setHeader();

        //get PDF
        getPDF();

        //OnClick
        onClick();
    }

    private void setHeader() {
        MainActivity.getGlobal().setHeaderAndFooter(false, "", false);
        relHeader.setInfo(catObject.getText(), "");
        relHeader.ClickOnBack(this, null);
        ((RelativeLayout) parent.findViewById(R.id.relHeader)).addView(relHeader);
    }


    private void getPDF() {

        // The loading overlay stays visible until onSuccess or onFailure hides it.
        parent.findViewById(R.id.relProgress).setVisibility(View.VISIBLE);
        pdfHandle.loadFromUrl((RelativeLayout) parent.findViewById(R.id.relPdfLoader), catObject.getUrl(), this);
    }

    private void onClick() {

        linPrev.setOnClickListener(v -> {

            mAnimation.PressClick(v);
            // false moves back and true moves forward; the button states are then recomputed from
            // the pager's current item.
            pdfHandle.setCurrentItem(false);

            //PageNumber
            setCurrentViewPagerBackBtn();

        });

        linNext.setOnClickListener(v -> {

            mAnimation.PressClick(v);
            pdfHandle.setCurrentItem(true);

            //PageNumber
            setCurrentViewPagerBackBtn();

        });


        //setPage
        pdfHandle.onViewpagerChangeListener(page -> {
            //PageNumber
            setCurrentViewPagerBackBtn();

            String p = pageNumber.replace("x", String.valueOf(page + 1)).replace("y", String.valueOf(pdfHandle.getAdapter().getCount()));
            txtPageNumber.setText(p);
        });
    }


    private void setCurrentViewPagerBackBtn() {
        int currentPage = pdfHandle.getRemotePDFViewPager().getCurrentItem();
        // Last valid index; with a single page both ends are 0, so both buttons end up dimmed and
        // disabled.
        int itemSize = pdfHandle.getAdapter().getCount() - 1;

        // Either end gets half alpha and a disabled button; on page 0 of 5, prev is dimmed and
        // disabled while next stays active.
        linPrev.setAlpha(currentPage == 0 ? 0.5f : 1.0f);
        linNext.setAlpha(currentPage == itemSize ? 0.5f : 1.0f);
        linNext.setEnabled(currentPage != itemSize);
        linPrev.setEnabled(currentPage != 0);
    }


    @Override
    public void onSuccess(String url, String destinationPath) {
        //set Page Count
        txtPageNumber.setText("1/" + pdfHandle.getAdapter().getCount());

        parent.findViewById(R.id.relProgress).setVisibility(View.GONE);

        // The viewer starts on the first page, so this disables prev right after loading.
        setCurrentViewPagerBackBtn();
    }

    @Override
    public void onFailure(Exception e) {

        parent.findViewById(R.id.relProgress).setVisibility(View.GONE);
        // The retry button shows the overlay again, hides the box and downloads the same URL
        // again, which leads back to these listener callbacks.
        MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ExitButtonWithClick("connectionError", "لطفا از متصل بودن اینترنتت مطمئن شو ", v -> {
            Setting.OnAnimationEnd(mAnimation.PressClick(v), () -> {
                parent.findViewById(R.id.relProgress).setVisibility(View.VISIBLE);
                MainActivity.getGlobal().HideMessageBox();
                pdfHandle.DownloadPdfAgain(catObject.getUrl());
            });
        }).setTextBtnOk("تلاش مجدد"));
    }

    @Override
    public void onProgressUpdate(int progress, int total) {
        // The animated setProgress overload exists only from API 24 (N).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Multiplying by 100L does the math in long, so large byte counts don't overflow int;
            // 50,000,000 of 100,000,000 gives 50.
            progressBar.setProgress((int) (progress * 100L / total), true);
        } else {
            progressBar.setProgress((int) (progress * 100L / total));
        }
        // Shows the same integer percentage as text, so 3 of 8 reads "37 %".
        parent.<TextView>findViewById(R.id.txtPercent).setText((progress * 100L / total) + " %");
    }

    // FLAG_SECURE is set on the activity window, so it is cleared here or it would stay on for the
    // next screen.
    @Override
    public void mBackPressed() {

        //Remove Secure
        getLifecycleActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);

        //Back Frag
        MainActivity.getGlobal().FinishFragStartFrag(new FragListArticleWithPDF());
    }

    @Override
    public int layout() {
        return R.layout.frag_article_pdf;
    }
}
