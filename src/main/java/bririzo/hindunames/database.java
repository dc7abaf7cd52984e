package bririzo.hindunames;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Helper that places the prebuilt dbs.db from assets into the app's databases directory. onCreate
 * and onUpgrade are empty, so the schema comes entirely from the asset file.
 */
public class database extends SQLiteOpenHelper {
    /**
     * This is static and replaced by each new instance, so the static path helper uses whichever
     * context was passed most recently.
     */
    static Context ctx;
    private static final String DB_NAME = "dbs.db";
    private static SQLiteDatabase myDatabase;
    private static final int DATABASE_VERSION = 1;
    private static final String DB_PATH = "/databases/";
    public database(Context context) {
        super(context, DB_NAME, null, DATABASE_VERSION);
        database.ctx = context;
    }

    /**
     * FileOutputStream truncates the target, so every call replaces the existing database file
     * with the asset copy.
     */
    public void CopyDataBaseFromAsset() throws IOException {
        InputStream myInput;
        myInput = ctx.getAssets().open(DB_NAME);

        // Path of the target database file
        String outFileName = getDatabasePath();

        // if the path doesn't exist first, create it
        File f = new File(ctx.getApplicationInfo().dataDir + DB_PATH);
        // mkdir creates only the last directory level, which is enough because dataDir already
        // exists.
        if (!f.exists())
            f.mkdir();

        // Open the database file as the output stream
        OutputStream myOutput = new FileOutputStream(outFileName);

        // transfer bytes from the input file to the output file
        byte[] buffer = new byte[1024];
        int length;
        // read returns -1 at end of stream, which ends the loop. Each chunk is at most 1024 bytes.
        while ((length = myInput.read(buffer)) > 0) {
            myOutput.write(buffer, 0, length);
        }

        // Close the streams
        myOutput.flush();
        myOutput.close();
        myInput.close();

    }

    public void open() {
        openDataBase();
    }

    @Override
    public void close() {
        if (myDatabase != null)
            myDatabase.close();
    }

    private static String getDatabasePath() {
        return ctx.getApplicationInfo().dataDir + DB_PATH
                + DB_NAME;
    }

    /**
     * Unlike a direct call to CopyDataBaseFromAsset, this copies only when the file is missing. An
     * IOException during the copy is rethrown unchecked. The opened database is kept for close.
     */
    public SQLiteDatabase openDataBase() throws SQLException {
        File dbFile = ctx.getDatabasePath(DB_NAME);

        if (!dbFile.exists()) {
            try {
                CopyDataBaseFromAsset();
                System.out.println("Copying sucess from Assets folder");
            } catch (IOException e) {
                throw new RuntimeException("Error creating source database", e);
            }
        }

        return myDatabase = SQLiteDatabase.openDatabase(dbFile.getPath(), null,
                SQLiteDatabase.NO_LOCALIZED_COLLATORS
                        | SQLiteDatabase.CREATE_IF_NECESSARY);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }

}
