/*
 * Lets the user pick a card from the category chosen earlier, then opens it in the editor,
 * downloading it to local storage first if needed. onCreate reads the shared static clob.no to
 * choose the grid's images and title, and shows a banner ad when a network is up. A grid tap
 * stores clob.pos, requests an interstitial ad, maps (clob.no, clob.pos) to a URL and file name,
 * and calls loadCard. loadCard opens EditImage when the file is already on storage; otherwise it
 * starts DownloadImage, which writes the file in the background and only dismisses its dialog when
 * done.
 */
package global.myphotoinvitationcardmaker;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

public class CardItemList extends Activity {
     /**
      * Remote address of the tapped card. It is set together with imageName just before each
      * loadCard call.
      */
     String URL;
    GridView gridView;
    GridviewAdapter adapter;
     /**
      * Base file name of the tapped card, without the leading space or extension. DownloadImage
      * copies it when the task is built.
      */
     String imageName;
     /**
      * Card folder under the external storage root. It is set on the worker thread in
      * doInBackground.
      */
     File myDir;
     /**
      * Running count of bytes written by downloads. doInBackground adds to it once per chunk.
      */
     int downloadedSize = 0;
     /**
      * Size reported by the server for the current download, or -1 if the response does not state
      * one.
      */
     int totalSize = 0;
     /**
      * Horizontal 0–100 dialog built by onCreateDialog and updated by onProgressUpdate.
      */
     ProgressDialog pDialog;
     /**
      * Spinner-style dialog opened in onPreExecute and closed in onPostExecute for each download.
      */
     ProgressDialog mProgressDialog;
     /**
      * Dialog id that onCreateDialog answers; any other id gets null.
      */
     public static final int progress_bar_type = 0;
     TextView txt;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.displaycard);
        gridView=(GridView)findViewById(R.id.grv_discarditem);
        txt=(TextView)findViewById(R.id.textView);
        // createFromAsset throws if font10.ttf is missing from assets, so this file must ship with
        // the app.
        Typeface tf=Typeface.createFromAsset(getAssets(), "font10.ttf");

        txt.setTypeface(tf);
        // The category screen sets clob.no before launching this activity. Values 0–4 each pick
        // one image array and title. Any other value leaves the grid without an adapter and the
        // title at its layout text.
        if(clob.no==0)
        {
            adapter=new GridviewAdapter(CardItemList.this, clob.Display_Card, clob.s_love_img);
            gridView.setAdapter(adapter);
                 txt.setText("Love Card");
        }
        else if(clob.no==1)
        {
           adapter=new GridviewAdapter(CardItemList.this, clob.Display_Card, clob.s_brithday_img);
            gridView.setAdapter(adapter);
                txt.setText("Birthday Card");

        }
       else if(clob.no==2)
        {
          adapter=new GridviewAdapter(CardItemList.this, clob.Display_Card, clob.s_anniversary_img);
            gridView.setAdapter(adapter);
                txt.setText("Anniversary Card");

        }
        else if(clob.no==3)
        {
             adapter=new GridviewAdapter(CardItemList.this, clob.Display_Card, clob.s_bachelor_party_img);
            gridView.setAdapter(adapter);
                txt.setText("Bachelor Party Card");

        }
        else if(clob.no==4)
        {
            adapter=new GridviewAdapter(CardItemList.this, clob.Display_Card, clob.s_wedding_img);
            gridView.setAdapter(adapter);
                txt.setText("Wedding Card");
        }
        RelativeLayout adViewContainer = (RelativeLayout) findViewById(R.id.adViewContainer_Banner);
        // The banner is built only when a network is active or connecting. Otherwise the container
        // is hidden so it takes no space.
        if (isOnline()) {
            adViewContainer.setVisibility(View.VISIBLE);
            final AdView adView = new AdView(this, clob.fb_Banner, AdSize.BANNER_320_50);
            adViewContainer.addView(adView);
            adView.loadAd();

        } else {
            adViewContainer.setVisibility(View.GONE);
        }

        // Card files are kept in a folder named 123 at the external storage root. mkdir creates
        // only this last level and its result is ignored; doInBackground calls mkdirs again before
        // writing.
        File photoDirectory = new File(Environment
                .getExternalStorageDirectory() + "/123/");
        //creates the directory if not found
        if (!photoDirectory.exists()) {
          photoDirectory.mkdir();

   }
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped position is kept in shared static state, and the branches below read
                // it back from there.
                clob.pos=position;
			/****************Interstitial*****************/
                final InterstitialAd interstitialAd = new InterstitialAd(CardItemList.this);
                interstitialAd.setAdUnitId(clob.Interstitial);
                // A new interstitial is requested on every tap, and the card lookup below runs in
                // the same tap whether or not an ad appears.
                AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
               .addTestDevice("INSERT_YOUR_HASHED_DEVICE_ID_HERE").build();
                interstitialAd.loadAd(adRequest);
                // Loading is asynchronous, so this check right after loadAd normally finds no ad
                // yet; the listener below shows it once it arrives.
                if (interstitialAd.isLoaded())
                {
                    interstitialAd.show();
                }
                // Setting the listener after loadAd still works, because load callbacks reach this
                // main thread only after the click handler returns.
                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded()
                    {
                        if (interstitialAd.isLoaded())
                        {
                            interstitialAd.show();
                        }

                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode)
                    {
                    }
                });

		/*******************End*****************************/

                if(clob.no==0)
                {
                    // In each category, positions 0–7 map to files numbered 1–8. For example, no=1
                    // and pos=2 give imageName happy_brithday_3 and a URL ending in
                    // happy_brithday_3.png. A position above 7 matches no branch, and the tap does
                    // nothing beyond the ad request.
                    if(clob.pos==0)
                    {
                        URL="http://invitations.example/my_photo_invitation_card/love_1.png";
                        imageName="love_1";
                        loadCard();
                    }
                    else if(clob.pos==1)
                    {
                        URL="http://invitations.example/my_photo_invitation_card/love_2.png";
                        imageName="love_2";
                        loadCard();
                    }
                    else if(clob.pos==2)
                    {
                        URL="http://invitations.example/my_photo_invitation_card/love_3.png";
                        imageName="love_3";
                        loadCard();
                    }
                    else if(clob.pos==3)
                    {
                        URL="http://invitations.example/my_photo_invitation_card/love_4.png";
                        imageName="love_4";
                        loadCard();
                    }
                    else if(clob.pos==4)
                    {
                        URL="http://invitations.example/my_photo_invitation_card/love_5.png";
                        imageName="love_5";
                        loadCard();
                    }
                    else if(clob.pos==5)
                    {
                        URL="http://invitations.example/my_photo_invitation_card/love_6.png";
                        imageName="love_6";
                        loadCard();
                    }
                    else if(clob.pos==6)
                    {
                        URL="http://invitations.example/my_photo_invitation_card/love_7.png";
                        imageName="love_7";
                        loadCard();
                    }
                    else if(clob.pos==7)
                    {
                        URL="http://invitations.example/my_photo_invitation_card/love_8.png";
                        imageName="love_8";
                        loadCard();
                    }
                }
                else if(clob.no==1)
                {
                    if(clob.pos==0)
                    {
                        URL="http://invitations.example/my_photo_invitation_card/happy_brithday_1.png";
                        imageName="happy_brithday_1";
                        loadCard();
                    }
                    else if(clob.pos==1)
                    {
                        URL="http://invitations.example/my_photo_invitation_card/happy_brithday_2.png";
                        imageName="happy_brithday_2";
                        loadCard();
                    }
                    else if(clob.pos==2)
                    {
                        URL="http://invitations.example/my_photo_invitation_card/happy_brithday_3.png";
                        imageName="happy_brithday_3";
                        loadCard();
                    }
                    else if(clob.pos==3)
                    {
                        URL="http://invitations.example/my_photo_invitation_card/happy_brithday_4.png";
                        imageName="happy_brithday_4";
                        loadCard();
                    }
                    else if(clob.pos==4)
                    {
                        URL="http://invitations.example/my_photo_invitation_card/happy_brithday_5.png";
                        imageName="happy_brithday_5";
                        loadCard();
                    }
                    else if(clob.pos==5)
                    {
                        URL="http://invitations.example/my_photo_invitation_card/happy_brithday_6.png";
                        imageName="happy_brithday_6";
                        loadCard();
                    }
                    else if(clob.pos==6)
                    {
                        URL="http://invitations.example/my_photo_invitation_card/happy_brithday_7.png";
                        imageName="happy_brithday_7";
                        loadCard();
                    }
                    else if(clob.pos==7)
                    {
                        URL="http://invitations.example/my_photo_invitation_card/happy_brithday_8.png";
                        imageName="happy_brithday_8";
                        loadCard();
                    }
                }
                else if(clob.no==2)
                {
                    if(clob.pos==0)
                    {
                        URL="http://invitations.example/my_photo_invitation_card/anniversary_1.png";
                        imageName="anniversary_1";
                        loadCard();
                    }
                    else if(clob.pos==1)
                    {
                        URL="http://invitations.example/my_photo_invitation_card/anniversary_2.png";
                        imageName="anniversary_2";
                        loadCard();
                    }
                    else if(clob.pos==2)
                    {
                        URL="http://invitations.example/my_photo_invitation_card/anniversary_3.png";
                        imageName="anniversary_3";
                        loadCard();
                    }
                    else if(clob.pos==3)
                    {
                        URL="http://invitations.example/my_photo_invitation_card/anniversary_4.png";
                        imageName="anniversary_4";
                        loadCard();
                    }
                    else if(clob.pos==4)
                    {
                        URL="http://invitations.example/my_photo_invitation_card/anniversary_5.png";
                        imageName="anniversary_5";
                        loadCard();
                    }
                    else if(clob.pos==5)
                    {
                        URL="http://invitations.example/my_photo_invitation_card/anniversary_6.png";
                        imageName="anniversary_6";
                        loadCard();
                    }
                    else if(clob.pos==6)
                    {
                        URL="http://invitations.example/my_photo_invitation_card/anniversary_7.png";
                        imageName="anniversary_7";
                        loadCard();
                    }
                    else if(clob.pos==7)
                    {
                        URL="http://invitations.example/my_photo_invitation_card/anniversary_8.png";
                        imageName="anniversary_8";
                        loadCard();
                    }
                }
                else if(clob.no==3)
                {
                    if(clob.pos==0)
                    {
                        URL="http://invitations.example/my_photo_invitation_card/bachelor_party_1.png";
                        imageName="bachelor_party_1";
                        loadCard();
                    }
                    else if(clob.pos==1)
                    {
                        URL="http://invitations.example/my_photo_invitation_card/bachelor_party_2.png";
                        imageName="bachelor_party_2";
                        loadCard();
                    }
                    else if(clob.pos==2)
                    {
                        URL="http://invitations.example/my_photo_invitation_card/bachelor_party_3.png";
                        imageName="bachelor_party_3";
                        loadCard();
                    }
                    else if(clob.pos==3)
                    {
                        URL="http://invitations.example/my_photo_invitation_card/bachelor_party_4.png";
                        imageName="bachelor_party_4";
                        loadCard();
                    }
                    else if(clob.pos==4)
                    {
                        URL="http://invitations.example/my_photo_invitation_card/bachelor_party_5.png";
                        imageName="bachelor_party_5";
                        loadCard();
                    }
                    else if(clob.pos==5)
                    {
                        URL="http://invitations.example/my_photo_invitation_card/bachelor_party_6.png";
                        imageName="bachelor_party_6";
                        loadCard();
                    }
                    else if(clob.pos==6)
                    {
                        URL="http://invitations.example/my_photo_invitation_card/bachelor_party_7.png";
                        imageName="bachelor_party_7";
                        loadCard();
                    }
                    else if(clob.pos==7)
                    {
                        URL="http://invitations.example/my_photo_invitation_card/bachelor_party_8.png";
                        imageName="bachelor_party_8";
                        loadCard();
                    }
                }
                else if(clob.no==4)
                {
                    if(clob.pos==0)
                    {
                        URL="http://invitations.example/my_photo_invitation_card/happy_wedding_1.png";
                        imageName="happy_wedding_1";
                        loadCard();
                    }
                    else if(clob.pos==1)
                    {
                        URL="http://invitations.example/my_photo_invitation_card/happy_wedding_2.png";
                        imageName="happy_wedding_2";
                        loadCard();
                    }
                    else if(clob.pos==2)
                    {
                        URL="http://invitations.example/my_photo_invitation_card/happy_wedding_3.png";
                        imageName="happy_wedding_3";
                        loadCard();
                    }
                    else if(clob.pos==3)
                    {
                        URL="http://invitations.example/my_photo_invitation_card/happy_wedding_4.png";
                        imageName="happy_wedding_4";
                        loadCard();
                    }
                    else if(clob.pos==4)
                    {
                        URL="http://invitations.example/my_photo_invitation_card/happy_wedding_5.png";
                        imageName="happy_wedding_5";
                        loadCard();
                    }
                    else if(clob.pos==5)
                    {
                        URL="http://invitations.example/my_photo_invitation_card/happy_wedding_6.png";
                        imageName="happy_wedding_6";
                        loadCard();
                    }
                    else if(clob.pos==6)
                    {
                        URL="http://invitations.example/my_photo_invitation_card/happy_wedding_7.png";
                        imageName="happy_wedding_7";
                        loadCard();
                    }
                    else if(clob.pos==7)
                    {
                        URL="http://invitations.example/my_photo_invitation_card/happy_wedding_8.png";
                        imageName="happy_wedding_8";
                        loadCard();
                    }
                }
            }

            // Opens the cached card, or downloads it first if it is not stored yet
            private void loadCard() {


                     // The path is "<storage>/123/ <imageName>.png", with a space before the name.
                     // DownloadImage builds the identical path, so a finished download is found
                     // here on a later tap.
                     File file = new File(Environment
                     .getExternalStorageDirectory() + "/123", " " + imageName + ".png");

                     // Only a missing file triggers a download. Any existing file, even one from
                     // an earlier run, is treated as a cached card.
                     if (!file.exists()) {

                         // The connectivity check runs before the task starts, so offline taps
                         // only show a toast and start no background work.
                         if (isOnline()) {
                             new DownloadImage().execute(URL);
                             }
                          else
                         {
                             Toast.makeText(getApplicationContext(), "Internet connetion not avaliable", Toast.LENGTH_SHORT).show();
                         }
                         }
                     else
                     {
                          Intent i=new Intent(CardItemList.this, EditImage.class);
                           // CLEAR_TOP reuses an EditImage instance already in the back stack
                           // instead of stacking a second one.
                           i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(i);
                         // The decoded bitmap is handed over through clob.oop. startActivity only
                         // queues the launch, so this assignment finishes before the new
                         // activity's onCreate runs on this main thread.
                         clob.oop=BitmapFactory.decodeFile(file.getPath());
                     }

            }
        });

    }
    /**
     * An active network that is connected or still connecting counts as online.
     * getActiveNetworkInfo returns null when there is no network at all, which yields false.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case progress_bar_type: // we set this to 0
                pDialog = new ProgressDialog(this);
                pDialog.setMessage("Downloading file. Please wait...");
                pDialog.setIndeterminate(false);
                pDialog.setMax(100);
                pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                pDialog.setCancelable(true);
                pDialog.show();
                return pDialog;
            default:
                return null;
        }
    }
    /**
     * One-shot background download of a single card image into the 123 folder. The UI-thread steps
     * (onPreExecute, onPostExecute) wrap the worker-thread doInBackground, and a new instance is
     * needed for each tap because an AsyncTask runs only once.
     */
    private class DownloadImage extends AsyncTask<String, Void, Bitmap> {

        /**
         * Full path of the target file, set before the output stream opens, so the catch block can
         * delete a partial file by this path.
         */
        String name;
        Bitmap decoded;
        // Taken on the UI thread when the task is made, so a card tapped later does not rename
        // this download.
        String cardName = imageName;



        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Create a progressdialog
            mProgressDialog = new ProgressDialog(CardItemList.this);

            // Set progressdialog title
            mProgressDialog.setTitle("Downloading Image ");

            // Set progressdialog message
            mProgressDialog.setMessage("Loading...");
            mProgressDialog.setIndeterminate(false);

            // Show progressdialog
            mProgressDialog.show();


        }

        @Override
        protected Bitmap doInBackground(String... URL) {

            String imageURL = URL[0];

            Bitmap bitmap = null;
            InputStream input = null;
            FileOutputStream fileOutput = null;
            try {
                // Download Image from URL
                input = new java.net.URL(imageURL).openStream();

                // A second connection is opened only to read the content length; the image bytes
                // come from the stream opened above.
                HttpURLConnection httpURLConnection = (HttpURLConnection) new java.net.URL(imageURL)
                        .openConnection();

                totalSize = httpURLConnection.getContentLength();

                File SDCardRoot = Environment.getExternalStorageDirectory();


                // create a File object for the parent directory
                myDir = new File(SDCardRoot
                        + "/123");
                // have the object build the directory structure, if
                // needed.
                myDir.mkdirs();


                // Must match the name loadCard checks: a leading space, then the tapped imageName,
                // then ".png".
                File file = new File(myDir, " " + cardName + ".png");
                name=file.getPath();
                decoded=BitmapFactory.decodeFile(name);
                // Opening the stream creates the file, or truncates an existing one to zero
                // length, before any bytes arrive.
                fileOutput = new FileOutputStream(file);

                int bufferLength = 0;

                // temporary buffer to transfer data from the input to the
                // output stream
                byte[] buffer = new byte[1024];

                // read returns -1 at end of stream, which ends the loop. For example, a 2500-byte
                // image is written in chunks of 1024, 1024 and 452 bytes.
                while ((bufferLength = input.read(buffer)) > 0) {
                    // write the buffer from the start up to the length read
                    fileOutput.write(buffer, 0, bufferLength);
                    downloadedSize += bufferLength;

                }
                // The file is closed here on success, and the finally block closes it again.
                // Closing a FileOutputStream a second time has no effect.
                fileOutput.close();
                bitmap = BitmapFactory.decodeStream(input);
                return bitmap;

            } catch (Exception e) {
                // Any network, storage or decode failure is logged, and the task returns null;
                // onPostExecute still closes the dialog. A partly written card is removed, so a
                // later tap downloads it again instead of opening it as cached.
                e.printStackTrace();
                if (fileOutput != null) {
                    new File(name).delete();
                }
            } finally {
                // Each stream is closed only if it was opened, so a failure before either stream
                // existed does not throw here.
                try {
                    if (input != null) input.close();
                    if (fileOutput != null) fileOutput.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return bitmap;
        }

        protected void onProgressUpdate(String... progress) {

            pDialog.setProgress(Integer.parseInt(progress[0]));
        }


        @Override
        protected void onPostExecute(Bitmap result) {
            // Close progressdialog
            mProgressDialog.dismiss();

            }
        }

    }
