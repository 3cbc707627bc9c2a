/*
 * Stores schedules in the shedule_alarm table and their wallpaper images in table_IMAGES, where
 * each image's IGID holds the owning schedule's _id. Every static method goes through one shared
 * helper and one cached writable database, so initialize must run before any other call, and again
 * after closeDatabase clears both. The selected days are kept as a Java-serialized Day[] blob and
 * turned back into Alarm objects on read. Saving a schedule writes its row first and then its
 * images stamped with the new or existing id; removing deletes the images first and then the row.
 */
package alarm.major.alarm.database;

import alarm.major.alarm.Alarm;
import alarm.major.alarm.Day;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.in.wall.changer.model.WallpaperRecord;
import com.in.wall.changer.d.Logger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.util.ArrayList;
import java.util.List;

public class AlarmDatabase extends SQLiteOpenHelper{


    /**
     * Set only by initialize; getDatabase dereferences it when db is null, so calling any method
     * before initialize, or after closeDatabase, throws a NullPointerException.
     */
    static AlarmDatabase instance =null ;
    /**
     * Writable handle opened on the first getDatabase call and reused by every method until
     * closeDatabase resets it.
     */
    static SQLiteDatabase db =null;
    //Image table details
    private static String imageTableName="table_IMAGES";
    /**
     * The image readers fetch columns by index 0 to 3, which relies on the creation order IID,
     * IGID, IMAGE_PATH, I_INTERVAL_TIME in onCreate.
     */
    private static String imageIdColumn="IID";
    private static String imageGroupIdColumn="IGID";
    private static String intervalTimeColumn="I_INTERVAL_TIME";
    private static String imagePathColumn="IMAGE_PATH";
    // End image table;

    AlarmDatabase( Context context ) {
        // Database file "DB" at version 1; raising the version runs onUpgrade, which drops both
        // tables along with their data.
        super( context, "DB", null, 1 );
    }

    /**
     * Returns the number of rows deleted, 0 when no schedule has that id; the schedule's images
     * stay, and removeAlarm deletes those too.
     */
    public static int deleteAlarm( int id ) {
        SQLiteDatabase db = getDatabase();
        return db.delete( "shedule_alarm", "_id=" + id, null );
    }
    /**
     * The where clause "1" matches every row, so both tables are emptied; the returned count
     * covers only schedule rows.
     */
    public static int deleteAll() {
        SQLiteDatabase db = getDatabase();
        getDatabase().delete(imageTableName, "1", null);
        return db.delete( "shedule_alarm", "1", null );
    }

    /**
     * Because _id is declared INTEGER PRIMARY KEY it aliases SQLite's rowid, so this returns the
     * same number; for an unknown rowid such as -1 from a failed insert, no row matches and 0 is
     * returned.
     */
    public static int getAlarmId( long rowId ) {
        SQLiteDatabase db = getDatabase();
        String query = "SELECT _id FROM shedule_alarm WHERE rowid=" + rowId;
        Cursor cursor = db.rawQuery( query, null );
        int id = 0;
        if ( cursor.moveToFirst() ) id = cursor.getInt( 0 );
        cursor.close();

        return id;
    }

