/*
 * The constructor builds one insertion adapter and one deletion adapter, each with its SQL and a
 * bind method that fills the statement from a record. Each write runs in its own transaction,
 * which rolls back if the adapter throws. findRecent reads every row and rebuilds each record from
 * its path and create time, then sets its id. The id is set afterwards because the two-argument
 * constructor used there takes none.
 */
package app.database.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pelnoren.bkfire.club.app.database.AppDatabase;
import com.pelnoren.bkfire.club.app.database.entity.ChooseImageRecord;

import java.util.ArrayList;

/**
 * DAO for the choose_image_record table: insert (replacing a row with the same id), delete by id,
 * and the records oldest first.
 */
public final class ChooseImageRecordDaoImpl implements ChooseImageRecordDao {
    @NonNull
    public final RoomDatabase database;
    @NonNull
    public final EntityInsertionAdapter<ChooseImageRecord> insertionAdapter;
    @NonNull
    public final EntityDeletionOrUpdateAdapter<ChooseImageRecord> deletionAdapter;

    public ChooseImageRecordDaoImpl(@NonNull AppDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<ChooseImageRecord>(database) {
            @Override
            @NonNull
            protected String createQuery() {
                // An id of 0 binds as NULL, so SQLite picks the next key.
                return "INSERT OR REPLACE INTO `choose_image_record` (`path`,`create_time`,`id`) VALUES (?,?,nullif(?, 0))";
            }

            @Override
            protected void bind(@NonNull SupportSQLiteStatement statement, @NonNull ChooseImageRecord entity) {
                statement.bindString(1, entity.getPath());
                statement.bindLong(2, entity.getCreateTime());
                // Under OR REPLACE, any nonzero id replaces the stored row with that id. Inserting
                // a record with id 7 twice leaves one row holding the second path and time.
                statement.bindLong(3, entity.getId());
            }
        };
        // Deletes by id alone; the path and time of the record passed in are not compared, and an
        // id with no row deletes nothing.
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<ChooseImageRecord>(database) {
            @Override
            @NonNull
            protected String createQuery() {
                return "DELETE FROM `choose_image_record` WHERE `id` = ?";
            }

            @Override
            protected void bind(@NonNull SupportSQLiteStatement statement, @NonNull ChooseImageRecord entity) {
                statement.bindLong(1, entity.getId());
            }
        };
    }

    @Override
    public long insert(@NonNull ChooseImageRecord chooseImageRecord) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // The new row's id; for a record with id 0, this is the key SQLite chose.
            long insertedId = this.insertionAdapter.insertAndReturnId(chooseImageRecord);
            this.database.setTransactionSuccessful();
            return insertedId;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void delete(@NonNull ChooseImageRecord chooseImageRecord) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // The count that handle returns is dropped, so delete gives no sign of whether a row
            // was removed.
            this.deletionAdapter.handle(chooseImageRecord);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    @NonNull
    public ArrayList<ChooseImageRecord> findRecent() {
        // Oldest first by create_time, with no limit, so every stored record is loaded.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM choose_image_record ORDER BY create_time", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, statement, false, null);
        try {
            int indexOfPath = CursorUtil.getColumnIndexOrThrow(cursor, "path");
            int indexOfCreateTime = CursorUtil.getColumnIndexOrThrow(cursor, "create_time");
            int indexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            ArrayList<ChooseImageRecord> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                ChooseImageRecord record = new ChooseImageRecord(cursor.getString(indexOfPath), cursor.getLong(indexOfCreateTime));
                // Without this call the record would keep whatever id its constructor gives it
                // rather than the stored key.
                record.setId(cursor.getLong(indexOfId));
                result.add(record);
            }
            return result;
        } finally {
            // The cursor is closed and the statement released even when mapping throws.
            cursor.close();
            statement.release();
        }
    }
}
