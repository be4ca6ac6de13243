/*
 * Shows the finished card from the file path in clob.pass_st1 and shares the image at
 * clob.uri_path. Each of the three social buttons checks through Install_Social whether its app's
 * package is installed. It then builds an ACTION_SEND image intent, asks the package manager which
 * activities accept it, and launches the first one whose class name holds that app's keyword. The
 * "more" button hands the same image to the system chooser through shareImg. Two more buttons
 * return to other screens with FLAG_ACTIVITY_CLEAR_TOP. All inputs are static fields of clob, so
 * they must be set before this screen opens.
 */
package global.myphotoinvitationcardmaker;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import java.util.List;

public class Share_activity extends Activity {
    Uri uri_path;
    ImageView photo;
    RippleView fb, twitter, insta, more, back, home;
    /**
     * Rebuilt on every social button tap and shared by all three listeners, so it only ever holds
     * the most recent intent.
     */
    Intent shareIntent;
    /**
     * Together with activity, records the last share target that matched a keyword; each match
     * overwrites both.
     */
    ComponentName name1;
    Bitmap bmp3;
    ActivityInfo activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_activity);
        fb = (RippleView) findViewById(R.id.img_fb);
        twitter = (RippleView) findViewById(R.id.img_twitter);
        insta = (RippleView) findViewById(R.id.img_instagram);
        more = (RippleView) findViewById(R.id.img_more);
        back = (RippleView) findViewById(R.id.imgback_share);
        home = (RippleView) findViewById(R.id.img_home);
        photo = (ImageView) findViewById(R.id.imgphoto);

        // decodeFile returns null when the file can't be decoded, and setImageBitmap(null) then
        // leaves the preview empty without an error.
        Bitmap bb = BitmapFactory.decodeFile(clob.pass_st1);
        photo.setImageBitmap(bb);
        fb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checking the package first lets the user see a "not installed" toast instead of
                // a tap that does nothing.
                if (Install_Social("com.facebook.katana")) {
                    try {
                        shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("image/png");
                        shareIntent.putExtra(Intent.EXTRA_TEXT, clob.app_name + " Create By : " + clob.package_name);
                        // getTag(key) returns null when no tag was set under R.string.app_name, so
                        // the subject extra may be null.
                        shareIntent.putExtra(Intent.EXTRA_SUBJECT, (String) v.getTag(R.string.app_name));
                        // Unlike the "more" button, this path does not check clob.uri_path for
                        // null before attaching it as the stream.
                        shareIntent.putExtra(Intent.EXTRA_STREAM, clob.uri_path);

                        // Send directly to the first matching share activity of the target app
                        List<ResolveInfo> resInfos = v.getContext().getPackageManager().queryIntentActivities(shareIntent, 0);
                        if (!resInfos.isEmpty()) {
                            for (ResolveInfo resInfo : resInfos) {
                                // Matching is by activity class name, not package: an activity
                                // whose class name contains "facebook" qualifies. The break
                                // launches only the first such match, and if none match nothing
                                // starts and no toast appears.
                                if (resInfo.activityInfo.name.contains("facebook")) {
                                    activity = resInfo.activityInfo;
                                    // Naming the exact package and class makes the intent
                                    // explicit, so the system opens that activity directly and
                                    // shows no chooser.
                                    name1 = new ComponentName(activity.applicationInfo.packageName, activity.name);
                                    shareIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                                    // setFlags replaces any earlier flags rather than adding to
                                    // them.
                                    shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    shareIntent.setComponent(name1);
                                    Toast.makeText(getApplicationContext(),
                                            "Share With Facebook",
                                            Toast.LENGTH_SHORT).show();
                                    v.getContext().startActivity(shareIntent);
                                    break;
                                }
                            }
                        }
                    } catch (Exception e) {

                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Facebook is not installed...",
                            Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Follows the same steps as the first button, but checks com.twitter.android and matches
        // class names containing "twitter".
        twitter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Install_Social("com.twitter.android")) {


                    try {
                        shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("image/png");
                        shareIntent.putExtra(Intent.EXTRA_TEXT, clob.app_name + " Create By : " + clob.package_name);
                        shareIntent.putExtra(Intent.EXTRA_SUBJECT, (String) v.getTag(R.string.app_name));
                        shareIntent.putExtra(Intent.EXTRA_STREAM, clob.uri_path);

                        List<ResolveInfo> resInfos = v.getContext().getPackageManager().queryIntentActivities(shareIntent, 0);
                        if (!resInfos.isEmpty()) {
                            for (ResolveInfo resInfo : resInfos) {
                                if (resInfo.activityInfo.name.contains("twitter")) {
                                    activity = resInfo.activityInfo;
                                    name1 = new ComponentName(activity.applicationInfo.packageName, activity.name);
                                    shareIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                                    // This button and the next also add
                                    // FLAG_ACTIVITY_RESET_TASK_IF_NEEDED to the new-task flag.
                                    shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                                    shareIntent.setComponent(name1);
                                    Toast.makeText(getApplicationContext(),
                                            "Share With Twitter",
                                            Toast.LENGTH_SHORT).show();
                                    v.getContext().startActivity(shareIntent);
                                    break;
                                }
                            }
                        }
                    } catch (Exception e) {

                    }

                } else {
                    Toast.makeText(getApplicationContext(), "Twitter is not installed...",
                            Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Follows the same steps again, checking com.instagram.android and matching "instagram" in
        // the class name.
        insta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Install_Social("com.instagram.android")) {


                    try {
                        shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("image/png");
                        shareIntent.putExtra(Intent.EXTRA_TEXT, clob.app_name + " Create By : " + clob.package_name);
                        shareIntent.putExtra(Intent.EXTRA_SUBJECT, (String) v.getTag(R.string.app_name));
                        shareIntent.putExtra(Intent.EXTRA_STREAM, clob.uri_path);

                        List<ResolveInfo> resInfos = v.getContext().getPackageManager().queryIntentActivities(shareIntent, 0);
                        if (!resInfos.isEmpty()) {
                            for (ResolveInfo resInfo : resInfos) {
                                if (resInfo.activityInfo.name.contains("instagram")) {
                                    activity = resInfo.activityInfo;
                                    name1 = new ComponentName(activity.applicationInfo.packageName, activity.name);
                                    shareIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                                    shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                                    shareIntent.setComponent(name1);
                                    Toast.makeText(getApplicationContext(),
                                            "Share With Instagram",
                                            Toast.LENGTH_SHORT).show();
                                    v.getContext().startActivity(shareIntent);
                                    break;
                                }
                            }
                        }
                    } catch (Exception e) {

                    }

                } else {
                    Toast.makeText(getApplicationContext(), "Instagram is not installed...",
                            Toast.LENGTH_SHORT).show();
                }
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Share_activity.this, EditImage.class);
                // If an EditImage instance is already in the back stack, CLEAR_TOP finishes
                // everything above it, this screen included, and brings it forward. Otherwise a
                // new instance starts on top.
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }
        });
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Share_activity.this, Catogary.class);
                // Same as the back button, returning to the start screen, Catogary.
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }
        });
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is the only share path that guards against a null uri_path before sending.
                if (clob.uri_path != null) {
                    shareImg();
                } else {
                    Toast.makeText(getApplicationContext(), "Image Not Loaded", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Returns true when getPackageInfo finds the package. A missing package throws
     * NameNotFoundException, and any exception at all maps to false. GET_ACTIVITIES only affects
     * what the lookup returns, and only whether it succeeds is used here.
     */
    private boolean Install_Social(String packageName) {
        boolean check;
        try {
            getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            check = true;

        } catch (Exception e) {

            check = false;
        }
        return check;
    }

    private void shareImg() {

        try {

            Toast.makeText(getApplicationContext(), "Share Image", Toast.LENGTH_SHORT).show();
            Intent share = new Intent();
            share.setAction(Intent.ACTION_SEND);

            share.setType("image/*");
            share.putExtra(Intent.EXTRA_TEXT, clob.app_name + " Create By : " + clob.package_name);
            share.putExtra(Intent.EXTRA_STREAM, clob.uri_path);
            // The chooser title is shown above the list of apps that accept an image stream.
            Intent chooser = Intent.createChooser(share, "Share image using");
            startActivity(chooser);

        } catch (Exception e1) {
            Log.i("Exception", e1.getMessage().toString());
        }
    }
}
