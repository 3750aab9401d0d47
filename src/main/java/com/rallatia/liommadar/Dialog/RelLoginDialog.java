/*
 * Drives a two-stage sign-in panel: the user first enters a mobile number or, with the checkbox
 * ticked, an email address, then types the confirmation code the server sends. The accept button
 * reads the CorrectPhone flag to tell the stages apart. In stage one it validates the input,
 * fetches a token through getToken when none is stored, and calls setMobile, whose success
 * switches the panel into code entry with a resend countdown run by ShowTimer on the shared
 * handler. CheckCode sends the code; on success it saves the session and profile, and
 * updateUserInfo writes the single user row and opens the next fragment.
 */
package com.rallatia.liommadar.Dialog;

import android.content.ContentValues;
import android.content.Context;
import android.os.Handler;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.rallatia.liommadar.Main.Calander.PRegnancyWeeks.WeekCalculator;
import com.rallatia.liommadar.Main.Main.FragMain;
import com.rallatia.liommadar.Main.Main.WeekNotif.ManageNotifState;
import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.Other.Rules.FragRules;
import com.rallatia.liommadar.Other.Sync.FragProccess;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.DateManager;
import com.rallatia.liommadar.Setting.Setting;
import com.rallatia.liommadar.Setting.TimerEvent;
import com.rallatia.liommadar.Setting.mAnimation;
import com.rallatia.liommadar.Setting.mLocalData;
import com.rallatia.liommadar.Setting.mProgress;
import com.rallatia.liommadar.Setting.nValue;
import com.rallatia.liommadar._Core.DB.DataBaseAccess;
import com.rallatia.liommadar._Core.DB.dbResults;
import com.rallatia.liommadar._Core.DB.mDataBase;
import com.rallatia.liommadar._Core.IView;
import com.rallatia.liommadar._Core.Presenter;
import com.rallatia.liommadar._Core.ReqResult;
import com.rallatia.liommadar._Core.RequestManager;
import com.rallatia.liommadar._Core.Status.PregnencyCountDown;
import com.rallatia.liommadar._Core.globalResult;
import com.rallatia.liommadar._Core.requset.UserCreate;
import com.rallatia.liommadar._Core.respons.DR1.DataModelResponse;
import com.rallatia.liommadar._Core.respons.UserData;

import java.util.concurrent.TimeUnit;

/**
 * Sign-in view that inflates its own layout. Its fields hold the current stage, the entered
 * contact value and the countdown state between clicks and server callbacks.
 */
public class RelLoginDialog extends RelativeLayout {
    /**
     * Length limit for the confirmation code field, applied when the panel enters code entry. At 6
     * digits the code always fits the Integer.parseInt call in CheckCode.
     */
    int maxLength ;
    /**
     * Contact value taken from the field when stage one is submitted; the resend link sends this
     * value again.
     */
    String phone = "";
    boolean rules = false;
    /**
     * Shared by ShowTimer's countdown and by CheckCode, which clears its pending callbacks after a
     * successful login.
     */
    Handler handler;
    /**
     * Seconds left on the resend countdown, decremented once per tick.
     */
    long TIME;
    /**
     * Built in CorrectPhone before ShowTimer runs, because the countdown runnable calls it on
     * every tick and when it finishes.
     */
    TimerEvent timerEvent;
    /**
     * False while the user enters a number or email, true once the server accepted it and a code
     * is expected.
     */
    boolean CorrectPhone = false;
    int ID;
    boolean isYEsVIsible = false;
    /**
     * Set by the checkbox; it switches the validation rules and error messages in stage one.
     */
    boolean isEmailSignIn;
    /**
     * Contact value the server accepted in setMobile; CheckCode sends it with the code.
     */
    String mobile = "";
    /**
     * One field serves both stages: first the number or email, then the code, with its filter and
     * input type swapped between them.
     */
    EditText edtLoginCode;
    /**
     * Profile from the last successful validation; updateUserInfo replaces it, and the database
     * callbacks read it back.
     */
    public UserData userData = new UserData();

