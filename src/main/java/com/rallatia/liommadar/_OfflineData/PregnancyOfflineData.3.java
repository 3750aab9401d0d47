package com.rallatia.liommadar._OfflineData;
import com.rallatia.liommadar.Main.Tools.Books.ModelBookCategory;
import com.rallatia.liommadar.Main.Tools.Size.ModelSetItem2;

import java.util.ArrayList;
import java.util.List;

public class PregnancyOfflineData {

    /**
     * Builds 40 labels in a fixed order, one per list position. A new ArrayList is made on every
     * call, so a caller may sort or trim its copy without changing what later calls return.
     */
    public List<ModelSetItem2> SetBYAnimal() {
        List<ModelSetItem2> models = new ArrayList<>();
        // These first three entries are the same strings, in the same order, as in SetBYSweet.
        // Both lists hold 40 items, so adding or removing an entry in only one list makes them
        // differ in length and shifts positions.
        models.add(new ModelSetItem2("تخمک"));
        models.add(new ModelSetItem2("لقاح"));
        models.add(new ModelSetItem2("کاشت"));
        models.add(new ModelSetItem2("مورچه"));
        models.add(new ModelSetItem2("کفشدوزک"));
        models.add(new ModelSetItem2("زنبور عسل"));
        models.add(new ModelSetItem2("پیله کرم ابریشم"));
        models.add(new ModelSetItem2("حلزون"));
        models.add(new ModelSetItem2("پروانه"));
        models.add(new ModelSetItem2("سنجاقک"));
        models.add(new ModelSetItem2("مرغ مگس خوار"));
        models.add(new ModelSetItem2("جوجه"));
        models.add(new ModelSetItem2("جوجه اردک"));
        models.add(new ModelSetItem2("همستر"));
        models.add(new ModelSetItem2(" جوجه خروس"));
        models.add(new ModelSetItem2("قناری"));
        models.add(new ModelSetItem2("بچه جوجه تیغی"));
        models.add(new ModelSetItem2("مرغ دریایی"));
        models.add(new ModelSetItem2("خوکچه هندی"));
        models.add(new ModelSetItem2("بچه خرگوش"));
        models.add(new ModelSetItem2("بچه گربه"));
        models.add(new ModelSetItem2("کبک"));
        models.add(new ModelSetItem2("لاک پشت"));
        models.add(new ModelSetItem2("توله سگ مالتی"));
        models.add(new ModelSetItem2("سنجاب بالغ"));
        models.add(new ModelSetItem2("ستاره دریایی"));
        models.add(new ModelSetItem2("روباه صحرا"));
        models.add(new ModelSetItem2("خرگوش کوچک"));
        models.add(new ModelSetItem2("پنگوئن"));
        models.add(new ModelSetItem2("سگ پامرانین"));
        models.add(new ModelSetItem2("توله سگ پا کوتاه"));
        models.add(new ModelSetItem2("بچه راسو"));
        models.add(new ModelSetItem2("مرغ"));
        models.add(new ModelSetItem2("مرغابی"));
        models.add(new ModelSetItem2("خروس"));
        models.add(new ModelSetItem2("گربه"));
        models.add(new ModelSetItem2("توله سگ بولداگ"));
        models.add(new ModelSetItem2("سگ چی واوا"));
        models.add(new ModelSetItem2(" توله شیر"));
        models.add(new ModelSetItem2("بره"));

        return models;
    }

