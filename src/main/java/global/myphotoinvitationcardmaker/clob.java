/*
 * Holds app-wide static state and resource tables that other screens read and write, so values
 * live as long as the process and are lost when it is killed. Share_activity, for example, decodes
 * the preview from pass_st1 and shares uri_path, so another screen must fill these in first. The
 * arrays map list positions to drawable and mipmap IDs for card categories, category thumbnails,
 * frames, overlays, stickers and text styles. Although it extends Activity, it declares no
 * lifecycle methods; its members are only reached statically.
 */
package global.myphotoinvitationcardmaker;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;

public class clob extends Activity {
    /**
     * Ad placement identifiers are kept as plain strings. fb_Intestitial is protected, so only
     * this package and subclasses can read it.
     */
    public static String Interstitial = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    public static String P_Name = "global.myphotoinvitationcardmaker";
    /**
     * Share_activity joins this field with package_name into the shared text "<app_name> Create By
     * : <package_name>". Despite its name, package_name holds a store page URL, not a package ID.
     */
    public static String app_name = "My Photo Invitation Card Maker";
    public static String package_name = "https://play.google.com/store/apps/details?id=global.myphotoinvitationcardmaker";
    /**
     * Starts as null. The share screen's "more" button refuses to share until this has been set.
     */
    public static Uri uri_path;
    /**
     * pass_st1 is read as a file path by BitmapFactory.decodeFile when the share screen builds its
     * preview.
     */
    public static String pass_st, pass_st1;
    public static Bitmap bp, oop;
    public static Bitmap bmp1 = null;
    public static Bitmap bitmap = null;
    /**
     * Both start at 0, so a reader that runs before any assignment sees the first index.
     */
    public static int pos = 0, no = 0;
    public static String category_name = null;
    public static String fb_Native = "YOUR_FB_NATIVE_PLACEMENT_ID";
    protected static String fb_Intestitial = "YOUR_FB_INTERSTITIAL_PLACEMENT_ID";
    public static String fb_Banner = "YOUR_FB_BANNER_PLACEMENT_ID";
    public static String string5 = null;


    /**
     * Five category images, indexed 0 to 4 in the order listed.
     */
    public static Integer[] img_list = {
            R.drawable.love,
            R.drawable.birthday,
            R.drawable.anniversary,
            R.drawable.bachelor_party,
            R.drawable.happy_wedding,
    };

    /**
     * Eight card names, the same count as each eight-entry category thumbnail array below.
     */
    public static String[] Display_Card = {"marriagecard1", "marriagecard2",
            "marriagecard3", "marriagecard4", "marriagecard5",
            "marriagecard6", "marriagecard7", "marriagecard8"};

    /**
     * Each category array holds eight IDs, valid indexes 0 to 7. The trailing comma inside the
     * braces adds no element in Java.
     */
    public static Integer[] s_wedding_img = {R.mipmap.s_happy_wedding_1,
            R.mipmap.s_happy_wedding_2, R.mipmap.s_happy_wedding_3,
            R.mipmap.s_happy_wedding_4, R.mipmap.s_happy_wedding_5,
            R.mipmap.s_happy_wedding_6, R.mipmap.s_happy_wedding_7,
            R.mipmap.s_happy_wedding_8,};

    public static Integer[] s_love_img = {R.mipmap.s_love_1,
            R.mipmap.s_love_2, R.mipmap.s_love_3, R.mipmap.s_love_4,
            R.mipmap.s_love_5, R.mipmap.s_love_6, R.mipmap.s_love_7,
            R.mipmap.s_love_8,};

    public static Integer[] s_anniversary_img = {R.mipmap.s_anniversary_1,
            R.mipmap.s_anniversary_2, R.mipmap.s_anniversary_3,
            R.mipmap.s_anniversary_4, R.mipmap.s_anniversary_5,
            R.mipmap.s_anniversary_6, R.mipmap.s_anniversary_7,
            R.mipmap.s_anniversary_8,};

