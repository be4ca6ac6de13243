/*
 * Shows the invitation categories in a horizontal gallery backed by clob.img_list, with a banner
 * ad when a network is up. Tapping a category stores its position in clob.no and opens
 * CardItemList, which reads that value to pick its cards.
 */
package global.myphotoinvitationcardmaker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.RelativeLayout;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

public class Catogary extends Activity {
    Gallery listcatogary;
    CardArrayAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.catogary);
            listcatogary=(Gallery)findViewById(R.id.lst_category);
            adapter=new CardArrayAdapter(Catogary.this, clob.img_list);
            listcatogary.setAdapter(adapter);

            RelativeLayout adViewContainer = (RelativeLayout)findViewById(R.id.adViewContainer_Banner);
            if (isOnline()) {
                adViewContainer.setVisibility(View.VISIBLE);
                        final AdView adView = new AdView(this, clob.fb_Banner, AdSize.BANNER_320_50);
                adViewContainer.addView(adView);
                adView.loadAd();

            } else
            {
                adViewContainer.setVisibility(View.GONE);
            }
        listcatogary.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent i=new Intent(Catogary.this,CardItemList.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // clob.no must be set before startActivity, because CardItemList reads it in
                // onCreate. Positions 0–4 each map to a card set there, and any other position
                // leaves that grid empty.
                clob.no=position;
                startActivity(i);
            }
        });
    }
    /**
     * Returns false when getActiveNetworkInfo finds no network; a network that is still connecting
     * counts as online.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

}
