/*
 * Creates and opens the app's SQLite database, which holds one regulate table of integer columns,
 * and shows a toast when that table is created.
 */
package cn.elletix.petxin.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.widget.Toast;

public class MyDatabaseHelper extends SQLiteOpenHelper{

    public static final String CREATE_REGULATE_TABLE= "create table regulate (" +
            "id integer primary key," +
            " sex integer," +
            " days integer," +
            " times integer," +
            " progress integer);";

    private Context mContext;

    public MyDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version){
        super(context,name,factory,version);
        mContext=context;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // onCreate runs only when the database is first created, so the table creation and the
        // toast happen once, not on every open.
        sqLiteDatabase.execSQL(CREATE_REGULATE_TABLE);
        Toast.makeText(mContext,"Create succeeded",Toast.LENGTH_SHORT).show();
    }

    /**
     * Empty, so a higher version number passed to the constructor leaves the existing table and
     * rows as they are.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }
}
