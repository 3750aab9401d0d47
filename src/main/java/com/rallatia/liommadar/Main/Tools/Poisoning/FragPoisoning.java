/*
 * Runs a risk quiz one question at a time and then shows a result page, all inside one fragment.
 * onCreateMyView fills the question and tip lists, builds the counter adapter from the question
 * count and wires the buttons; showQuestion, onAnswer and onNext then repeat until the last
 * question leads to showResult. The chosen answer, its percent and its suggest flag live in the
 * ModelQuestions and modelAnswer objects themselves, so going back and forth keeps earlier
 * choices, and startAgain has to clear them. The counter row is reached only through the
 * ICounterQues that a bound row hands in through setCounter.
 */
package com.rallatia.liommadar.Main.Tools.Poisoning;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rallatia.liommadar.Main.Tools.Diagnosis.ICounterQues;
import com.rallatia.liommadar.Main.Tools.Diagnosis.ModelColors;
import com.rallatia.liommadar.Main.Tools.Diagnosis.ModelQuestions;
import com.rallatia.liommadar.Main.Tools.Diagnosis.Prevent.AdapterPrevent;
import com.rallatia.liommadar.Main.Tools.Diagnosis.Prevent.ModelPrevent;
import com.rallatia.liommadar.Main.Tools.Diagnosis.modelAnswer;
import com.rallatia.liommadar.Main.Tools.Poisoning.RecyclerCounter.AdapterCounter;
import com.rallatia.liommadar.Main.Tools.RelHeader;
import com.rallatia.liommadar.Main.Tools.ToolsMain.FragTools;
import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.SetRoute;
import com.rallatia.liommadar.Setting.CustomClasses.CustomFragment;
import com.rallatia.liommadar.Setting.Setting;
import com.rallatia.liommadar.Setting.mAnimation;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Pregnancy poisoning (preeclampsia) questionnaire. The questions are shown one at a time, with
 * the counter row above them marking the current one. Each answer carries a risk percent; the
 * result adds up the percents of the chosen answers, shows the advice of the risky answers and
 * the prevention tips those answers suggest (all tips when none does).
 */
public class FragPoisoning extends CustomFragment {
    /**
     * Built once by setQuestions, and it also holds every answer the user has picked.
     */
    List<ModelQuestions> modelQuestions = new ArrayList<>();
    /**
     * Holds one entry per answer row of the question on screen, in answer order, so index j here
     * matches answer j; each showQuestion rebuilds it.
     */
    List<ModelColors> modelColors = new ArrayList<>();
    /**
     * Filled by setPrevents. The suggests numbers in setQuestions index into this list, so its
     * order cannot change unless those numbers change with it.
     */
    List<ModelPrevent> modelPrevents = new ArrayList<>();
    AdapterCounter adapterCounter;
    /**
     * Set by each bound counter row (RelCounter.onStart); moves the counter's selection.
     */
    ICounterQues counter;
    /**
     * Index of the question on screen; it stays on the last index while the result is shown.
     */
    int ques = 0;

    public void setCounter(ICounterQues counter) {
        this.counter = counter;
    }

    @Override
    public int layout() {
        return R.layout.frag_poisoning;
    }

