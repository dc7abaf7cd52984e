/*
 * Robolectric tests that drive the app from MainActivity to the Name list and on to Meaning, and
 * that also check the database helper on its own. The helpers chain together: start() builds the
 * main screen, click() and tap() return the Intent that a click started, and open() builds the
 * next screen from that Intent. All screens share the dbs.db file in the app's database folder,
 * which genderOf() queries directly. The interstitial stub reports failure through a post to the
 * main looper, so the tests decide when that failure arrives by idling the looper.
 */
package bririzo.hindunames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HinduNamesTest {
    /**
     * Every share text ends with this suffix, so the share tests compare against the name, then
     * the meaning, then this.
     */
    static final String STORE =
            "\n \n \n for more download https://play.google.com/store/apps/details?id=bririzo.hindunames";
    /**
     * These are the boy rows in the order the list shows them, so position 3 is Rohan.
     */
    static final List<String> BOYS =
            Arrays.asList("Aarav", "Arjun", "Aditya", "Rohan", "Rohit", "Vikram", "Krishna");
    final Context app = RuntimeEnvironment.getApplication();

    /**
     * setup() takes the activity through create, start, resume and visible, so its views are laid
     * out and click handlers are attached.
     */
    static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static Intent click(Activity activity, int button) {
        activity.findViewById(button).performClick();
        // getNextStartedActivity removes the Intent from the shadow's queue, so each call sees
        // only starts made after the previous call, and gives null if the click started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    static Intent tap(Name name, int position) {
        ListView list = name.findViewById(R.id.list);
        // The row view comes from the adapter itself, and both position and id are set to the
        // position, so the list's item listener sees the same arguments as it would for a real
        // touch.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        return shadowOf(name).getNextStartedActivity();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static List<String> titles(Name name) {
        ListAdapter adapter = ((ListView) name.findViewById(R.id.list)).getAdapter();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each row is built fresh, with no view to reuse and no parent, so the result shows
            // the adapter's current filtered contents.
            titles.add(((TextView) adapter.getView(i, null, null).findViewById(R.id.title)).getText().toString());
        }
        return titles;
    }

    static String genderOf(Activity activity, String shown) {
        // The main screen shows each name after one space, so the space is checked and removed
        // before the lookup, as in " Rohan" becoming "Rohan".
        assertTrue(shown.startsWith(" "));
        // This reads the same file the app copied, and returns column x of the first matching row:
        // "1" for boys and "0" for girls in these tests.
        try (Cursor c = activity.openOrCreateDatabase("dbs.db", Context.MODE_PRIVATE, null)
                .rawQuery("SELECT x FROM names WHERE name = ?", new String[] {shown.substring(1)})) {
            assertTrue(c.moveToFirst());
            return c.getString(0);
        }
    }

    /** Opens the screen, which loads until the interstitial fails, then shows the views ids. */
    static <T extends Activity> T loadUntilTheAdFails(Class<T> screen, Intent intent, int... ids) {
        // The activity is only created and started, not resumed, so the check can see the loading
        // state before the posted ad failure runs.
        T activity = Robolectric.buildActivity(screen, intent).create().start().get();
        // On the first pass the loading text must be showing and the content hidden. Idling then
        // runs the stub's posted onAdFailedToLoad, and on the second pass the two states must be
        // swapped.
        for (boolean loading : new boolean[] {true, false}) {
            assertEquals(loading, activity.findViewById(R.id.textView).getVisibility() == View.VISIBLE);
            for (int id : ids) {
                assertEquals(!loading, activity.findViewById(id).getVisibility() == View.VISIBLE);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    /** Tells the screen's interstitial listener that its ad has loaded, as the ads SDK would. */
    static void adLoaded(Activity screen) throws Exception {
        // Both private fields are found by name, so renaming mInterstitialAd in a screen or
        // listener in the stub breaks this helper. The stub never calls onAdLoaded itself.
        Field ad = screen.getClass().getDeclaredField("mInterstitialAd");
        Field listener = InterstitialAd.class.getDeclaredField("listener");
        ad.setAccessible(true);
        listener.setAccessible(true);
        ((AdListener) listener.get(ad.get(screen))).onAdLoaded();
    }

    @Test
    public void startCopiesTheAssetOverTheOldFileAndShowsABoyAndAGirl() throws Exception {
        File old = app.getDatabasePath("dbs.db");
        old.getParentFile().mkdirs();
        // Bytes that are not a database take the old file's place, so the gender queries below
        // work only if start copies the asset over it.
        Files.write(old.toPath(), "old".getBytes());
        MainActivity main = start();
        assertEquals("1", genderOf(main, text(main, R.id.boyn)));
        assertEquals("0", genderOf(main, text(main, R.id.girln)));
    }

    @Test
    public void genderButtonsOpenTheNameList() {
        MainActivity main = start();
        Intent boys = click(main, R.id.boyname);
        assertEquals(Name.class.getName(), boys.getComponent().getClassName());
        // The id extra carries the gender code, "1" for boys and "0" for girls.
        assertEquals("1", boys.getStringExtra("id"));
        assertEquals("0", click(main, R.id.girlname).getStringExtra("id"));
    }

    @Test
    public void nameListLoadsUntilTheInterstitialFailsThenListsTheGender() {
        Name name = loadUntilTheAdFails(Name.class, click(start(), R.id.girlname), R.id.search, R.id.list);
        assertEquals(Arrays.asList("Ananya", "Aditi", "Priya", "Priyanka", "Lakshmi", "Meera", "Kavya"),
                titles(name));
    }

    @Test
    public void anInterstitialThatLoadsWhileTheScreenIsStoppedLeavesTheScreenShown() throws Exception {
        Intent boys = click(start(), R.id.boyname);
        Intent rohan = tap(open(Name.class, boys), 3);
        // These second instances use the same Intents but are stopped before the ad loads. The
        // content must still be showing afterwards.
        Activity name = Robolectric.buildActivity(Name.class, boys).create().start().resume().pause().stop().get();
        Activity meaning = Robolectric.buildActivity(Meaning.class, rohan).create().start().resume().pause().stop().get();
        adLoaded(name);
        adLoaded(meaning);
        assertEquals(View.VISIBLE, name.findViewById(R.id.list).getVisibility());
        assertEquals(View.VISIBLE, meaning.findViewById(R.id.meaning).getVisibility());
    }

    @Test
    public void rowsAreStripedByPositionAlsoWhenReused() {
        ListView list = open(Name.class, click(start(), R.id.boyname)).findViewById(R.id.list);
        View row = null;
        // The row from one pass is handed back as the reused view on the next, so the background
        // must be set on every call. For example, i = 1 expects R.color.re on the row first built
        // for i = 0.
        for (int i = 0; i < 3; i++) {
            row = list.getAdapter().getView(i, row, list);
            int colour = app.getColor(i % 2 == 1 ? R.color.re : R.color.white);
            assertEquals(colour, ((ColorDrawable) row.findViewById(R.id.rel).getBackground()).getColor());
        }
    }

    @Test
    public void searchListsTheNamesThatStartWithTheTextIgnoringCase() {
        Name name = open(Name.class, click(start(), R.id.boyname));
        ((EditText) name.findViewById(R.id.search)).setText("ar");
        assertEquals(Arrays.asList("Arjun"), titles(name));
    }

    @Test
    public void searchWithoutMatchEmptiesTheListAndClearingRefillsIt() {
        Name name = open(Name.class, click(start(), R.id.boyname));
        EditText search = name.findViewById(R.id.search);
        // "Pri" matches girl names only, so the boy list becomes empty. Clearing the text must
        // bring back all seven boys in their first order.
        search.setText("Pri");
        assertEquals(0, titles(name).size());
        search.setText("");
        assertEquals(BOYS, titles(name));
    }

    @Test
    public void tappingARowOpensItsMeaning() {
        Intent in = tap(open(Name.class, click(start(), R.id.boyname)), 3);
        assertEquals(Meaning.class.getName(), in.getComponent().getClassName());
        assertEquals("Rohan", in.getStringExtra("id"));
        // The tbl extra passes the list's gender code on to Meaning.
        assertEquals("1", in.getStringExtra("tbl"));
    }

    @Test
    public void meaningLoadsUntilTheInterstitialFailsThenShowsTheName() {
        Meaning meaning = loadUntilTheAdFails(Meaning.class,
                tap(open(Name.class, click(start(), R.id.boyname)), 3), R.id.name, R.id.meaning);
        assertEquals("Rohan", text(meaning, R.id.name));
        assertEquals("Ascending", text(meaning, R.id.meaning));
    }

    @Test
    public void shareSendsTheNameAndItsMeaning() {
        // Position 1 of the girl list is Aditi.
        Meaning meaning = open(Meaning.class, tap(open(Name.class, click(start(), R.id.girlname)), 1));
        Intent send = click(meaning, R.id.abc);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("Name Aditi means Boundless; mother of the gods" + STORE, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void unknownNameKeepsTheLayoutTextsAndSharesBlanks() {
        // start() makes sure the database file is copied before Meaning reads it.
        start();
        Meaning meaning = open(Meaning.class,
                new Intent(app, Meaning.class).putExtra("id", "Nobody").putExtra("tbl", "1"));
        assertEquals("", text(meaning, R.id.name) + text(meaning, R.id.meaning));
        // An empty name and an empty meaning leave two spaces between Name and means.
        assertEquals("Name  means " + STORE, click(meaning, R.id.abc).getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void helperOpensAndClosesTheBundledDatabase() throws Exception {
        Field opened = database.class.getDeclaredField("myDatabase");
        opened.setAccessible(true);
        // myDatabase is static, so it is reset here. Calling close() before any open() then checks
        // that closing with nothing opened does not throw.
        opened.set(null, null); // as in a new process, where nothing has been opened yet
        database helper = new database(app);
        helper.close();
        helper.open();
        assertTrue(app.getDatabasePath("dbs.db").exists());
        helper.close();
        SQLiteDatabase db = helper.openDataBase();
        // The bundled table holds 14 rows, the seven boys and seven girls used above.
        assertEquals(14, DatabaseUtils.queryNumEntries(db, "names"));
        helper.close();
        assertFalse(db.isOpen());
    }

    @Test
    public void openDataBaseKeepsAnExistingFileWhileCopyReplacesIt() throws Exception {
        database helper = new database(app);
        // openDataBase must reopen the existing file rather than copy it again, so the deletion
        // survives. CopyDataBaseFromAsset then restores the bundled rows.
        helper.openDataBase().execSQL("DELETE FROM names");
        helper.close();
        assertEquals(0, DatabaseUtils.queryNumEntries(helper.openDataBase(), "names"));
        helper.close();
        helper.CopyDataBaseFromAsset();
        assertEquals(14, DatabaseUtils.queryNumEntries(helper.openDataBase(), "names"));
        helper.close();
    }
}
