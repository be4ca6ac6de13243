package global.myphotoinvitationcardmaker;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import example.invitations.CardServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CardItemListTest {

    @Test
    public void showsTheTitleAndEightCardsOfTheCategory() throws Exception {
        String[] titles = {"Love Card", "Birthday Card", "Anniversary Card", "Bachelor Party Card", "Wedding Card"};
        Integer[][] cards = {clob.s_love_img, clob.s_brithday_img, clob.s_anniversary_img, clob.s_bachelor_party_img,
                clob.s_wedding_img};
        for (int no = 0; no < 5; no += 2) {
            CardItemList list = Flow.category(no);
            assertEquals(titles[no], ((TextView) list.findViewById(R.id.textView)).getText().toString());
            GridView grid = list.findViewById(R.id.grv_discarditem);
            assertEquals(8, grid.getAdapter().getCount());
            ImageView last = (ImageView) grid.getAdapter().getView(7, null, grid);
            assertEquals((int) cards[no][7], shadowOf(last.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void aCachedCardOpensInTheEditor() throws Exception {
        EditImage editor = Flow.editor();
        assertEquals(300, clob.oop.getWidth());
        assertEquals(clob.oop, ((android.graphics.drawable.BitmapDrawable)
                ((ImageView) editor.findViewById(R.id.img_editimage)).getDrawable()).getBitmap());
    }

    @Test
    public void onlineAMissingCardIsDownloadedFromTheCardServer() throws Exception {
        HttpServer server = CardServer.start(new File("stubs/cards"), 0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        try {
            CardItemList list = Flow.category(1);
            GridView grid = list.findViewById(R.id.grv_discarditem);
            Flow.tap(grid, 2);
            for (int i = 0; i < 200 && list.mProgressDialog.isShowing(); i++) {
                Thread.sleep(25);
                Flow.idle();
            }
            assertFalse(list.mProgressDialog.isShowing());
            assertArrayEquals(Files.readAllBytes(Flow.card("happy_brithday_3").toPath()),
                    Files.readAllBytes(Flow.cached("happy_brithday_3").toPath()));
            assertNull(shadowOf(list).getNextStartedActivity());
            Flow.tap(grid, 2);
            assertEquals(EditImage.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        } finally {
            server.stop(0);
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
    }

    @Test
    public void offlineAMissingCardOnlyToasts() throws Exception {
        CardItemList list = Flow.category(4);
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Flow.tap((GridView) list.findViewById(R.id.grv_discarditem), 5);
        assertEquals("Internet connetion not avaliable", ShadowToast.getTextOfLatestToast());
        assertFalse(Flow.cached("happy_wedding_6").exists());
        assertNull(shadowOf(list).getNextStartedActivity());
    }
}
