/*
 * Start screen: it copies the bundled names database into place, shows one random boy name and one
 * random girl name from it, and loads a banner ad. Each of its two buttons opens the Name list and
 * passes "1" for boys or "0" for girls as the id extra, which Name uses as the x value to filter
 * on.
 */
package bririzo.hindunames;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class MainActivity extends Activity {
    SQLiteDatabase db = null;
    Button boyNameButton;
    Button girlNameButton;
    private AdView mAdView;
    String name;
    TextView boyNameText ;
    TextView girlNameText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_main);
        boyNameText = findViewById(R.id.boyn);
        girlNameText=findViewById(R.id.girln);

        boyNameButton = findViewById(R.id.boyname);
        girlNameButton = findViewById(R.id.girlname);


        boyNameButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this,Name.class);
                // Name reads this id extra as the x column value; "1" is the same value the
                // boy-name query below filters on.
                intent.putExtra("id", "1");

                startActivity(intent);

            }
        });

        girlNameButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this,Name.class);
                intent.putExtra("id", "0");

                startActivity(intent);

            }
        });

        String AdMobAppId = getString(R.string.app);
        MobileAds.initialize(this,AdMobAppId);
        mAdView = findViewById(R.id.ad_view);
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
        mAdView.loadAd(adRequest);
        database myDbHelper = new database(this);
        try {
            // Overwrites dbs.db with the bundled asset each time this screen is created, before
            // the database is opened below.
            myDbHelper.CopyDataBaseFromAsset();
        } catch (Exception e) {
        }
        db=openOrCreateDatabase("dbs.db",Context.MODE_PRIVATE,null);
        // ORDER BY RANDOM() LIMIT 1 yields at most one row, so the loop body runs once or not at
        // all; with no rows the text view keeps its layout text.
        Cursor cursor=db.rawQuery("SELECT name FROM names where x='1' ORDER BY RANDOM() LIMIT 1",null);

        if (cursor!=null&&cursor.moveToFirst()){
            do{
                // The leading space pads the name inside the text view; the name field is
                // overwritten again by the girl query below.
                name=" "+cursor.getString(cursor.getColumnIndex("name"));
                boyNameText.setText(name);
                Log.d("123",name);
            } while(cursor.moveToNext());


        }
        cursor.close();
        Cursor c=db.rawQuery("SELECT name FROM names where x='0' ORDER BY RANDOM() LIMIT 1",null);

        if (c!=null&&c.moveToFirst()){
            do{
                name=" "+c.getString(c.getColumnIndex("name"));
                girlNameText.setText(name);
            } while(c.moveToNext());


        }
        c.close();
        // Name and Meaning each open their own handle on the same dbs.db file rather than reusing
        // this one.
        db.close();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }
}
