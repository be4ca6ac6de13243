/*
 * Robolectric tests of the share screen that follows the editor's save. Every test opens a fresh
 * screen through shareScreen, presses its buttons, and checks either the toast shown or the intent
 * taken off the shadow activity's queue. The expected values come from static fields of clob,
 * which the screen and the tests share, and one test nulls clob.uri_path and then puts it back.
 * install fakes an installed app whose activity accepts image shares, which turns a direct-share
 * button from a toast into an intent.
 */
package global.myphotoinvitationcardmaker;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {

    /** The share screen, opened by the editor's save. */
    static Share_activity shareScreen() throws Exception {
        EditImage editor = Flow.editor();
        EditImageTest.click(editor, R.id.img_save);
        return (Share_activity) Flow.next(editor);
    }

    static void install(String packageName, String activity) throws Exception {
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        packages.installPackage(info);
        ComponentName component = new ComponentName(packageName, activity);
        packages.addActivityIfNotPresent(component);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addDataType("image/*");
        packages.addIntentFilterForActivity(component, filter);
    }

    @Test
    public void previewShowsTheSavedCard() throws Exception {
        Share_activity share = shareScreen();
        ImageView photo = share.findViewById(R.id.imgphoto);
        // sameAs needs equal size, config and pixels, so the preview must be exactly the bitmap
        // decoded from clob.pass_st1; a preview not backed by a BitmapDrawable fails with
        // ClassCastException.
        assertTrue(((BitmapDrawable) photo.getDrawable()).getBitmap()
                .sameAs(BitmapFactory.decodeFile(clob.pass_st1)));
    }

    @Test
    public void directShareToastsWhenTheAppIsMissingAndOtherwiseSendsTheCard() throws Exception {
        Share_activity share = shareScreen();
        String[][] apps = {{"Facebook", "com.facebook.katana", "com.facebook.composer.ShareActivity"},
                {"Twitter", "com.twitter.android", "com.twitter.composer.ComposerActivity"},
                {"Instagram", "com.instagram.android", "com.instagram.share.ShareHandlerActivity"}};
        int[] buttons = {R.id.img_fb, R.id.img_twitter, R.id.img_instagram};
        // Installs last for the rest of the test, so each app is missing only on its first click.
        // For example, at i = 0 the first click must toast "Facebook is not installed..." and
        // start nothing, and the second must target com.facebook.composer.ShareActivity.
        for (int i = 0; i < 3; i++) {
            EditImageTest.click(share, buttons[i]);
            assertEquals(apps[i][0] + " is not installed...", ShadowToast.getTextOfLatestToast());
            // getNextStartedActivity removes what it returns, so null proves the first click
            // started nothing, and the next read sees only the second click.
            assertNull(shadowOf(share).getNextStartedActivity());
            install(apps[i][1], apps[i][2]);
            EditImageTest.click(share, buttons[i]);
            Intent sent = shadowOf(share).getNextStartedActivity();
            assertEquals(new ComponentName(apps[i][1], apps[i][2]), sent.getComponent());
            assertEquals(clob.uri_path, sent.getParcelableExtra(Intent.EXTRA_STREAM));
            assertEquals(clob.app_name + " Create By : " + clob.package_name, sent.getStringExtra(Intent.EXTRA_TEXT));
        }
    }

    @Test
    public void moreSharesThroughOtherAppsOnlyWithASavedCard() throws Exception {
        Share_activity share = shareScreen();
        Uri saved = clob.uri_path;
        // With clob.uri_path null the button must refuse; the Uri is put back before the second
        // click, which must share that same Uri.
        clob.uri_path = null;
        EditImageTest.click(share, R.id.img_more);
        assertEquals("Image Not Loaded", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(share).getNextStartedActivity());
        clob.uri_path = saved;
        EditImageTest.click(share, R.id.img_more);
        // The started intent is a chooser whose EXTRA_INTENT holds the share intent, so action,
        // type and stream are checked on that inner intent.
        Intent sent = shadowOf(share).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("image/*", sent.getType());
        assertEquals(saved, sent.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void backReturnsToTheEditorAndHomeToTheStartScreen() throws Exception {
        Share_activity share = shareScreen();
        EditImageTest.click(share, R.id.imgback_share);
        // Only class names are compared, so extras and flags of the back and home intents go
        // unchecked.
        assertEquals(EditImage.class.getName(), shadowOf(share).getNextStartedActivity().getComponent().getClassName());
        EditImageTest.click(share, R.id.img_home);
        assertEquals(Catogary.class.getName(), shadowOf(share).getNextStartedActivity().getComponent().getClassName());
    }
}
