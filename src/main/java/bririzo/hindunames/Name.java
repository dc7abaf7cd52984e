/*
 * Lists the names for one gender, filters them as the user types, and opens Meaning for a tapped
 * name. The gender arrives as the id extra and goes into every query as the x value; the search
 * text becomes a LIKE prefix, and each edit rebuilds the adapter from a fresh query. The heading
 * text stays up, with the search box and list hidden, until the interstitial closes, fails, or
 * loads while the screen is not started, using the same ads flag as Meaning.
 */
package bririzo.hindunames;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.HashMap;

public class Name extends Activity  {

    SQLiteDatabase db = null;

    EditText search ;
    TextView headingText;
    ArrayList<HashMap<String, String>> namesList;
    ListView list ;
    String gender;
    private AdView mAdView;
    private InterstitialAd mInterstitialAd;
    /**
     * Read only by onAdLoaded, which shows the interstitial just when this is 1.
     */
    int ads = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.name);

        list = findViewById(R.id.list);
        headingText=findViewById(R.id.textView);

        search = findViewById(R.id.search);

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
                    // Calling onAdClosed directly runs the same reveal as a closed ad, so an ad
                    // that arrives after the user has left never keeps the list hidden.
                    onAdClosed();
                }
            }

            @Override
            public void onAdClosed() {
                headingText.setVisibility(View.GONE);
                search.setVisibility(View.VISIBLE);
                list.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int i) {
                headingText.setVisibility(View.GONE);
                search.setVisibility(View.VISIBLE);
                list.setVisibility(View.VISIBLE);
            }

        });
        mAdView = findViewById(R.id.ad_view);

        AdRequest bannerAdRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
        mAdView.loadAd(bannerAdRequest);

        Intent intent = getIntent();
        // Expected to be "1" or "0" from MainActivity; it is also forwarded to Meaning as the tbl
        // extra.
        gender = intent.getStringExtra("id");
        db = openOrCreateDatabase("dbs.db", Context.MODE_PRIVATE,null);

        // An empty prefix becomes the pattern "%", which matches every name of this gender, so the
        // full list shows before any typing.
        load("");

        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit, including deleting back to an empty box, reloads the list, so
                // clearing the box brings back the full list.
                String textvalue=search.getText().toString();

                if(textvalue!=null){
                    load(textvalue);
                }
            }
        });

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // getting values from selected ListItem
                TextView titleText = view.findViewById(R.id.title);

                // The name is taken from the tapped row's title view rather than from namesList,
                // so it is exactly the text shown on screen; Meaning looks it up by exact match.
                Intent in = new Intent(getApplicationContext(), Meaning.class);
                in.putExtra("id", titleText.getText().toString());
                in.putExtra("tbl", gender);
                startActivity(in);
            }
        });
    }

    /**
     * Rebuilds the list from the names whose text starts with prefix. prefix is bound, but % and _
     * inside it still act as LIKE wildcards. SQLite's default LIKE ignores ASCII case, so "ra"
     * also matches names starting with "Ra".
     */
    void load(String prefix)
    {


        namesList = new ArrayList<HashMap<String, String>>();



        try
        {
            // gender is placed in the SQL unquoted, giving for example x= 1; if the extra is
            // missing the clause reads x= null, which no row satisfies, so the list comes out
            // empty.
            Cursor c=db.rawQuery("SELECT name FROM names WHERE (x= "+ gender +") AND (name LIKE ?)",new String[]{prefix +"%"});

            if (c!=null){
                if(c.moveToFirst()){
                    do{

                        String name = c.getString(c.getColumnIndex("name"));


                        // One map per row with the single key title, which the adapter binds to
                        // R.id.title.
                        HashMap<String, String> map = new HashMap<String, String>();

                        // adding each child node to HashMap key => value
                        map.put("title", ""+name);


                        // adding HashList to ArrayList
                        namesList.add(map);



                    } while(c.moveToNext());}
                // Closed before the adapter is built, since namesList already holds every name
                // string read from it.
                c.close();
                SimpleAdapter adapter = new SimpleAdapter(Name.this, namesList,
                        R.layout.list_item, new String[] { "title"
                }, new int[] { R.id.title }) {

                    @Override
                    public View getView(int position, View convertView, ViewGroup parent) {
                        View view = super.getView(position, convertView, parent);

                        RelativeLayout layout=view.findViewById(R.id.rel);
                        // Stripes the rows: even positions such as 0 and 2 get white, odd
                        // positions such as 1 and 3 get the re color. Both branches set a color
                        // because a recycled view still carries the background of the row it last
                        // showed.
                        if(position%2 == 1)
                        {
                            layout.setBackgroundColor(getResources().getColor(R.color.re));

                        }
                        else
                        {
                            layout.setBackgroundColor(getResources().getColor(R.color.white));
                        }
                        return view;

                    } };

                list.setAdapter(null);


                list.setAdapter(adapter);
            }
        }
        catch (Exception e)
        {
        }

    }
    @Override
    public void onStart() {
        super.onStart();
        // Same flag as in Meaning: an interstitial that loads is shown only while this activity is
        // started and not paused; otherwise the list is shown without it.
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
