package bririzo.hindunames;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Shows one name and its meaning from column mea, with a button to share them. The loading text
 * stays up until the interstitial closes, fails to load or loads while this screen is paused.
 */
public class Meaning extends Activity {
    SQLiteDatabase db = null;
    Button  shareButton;
    TextView nameText;
    ArrayList<HashMap<String, String>> namesList;
    TextView meaningText,loadingText;
    String name ="";
    String mean="";
    String gender;
    private AdView mAdView;
    private InterstitialAd mInterstitialAd;
    /**
     * This is 1 only between onStart and the next onPause or onStop. The interstitial is shown on
     * load only while it is 1, so an ad that finishes loading after the user has left is not
     * shown, and the name and meaning are shown instead.
     */
    int ads = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.meaning);

        nameText=findViewById(R.id.name);

        meaningText = findViewById(R.id.meaning);
        loadingText=findViewById(R.id.textView);

        shareButton=findViewById(R.id.abc);

        String AdMobAppId = getString(R.string.app);

        String InterstitialId = getString(R.string.inte);

        MobileAds.initialize(this,
                AdMobAppId);
        mInterstitialAd = new InterstitialAd(this);

        mInterstitialAd.setAdUnitId(InterstitialId);

        AdRequest adRequest = new AdRequest.Builder().addTestDevice("deviceid")
                .build();
        mInterstitialAd.loadAd(adRequest);

        mInterstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {
                if(ads ==1)
                {
                    mInterstitialAd.show();
                }
                else
                {
                    onAdClosed();
                }
            }

            @Override
            public void onAdClosed() {
                // Closing the ad, failing to load it and loading it while paused all run the
                // same reveal, so each outcome ends the loading state.
                loadingText.setVisibility(View.GONE);
                nameText.setVisibility(View.VISIBLE);
                meaningText.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int i) {
                loadingText.setVisibility(View.GONE);
                nameText.setVisibility(View.VISIBLE);
                meaningText.setVisibility(View.VISIBLE);
            }

        });
        mAdView = findViewById(R.id.ad_view);

        AdRequest bannerAdRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
        mAdView.loadAd(bannerAdRequest);
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                // name and mean stay empty strings until load finds a row, so sharing before that
                // sends blank values.
                sendIntent.putExtra(Intent.EXTRA_TEXT, "Name "+name+" means "+mean+"\n \n \n for more download https://play.google.com/store/apps/details?id=bririzo.hindunames") ;
                sendIntent.setType("text/plain");
                startActivity(sendIntent);
            }
        });
        db = openOrCreateDatabase("dbs.db", Context.MODE_PRIVATE,null);
        Intent intent = getIntent();

        gender =intent.getStringExtra("tbl");
        Log.d("123",gender+intent.getStringExtra("id"));
        // The "id" extra here carries the name text tapped in Name, not a number.
        load(intent.getStringExtra("id"));


    }




    /**
     * Looks up selectedName by exact match and keeps the last matching row. selectedName is passed
     * as a bound argument, so quotes in it are matched literally.
     */
    void load(String selectedName)
    {


        namesList = new ArrayList<HashMap<String, String>>();




        try{

            Cursor c=db.rawQuery("SELECT * FROM names WHERE name = ?",new String[]{selectedName});
            Log.d("123","SELECT * FROM "+gender+" WHERE name = '"+ selectedName +"'");
            if (c!=null&&c.moveToFirst()){
                do{

                    name = c.getString(c.getColumnIndex("name"));
                    mean=c.getString(c.getColumnIndex("mea"));


                    nameText.setText(name);
                    meaningText.setText(mean);


                } while(c.moveToNext());


            }
            c.close();

        }
        catch (Exception e)
        {
        }

    }
    @Override
    public void onStart() {
        super.onStart();
        ads = 1;
    }


    @Override
    public void onStop() {
        super.onStop();
        ads = 0;
    }
    /** Called when leaving the activity */
    @Override
    public void onPause() {
        super.onPause();
        ads = 0;
    }
}
