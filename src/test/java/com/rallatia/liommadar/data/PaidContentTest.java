package com.rallatia.liommadar.data;

import com.rallatia.liommadar.Main.Data.EntertainmentNew.onlineClass.FragOnlineClasses;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import host.AppHost;
import server.Server;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PaidContentTest {

    static final String SEED = "{\"fall\": {\"success\": true, \"package_active\": true},"
            + "\"hobbyCategories\": {\"package\": {\"video\": \"\", \"descc\": \"کلاس های آنلاین مادرانه\", \"list\": ["
            + "{\"id\": 21, \"text\": \"کلاس آمادگی زایمان\", \"type\": \"package\", \"price\": 50, \"count\": 3, \"icon\": \"\", \"banner\": \"\", \"time\": \"3 جلسه\", \"video\": \"\", \"descc\": \"سه جلسه آموزش\"}]}},"
            + "\"hobbies\": [{\"id\": 701, \"type\": \"package\", \"cat\": 21, \"vip\": 1, \"title\": \"جلسه اول\", \"text\": \"\", \"link\": \"https://media.example/class701.mp4\", \"image\": \"\"}]}";

    @Test
    public void anOnlineClassNotBoughtShowsItsLockAndTheNotBoughtDialog() throws Exception {
        Server server = Data.home(SEED);
        try {
            Data.tap("سرگرمی");
            Data.scrollTap("کلاس های آنلاین");
            AppHost.pass(3000);
            AppHost.shot("data_classes.png");
                        Data.scrollTap("کلاس آمادگی زایمان");
            AppHost.pass(1500);
            AppHost.shot("data_class.png");
            assertTrue(Data.screen() instanceof FragOnlineClasses);
            assertTrue(Data.scrollTo("imgLock").isShown());
            Data.scrollTap("جلسه اول");
            AppHost.pass(500);
            AppHost.shot("data_not_bought.png");
            assertTrue(Data.texts().contains("عزیزم این محتوا مخصوص بسته ویژه ست"));
            // buying with no lilium opens the shop instead; nothing is bought and the player stays closed
            Data.tap("خرید بسته");
            AppHost.pass(1500);
            AppHost.shot("data_pay.png");
            assertTrue(Data.screen() instanceof FragOnlineClasses);
        } finally {
            server.stop();
        }
    }
}