    public static Integer[] s_bachelor_party_img = {
            R.mipmap.s_bachelor_party_1, R.mipmap.s_bachelor_party_2,
            R.mipmap.s_bachelor_party_3, R.mipmap.s_bachelor_party_4,
            R.mipmap.s_bachelor_party_5, R.mipmap.s_bachelor_party_6,
            R.mipmap.s_bachelor_party_7, R.mipmap.s_bachelor_party_8,};
    public static Integer[] s_brithday_img = {R.mipmap.s_happy_brithday_1,
            R.mipmap.s_happy_brithday_2, R.mipmap.s_happy_brithday_3,
            R.mipmap.s_happy_brithday_4, R.mipmap.s_happy_brithday_5,
            R.mipmap.s_happy_brithday_6, R.mipmap.s_happy_brithday_7,
            R.mipmap.s_happy_brithday_8,};
    /**
     * Twenty-one frame IDs, not in numeric order, so a position is not the number in the resource
     * name.
     */
    public static int[] frameimg = {R.drawable.frame_15, R.drawable.frame_18,
            R.drawable.frame_139, R.drawable.frame_19, R.drawable.frame_144,
            R.drawable.frame_148, R.drawable.frame_153, R.drawable.frame_131,
            R.drawable.frame_159, R.drawable.frame_176, R.drawable.frame_177,
            R.drawable.frame_152, R.drawable.frame_158, R.drawable.frame_161,
            R.drawable.frame_190, R.drawable.frame_1103, R.drawable.frame_1100,
            R.drawable.frame_192, R.drawable.frame_180, R.drawable.frame_166,
            R.drawable.frame_165};
    /**
     * Nineteen overlay IDs, valid indexes 0 to 18.
     */
    public static int[] overlayimg = {R.mipmap.overlay_10,
            R.mipmap.overlay_13, R.mipmap.overlay_20, R.mipmap.overlay_29,
            R.mipmap.overlay_32, R.mipmap.overlay_40, R.mipmap.overlay_43,
            R.mipmap.overlay_53, R.mipmap.overlay_57, R.mipmap.overlay_58,
            R.mipmap.overlay_64, R.mipmap.overlay_66, R.mipmap.overlay_76,
            R.mipmap.overlay_83, R.mipmap.overlay_91, R.mipmap.overlay_92,
            R.mipmap.overlay_93, R.mipmap.overlay_96, R.mipmap.overlay_99,};
    /**
     * Thirty sticker IDs whose name numbers skip ranges, e.g. sticker_8 is followed by sticker_19.
     */
    public static int[] mThumbIds_emogies = {R.mipmap.sticker_1,
            R.mipmap.sticker_2, R.mipmap.sticker_3, R.mipmap.sticker_4,
            R.mipmap.sticker_5, R.mipmap.sticker_6, R.mipmap.sticker_7,
            R.mipmap.sticker_8, R.mipmap.sticker_19, R.mipmap.sticker_20,
            R.mipmap.sticker_21, R.mipmap.sticker_22, R.mipmap.sticker_24,
            R.mipmap.sticker_62, R.mipmap.sticker_63, R.mipmap.sticker_64,
            R.mipmap.sticker_65, R.mipmap.sticker_66, R.mipmap.sticker_67,
            R.mipmap.sticker_68, R.mipmap.sticker_69, R.mipmap.sticker_70,
            R.mipmap.sticker_71, R.mipmap.sticker_72, R.mipmap.sticker_73,
            R.mipmap.sticker_74, R.mipmap.sticker_75, R.mipmap.sticker_76,
            R.mipmap.sticker_77, R.mipmap.sticker_78};
    /**
     * This array and the next two split g1 to g36 into three consecutive blocks of twelve: g1 to
     * g12, g13 to g24 and g25 to g36.
     */
    public static int[] image_ids_candy = new int[]{R.drawable.g1,
            R.drawable.g2, R.drawable.g3, R.drawable.g4, R.drawable.g5,
            R.drawable.g6, R.drawable.g7, R.drawable.g8, R.drawable.g9,
            R.drawable.g10, R.drawable.g11, R.drawable.g12};
    public static int[] image_ids_hot_metal = new int[]{R.drawable.g13,
            R.drawable.g14, R.drawable.g15, R.drawable.g16, R.drawable.g17,
            R.drawable.g18, R.drawable.g19, R.drawable.g20, R.drawable.g21,
            R.drawable.g22, R.drawable.g23, R.drawable.g24};
    public static int[] image_ids_text = new int[]{R.drawable.g25,
            R.drawable.g26, R.drawable.g27, R.drawable.g28, R.drawable.g29,
            R.drawable.g30, R.drawable.g31, R.drawable.g32, R.drawable.g33,
            R.drawable.g34, R.drawable.g35, R.drawable.g36};
}
