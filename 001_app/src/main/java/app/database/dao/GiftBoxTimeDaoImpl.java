/*
 * Room data access for gift_box_time rows. insert and update each run one write inside their own
 * transaction, through adapters built in the constructor. findLatestByUser reads back the single
 * row for a user with the greatest start_countdown_time. All three methods call
 * assertNotSuspendingTransaction first, so they are blocking calls that must not run inside a
 * suspending Room transaction.
 */
package app.database.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.pelnoren.bkfire.club.app.database.AppDatabase;
import com.pelnoren.bkfire.club.app.database.entity.GiftBoxTime;

// app.database.dao.GiftBoxTimeDaoImpl
public final class GiftBoxTimeDaoImpl implements GiftBoxTimeDao {
    /**
     * Shared by every method, and handed to both adapters below, so their statements run against
     * this same database and inside its transactions.
     */
    public final RoomDatabase database;
    public final GiftBoxTimeInsertionAdapter insertionAdapter;
    public final GiftBoxTimeUpdateAdapter updateAdapter;

    public GiftBoxTimeDaoImpl(@NonNull AppDatabase database) {
        this.database = database;
        this.insertionAdapter = new GiftBoxTimeInsertionAdapter(database);
        this.updateAdapter = new GiftBoxTimeUpdateAdapter(database);
    }

    @Override // GiftBoxTimeDao
    public final long insert(GiftBoxTime entity) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // If the adapter throws, setTransactionSuccessful is skipped and endTransaction in the
            // finally block rolls the insert back.
            long insertedId = this.insertionAdapter.insertAndReturnId(entity);
            this.database.setTransactionSuccessful();
            return insertedId;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override // GiftBoxTimeDao
    public final void update(GiftBoxTime entity) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // The affected-row count from handle is dropped, so updating a user_id that has no row
            // changes nothing and reports nothing.
            this.updateAdapter.handle(entity);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override // GiftBoxTimeDao
    public final GiftBoxTime findLatestByUser(long userId) {
        // Newest countdown first, one row only: for a user with start times 100 and 250, the row
        // with 250 is returned.
        String sql = "SELECT * FROM gift_box_time WHERE user_id = ? ORDER BY start_countdown_time DESC LIMIT 1 ";
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, 1);
        query.bindLong(1, userId);

        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            int userIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "user_id");
            int startTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "start_countdown_time");
            int purchasedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "purchased");

            GiftBoxTime result = null;
            // With no matching row, result stays null, so callers get null for a user who has no
            // gift box time.
            if (cursor.moveToFirst()) {
                long rowUserId = cursor.getLong(userIdIndex);
                long startTime = cursor.getLong(startTimeIndex);
                // purchased is stored as an integer, and any nonzero value reads as true.
                boolean purchased = cursor.getInt(purchasedIndex) != 0;
                result = new GiftBoxTime(rowUserId, startTime, purchased);
            }
            return result;
        } finally {
            // The query object is borrowed from a shared pool by acquire, so it is released only
            // after the cursor is closed and must not be used afterwards.
            cursor.close();
            query.release();
        }
    }
}