    /**
     * ID selects the opening mode. With -2 the back action is blocked and the put-off link asks
     * for confirmation. With -3 the put-off link is hidden and back is allowed. Any other value
     * shows the plain prompt. Phone prefills the input field.
     */
    public RelLoginDialog(Context context ,String Phone ,int ID) {
        super(context);
        this.handler=new Handler();
        this.maxLength =6;
        this.phone = Phone;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.rel_dialog_login, this, true);
        this.ID=ID;
        // Tints the back icon white in dark theme and dark blue otherwise.
        new Setting().changeSvgColor(getContext(), findViewById(R.id.btnBack), mLocalData.getDarkThemeStatus(getContext()) ? R.color.colorWhite : R.color.DrakBlueThem);

        String text;

        // Both subscription modes show the same emphasised HTML prompt; they differ only in back
        // blocking and the put-off link.
        if (ID==-2){
            nValue.getGlobal().setBlockBack(true);
            text="عزیزم به منظور استفاده از اشتراک،<b><big> لازمه </b></big>شمارت رو وارد کنی . در غیر اینصورت اگر حساب کاربری شما حذف گردد, امکان بازگشت اشتراک خریداری شده وجود نخواد داشت";
        }else if (ID==-3){
            ((TextView)findViewById(R.id.txtPutOff)).setVisibility(GONE);
            nValue.getGlobal().setBlockBack(false);
            text="عزیزم به منظور استفاده از اشتراک،<b><big> لازمه </b></big>شمارت رو وارد کنی . در غیر اینصورت اگر حساب کاربری شما حذف گردد, امکان بازگشت اشتراک خریداری شده وجود نخواد داشت";
        }else {
            text="عزیزم شماره موبایلت رو وارد کن";
        }

        ((TextView)findViewById(R.id.txtLogin)).setText(Html.fromHtml(text));

        // Below the input, txtTimeDes shows the accept-the-rules line with a link coloured for the
        // current theme, but only if user info is stored. It stays hidden once openDialogLogin has
        // been set, which CheckCode does after any reply to the validate request.
        if (mLocalData.getUserInfo(context)) {
            String atag="<font color="+(mLocalData.getDarkThemeStatus(context) ? "#00B6FF" : "#002aff" )+">مشاهده قوانین</font>";
            ((TextView) findViewById(R.id.txtTimeDes)).setText(Html.fromHtml("ثبت نام به منزله ی قبول قوانین است "+atag));
            findViewById(R.id.txtTimeDes).setVisibility(mLocalData.isOpenDialogLogin(context) ? GONE : VISIBLE);
        }else {
            findViewById(R.id.txtTimeDes).setVisibility(GONE);
        }

        // In mode -2 putting off does not close the panel. It dims the link and shows the linTakid
        // confirmation block, whose txtYEs button does the actual dismissal.
        findViewById(R.id.txtPutOff).setOnClickListener(v -> {
            if (ID==-2 ){
                v.setAlpha(.5f);
                findViewById(R.id.linTakid).setVisibility(View.VISIBLE);
            }else {
                MainActivity.getGlobal().hideMainDialogs();
            }
        });

        // Confirmed put-off: stores "-1" as the mobile, releases the back block set for mode -2
        // and closes the dialogs.
        findViewById(R.id.txtYEs).setOnClickListener(view -> {
            mAnimation.PressClick(view);
            mLocalData.setMobile(getContext() ,"-1");
            nValue.getGlobal().setBlockBack(false);
            MainActivity.getGlobal().hideMainDialogs();
        });

        edtLoginCode = findViewById(R.id.edtLoginCode);

        this.edtLoginCode.setText(Phone);
        // Delayed by 200 ms so the view is attached before focus and the soft keyboard are
        // requested.
        this.edtLoginCode.postDelayed(() -> {
            requestFocus();
            InputMethodManager mgr = (InputMethodManager) MainActivity.getGlobal().getSystemService(Context.INPUT_METHOD_SERVICE);
            mgr.showSoftInput(edtLoginCode, InputMethodManager.SHOW_IMPLICIT);

        }, 200);

        MainActivity.getGlobal().blcokCharacter(findViewById(R.id.edtLoginCode));