    @Override
    public void onCreateMyView() {
        new SetRoute(getContext()).CheckRoute("#POISONING", 1);
        MainActivity.getGlobal().setHeaderAndFooter(false, "", false);
        RelHeader header = new RelHeader(getContext()).setInfo("مسمومیت بارداری",
                "مسمومیت بارداری (پره‌اکلامپسی) یعنی بالا رفتن فشار خون در نیمه دوم بارداری که می‌تونه برای تو و جنینت خطرناک باشه. به این چند سوال جواب بده تا ببینی چقدر در معرض خطرش هستی و چطور می‌تونی ازش پیشگیری کنی.");
        header.ClickOnBack(this, null);
        ((RelativeLayout) parent.findViewById(R.id.relHeader)).addView(header);

        // Both lists must be filled before the counter adapter is built, because the adapter takes
        // its item count from modelQuestions.
        setQuestions();
        setPrevents();

        RecyclerView recyclerCounter = parent.findViewById(R.id.recyclerCounter);
        recyclerCounter.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        adapterCounter = new AdapterCounter(this, modelQuestions.size());
        recyclerCounter.setAdapter(adapterCounter);

        Setting.setTypeFace((TextView) parent.findViewById(R.id.txtQuestion));
        Setting.setTypeFace((TextView) parent.findViewById(R.id.txtResultPercent));
        Setting.setTypeFace((TextView) parent.findViewById(R.id.txtPreventTitle));

        // Next moves on only once the current question has an answer; onNext makes that check.
        parent.findViewById(R.id.btnNext).setOnClickListener(v -> {
            mAnimation.PressClick(v);
            onNext();
        });
        // Previous needs no answer check. The button is hidden on question 0, so ques - 1 never
        // drops below zero from here.
        parent.findViewById(R.id.btnPrev).setOnClickListener(v -> {
            mAnimation.PressClick(v);
            showQuestion(ques - 1, false);
        });
        parent.findViewById(R.id.btnStartAgain).setOnClickListener(v -> {
            mAnimation.PressClick(v);
            startAgain();
        });

        // The first showing passes next as true; startAgain shows the same question with false.
        showQuestion(0, true);
    }

    /**
     * Shows question i with its answers; next tells the counter which way the selection moved.
     * The counter is told after the rows have been laid out, because the rows hand over
     * setCounter when they are bound.
     */
    private void showQuestion(int i, boolean next) {
        // Set first, because the answer listeners and the posted counter call read ques later.
        ques = i;
        parent.findViewById(R.id.linQuestion).setVisibility(View.VISIBLE);
        parent.findViewById(R.id.linResult).setVisibility(View.GONE);
        // INVISIBLE keeps the button's space in the layout, which GONE would not.
        parent.findViewById(R.id.btnPrev).setVisibility(i == 0 ? View.INVISIBLE : View.VISIBLE);
        ((TextView) parent.findViewById(R.id.btnNext)).setText(i == modelQuestions.size() - 1 ? "نتیجه" : "بعدی");
        ((TextView) parent.findViewById(R.id.txtQuestion)).setText(modelQuestions.get(i).getQuestions());

        LinearLayout linAnswers = parent.findViewById(R.id.linAnswers);
        // The old rows and their ModelColors are dropped together, so the two lists stay in step
        // with the new answers.
        linAnswers.removeAllViews();
        modelColors.clear();
        List<modelAnswer> answers = modelQuestions.get(i).getModelAnswers();
        for (int j = 0; j < answers.size(); j++) {
            View row = LayoutInflater.from(getContext()).inflate(R.layout.rel_poisoning_answer, linAnswers, false);
            TextView txtAnswer = row.findViewById(R.id.txtAnswer);
            Setting.setTypeFace(txtAnswer);
            txtAnswer.setText(answers.get(j).getAnswers());
            // The row starts checked when this answer was saved earlier, so going back to a
            // question shows the earlier choice.
            modelColors.add(new ModelColors(txtAnswer, (RelativeLayout) row, answers.get(j).isSaveAnswer(),
                    (RadioButton) row.findViewById(R.id.radioAnswer)));
            // Copied into a final local, because the lambda cannot capture the changing loop
            // variable j.
            final int answer = j;
            row.setOnClickListener(v -> onAnswer(answer));
            linAnswers.addView(row);
        }
        setAnswerColors();
        mAnimation.myFadeIn(parent.findViewById(R.id.linQuestion), 0, 400);
        // Posted so that it runs after the counter list has laid out and bound its rows, which is
        // when a row hands in counter through setCounter.
        parent.findViewById(R.id.recyclerCounter).post(() -> counter.setQues(ques, next));
    }

