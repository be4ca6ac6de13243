/*
 * Robolectric tests of the card list screen, reached by launching the app and tapping a category.
 * Downloads go through a local HttpServer installed as the JVM's HTTP proxy, whose handlers serve
 * the stub card files, break off mid-response or hold the answer back. await pumps the main looper
 * until the background work finishes.
 */
package global.myphotoinvitationcardmaker;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import example.invitations.CardServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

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
        // no takes 0, 2 and 4, so the love, anniversary and wedding categories are checked; titles
        // and cards share the same index.
        for (int no = 0; no < 5; no += 2) {
            CardItemList list = Flow.category(no);
            assertEquals(titles[no], ((TextView) list.findViewById(R.id.textView)).getText().toString());
            GridView grid = list.findViewById(R.id.grv_discarditem);
            assertEquals(8, grid.getAdapter().getCount());
            // Cell 7 is the last of eight; its resource must be entry 7 of the category's card
            // array.
            ImageView last = (ImageView) grid.getAdapter().getView(7, null, grid);
            assertEquals((int) cards[no][7], EditImageTest.resId(last));
        }
    }

    @Test
    public void aCachedCardOpensInTheEditor() throws Exception {
        EditImage editor = Flow.editor();
        // Flow.editor cached love_1 first, so the tap opens the editor directly; clob.oop must be
        // the very bitmap object the editor's ImageView shows.
        assertEquals(300, clob.oop.getWidth());
        assertEquals(clob.oop, ((android.graphics.drawable.BitmapDrawable)
                ((ImageView) editor.findViewById(R.id.img_editimage)).getDrawable()).getBitmap());
    }

    private HttpServer server;

    /** Makes server the proxy that the card list downloads through, until the test ends. */
    private void proxy(HttpServer server) {
        this.server = server;
        // http.proxyHost and http.proxyPort are the standard JVM properties for plain http
        // connections, so every such request in the test process reaches the local server at the
        // port it reports.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    @After
    public void stopProxy() {
        // A delay of 0 stops the server at once; the properties are cleared even when no server
        // was installed.
        if (server != null) server.stop(0);
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    /** Runs the main looper while the background download works, until done or five seconds. */
    static void await(BooleanSupplier done) throws InterruptedException {
        // 200 rounds of 25 ms give about five seconds; on timeout it returns quietly and the
        // assertion after it fails instead.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            // Idling lets any result the background work posted to the main looper run.
            Flow.idle();
        }
    }

    @Test
    public void onlineAMissingCardIsDownloadedFromTheCardServer() throws Exception {
        proxy(CardServer.start(new File("stubs/cards"), 0));
        CardItemList list = Flow.category(1);
        GridView grid = list.findViewById(R.id.grv_discarditem);
        // Cell 2 of the birthday category is happy_brithday_3. The first tap only downloads and
        // starts nothing; the second, with the file cached, opens EditImage.
        Flow.tap(grid, 2);
        await(() -> !list.mProgressDialog.isShowing());
        assertFalse(list.mProgressDialog.isShowing());
        assertArrayEquals(Files.readAllBytes(Flow.card("happy_brithday_3").toPath()),
                Files.readAllBytes(Flow.cached("happy_brithday_3").toPath()));
        assertNull(shadowOf(list).getNextStartedActivity());
        Flow.tap(grid, 2);
        assertEquals(EditImage.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aDownloadCutOffPartwayLeavesNoCachedCard() throws Exception {
        proxy(CardServer.start(exchange -> {
            // Length 0 asks the server for a chunked body; the handler sends 1000 zero bytes and
            // then throws, so the client sees the body end early.
            exchange.sendResponseHeaders(200, 0);
            exchange.getResponseBody().write(new byte[1000]);
            exchange.getResponseBody().flush();
            throw new IOException("connection lost");
        }, 0));
        CardItemList list = Flow.category(3);
        Flow.tap((GridView) list.findViewById(R.id.grv_discarditem), 0);
        await(() -> !list.mProgressDialog.isShowing());
        assertFalse(list.mProgressDialog.isShowing());
        assertFalse(Flow.cached("bachelor_party_1").exists());
    }

    @Test
    public void aCardTappedDuringADownloadDoesNotRenameIt() throws Exception {
        CountDownLatch answer = new CountDownLatch(1);
        HttpHandler cards = CardServer.files(new File("stubs/cards"));
        proxy(CardServer.start(exchange -> {
            try {
                // Every request waits on the latch, so the tap on cell 2 happens while the
                // download for cell 1 is still unanswered.
                answer.await();
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
            cards.handle(exchange);
        }, 0));
        CardItemList list = Flow.category(0);
        GridView grid = list.findViewById(R.id.grv_discarditem);
        Flow.tap(grid, 1);
        Flow.tap(grid, 2);
        answer.countDown();
        byte[] third = Files.readAllBytes(Flow.card("love_3").toPath());
        // Waits until love_3 is complete, then checks that each card was saved under its own name
        // with its own bytes.
        await(() -> Flow.cached("love_3").length() == third.length);
        assertArrayEquals(third, Files.readAllBytes(Flow.cached("love_3").toPath()));
        assertArrayEquals(Files.readAllBytes(Flow.card("love_2").toPath()),
                Files.readAllBytes(Flow.cached("love_2").toPath()));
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
