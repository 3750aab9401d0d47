/*
 * The tests seed the server with two news lists, getBroadcast and getMessage, then open the news
 * page from the home screen's relNews. The first test checks that the page opens on the broadcasts
 * and keeps the messages off screen. The second test moves to the «پیام ها» tab and finds the
 * message there.
 */
package com.rallatia.liommadar.other;

import com.rallatia.liommadar.Other.News.FragNews;
import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import host.AppHost;
import server.Server;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NewsTest {

    @Test
    public void newsIconShowsTheServersBroadcasts() throws Exception {
        // One broadcast and one message with different titles, so the test can tell which list is
        // on screen.
        Server server = Phone.home("{news: {"
                + "getBroadcast: [{title: 'جشنواره تابستانه', text: 'برنامه های تازه برای مادران', date: '2026/12/10', btnText: '', btnAction: '', icon: 0}],"
                + "getMessage: [{title: 'خوش اومدی', text: 'هر روز یک نکته تازه داریم', date: '2026/12/16', btnText: '', btnAction: '', icon: 0}]}}");
        try {
            Phone.tap("relNews");
            assertTrue(Phone.screen() instanceof FragNews);
            assertTrue(Phone.shows("جشنواره تابستانه"));
            // The message title must not be shown while the broadcasts tab is open.
            assertFalse(Phone.shows("خوش اومدی"));

        } finally {
            server.stop();
        }
    }

    @Test
    public void messagesTabShowsTheUsersMessages() throws Exception {
        // An empty broadcast list, so only the message list gives the page anything to show.
        Server server = Phone.home("{news: {getBroadcast: [],"
                + "getMessage: [{title: 'خوش اومدی', text: 'هر روز یک نکته تازه داریم', date: '2026/12/16', btnText: '', btnAction: '', icon: 0}]}}");
        try {
            Phone.tap("relNews");
            // The tab is tapped by its label text, and the extra pause lets the messages list fill
            // before it is read.
            Phone.tap("پیام ها");
            AppHost.pass(1000);
            AppHost.shot("other_news_messages.png");
            assertTrue(Phone.shows("خوش اومدی"));
            assertTrue(Phone.shows("هر روز یک نکته تازه داریم"));
        } finally {
            server.stop();
        }
    }
}