    /**
     * Keeps answer j of the current question as its only saved answer, with its percent and
     * whether it suggests prevention tips.
     */
    private void onAnswer(int j) {
        // A question can keep only one saved answer: each answer is set or cleared by comparing
        // its index with j.
        ModelQuestions question = modelQuestions.get(ques);
        for (int k = 0; k < question.getModelAnswers().size(); k++) {
            question.getModelAnswers().get(k).setSaveAnswer(k == j);
            modelColors.get(k).setClick(k == j);
        }
        // The question keeps a copy of the chosen answer's percent, which showResult adds up.
        // Picking another answer overwrites the copy, so a question is never counted twice.
        question.setPercent(question.getModelAnswers().get(j).getPercent());
        // suggest is true only when the chosen answer has a suggests array, which lets showResult
        // read that array without a null check.
        question.setSuggest(question.getModelAnswers().get(j).getSuggests() != null);
        setAnswerColors();
    }

    /**
     * Paints every row from its click flag: the chosen row gets a checked radio and pink text, and
     * the other rows get an unchecked radio and dark grey text.
     */
    private void setAnswerColors() {
        for (ModelColors modelColor : modelColors) {
            modelColor.getRadioButton().setChecked(modelColor.isClick());
            modelColor.getAnswers().setTextColor(Color.parseColor(modelColor.isClick() ? "#F06292" : "#424242"));
        }
    }

    private void onNext() {
        // Becomes true as soon as any answer of the current question is saved.
        boolean answered = false;
        for (modelAnswer answer : modelQuestions.get(ques).getModelAnswers()) {
            answered |= answer.isSaveAnswer();
        }
        if (!answered) {
            MainActivity.getGlobal().showSnackBar("warning", "لطفا یکی از گزینه‌ها رو انتخاب کن", 1000);
        } else if (ques < modelQuestions.size() - 1) {
            showQuestion(ques + 1, true);
        } else {
            showResult();
        }
    }

    /**
     * Sums the percents of the chosen answers (at most 100) and shows the risk, the advice of the
     * risky answers and the suggested prevention tips. The counter moves past the last question,
     * so every row shows as done.
     */
    private void showResult() {
        // Example: a first pregnancy (10) plus an age over 35 (10) gives 20, which is not below
        // 20, so the middle message is chosen.
        int percent = 0;
        StringBuilder advice = new StringBuilder();
        // The LinkedHashSet drops repeated tip indexes and keeps them in the order first seen;
        // with the same two answers, {0, 5} and {0, 4} give tips 0, 5, 4.
        Set<Integer> suggests = new LinkedHashSet<>();
        for (ModelQuestions question : modelQuestions) {
            percent += question.getPercent();
            for (modelAnswer answer : question.getModelAnswers()) {
                // Only saved answers whose isTrueAns is set add their advice, separated by a blank
                // line.
                if (answer.isSaveAnswer() && answer.isTrueAns()) {
                    advice.append(advice.length() > 0 ? "\n\n" : "").append(answer.getAdvice());
                }
                // isSuggest is checked before getSuggests is read; onAnswer sets it only for an
                // answer whose array is non-null.
                if (answer.isSaveAnswer() && question.isSuggest()) {
                    for (int suggest : answer.getSuggests()) {
                        suggests.add(suggest);
                    }
                }
            }
        }

        String result;
        // The bands are below 20, 20 to 49, and 50 or more.
        if (percent < 20) {
            result = "بر اساس پاسخ‌هات احتمال مسمومیت بارداری در تو کمه. با این حال مراقبت‌های دوره‌ای بارداری و اندازه‌گیری فشار خون رو فراموش نکن.";
        } else if (percent < 50) {
            result = "بر اساس پاسخ‌هات بعضی از عوامل خطر مسمومیت بارداری رو داری. این موارد رو حتما در مراجعه بعدی با پزشکت در میون بذار و فشار خونت رو مرتب کنترل کن.";
        } else {
            result = "بر اساس پاسخ‌هات احتمال مسمومیت بارداری در تو زیاده. هرچه زودتر به پزشکت مراجعه کن تا فشار خون و آزمایش ادرارت بررسی بشه.";
        }
        ((TextView) parent.findViewById(R.id.txtResultPercent)).setText(percent + "%");
        ((TextView) parent.findViewById(R.id.txtResultTitle)).setText(result + "\nاین ارزیابی جای معاینه پزشک رو نمی‌گیره.");
        ((TextView) parent.findViewById(R.id.txtResultAdvice)).setText(advice.toString());
        // Hidden when no advice was collected, so no empty box is shown.
        parent.findViewById(R.id.txtResultAdvice).setVisibility(advice.length() > 0 ? View.VISIBLE : View.GONE);

        List<ModelPrevent> prevents = new ArrayList<>();
        // When no chosen answer suggests a tip, every tip in modelPrevents is listed.
        if (suggests.isEmpty()) {
            prevents.addAll(modelPrevents);
        } else {
            for (int suggest : suggests) {
                // Each index must lie inside modelPrevents; the largest one used in setQuestions
                // is 7, the last of its eight tips.
                prevents.add(modelPrevents.get(suggest));
            }
        }
        RecyclerView recyclerPrevent = parent.findViewById(R.id.recyclerPrevent);
        recyclerPrevent.setLayoutManager(new LinearLayoutManager(getContext()));
        // A new adapter is made on each result, so a later result replaces the earlier one's tips.
        recyclerPrevent.setAdapter(new AdapterPrevent(prevents));

        parent.findViewById(R.id.linQuestion).setVisibility(View.GONE);
        parent.findViewById(R.id.linResult).setVisibility(View.VISIBLE);
        mAnimation.myFadeIn(parent.findViewById(R.id.linResult), 0, 400);
        // Called without post, because showQuestion has always run before this point.
        counter.setQues(modelQuestions.size(), true);
    }