    /**
     * Returns the new schedule's _id, or 0 when the insert fails, through getAlarmId.
     */
    public static int insertAlarm( Alarm alarm ) {

        SQLiteDatabase db = getDatabase();

        ContentValues values = new ContentValues();
        values.put( "alarm_active", alarm.isActive() ? 1 : 0 );
        values.put( "alarm_start_time", alarm.getStartTimeText() );
        values.put( "alarm_end_time", alarm.getEndTimeText() );

        try {
            // If serialization throws, alarm_days is left out of the values, and its NOT NULL
            // constraint then makes the insert fail.
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream( bos );
            out.writeObject( alarm.getDays() );
            values.put( "alarm_days", bos.toByteArray() );
        }catch ( Exception e ) {

        }
        values.put("alarm_image_table_id",alarm.getImageTableId());
        values.put("alarm_name",alarm.getName());

        long rowId = db.insert( "shedule_alarm", null, values );
        int id = getAlarmId( rowId );

        return id;
    }
    /**
     * Returns the rowid from insert, which equals the new _id, or -1 when the insert fails.
     */
    public static long insertAlarmWithImages( Alarm alarm,ArrayList<WallpaperRecord> images ) {

        SQLiteDatabase db = getDatabase();

        ContentValues values = new ContentValues();
        values.put( "alarm_active", alarm.isActive() ? 1 : 0 );
        values.put("alarm_start_time", alarm.getStartTimeText());
        values.put("alarm_end_time", alarm.getEndTimeText());

        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream( bos );
            out.writeObject( alarm.getDays() );
            values.put( "alarm_days", bos.toByteArray() );
        }catch ( Exception e ) {

        }
        values.put("alarm_image_table_id", alarm.getImageTableId());
        values.put("alarm_name", alarm.getName());

        long rowId = db.insert( "shedule_alarm", null, values );
        // A failed insert (-1) stores no images, since they would have no schedule to belong to.
        if ( rowId == -1 ) return rowId;
        int id = getAlarmId( rowId );
        for(WallpaperRecord image:images)
        {
            // Writes the schedule id into the caller's record objects, linking each image to the
            // new row.
            image.galleryId=id;
            insertImage(image);
        }

