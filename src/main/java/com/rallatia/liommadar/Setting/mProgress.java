/*
 * A RelativeLayout that inflates a progress and retry layout and switches between a loading state
 * and an error state. In the loading state the progress image and backdrop are shown,
 * mAnimation.myMpRotate is started on the image, an optional content view is hidden and taps are
 * blocked. In the error state the retry text fades in, and a tap re-sends the request through an
 * IView or runs a listener the caller passes in. isLoading is shared between these calls and the
 * animation callbacks. setTimerForTxtProcess runs its own 50 ms handler tick that ends in a
 * ProcessSucced callback.
 */
package com.rallatia.liommadar.Setting;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.Other.Sync.ProcessSucced;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar._Core.IView;

public class mProgress extends RelativeLayout {
    TextView txtRetry;
    ImageView Imgprogress ;
    ImageView imgBack;

    /**
     * Read in the fade-out callback of sendReq(): the retry text is hidden only if neither
     * onSucceed nor an error method has cleared this flag before the 200 ms fade ends.
     */
    boolean isLoading = true;

    public mProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.progress_retry, this, true);
        Imgprogress = (ImageView) findViewById(R.id.image);
        txtRetry = (TextView) findViewById(R.id.btnRetry);
        imgBack = (ImageView) findViewById(R.id.imgBack);

        setAttrs(attrs);
    }

    /**
     * Reads the styleable by raw index: 4 is the text, 5 the colour (default colorBlack), 6 the
     * size in pixels (default 12) and 0 the background. recycle() must stay after the last read.
     */
    public void setAttrs(AttributeSet attrs){
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.mProgressAttrs);
        txtRetry.setText(ta.getString(4));
        txtRetry.setTextColor(ta.getColor(5, MainActivity.getGlobal().getResources().getColor(R.color.colorBlack)));
        txtRetry.setTextSize(TypedValue.COMPLEX_UNIT_PX, ta.getDimension(6, 12));
        txtRetry.setBackground(ta.getDrawable(0));
        Setting.setTypeFace(txtRetry);
        ta.recycle();
    }
    /**
     * شروع شدن اعمال تغییرات
     */
    View view ;
    /**
     * Keeps the content view so onSucceed can show it again. A null view makes setVisibility
     * throw, which is caught and printed, and the spinner still starts.
     */
    public void sendReq(View view) {
        isLoading = true;
        setVisibility(VISIBLE);
        this.view = view ;
        try {
            view.setVisibility(GONE);
        }catch (Exception e){
            e.printStackTrace();
        }
        Imgprogress.setVisibility(VISIBLE);
        imgBack.setVisibility(VISIBLE);
        mAnimation.myMpRotate(Imgprogress, 0);
        txtRetry.setVisibility(GONE);
        // Blocks taps during loading. Each error method turns clicks back on, either at once or
        // when its fade-in ends.
        setClickable(false);

    }

    /**
     * Leaves this.view unchanged. Instead of hiding the retry text at once, it fades it out over
     * 200 ms.
     */
    public void sendReq(){
        isLoading = true;

        Imgprogress.setVisibility(VISIBLE);
        imgBack.setVisibility(VISIBLE);
        setVisibility(VISIBLE);
        mAnimation.myMpRotate(Imgprogress, 0);
        Animation an=mAnimation.mProgressAnim(txtRetry,200, 1.0f, 0.0f, 1.0f, 1.0f,1.0f,0);
        an.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if(isLoading) {
                    txtRetry.setVisibility(INVISIBLE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        setClickable(false);
    }

    /**
     * Hides the whole widget rather than its children, so the next sendReq must set the inner
     * views visible again.
     */
    public void onSucceed() {
        isLoading = false;
        if (this.view!=null)
        this.view.setVisibility(VISIBLE);

        setVisibility(GONE);
        setClickable(true);
    }

    /**
     * Fades the retry text in over 500 ms and enables clicks only when the fade ends. A tap fades
     * the text out again and calls SendRequest only after that fade-out, so the new request starts
     * once the text is gone.
     */
    public void onError(IView iView) {
        isLoading=false;

        Imgprogress.clearAnimation();
        txtRetry.clearAnimation();
        txtRetry.setVisibility(VISIBLE);
        mAnimation.mProgressAnim(txtRetry, 500, 0.0f, 1.0f, 1.0f, 1.0f, 0.0f, 1.0f).setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                setClickable(true);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        Imgprogress.clearAnimation();
        Imgprogress.setVisibility(GONE);
        imgBack.setVisibility(GONE);

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mAnimation.mProgressAnim(txtRetry, 500, 1.0f, 0.0f, 1.0f, 1.0f, 1.0f, 0.0f).setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        iView.SendRequest();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
        });
    }

    /**
     * Unlike onError, this is clickable at once and a tap calls SendRequest with no fade-out. It
     * clears the progress image's animation but does not hide the image or the backdrop.
     */
    public void onErrorButton(IView iView) {

        isLoading=false;
        Imgprogress.clearAnimation();
        txtRetry.clearAnimation();
        txtRetry.setVisibility(VISIBLE);
        mAnimation.mProgressAnim(txtRetry, 500, 0.0f, 1.0f, 1.0f, 1.0f, 0.0f, 1.0f).setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                setClickable(true);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                iView.SendRequest();
            }
        });

    }

    /**
     * Hands taps to the caller's listener. isLoading is cleared here too.
     */
    public void onErrorButton(OnClickListener onClickListener) {

        txtRetry.setVisibility(VISIBLE);
        imgBack.setVisibility(GONE);
        Imgprogress.setVisibility(GONE);

        mAnimation.mProgressAnim(txtRetry, 500, 0.0f, 1.0f, 1.0f, 1.0f, 0.0f, 1.0f).setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                setClickable(true);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        isLoading=false;
        Imgprogress.clearAnimation();
        txtRetry.clearAnimation();

        setClickable(true);
        setOnClickListener(onClickListener);

    }

    int percent;

    /**
     * percent is computed by integer division, e.g. maxCount 4 gives 25, so succeed() fires after
     * about 25 ticks of 50 ms, roughly 1.25 s. A maxCount of 0 throws ArithmeticException at once.
     * A maxCount above 100 gives 0, which makes the modulo throw on the first tick.
     */
    public void setTimerForTxtProcess(int maxCount, final ProcessSucced processSucced) {
        percent = 100 / maxCount;
        txtRetry.setBackgroundResource(0);
        txtRetry.clearAnimation();
        txtRetry.setVisibility(VISIBLE);
        txtRetry.setTextColor(MainActivity.getGlobal().getResources().getColor(R.color.colorBlack));
        txtRetry.setText("");
        Runnable timer = new Runnable() {
            @Override
            public void run() {
                count++;
                if (count %percent==0) {
                    // Removes every pending post on this handler, including other timers started
                    // through it, then reports success.
                    handler.removeCallbacksAndMessages(null);
                    processSucced.succeed();
                }
                else
                  handler.postDelayed(this,50);
            }
        };
        handler.post(timer);
    }
    /**
     * Created without a Looper argument, so ticks run on the looper of the thread that constructed
     * this view.
     */
    Handler handler = new Handler();
    /**
     * Never reset, so a repeated timer call continues from the old count and fires at its next
     * multiple of percent.
     */
    int count=0;
}