    /**
     * Builds 40 labels in fixed order, like SetBYAnimal, and returns a fresh mutable list on every
     * call.
     */
    public List<ModelSetItem2> SetBYSweet() {
        List<ModelSetItem2> models = new ArrayList<>();
        models.add(new ModelSetItem2("تخمک"));
        models.add(new ModelSetItem2("لقاح"));
        models.add(new ModelSetItem2("کاشت"));
        models.add(new ModelSetItem2("دانه شکر"));
        models.add(new ModelSetItem2("ترافل رشته‌ای رنگی"));
        models.add(new ModelSetItem2("اسمارتیز"));
        models.add(new ModelSetItem2("شکلات ژله‌ای"));
        models.add(new ModelSetItem2("پاستیل خرسی"));
        models.add(new ModelSetItem2("پاستیل نوشابه‌ای"));
        models.add(new ModelSetItem2("شکلات"));
        models.add(new ModelSetItem2("کوکی فورچون"));
        models.add(new ModelSetItem2("ماکارون"));
        models.add(new ModelSetItem2("کاپ کیک"));
        models.add(new ModelSetItem2("براونی"));
        models.add(new ModelSetItem2("کیک ماه"));
        models.add(new ModelSetItem2("دونات"));
        models.add(new ModelSetItem2("وافل بلژیکی"));
        models.add(new ModelSetItem2("یک برش از کیک"));
        models.add(new ModelSetItem2("بستنی قیفی"));
        models.add(new ModelSetItem2("پنکیک"));
        models.add(new ModelSetItem2("ذرت بو داده بزرگ"));
        models.add(new ModelSetItem2("پای میوه‌ای"));
        models.add(new ModelSetItem2("ژله"));
        models.add(new ModelSetItem2("پشمک"));
        models.add(new ModelSetItem2("کیک صبحانه"));
        models.add(new ModelSetItem2("جعبه کلوچه"));
        models.add(new ModelSetItem2("جعبه سوهان"));
        models.add(new ModelSetItem2("جعبه شیرینی"));
        models.add(new ModelSetItem2("جعبه شکلات"));
        models.add(new ModelSetItem2("باقلوا"));
        models.add(new ModelSetItem2("چیزکیک"));
        models.add(new ModelSetItem2("کیک شکلاتی"));
        models.add(new ModelSetItem2("کیک خیس شکلاتی"));
        models.add(new ModelSetItem2("کیک تولد"));
        models.add(new ModelSetItem2("کیک تیرامیسو"));
        models.add(new ModelSetItem2("کیک عدد هفت رز گلد"));
        models.add(new ModelSetItem2("کیک میکی موس"));
        models.add(new ModelSetItem2("کیک مک کویین"));
        models.add(new ModelSetItem2("کیک نامزدی"));
        models.add(new ModelSetItem2("کیک عروسی"));

        return models;
    }

    /**
     * Static, unlike the two list builders above, so it can be called without an instance. Builds
     * ten categories in a fresh list each time.
     */
    public static List<ModelBookCategory> getModelBookCategory() {

        List<ModelBookCategory> models = new ArrayList<>();

        // Each category passes its number, a Latin key, an empty string and a Persian title, in
        // that order. The empty third argument is the same for all ten.
        ModelBookCategory model = new ModelBookCategory(1,
                "taghzieh",
                "",
                "سلامتی و تغذیه");
        models.add(model);

        model = new ModelBookCategory(2,
                "teb_sonati",
                "",
                "طب سنتی");
        models.add(model);

        model = new ModelBookCategory(3,
                "madarvabardari",
                "",
                "مادر و بارداری");
        models.add(model);

        model = new ModelBookCategory(4,
                "farzand",
                "",
                "فرزند پروری");
        models.add(model);

        // Ids jump from 4 to 6, so an id is not its list position plus one. Index 4 holds id 6 and
        // index 9 holds id 11, so look categories up by id, not by index.
        model = new ModelBookCategory(6,
                "jensi",
                "",
                "مسائل جنسی و زناشویی");
        models.add(model);

        model = new ModelBookCategory(7,
                "mazhabi",
                "",
                "مذهبی");
        models.add(model);

        model = new ModelBookCategory(8,
                "roman",
                "",
                "رمان و داستانی");
        models.add(model);

        model = new ModelBookCategory(9,
                "ravanshenasi",
                "",
                "روانشناسی");
        models.add(model);

        model = new ModelBookCategory(10,
                "tarikhi",
                "",
                "تاریخی");
        models.add(model);

        model = new ModelBookCategory(11,
                "falsafeh",
                "",
                "فلسفه");
        models.add(model);

        // Order here is id order, 1 to 11 with no 5.
        return models;
    }


}
