/*
 * Every helper that changes the UI ends with idle, which runs all work queued on the main looper,
 * so a click's posted follow-up and any screen it starts are ready before the test looks. start
 * turns a started intent back into a live activity, passing the same intent, so its extras reach
 * the next screen.
 */
package global.myphotoinvitationcardmaker;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.AdapterView;
import android.widget.GridView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import static org.robolectric.Shadows.shadowOf;

/**
 * Walks the app as it joins itself: the launcher activity from the manifest, then each screen
 * created from the intent that the screen before it started.
 */
final class Flow {

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Activity start(Intent intent) throws Exception {
        // setup takes the activity through create, start and resume until visible; an intent
        // without a component, or a null one when nothing was started, throws
        // NullPointerException.
        Activity activity = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        idle();
        return activity;
    }

    static Catogary launch() throws Exception {
        return (Catogary) start(RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName()));
    }

    /** The screen that from started last. */
    static Activity next(Activity from) throws Exception {
        return start(shadowOf(from).getNextStartedActivity());
    }

    static void tap(AdapterView<?> view, int position) {
        // The item view comes fresh from the adapter and is not attached; the position doubles as
        // the row id.
        view.performItemClick(view.getAdapter().getView(position, null, view), position, position);
        idle();
    }

    static CardItemList category(int no) throws Exception {
        Catogary catogary = launch();
        tap(catogary.findViewById(R.id.lst_category), no);
        return (CardItemList) next(catogary);
    }

    /** A served card, as the server stores it. */
    static File card(String name) {
        // Relative to the working directory the tests run in.
        return new File("stubs/cards/my_photo_invitation_card/" + name + ".png");
    }

    /** Where the card list caches a card. */
    static File cached(String name) {
        // The name is a space, then the card name and .png, for example " love_1.png" inside the
        // 123 folder.
        return new File(Environment.getExternalStorageDirectory() + "/123", " " + name + ".png");
    }

    /** The editor on the first love card, opened from the card list with that card cached. */
    static EditImage editor() throws Exception {
        File cached = cached("love_1");
        cached.getParentFile().mkdirs();
        // Files.copy throws if the cached file already exists, so editor can be called only once
        // while the storage is unchanged.
        Files.copy(card("love_1").toPath(), cached.toPath());
        CardItemList list = category(0);
        // With the card cached, the tap on cell 0 opens the editor instead of downloading.
        tap((GridView) list.findViewById(R.id.grv_discarditem), 0);
        return (EditImage) next(list);
    }
}
