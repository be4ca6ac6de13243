/*
 * Robolectric tests of the editor screen, each opened on the cached love_1 card through
 * Flow.editor. Helpers fake the gallery pick with a content provider and a real PNG, build
 * multi-finger touch events, and render views to read pixels, so the tests check what is drawn and
 * where clip arts sit.
 */
package global.myphotoinvitationcardmaker;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EditImageTest {

    /** The gallery app: answers a pick's uri with the DATA path of one photo. */
    public static class GalleryProvider extends ContentProvider {
        /**
         * Static because Robolectric creates the provider instance itself; pickPhoto sets it
         * before registering the provider.
         */
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Every query, whatever its uri or projection, yields one row whose DATA column holds
            // path, so the picked uri resolves to the test file.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{path});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // The remaining operations do nothing: no type, no insert, no rows changed.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    static int resId(ImageView view) {
        // Reads, through the Robolectric shadow, the resource id the drawable was created from, so
        // it only identifies drawables loaded from resources; tests compare it with clob's id
        // arrays.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    static void click(Activity activity, int id) {
        // Idling after the click runs any work the click posted to the main looper before the test
        // checks the result.
        activity.findViewById(id).performClick();
        Flow.idle();
    }

    static SandboxView pickPhoto(EditImage editor) throws Exception {
        click(editor, R.id.img_gallary);
        // The pick must be started for a result so the test can answer it; receiveResult below
        // needs this same intent.
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        // A 20×20 solid red PNG makes placement checkable: red pixels show where the photo is
        // drawn, transparent ones where it is not.
        Bitmap bitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        GalleryProvider.path = photo.getPath();
        Robolectric.setupContentProvider(GalleryProvider.class, "test.gallery");
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://test.gallery/1")));
        Flow.idle();
        RelativeLayout holder = editor.findViewById(R.id.rl_selectimg);
        // The holder must contain only the SandboxView that shows the picked photo.
        assertEquals(1, holder.getChildCount());
        return (SandboxView) holder.getChildAt(0);
    }

    @Test
    public void photoFromTheGalleryIsPlacedAndSaveShows() throws Exception {
        EditImage editor = Flow.editor();
        SandboxView photo = pickPhoto(editor);
        // Width 20 shows the file was decoded at full size.
        assertEquals(20, photo.bitmap.getWidth());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.img_save).getVisibility());
    }

    static void touch(View view, int action, float... xy) {
        // Values come in x,y pairs, so a trailing odd value is dropped; pointer ids run 0..n−1 in
        // argument order.
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // Both times are 0 and both precisions 1; dispatchTouchEvent sends the event through the
        // view's normal touch path, including onTouchEvent.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, n, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    /** Picks a sticker from the sticker dialog; returns the clip art added on top of the layer. */
    static ClipArt addSticker(EditImage editor, int position) {
        click(editor, R.id.img_sticker);
        Flow.tap((GridView) ShadowDialog.getLatestDialog().findViewById(R.id.gv_emoji), position);
        RelativeLayout layer = editor.findViewById(R.id.laybg);
        return (ClipArt) layer.getChildAt(layer.getChildCount() - 1);
    }

    static int pixel(View view, int x, int y) {
        // Needs a laid-out view of nonzero size, since createBitmap rejects a zero width or
        // height; a result of 0 is a fully transparent pixel, where nothing was drawn.
        Bitmap drawn = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(drawn));
        return drawn.getPixel(x, y);
    }

    @Test
    public void oneFingerMovesThePhotoAndTwoFingersScaleIt() throws Exception {
        SandboxView photo = pickPhoto(Flow.editor());
        // Before any touch the bitmap sits at the origin, covering 0..20.
        assertEquals(Color.RED, pixel(photo, 5, 5));
        touch(photo, MotionEvent.ACTION_DOWN, 10, 10);
        touch(photo, MotionEvent.ACTION_MOVE, 40, 40);
        touch(photo, MotionEvent.ACTION_UP, 40, 40);
        // The drag from (10,10) to (40,40) shifts the photo by 30 to cover 30..50, so (5,5) is
        // empty, (35,35) red and (65,65) still empty.
        assertEquals(0, pixel(photo, 5, 5));
        assertEquals(Color.RED, pixel(photo, 35, 35));
        assertEquals(0, pixel(photo, 65, 65));
        touch(photo, MotionEvent.ACTION_DOWN, 30, 30);
        // Pointer index 1 packed into the action marks the second finger as the one going down.
        touch(photo, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 30, 30, 50, 50);
        touch(photo, MotionEvent.ACTION_MOVE, 30, 30, 70, 70);
        // The focus moves from (40,40) to (50,50) and the spread doubles at the same angle, so the
        // 30..50 square shifts to 40..60 and doubles about (50,50) to 30..70, covering both
        // (65,65) and (32,32).
        assertEquals(Color.RED, pixel(photo, 65, 65));
        assertEquals(Color.RED, pixel(photo, 32, 32));
    }

    @Test
    public void clipArtsSelectOnTapAndMoveOnDragWithinTheLayer() throws Exception {
        EditImage editor = Flow.editor();
        RelativeLayout layer = editor.findViewById(R.id.laybg);
        ClipArt first = addSticker(editor, 0);
        ClipArt second = addSticker(editor, 1);
        touch(first, MotionEvent.ACTION_DOWN, 5, 5);
        touch(first, MotionEvent.ACTION_UP, 5, 5);
        // A tap without movement counts as a click, so the clip art becomes selected.
        assertTrue(first.isSelected());
        touch(second, MotionEvent.ACTION_DOWN, 5, 5);
        touch(second, MotionEvent.ACTION_UP, 5, 5);
        // Tapping the second deselects the first, so only the last tapped stays selected.
        assertTrue(second.isSelected() && !first.isSelected());
        second.disableAll();
        assertTrue(!second.isSelected());
        touch(first, MotionEvent.ACTION_DOWN, 10, 10);
        touch(first, MotionEvent.ACTION_MOVE, 60, 40);
        // Moving 50 right and 30 down from the layer's origin places the clip art at (50,30).
        assertEquals(50, first.getX(), 0);
        assertEquals(30, first.getY(), 0);
        touch(first, MotionEvent.ACTION_MOVE, 5000, 5000);
        touch(first, MotionEvent.ACTION_UP, 5000, 5000);
        // A drag far past the edge is clamped to the layer's size minus the clip art's size.
        assertEquals(layer.getWidth() - first.getWidth(), first.getX(), 0);
        assertEquals(layer.getHeight() - first.getHeight(), first.getY(), 0);
        // A drag never clicks, so the first stays as the tap on the second left it, deselected.
        assertTrue(!first.isSelected());
    }

    @Test
    public void framesToggleAndShowThePickedFrame() throws Exception {
        EditImage editor = Flow.editor();
        click(editor, R.id.img_frame);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.gallary_frame1).getVisibility());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.btn_frameback).getVisibility());
        // Opening frames shows their gallery and back button and hides the overlay button.
        assertEquals(View.GONE, editor.findViewById(R.id.img_overlay).getVisibility());
        ImageView frame = editor.findViewById(R.id.iv_frameImg1);
        Flow.tap(editor.findViewById(R.id.gallary_frame1), 3);
        assertEquals(clob.frameimg[3], resId(frame));
        Flow.tap(editor.findViewById(R.id.gallary_frame1), 0);
        // Cell 0 clears the frame to the trans drawable instead of a frame image.
        assertEquals(R.drawable.trans, resId(frame));
        click(editor, R.id.btn_frameback);
        assertEquals(View.GONE, editor.findViewById(R.id.gallary_frame1).getVisibility());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.img_overlay).getVisibility());
        click(editor, R.id.img_frame);
        click(editor, R.id.img_frame);
        // Two more clicks on the frame button open the gallery and close it again.
        assertEquals(View.GONE, editor.findViewById(R.id.gallary_frame1).getVisibility());
    }

    @Test
    public void anOverlayShowsOnItsFirstPickAndTheBarSetsItsOpacity() throws Exception {
        EditImage editor = Flow.editor();
        click(editor, R.id.img_overlay);
        Flow.tap((GridView) ShadowDialog.getLatestDialog().findViewById(R.id.grv_discarditem), 2);
        ImageView overlay = editor.findViewById(R.id.iv_overlayImg1);
        SeekBar bar = editor.findViewById(R.id.sk_ovrlayseekbar);
        assertEquals(clob.overlayimg[2], resId(overlay));
        // A first overlay pick shows at alpha 100 and reveals the opacity bar.
        assertEquals(100, overlay.getImageAlpha());
        assertEquals(View.VISIBLE, bar.getVisibility());
        bar.setProgress(200);
        // The bar's progress is used directly as the image alpha.
        assertEquals(200, overlay.getImageAlpha());
        click(editor, R.id.img_overlay);
        Flow.tap((GridView) ShadowDialog.getLatestDialog().findViewById(R.id.grv_discarditem), 0);
        assertEquals(R.drawable.trans, resId(overlay));
        // Cell 0 clears the overlay to the trans drawable and hides the bar.
        assertEquals(View.GONE, bar.getVisibility());
    }

    @Test
    public void stickersAreAddedAsClipArtsWithRisingIds() throws Exception {
        EditImage editor = Flow.editor();
        for (int id = 1000; id < 1002; id++) {
            ClipArt sticker = addSticker(editor, 4);
            // Sticker ids count up from 1000 in the order the stickers are added.
            assertEquals(id, sticker.getId());
            assertEquals(clob.mThumbIds_emogies[4], resId(sticker.image));
        }
    }

    @Test
    public void textIsStyledAndAddedAsAClipArt() throws Exception {
        EditImage editor = Flow.editor();
        click(editor, R.id.img_text);
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView preview = dialog.findViewById(R.id.txtPreview);
        ((EditText) dialog.findViewById(R.id.txtContent)).setText("Party");
        assertEquals("Party", preview.getText().toString());
        Object typeface = preview.getTypeface();
        Flow.tap((ListView) dialog.findViewById(R.id.lstFonts1), 2);
        // Font item 2 must change the preview's typeface from its initial one.
        assertNotEquals(typeface, preview.getTypeface());
        dialog.findViewById(R.id.btnColor).performClick();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.gridview_color).getVisibility());
        // The color button shows the color grid in place of the font list.
        assertEquals(View.GONE, dialog.findViewById(R.id.lstFonts1).getVisibility());
        GridView colors = dialog.findViewById(R.id.gridview_color);
        Flow.tap(colors, 3);
        assertEquals(Color.parseColor("#3e50b4"), preview.getCurrentTextColor());
        Flow.tap(colors, 8);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Flow.idle();
        // Cell 8 opens an AlertDialog, and confirming it with its positive button must leave the
        // text green.
        assertEquals(Color.GREEN, preview.getCurrentTextColor());
        dialog.findViewById(R.id.btnShader).performClick();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.shader_layout).getVisibility());
        dialog.findViewById(R.id.metal).performClick();
        GridView textures = dialog.findViewById(R.id.gridview_shader);
        // The metal set fills the shader grid from clob.image_ids_hot_metal.
        assertEquals(clob.image_ids_hot_metal[5], resId((ImageView) textures.getAdapter().getView(5, null, textures)));
        Flow.tap(textures, 5);
        // Picking a texture paints the text through a BitmapShader.
        assertTrue(preview.getPaint().getShader() instanceof BitmapShader);
        RelativeLayout layer = editor.findViewById(R.id.laybg);
        int before = layer.getChildCount();
        dialog.findViewById(R.id.btnSave).performClick();
        assertEquals(before + 1, layer.getChildCount());
        // The added clip art's image is as wide as the preview, so the text is kept at the
        // preview's rendered size.
        assertEquals(preview.getWidth(), ((ClipArt) layer.getChildAt(before)).image.getDrawable().getIntrinsicWidth());
    }

    @Test
    public void blankTextAddsNothingAndBackClosesTheDialog() throws Exception {
        EditImage editor = Flow.editor();
        RelativeLayout layer = editor.findViewById(R.id.laybg);
        int before = layer.getChildCount();
        click(editor, R.id.img_text);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.txtContent)).setText("   ");
        dialog.findViewById(R.id.btnSave).performClick();
        // Text of only spaces adds no clip art.
        assertEquals(before, layer.getChildCount());
        click(editor, R.id.img_text);
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.backtext).performClick();
        // Backtext closes the dialog.
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void saveWritesTheCardAndOpensTheShareScreen() throws Exception {
        EditImage editor = Flow.editor();
        click(editor, R.id.img_save);
        File saved = new File(clob.pass_st1);
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Myphotoinvitationcard"), saved.getParentFile());
        Bitmap picture = BitmapFactory.decodeFile(saved.getPath());
        View middel = editor.findViewById(R.id.middel);
        // The card is saved in a Myphotoinvitationcard folder at the root of external storage, as
        // wide as the middel view.
        assertEquals(middel.getWidth(), picture.getWidth());
        assertEquals(Uri.fromFile(saved), clob.uri_path);
        // The first broadcast must be a media scan request.
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Share_activity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aSaveThatCannotWriteShowsNoSuccessAndSharesNothing() throws Exception {
        EditImage editor = Flow.editor();
        // A plain file at the folder's path makes creating the folder fail, so the save cannot
        // write.
        new File(Environment.getExternalStorageDirectory(), "Myphotoinvitationcard").createNewFile();
        click(editor, R.id.img_save);
        assertNotEquals("Save Successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().isEmpty());
        // A failed save shows no success toast, sends no scan broadcast and opens no share screen.
        assertNull(shadowOf(editor).getNextStartedActivity());
    }

    @Test
    public void backClearsTheSavedPathAndClosesTheEditor() throws Exception {
        EditImage editor = Flow.editor();
        clob.uri_path = Uri.parse("file:///saved.jpg");
        click(editor, R.id.imgback_edit);
        // Going back clears the saved uri and finishes the editor.
        assertNull(clob.uri_path);
        assertTrue(editor.isFinishing());
    }
}