        // The checks run in order and the first match wins. For example, with CorrectPhone false,
        // "0912345678" (10 chars) fails the phone rule and shows an error, while "09123456789"
        // passes, is saved into phone and is submitted. Once CorrectPhone is true only the last
        // two branches can apply, and the field then holds the code.
        findViewById(R.id.txtAcceptCode).setOnClickListener(v -> {
            if (edtLoginCode.getText().toString().isEmpty() && !CorrectPhone) {
                WrongPhone(isEmailSignIn?"ایمیل نباید خالی باشد!!":"شماره نباید خالی باشد!!");
            } else if (isEmailSignIn && !Setting.isEmailValid(edtLoginCode.getText().toString()) && !CorrectPhone) {
                WrongPhone("ایمیل وارد شده اشتباه است!!");
            } else if (!isEmailSignIn && (edtLoginCode.getText().toString().length() != 11 || (!edtLoginCode.getText().toString().startsWith("09"))) && !CorrectPhone) {
                WrongPhone("شماره وارد شده اشتباه است!!");
            } else if (!CorrectPhone) {
                phone = edtLoginCode.getText().toString();

                ((mProgress)findViewById(R.id.progressOkay)).sendReq(findViewById(R.id.txtAcceptCode));
                // An empty stored token means no session yet. getToken then obtains one and calls
                // setMobile itself; otherwise setMobile runs directly.
                if (mLocalData.getToken(getContext()).equals("")){
                    getToken();
                }else {
                    setMobile(edtLoginCode.getText().toString());
                }
            } else if (edtLoginCode.getText().toString().isEmpty() && CorrectPhone) {
                WrongPhone("کد خود را وارد کنید");
            } else if (CorrectPhone) {
                ((EditText)findViewById(R.id.edtLoginCode)).setMaxEms(7);
                CheckCode();
            }

        });


        // Opens the rules fragment once the press animation ends, passing the current field text.
        // CorrectPhone makes this view non-clickable, and the countdown's onFinish later replaces
        // this listener with the resend action.
        findViewById(R.id.txtTimeDes).setOnClickListener(view -> {
                mAnimation.PressClick(view).setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    MainActivity.getGlobal().FinishFragStartFrag(
                            new FragRules().setDialog(true,edtLoginCode.getText().toString()));
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        });

        Setting.setTypeFace((TextView) findViewById(R.id.txtEmailLogin));

        // Ticking the box switches to email entry and unticking returns to phone entry; both clear
        // whatever was typed.
        AppCompatCheckBox appCompatCheckbox = (AppCompatCheckBox) findViewById(R.id.checkbox);

        appCompatCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    isEmailSelected();
                } else {
                    isPhoneSelected();
                }

            }
        });

    }

    /**
     * Sets up stage one for email. It allows up to 100 characters with an email keyboard, changes
     * the label and hint, and fades in the field and prompt, clearing each animation when it ends.
     */
    public  void isEmailSelected(){
        isEmailSignIn = true;
        ((TextView)findViewById(R.id.txtLogin)).setText("عزیزم ایمیلت رو وارد کن");
        edtLoginCode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
        edtLoginCode.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        edtLoginCode.getText().clear();
        ((TextView)findViewById(R.id.txtEmailLogin)).setText("ایمیل");
         ((EditText)findViewById(R.id.edtLoginCode)).setHint("yourmail@email.com");

        Setting.OnAnimationEnd(mAnimation.myFadeIn(edtLoginCode, 0, 500), () -> {
            edtLoginCode.clearAnimation();
        });


        Setting.OnAnimationEnd(mAnimation.myFadeIn(findViewById(R.id.txtLogin), 0, 500), () -> {
            findViewById(R.id.txtLogin).clearAnimation();
        });
    }

    /**
     * Mirror of isEmailSelected for phone entry. The 11-character filter matches the exact length
     * the accept button requires.
     */
    public void isPhoneSelected() {
        isEmailSignIn = false;
        ((TextView)findViewById(R.id.txtLogin)).setText("عزیزم شماره موبایلت رو وارد کن");
        edtLoginCode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        edtLoginCode.getText().clear();
        ((TextView)findViewById(R.id.txtEmailLogin)).setText("موبایل");
        edtLoginCode.setInputType(InputType.TYPE_CLASS_PHONE);
        ((EditText)findViewById(R.id.edtLoginCode)).setHint("091********");
        Setting.OnAnimationEnd(mAnimation.myFadeIn(edtLoginCode, 0, 500), () -> {
            edtLoginCode.clearAnimation();
        });



        Setting.OnAnimationEnd(mAnimation.myFadeIn(findViewById(R.id.txtLogin), 0, 500), () -> {
            findViewById(R.id.txtLogin).clearAnimation();
        });

    }



    /**
     * Requests a new session from "users"/"new_prag". On success the token is stored before
     * setMobile is called, followed by the user ID and IP. On failure the accept button's progress
     * is ended and a connection message box is shown.
     */
    public void getToken(){
        new RequestManager(getContext()).onGetData("users", "new_prag", new ReqResult() {
            @Override
            public void onSucceed(DataModelResponse dataModelResponse) {
                mLocalData.SetToken(getContext(), dataModelResponse.getData().getToken());
                setMobile(edtLoginCode.getText().toString());
                mLocalData.setUserID(getContext() , dataModelResponse.getData().getUserID());
                mLocalData.setUserIP(getContext() , dataModelResponse.getData().getUserIP());

            }

            @Override
            public void onError() {
                ((mProgress)findViewById(R.id.progressOkay)).onSucceed();
                MainActivity.getGlobal().ShowMessageBox(
                        new RelMessageBox(getContext())
                                .ExitButton("connectionError", "لطفا از متصل بودن اینترنتت مطمئن شو ")
                );
            }

            @Override
            public void onError(int newTime) {
            }
        });
    }

    /**
     * Posts the contact value to "users"/"loginV3". Both outcomes first end the button progress. A
     * status of -1 while no user info is stored closes the panel with a no-account snackbar. Any
     * other successful reply records the value in mobile and moves to code entry.
     */
    public void setMobile(String Phone) {
        Presenter.get_global().PostAction(new IView<globalResult>() {
            @Override
            public void OnSucceed(globalResult data) {
                new Setting().HideKeyBoard();
                ((mProgress)findViewById(R.id.progressOkay)).onSucceed();
                if (data.getStatus()==-1){
                    if (!mLocalData.getUserInfo(getContext())){
                        MainActivity.getGlobal().hideMainDialogs();
                        MainActivity.getGlobal().showSnackBar("reject" , "عزیزم حساب کاربری نداری " , 2500);
                        return;
                    }
                }

                if (data.isSuccess()){
                    mobile = Phone;
                    edtLoginCode.setText("");
                    CorrectPhone(mobile);
                } else {
                    WrongPhone("مشکلی پیش اومده!");
                }
            }

            @Override
            public void OnError(String Message,int StatusCode) {
                ((mProgress)findViewById(R.id.progressOkay)).onSucceed();
                MainActivity.getGlobal().ShowMessageBox(
                        new RelMessageBox(getContext())
                                .ExitButton("connectionError", "لطفا از متصل بودن اینترنتت مطمئن شو "));
            }

            @Override
            public void SendRequest() {

            }
        }, "users", "loginV3","",new UserCreate(Phone),globalResult.class);
    }

    /**
     * Switches the panel to code entry. It slides the card, hides the email-check block, shows the
     * contact value, limits the field to maxLength digits and starts a 120-second resend
     * countdown. Setting CorrectPhone here is what makes the next accept click take the code path.
     */
    private void CorrectPhone(String phone) {
        AnimChange();
        findViewById(R.id.relCheckEmail).setVisibility(GONE);
        findViewById(R.id.txtTimeDes).setClickable(false);
        findViewById(R.id.txtTimeDes).setVisibility(VISIBLE);
        // Refocuses and reopens the keyboard after 500 ms, about when the card animation finishes.
        edtLoginCode.postDelayed(() -> {
            requestFocus();
            InputMethodManager mgr = (InputMethodManager) MainActivity.getGlobal().getSystemService(Context.INPUT_METHOD_SERVICE);
            mgr.showSoftInput(edtLoginCode, InputMethodManager.SHOW_IMPLICIT);
        }, 500);
        // Each tick writes the remaining time into txtTimeDes. When the countdown ends the view
        // becomes clickable again with a listener that resends to the saved phone value,
        // restarting this method on success.
        timerEvent = new TimerEvent() {
            @Override
            public void onTick(String timeLeft) {
                ((TextView)findViewById(R.id.txtTimeDes)).setText("تا ارسال مجدد کد "+timeLeft);
            }

            @Override
            public void onFinish() {
                findViewById(R.id.txtTimeDes).setClickable(true);
                ((TextView) findViewById(R.id.txtTimeDes)).setText("برای دریافت مجدد کد کلیک کنید");
                findViewById(R.id.txtTimeDes).setOnClickListener(v -> {
                    mAnimation.PressClick(v);
                    setMobile(RelLoginDialog.this.phone);
                });
            }
        };

        // The txtInfoEmail note is shown only for email sign-in; it is never hidden again here.
        if (isEmailSignIn){
            findViewById(R.id.txtInfoEmail).setVisibility(VISIBLE);
        }
        ((TextView)findViewById(R.id.txtPhoneNumber)).setText(phone);
        ((TextView)findViewById(R.id.txtLogin)).setText("کد تایید را وارد کنید");
        ((EditText)findViewById(R.id.edtLoginCode)).setHint("-  -  -  -");
        ((EditText)findViewById(R.id.edtLoginCode)).setText("");
        edtLoginCode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        edtLoginCode.setInputType(InputType.TYPE_CLASS_PHONE);
        findViewById(R.id.txtPhoneNumber).setVisibility(VISIBLE);
        findViewById(R.id.txtWrong).setVisibility(GONE);
        CorrectPhone = true;
        // Starts at 120 seconds, so the first tick shows "2:0" (see GetTimerString).
        ShowTimer(120);
        ((ProgressBar)findViewById(R.id.prgCircle)).setProgress(90);

    }

    /**
     * Shared error display for every validation and server rejection in both stages: sets the
     * text, runs the vibration animation and shows the label.
     */
    private void WrongPhone(String massage) {
        ((TextView) findViewById(R.id.txtWrong)).setText(massage);
        mAnimation.Viberation(findViewById(R.id.txtWrong), 20);
        findViewById(R.id.txtWrong).setVisibility(VISIBLE);
    }

    /**
     * Rejects non-digit input before sending. The empty case is caught earlier by the accept
     * button, and the 6-digit limit keeps Integer.parseInt in range. The request to
     * "users"/"validate" carries the confirmed mobile, the parsed code and the stored name.
     */
    private void CheckCode() {
        if (!TextUtils.isDigitsOnly(edtLoginCode.getText())) {
            WrongPhone("کد اشتباه وارد شده!");
            return;
        }
        ((mProgress)findViewById(R.id.progressOkay)).sendReq(findViewById(R.id.txtAcceptCode));
        Presenter.get_global().PostAction(new IView<DataModelResponse>() {
            @Override
            public void OnSucceed(DataModelResponse data) {
                // Runs before the success check, so any reply to validate hides the rules line the
                // next time the panel opens.
                mLocalData.openDialogLogin(getContext(), true);

                ((mProgress)findViewById(R.id.progressOkay)).onSucceed();
                new Setting().HideKeyBoard();
                if (data.isSuccess()) {
                    nValue.getGlobal().setBlockBack(false);
                    // Cancels the running countdown so onFinish cannot re-arm the resend link
                    // after login.
                    handler.removeCallbacksAndMessages(null);
                    mLocalData.setMobile(getContext(), phone);
                    mLocalData.setSandBox(getContext(),data.getSandbox());
                    mLocalData.setName(getContext(),data.getData().getUser().getName());
                    mLocalData.SetToken(getContext(), data.getData().getToken());
                    mLocalData.setUserID(getContext() , data.getData().getUserID());
                    mLocalData.setUserIP(getContext() , data.getData().getUserIP());
                    // updateUserInfo stores the profile into userData first, so the
                    // setUserProperties call on the next line sees the new data.
                    updateUserInfo(data.getData().getUser());

                    new DataBaseAccess().setUserProperties(getContext(), userData);


                    // Pregnancy week data and notification state are set up only when the server
                    // sent a non-empty due date and the local baby status is 0.
                    if (data.getData().getUser().getDueDate()!=null && !data.getData().getUser().getDueDate().equals("") && mLocalData.getBabyStatus(getContext()) == 0){
                        new WeekCalculator(data.getData().getUser().getpLast_time() ,getContext());

                        new ManageNotifState(getContext(), 2);
                    }

                } else {
                    WrongPhone("کد اشتباه وارد شده!");
                }
            }
            @Override
            public void OnError(String Message,int StatusCode) {
                ((mProgress)findViewById(R.id.progressOkay)).onSucceed();
            }

            @Override
            public void SendRequest() {

            }
        }, "users", "validate","",new UserCreate(mobile , Integer.parseInt(edtLoginCode.getText().toString()) , mLocalData.getName(getContext())),DataModelResponse.class);
    }

    /**
     * Writes the profile into row 1 of tbl_User_Properties, so only one user row is kept. The row
     * is updated if it exists and inserted otherwise. Both success callbacks then sync local
     * settings, set the language from the country, start the countdown from pLast_time, close the
     * dialogs and open the next screen.
     */
    public void updateUserInfo(UserData userData) {
        this.userData = userData;

        mDataBase mDataBase = new mDataBase(getContext());
        mDataBase.createDB();

        final ContentValues cv = new ContentValues();
        cv.put(com.rallatia.liommadar._Core.DB.mDataBase.ColID, 1);
        cv.put(com.rallatia.liommadar._Core.DB.mDataBase.ColCountry, userData.getCountry());
        cv.put(com.rallatia.liommadar._Core.DB.mDataBase.ColName, userData.getName());
        cv.put(com.rallatia.liommadar._Core.DB.mDataBase.ColEmail, userData.getEmail());
        cv.put(com.rallatia.liommadar._Core.DB.mDataBase.ColNumber, userData.getMobile());
        cv.put(com.rallatia.liommadar._Core.DB.mDataBase.ColMaritalStatus, userData.getMarital_status());
        // An empty birthday or one starting with "0" is stored as ""; anything else is converted
        // by DateManager.toShamsi. The married date below uses the same rule.
        cv.put(com.rallatia.liommadar._Core.DB.mDataBase.ColBirthDate, userData.getBirthday().length()<=0 || userData.getBirthday().startsWith("0") ? "" : DateManager.toShamsi(userData.getBirthday()));
        cv.put(com.rallatia.liommadar._Core.DB.mDataBase.ColCycle, userData.getCycle());
        cv.put(com.rallatia.liommadar._Core.DB.mDataBase.ColLength, userData.getLength());
        // The last-time value is stored twice: converted with toShamsi and, in a second column, in
        // toOrganizeDate form.
        cv.put(com.rallatia.liommadar._Core.DB.mDataBase.ColLastTime, DateManager.toShamsi(userData.getLast_time()));
        cv.put(com.rallatia.liommadar._Core.DB.mDataBase._ColLastTime, DateManager.toOrganizeDate(userData.getLast_time()));
        cv.put(com.rallatia.liommadar._Core.DB.mDataBase.ColPartnerName, userData.getPartnerName());
        cv.put(com.rallatia.liommadar._Core.DB.mDataBase.ColTokenBot, userData.getTokenBot());
        cv.put(com.rallatia.liommadar._Core.DB.mDataBase.ColMarridDate, userData.getMarridDate().length()>0 && !userData.getMarridDate().startsWith("0") ? DateManager.toShamsi(userData.getMarridDate()):"");
        cv.put(com.rallatia.liommadar._Core.DB.mDataBase.ColPermision1, userData.getPermision1());
        cv.put(com.rallatia.liommadar._Core.DB.mDataBase.ColPermision2, userData.getPermision2());
        cv.put(com.rallatia.liommadar._Core.DB.mDataBase.ColpLast_time, userData.getpLast_time());
        cv.put(com.rallatia.liommadar._Core.DB.mDataBase.ColDeliveryDate, userData.getDueDate());

        if (mDataBase.checkIfExists("tbl_User_Properties", com.rallatia.liommadar._Core.DB.mDataBase.ColID, String.valueOf(1), -1)) {

            mDataBase.update("tbl_User_Properties", cv, com.rallatia.liommadar._Core.DB.mDataBase.ColID, String.valueOf(1), new dbResults() {
                @Override
                public void onSuccessed() {
                    new DataBaseAccess().setUserProperties(getContext(), RelLoginDialog.this.userData);
                    mLocalData.setName(getContext(),RelLoginDialog.this.userData.getName());
                    mLocalData.setUserInfo(getContext(),true);
                    mLocalData.setAppLang(getContext() ,RelLoginDialog.this.userData.getCountry());
                    mLocalData.setUserInfo(getContext(),true);
                    MainActivity.getGlobal().hideMainDialogs();
                    new Setting().HideKeyBoard();
                    MainActivity.getGlobal().hideMainDialogs();
                    new PregnencyCountDown(RelLoginDialog.this.userData.getpLast_time());



                    // A pending sync sends the user to the sync screen and clears the flag so it
                    // runs once; otherwise the main screen opens. The premium check follows either
                    // way.
                    if (nValue.getGlobal().isSync()) {
                        MainActivity.getGlobal().FinishFragStartFrag(new FragProccess());
                        nValue.getGlobal().setSync(false);

                    } else {
                        MainActivity.getGlobal().FinishFragStartFrag(new FragMain());

                    }

                    new RequestManager(getContext()).checkPremium();

                }

                @Override
                public void onError() {
                }
            });
        } else {

            mDataBase.insert("tbl_User_Properties", cv, new dbResults() {
                @Override
                public void onSuccessed() {
                    new DataBaseAccess().setUserProperties(getContext(), RelLoginDialog.this.userData);
                    mLocalData.setName(getContext(),RelLoginDialog.this.userData.getName());
                    mLocalData.setUserInfo(getContext(),true);
                    mLocalData.setAppLang(getContext() ,RelLoginDialog.this.userData.getCountry());
                    mLocalData.setUserInfo(getContext(),true);
                    new Setting().HideKeyBoard();
                    new PregnencyCountDown(RelLoginDialog.this.userData.getpLast_time());
                    MainActivity.getGlobal().hideMainDialogs();
                    if (nValue.getGlobal().isSync()) {
                        MainActivity.getGlobal().FinishFragStartFrag(new FragProccess());
                        nValue.getGlobal().setSync(false);


                    } else {
                        MainActivity.getGlobal().FinishFragStartFrag(new FragMain());

                    }

                    new RequestManager(getContext()).checkPremium();
                }

                @Override
                public void onError() {

                }
            });

        }
        // Called as soon as update or insert returns.
        mDataBase.close();
    }

    /**
     * Slides the card from offset 0 to -2 over 500 ms, then in from 2 to 0 once the first
     * animation ends. It clears the animation at the end so the card stays in place.
     */
    private void AnimChange() {
        Animation animOut = mAnimation.myTransToLeft(findViewById(R.id.crdParentSms), 0, 500, 0, -2);
        animOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Animation animIn = mAnimation.myTransToLeft(findViewById(R.id.crdParentSms), 0, 500, 2, 0);
                animIn.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        findViewById(R.id.crdParentSms).clearAnimation();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Cancels any earlier countdown, then ticks once per second from Timer down to 1 before
     * calling onFinish. Timer 3, for example, shows 3, 2 and 1 at one-second steps, then finishes
     * about 3 seconds after the start.
     */
    public void ShowTimer(long Timer) {
        handler.removeCallbacksAndMessages(null);
        TIME = Timer;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (TIME > 0) {
                    timerEvent.onTick(GetTimerString(TIME));
                    TIME--;
                    handler.postDelayed(this, 1000);
                } else timerEvent.onFinish();
            }
        });

    }

    /**
     * Turns seconds into a compact string. Hours and minutes appear only when non-zero, each
     * followed by ':', and seconds are not zero-padded. For example, 65 gives "1:5", 120 gives
     * "2:0", 59 gives "59" and 3661 gives "1:1:1".
     */
    public static String GetTimerString(long duration) {
        String hour, minute, seconds;
        long millis = (duration * 1000);

        // Hours are taken modulo a day, so a value of a day or more loses the whole days.
        hour = TimeUnit.MILLISECONDS.toHours(millis) - TimeUnit.DAYS.toHours(TimeUnit.MILLISECONDS.toDays(millis)) > 0 ? TimeUnit.MILLISECONDS.toHours(millis) - TimeUnit.DAYS.toHours(TimeUnit.MILLISECONDS.toDays(millis)) + ":" : "";
        minute = TimeUnit.MILLISECONDS.toMinutes(millis) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millis)) > 0 ? TimeUnit.MILLISECONDS.toMinutes(millis) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millis)) + ":" : "";
        seconds = "" + (TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis)));
        return hour + minute + seconds;
    }

}