        return rowId;
    }
    /**
     * Returns the new IID, or -1 when the insert fails; the caller must set galleryId first.
     */
    public static long insertImage(WallpaperRecord image)
    {
        ContentValues values = new ContentValues();
        values.put( imageGroupIdColumn, image.galleryId );
        values.put( imagePathColumn, image.imagePath );
        values.put( intervalTimeColumn, image.imageInterval );

        return getDatabase().insert( imageTableName, null, values );
    }
    /**
     * Synchronized so two threads calling at the same time cannot both open a database handle.
     */
    public static synchronized SQLiteDatabase getDatabase() {
        if( db == null ) db = instance.getWritableDatabase();
        return db;
    }
    /**
     * Images are found by the schedule id, since that is their group id, and are deleted before
     * the schedule row.
     */
    public static int removeAlarm(Alarm alarm){
        deleteImagesByGroup(alarm.getId());
        return deleteAlarm(alarm.getId());
    }
    /**
     * Returns the count of schedule rows updated, taken before any image writes. Images of the
     * group that are missing from the list are neither removed nor changed.
     */
    public static int updateAlarm( Alarm alarm ,ArrayList<WallpaperRecord> images) {
        SQLiteDatabase db = getDatabase();

        ContentValues values = new ContentValues();
        values.put( "alarm_active", alarm.isActive() ? 1 : 0 );
        values.put("alarm_start_time", alarm.getStartTimeText());
        values.put( "alarm_end_time", alarm.getEndTimeText() );

        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream( bos );
            out.writeObject( alarm.getDays() );
            values.put( "alarm_days", bos.toByteArray() );
        }catch ( Exception e ) {

        }
        values.put("alarm_image_table_id", alarm.getImageTableId());
        values.put("alarm_name",alarm.getName());

        // updating row
        int result= db.update( "shedule_alarm", values, "_id=" + alarm.getId(), null );
        for(WallpaperRecord image:images)
        {
            image.galleryId=alarm.getId();
            // Update-or-insert: a record whose primaryKey matches no IID row updates 0 rows and is
            // inserted as a new image instead; AUTOINCREMENT ids start at 1, so for example a key
            // of 0 always goes to insert.
            long effected=updateImage(image);
            if(effected <1)
            {
                insertImage(image);
            }
        }
        return result;
    }

    public static long updateImage(WallpaperRecord image)
    {
        ContentValues values = new ContentValues();
        values.put( imageGroupIdColumn, image.galleryId );
        values.put( imagePathColumn, image.imagePath );
        values.put( intervalTimeColumn, image.imageInterval );

        return getDatabase().update(imageTableName, values, imageIdColumn+ "=" + image.primaryKey, null);
    }

    /**
     * Steps through a group's images: lastId -1 asks for the group's first row, any other value
     * for a row with a larger IID. Example: if the group holds IIDs 4 and 9, lastId 4 gives 9,
     * while lastId 9 finds nothing and falls back to the first row, 4. An empty group returns a
     * new WallpaperRecord with its default fields.
     */
    public static WallpaperRecord getImage(int lastId,int groupId)
    {
        WallpaperRecord image=new WallpaperRecord();
        String query;
        if(lastId==-1)
        {
            query = "SELECT * FROM " + imageTableName+" WHERE "+imageGroupIdColumn+"="+groupId+" LIMIT 1";
        }
        else {
            query = "SELECT * FROM " + imageTableName+" WHERE "+imageIdColumn+">"+lastId+" AND "+imageGroupIdColumn+"="+groupId+" LIMIT 1";
        }

        Cursor cursor = getDatabase().rawQuery( query, null );
        if ( cursor.moveToFirst() )
        {
            // LIMIT 1 means this loop fills the record at most once.
            do {
                image.primaryKey=cursor.getInt(0);
                image.galleryId=cursor.getInt(1);
                image.imagePath=cursor.getString(2);
                image.imageInterval= cursor.getInt(3);

            }while ( cursor.moveToNext() );
        }
        else {
            // Closed before the cursor variable is reused, so the first cursor is not left open.
            cursor.close();
            query = "SELECT * FROM " + imageTableName+" WHERE "+imageGroupIdColumn+"="+groupId+" LIMIT 1";
            cursor= getDatabase().rawQuery( query, null );
            if ( cursor.moveToFirst() )
            {
                do {
                    image.primaryKey=cursor.getInt(0);
                    image.galleryId=cursor.getInt(1);
                    image.imagePath=cursor.getString(2);
                    image.imageInterval= cursor.getInt(3);

                }while ( cursor.moveToNext() );
            }
        }
        cursor.close();
        return image;
    }

    /**
     * Returns null when no row has that id.
     */
    public static Alarm getAlarm( int alarmId ) {
        Alarm alarm = null;

        SQLiteDatabase db = getDatabase();

        String[] columns = new String[] {
                "_id", "alarm_active", "alarm_start_time",
                "alarm_end_time", "alarm_days", "alarm_image_table_id","alarm_name"
        };

        String selection = "_id=" + alarmId;
        Cursor cursor = db.query( "shedule_alarm", columns,
                selection, null, null, null, null );

        if ( cursor.moveToFirst() ) {
            alarm = new Alarm();

            alarm.setId( cursor.getInt( 0 ) );
            alarm.setActive( cursor.getInt( 1 ) == 1 );
            alarm.setStartTime( cursor.getString( 2 ) );
            alarm.setEndTime( cursor.getString( 3 ) );
            // The blob holds the serialized Day[] written at insert or update; if it holds any
            // other object, or reading fails, the days are left unset and the exception is
            // printed.
            byte[] bytes = cursor.getBlob( 4 );
            ByteArrayInputStream bais = new ByteArrayInputStream(bytes );

            try {
                ObjectInputStream ois = new ObjectInputStream( bais );
                Object o = ois.readObject();
                if ( o instanceof Day[] ) alarm.setDays( ( Day[] ) o );

            } catch ( StreamCorruptedException e ) {
                e.printStackTrace();
            } catch ( IOException e ) {
                e.printStackTrace();
            } catch ( ClassNotFoundException e ) {
                e.printStackTrace();
            }

            // Indexes 5 and 6 follow the column array above, not the table's own column order.
            alarm.setImageTableId( cursor.getString( 5 ) );
            alarm.setName( cursor.getString( 6 ) );
        }

        cursor.close();


        return alarm;
    }
    /**
     * Safe to call when nothing is open; afterwards initialize has to run again before any other
     * method.
     */
    public static void closeDatabase() {
        if( db != null &&  db.isOpen() ) db.close();
        db = null;
        instance = null;
    }

    /**
     * Only the first context is used; later calls do nothing until closeDatabase clears the
     * instance.
     */
    public static synchronized void initialize( Context context ) {
        if( instance == null ) instance =new AlarmDatabase( context );
    }

    /**
     * The caller owns the returned cursor and must close it. Its column order matches the index
     * reads in getAllAlarms.
     */
    public static Cursor getAllAlarmsCursor() {
        SQLiteDatabase db = getDatabase();
        String[] columns = new String[] { "_id","alarm_active",
                "alarm_start_time","alarm_end_time", "alarm_days","alarm_image_table_id","alarm_name"};

        return db.query( "shedule_alarm", columns, null, null, null, null, null );
    }
    /**
     * Returns the row with the highest _id, normally the newest, or null when the table is empty.
     * SELECT * relies on the table's column order in onCreate matching indexes 0 to 6.
     */
    public static Alarm getLastAlarm() {
        SQLiteDatabase db = getDatabase();
        String query = "SELECT * FROM shedule_alarm ORDER BY _id DESC LIMIT 1";

        Cursor cursor = db.rawQuery( query, null );
        Alarm alarm = null;
        if ( cursor.moveToFirst() ) {
            alarm = new Alarm();

            alarm.setId( cursor.getInt( 0 ) );
            alarm.setActive( cursor.getInt( 1 ) ==1 );
            alarm.setStartTime( cursor.getString( 2 ) );
            alarm.setEndTime( cursor.getString( 3 ) );
            byte[] bytes = cursor.getBlob( 4 );
            ByteArrayInputStream bais = new ByteArrayInputStream(bytes );

            try {
                ObjectInputStream ois = new ObjectInputStream( bais );
                Object o = ois.readObject();
                if ( o instanceof Day[] ) alarm.setDays( ( Day[] ) o );

            } catch ( StreamCorruptedException e ) {
                e.printStackTrace();
            } catch ( IOException e ) {
                e.printStackTrace();
            } catch ( ClassNotFoundException e ) {
                e.printStackTrace();
            }

            alarm.setImageTableId( cursor.getString( 5 ) );
            alarm.setName( cursor.getString( 6 ) );
        }

        cursor.close();

        return alarm;
    }

    /**
     * Holds one Alarm per row and is empty when there are no schedules.
     */
    public static List getAllAlarms() {
        List alarmList = new ArrayList();
        Cursor cursor = getAllAlarmsCursor();

        if ( cursor.moveToFirst() ) {
            do {
                Alarm alarm = new Alarm();
                alarm.setId( cursor.getInt( 0 ) );
                alarm.setActive( cursor.getInt( 1 ) == 1 );
                alarm.setStartTime( cursor.getString( 2 ) );
                alarm.setEndTime( cursor.getString( 3 ) );
                byte[] bytes = cursor.getBlob( 4 );
                ByteArrayInputStream bais = new ByteArrayInputStream(bytes );

                try {
                    ObjectInputStream ois = new ObjectInputStream( bais );
                    Object o = ois.readObject();
                    if ( o instanceof Day[] ) alarm.setDays( ( Day[] ) o );

                } catch ( StreamCorruptedException e ) {
                    e.printStackTrace();
                } catch ( IOException e ) {
                    e.printStackTrace();
                } catch ( ClassNotFoundException e ) {
                    e.printStackTrace();
                }

                alarm.setImageTableId( cursor.getString( 5 ) );
                alarm.setName( cursor.getString( 6 ) );

                alarmList.add( alarm );
            } while ( cursor.moveToNext() );
        }

        cursor.close();
        Logger.log("getAll callded from database class",alarmList.size()+" size");


        return alarmList;
    }

    @Override
    public void onCreate( SQLiteDatabase db ) {
        // Column order here is what getLastAlarm's SELECT * reads by index.
        String CREATE_ALARM_TABLE = "CREATE TABLE IF NOT EXISTS shedule_alarm ( "
                + "_id INTEGER primary key autoincrement, "
                + "alarm_active INTEGER NOT NULL, "
                + "alarm_start_time TEXT NOT NULL, "
                + "alarm_end_time TEXT NOT NULL, "
                + "alarm_days BLOB NOT NULL, "
                + "alarm_image_table_id TEXT NOT NULL, "
                + "alarm_name TEXT NOT NULL)";
        db.execSQL( CREATE_ALARM_TABLE );

        //Creating table for images
        CREATE_ALARM_TABLE="CREATE TABLE "+ imageTableName +" ("+imageIdColumn+" INTEGER Primary key AUTOINCREMENT,"+imageGroupIdColumn+" INTEGER,"+imagePathColumn+" VARCHAR,"+intervalTimeColumn+" INTEGER);";
        // Unlike the schedule table, this statement has no IF NOT EXISTS, so running it on a
        // database that already has the images table throws.
        db.execSQL( CREATE_ALARM_TABLE );
    }

    @Override
    public void onUpgrade( SQLiteDatabase db, int oldVersion, int newVersion ) {
        // Any version change discards every schedule and image before the tables are created
        // again.
        db.execSQL( "DROP TABLE IF EXISTS shedule_alarm" );
        db.execSQL( "DROP TABLE IF EXISTS " + imageTableName );
        this.onCreate( db );
    }

    /**
     * SQLite's ORDER BY RANDOM() with LIMIT 1 picks one row of the group; an empty group returns a
     * new WallpaperRecord with its default fields.
     */
    public static WallpaperRecord getRandomImage(int groupId)
    {
        WallpaperRecord image=new WallpaperRecord();
        String query = "SELECT * FROM " + imageTableName+" WHERE "+imageGroupIdColumn+"="+groupId+" ORDER BY RANDOM() LIMIT 1";


        Cursor cursor=getDatabase().rawQuery( query, null );
        if ( cursor.moveToFirst() )
        {
            do {
                image.primaryKey=cursor.getInt(0);
                image.galleryId=cursor.getInt(1);
                image.imagePath=cursor.getString(2);
                image.imageInterval= cursor.getInt(3);

            }while ( cursor.moveToNext() );
        }
        cursor.close();
        return image;
    }

    /**
     * Returns the number of images deleted; only removeAlarm calls it.
     */
    private static int deleteImagesByGroup(int groupId)
    {

        return getDatabase().delete(imageTableName, imageGroupIdColumn + "=" + groupId, null);
    }
    public static int deleteImage(int imageId)
    {
        return getDatabase().delete(imageTableName, imageIdColumn+ "=" + imageId, null);
    }
    /**
     * Returns every image of the group as new WallpaperRecord objects, or an empty list when there
     * are none.
     */
    public static ArrayList getImagesByGroup(int groupId)
    {
        ArrayList<WallpaperRecord> imageList=new ArrayList<WallpaperRecord>();
        WallpaperRecord image;
        String query = "SELECT * FROM " + imageTableName+" WHERE "+imageGroupIdColumn+"="+groupId;
        Cursor cursor=getDatabase().rawQuery( query, null );
        if ( cursor.moveToFirst() )
        {
            do {
                image=new WallpaperRecord();
                image.primaryKey=cursor.getInt(0);
                image.galleryId=cursor.getInt(1);
                image.imagePath=cursor.getString(2);
                image.imageInterval= cursor.getInt(3);
                imageList.add(image);

            }while ( cursor.moveToNext() );
        }
        cursor.close();
        return imageList;
    }

}
