/*
 * Robolectric tests of the consultation screens against a local server seeded with doctors,
 * questionnaires, threads, shop items and discount codes. Each test starts the server with
 * `AtHome.start` and reads the app's token from `mLocalData`. With that token, `ForumPeek` asks
 * the server what it recorded for this user. Screens are opened directly through
 * `MainActivity.getGlobal().FinishFragStartFrag` and driven by taps via `Screen` and `AppHost`.
 * The `@After` hook stops whichever server the test started.
 */
package com.rallatia.liommadar.forum;

import com.rallatia.liommadar.AtHome;
import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.Main.Moshavere.MessageMoshaver.FragMessageMoshaver;
import com.rallatia.liommadar.Main.Moshavere.MoshavereList.FragMoshavere;
import com.rallatia.liommadar.Main.Moshavere.Quets.FragQuests;
import com.rallatia.liommadar.Main.Moshavere.Ticket.FragSendTicket;
import com.rallatia.liommadar.Main.Moshavere.Ticket.FragTicketList;
import com.rallatia.liommadar.Setting.mLocalData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;

import host.AppHost;
import server.ForumPeek;
import server.Seed;
import server.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MoshavereTest {

    /**
     * A JSON fragment without outer braces, so tests wrap it in `{}` and join other fragments with
     * commas. Topic "1" has one doctor, id 7, rated 4, with two sub-topics. Sub-topic 11 is free
     * (price 0, shopID 0). Sub-topic 12 costs 20 and is tied to shop item 5.
     */
    static final String DOCTORS = "\"doctors\":{\"1\":{\"doctor\":{\"id\":7,\"name\":\"دکتر نیکو\",\"description\":\"ماما\",\"time\":\"۲۴ ساعت\",\"image\":\"\",\"rate\":4},"
            + "\"list\":[{\"id\":11,\"text\":\"ویار و تهوع\",\"textColor\":\"#391922\",\"backColor\":\"#ffffff\",\"price\":0,\"shopID\":0},"
            + "{\"id\":12,\"text\":\"مشاوره تلفنی\",\"textColor\":\"#391922\",\"backColor\":\"#ffffff\",\"price\":20,\"shopID\":5}]}}";

    /**
     * Set by each test so `stop()` can shut it down. It stays null if a test fails before starting
     * one.
     */
    Server server;

    @After
    public void stop() {
        // The null check covers a test that failed before its server started.
        if (server != null) server.stop();
    }

    /** The consultation screen, opened as the footer's "moshavere" tab opens it, then the midwife topic by its word. */
    static void openTopic() throws Exception {
        AppHost.tap("linHome"); // closes this week's new-week dialog
        AppHost.pass(500);
        // Opens the consultation list the same way the footer's tab does.
        MainActivity.getGlobal().FinishFragStartFrag(new FragMoshavere());
        AppHost.pass(1500);
        AppHost.shot("m_topics.png");
        // The topic is found by its visible word and lists the doctor seeded under key "1".
        Screen.tap("مامایی");
        AppHost.pass(1500);
        AppHost.shot("m_doctor.png");
    }

    /** M1, M2, M4, M6: a free sub-topic of the seeded doctor: a question is sent (after confirming the spend) and listed as waiting. */
    @Test
    public void askTheDoctorAndSeeTheQuestionListed() throws Exception {
        server = AtHome.start(Seed.of("{" + DOCTORS + "}"));
        // The token identifies this install's user, so the `ForumPeek` lookups below return only
        // her tickets.
        String token = mLocalData.getToken(RuntimeEnvironment.getApplication());
        openTopic();
        assertTrue(Screen.texts().contains("دکتر نیکو"));
        Screen.tap("ویار و تهوع");
        assertTrue(Screen.current() instanceof FragSendTicket);
        Screen.type("edtTitle", "تهوع شدید");
        Screen.type("edtPost", "از صبح تا شب حالت تهوع دارم");
        Screen.tap("btnSend");
        assertFalse(Screen.texts().contains("ثبت کد تخفیف")); // confirming a spend offers no purchase
        Screen.tap("تایید و ارسال");
        AppHost.pass(1500);
        AppHost.shot("m_sent.png");
        // Exactly one message, the body. The title typed into `edtTitle` is not among the
        // messages.
        assertEquals(Arrays.asList("از صبح تا شب حالت تهوع دارم"), ForumPeek.ticketMessages(server, token));
        assertTrue(Screen.current() instanceof FragTicketList);
        assertTrue(Screen.texts().contains("در انتظار پاسخ"));

    }

    /** M6, M7: from "my questions" the user opens her answered thread, reads both messages and sends another; the server gets it. */
    @Test
    public void openAThreadReadItAndReply() throws Exception {
        server = AtHome.start(Seed.of("{" + DOCTORS + "}"));
        String token = mLocalData.getToken(RuntimeEnvironment.getApplication());
        // Seeds, for this user, a thread in topic 1 and sub-topic 11 holding her question and a
        // doctor's answer.
        ForumPeek.thread(server, token, 1, 11, "تهوع شدید", "از صبح تا شب حالت تهوع دارم", "زنجبیل و وعده های کوچک کمک میکنه");
        AppHost.tap("linHome"); // closes this week's new-week dialog
        AppHost.pass(500);
        MainActivity.getGlobal().FinishFragStartFrag(new FragMoshavere());
        AppHost.pass(1500);
        // `txtLeft` opens the "my questions" list.
        Screen.tap("txtLeft");
        AppHost.pass(1000);
        // The status reads as answered because the seeded thread already has a reply.
        assertTrue(Screen.texts().contains("پاسخ داده شد"));
        Screen.tap("relItemTik");
        AppHost.pass(1500);
        AppHost.shot("m_thread.png");
        assertTrue(Screen.current() instanceof FragMessageMoshaver);
        assertTrue(Screen.texts().contains("از صبح تا شب حالت تهوع دارم"));
        assertTrue(Screen.texts().contains("زنجبیل و وعده های کوچک کمک میکنه"));

        Screen.type("edtCooment", "ممنون، امتحان میکنم");
        Screen.tap("btnSend");
        AppHost.pass(1000);
        AppHost.shot("m_thread_sent.png");
        // The new reply is appended after the two seeded messages, keeping their order.
        assertEquals(Arrays.asList("از صبح تا شب حالت تهوع دارم", "زنجبیل و وعده های کوچک کمک میکنه", "ممنون، امتحان میکنم"),
                ForumPeek.ticketMessages(server, token));
        assertTrue(Screen.texts().contains("ممنون، امتحان میکنم"));
    }

    /**
     * Question 1 has a single option with empty text and is answered by typing into `edtQuestion`.
     * Question 2 offers two options, ids 1 and 2.
     */
    static final String QUESTS = "\"questionnaires\":{\"1\":[{\"id\":1,\"formID\":1,\"question\":\"چند هفته باردار هستی؟\",\"answer\":\"\",\"option\":[{\"id\":1,\"text\":\"\"}]},"
            + "{\"id\":2,\"formID\":1,\"question\":\"بارداری اولت است؟\",\"answer\":\"\",\"option\":[{\"id\":1,\"text\":\"بله\"},{\"id\":2,\"text\":\"خیر\"}]}]}";

    /** M5: on the question page the header's questionnaire button opens the topic's questions; the answers go to the server and show when it is opened again. */
    @Test
    public void questionnaireAnsweredAndShownAgain() throws Exception {
        server = AtHome.start(Seed.of("{" + DOCTORS + "," + QUESTS + "}"));
        String token = mLocalData.getToken(RuntimeEnvironment.getApplication());
        openTopic();
        Screen.tap("ویار و تهوع");
        Screen.tap("relQuests");
        AppHost.pass(1500);
        AppHost.shot("m_quests.png");
        assertTrue(Screen.current() instanceof FragQuests);
        assertTrue(Screen.texts().contains("بارداری اولت است؟"));
        Screen.type("edtQuestion", "12");
        Screen.tap("خیر");
        Screen.tap("ثبت");
        AppHost.pass(1500);
        // Answers are recorded as "questionId=value": "1=12" is the typed text and "2=2" is option
        // id 2. `containsAll` allows other entries.
        assertTrue(ForumPeek.formAnswers(server, token).containsAll(Arrays.asList("1=12", "2=2")));

        // Reopening from the topic list shows that the answers come back from the server, not from
        // the open page.
        MainActivity.getGlobal().FinishFragStartFrag(new FragMoshavere());
        AppHost.pass(1500);
        Screen.tap("مامایی");
        AppHost.pass(1500);
        Screen.tap("ویار و تهوع");
        Screen.tap("relQuests");
        AppHost.pass(1500);
        AppHost.shot("m_quests_again.png");
        // The typed answer "12" is restored into the field.
        assertEquals("12", ((android.widget.EditText) AppHost.find("edtQuestion")).getText().toString());
        assertTrue(((android.widget.RadioButton) AppHost.find("خیر")).isChecked());
    }

    /**
     * One thread in topic 1, sub-topic 11, with status 1: the user's message (`isUser` 1) followed
     * by the doctor's reply (`isUser` 0).
     */
    static final String THREAD = "\"consultations\":[{\"listID\":1,\"subList\":11,\"title\":\"سردرد\",\"status\":1,\"messages\":["
            + "{\"isUser\":1,\"text\":\"از دیروز سردرد دارم\"},{\"isUser\":0,\"text\":\"آب کافی بنوش و استراحت کن\"}]}]";

    /** M8, M9: a seeded thread with the doctor's answer: she says she got her answer, which closes it, and rates the doctor. */
    @Test
    public void answeredThreadClosedAndDoctorRated() throws Exception {
        server = AtHome.start(Seed.of("{" + DOCTORS + "," + THREAD + "}"));
        String token = mLocalData.getToken(RuntimeEnvironment.getApplication());
        AppHost.tap("linHome"); // closes this week's new-week dialog
        AppHost.pass(500);
        MainActivity.getGlobal().FinishFragStartFrag(new FragMoshavere());
        AppHost.pass(1500);
        Screen.tap("txtLeft");
        AppHost.pass(1000);
        Screen.tap("relItemTik");
        AppHost.pass(1500);
        assertTrue(Screen.texts().contains("آب کافی بنوش و استراحت کن"));
        Screen.tap("آیا جوابت رو از دکتر گرفتی؟");
        Screen.tap("تایید");
        AppHost.pass(1500);
        AppHost.shot("m_rate.png");
        // Confirming sets the thread's status to -1, and it is the only ticket this user has.
        assertEquals(Arrays.asList(-1), ForumPeek.ticketStatuses(server, token));

        ((android.widget.RatingBar) AppHost.find("rateBar")).setRating(5);
        Screen.tap("relBtnSend");
        AppHost.pass(1500);
        AppHost.shot("m_rated.png");
        // The rating of 5 is stored for topic 1's doctor.
        assertEquals(5, ForumPeek.doctorRate(server, token, 1));
    }

    /** M2, M3: with the price check on, a priced sub-topic offers the purchase and opens no question; nothing is paid. */
    @Test
    public void pricedTopicStaysUnpaid() throws Exception {
        // `consultationPriceCheck` 1 turns on the price check, so sub-topic 12's price of 20 asks
        // for a purchase through shop item 5.
        server = AtHome.start(Seed.of("{" + DOCTORS + ",\"consultationPriceCheck\":1,\"shopItems\":[{\"id\":5,\"price\":20,\"fullPrice\":25,\"quantity\":20,\"type\":\"lilium\"}]}"));
        String token = mLocalData.getToken(RuntimeEnvironment.getApplication());
        openTopic();
        Screen.tap("مشاوره تلفنی");
        AppHost.pass(1500);
        AppHost.shot("m_buy.png");
        assertFalse(Screen.current() instanceof FragSendTicket);
        // The 20 shown is sub-topic 12's `price`.
        assertTrue(Screen.texts().contains("عزیزم برای ارسال پیام به مشاور 20 لیلیوم لازم داری"));
        assertEquals(0, ForumPeek.ticketMessages(server, token).size());
        // No ticket was sent and the user's credit stays at 0.
        assertEquals(0, ForumPeek.golden(server, token));
    }

    /** 20.8: credit bought from consultation: a wrong discount code is refused, a right one lowers the price, and buy opens the local server's own page, which takes no payment; no credit is added. */
    @Test
    public void buyCreditWithADiscountCodeStaysUnpaid() throws Exception {
        // Shop item 5 costs 20000. The only accepted code, `MADAR20`, has value 20.
        server = AtHome.start(Seed.of("{" + DOCTORS + ",\"consultationPriceCheck\":1,\"shopItems\":[{\"id\":5,\"price\":20000,\"fullPrice\":0,\"quantity\":20,\"type\":\"lilium\"}],"
                + "\"offCodes\":[{\"code\":\"MADAR20\",\"value\":20}]}"));
        com.rallatia.liommadar.Setting.nValue.getGlobal().getShop_itemList().clear(); // an earlier test's shop list, kept in the app's statics
        String token = mLocalData.getToken(RuntimeEnvironment.getApplication());
        openTopic();
        Screen.tap("مشاوره تلفنی");
        AppHost.pass(1500);
        Screen.type("edtOff", "MADAR99");
        Screen.tap("btnSubmit");
        AppHost.pass(1000);
        // An unknown code clears the field and leaves the price at 20,000.
        assertEquals("", ((android.widget.EditText) AppHost.find("edtOff")).getText().toString());
        assertTrue(Screen.texts().contains("20,000 تومان"));
        Screen.type("edtOff", "MADAR20");
        Screen.tap("btnSubmit");
        AppHost.pass(1000);
        AppHost.shot("m_off.png");
        // The value 20 takes 20% off: 20000 × 0.8 = 16000.
        assertTrue(Screen.texts().contains("16,000 تومان"));
        Screen.tap("btnBuy");
        AppHost.pass(3000);
        // The buy button's view intent is read from Robolectric's record of started activities.
        android.content.Intent pay = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(android.content.Intent.ACTION_VIEW, pay.getAction());
        try (java.util.Scanner page = new java.util.Scanner(new java.net.URL(pay.getDataString()).openStream(), "UTF-8")) {
            assertTrue(page.useDelimiter("\\A").next().contains("پرداخت در این نسخه ممکن نیست"));
        }
        // Opening the payment page added no credit.
        assertEquals(0, ForumPeek.golden(server, token));
    }
}