    private void startAgain() {
        // Clears the choices kept in the models. showQuestion then rebuilds modelColors from these
        // cleared flags, so no row starts checked.
        for (ModelQuestions question : modelQuestions) {
            question.setPercent(0);
            question.setSuggest(false);
            for (modelAnswer answer : question.getModelAnswers()) {
                answer.setSaveAnswer(false);
            }
        }
        // next is false because the selection moves back to the first row.
        showQuestion(0, false);
    }

    /**
     * The risky answers add up to 100 percent. suggests are indexes into modelPrevents.
     */
    private void setQuestions() {
        // The order here is the order in which questions are shown and counted. Risky answers
        // carry a non-zero percent and an int array of tip indexes; safe answers pass 0 and no
        // array.
        modelQuestions.add(question("این اولین بارداری توئه؟",
                new modelAnswer("بله", "مسمومیت بارداری در بارداری اول بیشتر دیده می‌شه.", false, 10, true, new int[]{0, 5}),
                new modelAnswer("خیر", "", false, 0, false)));
        // Only one age band can be chosen, so the two 10-percent bands are never added together.
        modelQuestions.add(question("سنت در کدوم محدوده است؟",
                new modelAnswer("کمتر از ۲۰ سال", "در مادرهای کمتر از ۲۰ سال احتمال مسمومیت بارداری بیشتره.", false, 10, true, new int[]{0, 2}),
                new modelAnswer("بین ۲۰ تا ۳۵ سال", "", false, 0, false),
                new modelAnswer("بیشتر از ۳۵ سال", "در مادرهای بالای ۳۵ سال احتمال مسمومیت بارداری بیشتره.", false, 10, true, new int[]{0, 4})));
        modelQuestions.add(question("قبل از بارداری یا در بارداری‌های قبلی فشار خون بالا یا مسمومیت بارداری داشتی؟",
                new modelAnswer("بله", "سابقه فشار خون بالا یا مسمومیت در بارداری قبلی مهم‌ترین عامل خطره؛ حتما به پزشکت بگو.", false, 20, true, new int[]{0, 6}),
                new modelAnswer("خیر", "", false, 0, false)));
        modelQuestions.add(question("دیابت یا بیماری کلیوی داری؟",
                new modelAnswer("بله", "دیابت و بیماری‌های کلیوی احتمال مسمومیت بارداری رو بالا می‌برن.", false, 10, true, new int[]{0, 2, 6}),
                new modelAnswer("خیر", "", false, 0, false)));
        modelQuestions.add(question("دوقلو یا چندقلو بارداری؟",
                new modelAnswer("بله", "در بارداری چندقلویی احتمال مسمومیت بارداری بیشتره.", false, 10, true, new int[]{0, 3}),
                new modelAnswer("خیر", "", false, 0, false)));
        modelQuestions.add(question("به تازگی صورت، دست‌ها یا دور چشم‌هات یکدفعه ورم کرده یا وزنت ناگهانی زیاد شده؟",
                new modelAnswer("بله", "ورم ناگهانی صورت و دست‌ها و افزایش سریع وزن می‌تونه نشونه مسمومیت بارداری باشه.", false, 15, true, new int[]{5, 7}),
                new modelAnswer("خیر", "", false, 0, false)));
        modelQuestions.add(question("سردرد شدید و مداوم یا تاری دید داری؟",
                new modelAnswer("بله", "سردرد شدید و تاری دید از علائم هشداره؛ هرچه زودتر به پزشک مراجعه کن.", false, 15, true, new int[]{7}),
                new modelAnswer("خیر", "", false, 0, false)));
        modelQuestions.add(question("در قسمت بالای شکم یا زیر دنده‌های سمت راست درد داری؟",
                new modelAnswer("بله", "درد بالای شکم می‌تونه نشونه مسمومیت بارداری شدید باشه؛ فورا به پزشک مراجعه کن.", false, 10, true, new int[]{7}),
                new modelAnswer("خیر", "", false, 0, false)));
    }

    /**
     * Wraps the varargs answers in a list in the given order, which is the order the rows are
     * shown in.
     */
    private ModelQuestions question(String text, modelAnswer... answers) {
        List<modelAnswer> modelAnswers = new ArrayList<>();
        for (modelAnswer answer : answers) {
            modelAnswers.add(answer);
        }
        return new ModelQuestions(text, modelAnswers);
    }

    /**
     * A tip's position in this list is the index used by the suggests arrays; for example, 7 is
     * the last tip, about warning signs.
     */
    private void setPrevents() {
        modelPrevents.add(new ModelPrevent(R.drawable.ic_doctor, "مراقبت‌های دوره‌ای بارداری رو منظم برو و فشار خونت رو مرتب اندازه بگیر."));
        modelPrevents.add(new ModelPrevent(R.drawable.water_notif, "در طول روز آب کافی بنوش."));
        modelPrevents.add(new ModelPrevent(R.drawable.ic_eat, "غذای کم‌نمک و پر از میوه و سبزی بخور و از غذاهای آماده و شور دوری کن."));
        modelPrevents.add(new ModelPrevent(R.drawable.ic_sleep, "خواب و استراحت کافی داشته باش و بیشتر به پهلوی چپ دراز بکش."));
        modelPrevents.add(new ModelPrevent(R.drawable.ic_excercise, "با نظر پزشکت فعالیت بدنی سبک مثل پیاده‌روی داشته باش."));
        modelPrevents.add(new ModelPrevent(R.drawable.vazn, "وزنت رو هر هفته کنترل کن و افزایش ناگهانی وزن رو به پزشکت بگو."));
        modelPrevents.add(new ModelPrevent(R.drawable.pill, "داروها و مکمل‌هایی که پزشکت تجویز کرده (مثل آسپرین یا کلسیم) رو سر وقت مصرف کن."));
        modelPrevents.add(new ModelPrevent(R.drawable.ic_danger, "اگه سردرد شدید، تاری دید، درد بالای شکم یا ورم ناگهانی داشتی فورا به پزشک مراجعه کن."));
    }

    /**
     * Back always returns to the tools page, whatever state the quiz is in.
     */
    @Override
    public void mBackPressed() {
        super.mBackPressed();
        MainActivity.getGlobal().FinishFragStartFrag(new FragTools());
    }
}
