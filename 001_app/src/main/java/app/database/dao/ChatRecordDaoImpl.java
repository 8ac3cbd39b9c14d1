/*
 * Every finder acquires a RoomSQLiteQuery, binds its parameters in placeholder order and hands it
 * to the shared query helper, which returns a list. The single-row finders take that list's first
 * element, or null when it is empty. Inserts and updates go through the two adapters built in the
 * constructor. Each write is wrapped in begin, mark successful and end, so an exception from an
 * adapter leaves the transaction unmarked and it rolls back. Reads and writes both call
 * assertNotSuspendingTransaction before touching the database.
 */
package app.database.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.pelnoren.bkfire.club.app.database.AppDatabase;
import com.pelnoren.bkfire.club.app.database.entity.ChatRecord;

import java.util.ArrayList;

/**
 * DAO for the chat_record table. Writes run in their own transaction; reads map rows back into
 * ChatRecords by column name.
 */
public final class ChatRecordDaoImpl implements ChatRecordDao {
    @NonNull
    public final RoomDatabase database;
    @NonNull
    public final ChatRecordInsertAdapter insertionAdapter;
    @NonNull
    public final ChatRecordUpdateAdapter updateAdapter;

    /**
     * Both adapters are built on the same database that the queries read from.
     */
    public ChatRecordDaoImpl(@NonNull AppDatabase database) {
        this.database = database;
        this.insertionAdapter = new ChatRecordInsertAdapter(database);
        this.updateAdapter = new ChatRecordUpdateAdapter(database);
    }

    @Override
    public long insert(@NonNull ChatRecord chatRecord) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // The row id the insert reports; SQLite gives -1 when it inserted nothing.
            long insertedId = this.insertionAdapter.insertAndReturnId(chatRecord);
            // Without this mark, endTransaction in the finally block rolls the insert back. An
            // exception from the adapter skips the mark, so a failed insert leaves nothing behind.
            this.database.setTransactionSuccessful();
            return insertedId;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public int update(@NonNull ChatRecord chatRecord) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // The number of rows the update matched; 0 when no stored row matches the record.
            int handledRows = this.updateAdapter.handle(chatRecord);
            this.database.setTransactionSuccessful();
            return handledRows;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    @Nullable
    public ChatRecord findById(long id) {
        // The second argument of acquire is the number of ? placeholders and must equal the binds
        // that follow. An unknown id yields an empty list and so null.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM chat_record WHERE id = ? LIMIT 1", 1);
        statement.bindLong(1, id);
        ArrayList<ChatRecord> rows = query(statement);
        return rows.isEmpty() ? null : rows.get(0);
    }

    @Override
    @Nullable
    public ChatRecord findLatest(long cateId, long userId) {
        // The newest record of one category for one user by create_time. When two rows share that
        // time, whichever SQLite returns first is taken.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM chat_record WHERE cate_id = ? AND user_id = ? ORDER BY create_time DESC LIMIT 1", 2);
        statement.bindLong(1, cateId);
        statement.bindLong(2, userId);
        ArrayList<ChatRecord> rows = query(statement);
        return rows.isEmpty() ? null : rows.get(0);
    }

    @Override
    @Nullable
    public ChatRecord findFirst() {
        // The lowest id in the whole table, across all users and categories; null on an empty
        // table.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM chat_record ORDER BY id LIMIT 1", 0);
        ArrayList<ChatRecord> rows = query(statement);
        return rows.isEmpty() ? null : rows.get(0);
    }

    @Override
    @NonNull
    public ArrayList<ChatRecord> findPending(long cateId, long userId) {
        // Records with status 1 or 4 are returned with no ORDER BY, so they come back in whatever
        // order SQLite scans them.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM chat_record WHERE cate_id = ? AND user_id = ? AND (status = 1 OR status = 4)", 2);
        statement.bindLong(1, cateId);
        statement.bindLong(2, userId);
        return query(statement);
    }

    @Override
    @NonNull
    public ArrayList<ChatRecord> findCompleted(long cateId, long userId) {
        // Status 2 only, leaving out rows of type 1, newest first.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM chat_record WHERE cate_id = ? AND user_id = ? AND status = 2 AND type != 1 ORDER BY create_time DESC", 2);
        statement.bindLong(1, cateId);
        statement.bindLong(2, userId);
        return query(statement);
    }

    @Override
    @NonNull
    public ArrayList<ChatRecord> findPage(int limit, long cateId, long userId) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM chat_record WHERE cate_id = ? AND user_id = ? ORDER BY create_time DESC LIMIT ?", 3);
        statement.bindLong(1, cateId);
        statement.bindLong(2, userId);
        // The limit is bound as the third parameter. A limit of 20 returns the 20 newest rows for
        // the pair, or fewer if there are fewer; 0 returns none, and in SQLite a negative limit
        // means no limit.
        statement.bindLong(3, limit);
        return query(statement);
    }

    @Override
    @NonNull
    public ArrayList<ChatRecord> findByDay(long cateId, long userId, long createTime) {
        // Both create_time and the argument are taken as seconds since the epoch and turned into a
        // local-time yyyymmdd string. Rows match when they fall on the same local calendar day, so
        // two times 3600 seconds apart match unless a local midnight lies between them.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM chat_record WHERE cate_id = ? AND user_id = ? AND strftime('%Y%m%d', create_time, 'unixepoch', 'localtime') == strftime('%Y%m%d', ?, 'unixepoch', 'localtime')", 3);
        statement.bindLong(1, cateId);
        statement.bindLong(2, userId);
        statement.bindLong(3, createTime);
        return query(statement);
    }

    /** Runs the statement and maps every row; the cursor is closed and the statement released on every path. */
    @NonNull
    private ArrayList<ChatRecord> query(@NonNull RoomSQLiteQuery statement) {
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, statement, false, null);
        try {
            // Column indexes are looked up by name once, before the loop, so the mapping does not
            // depend on the column order of SELECT *. A missing column throws.
            int indexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int indexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int indexOfClientId = CursorUtil.getColumnIndexOrThrow(cursor, "client_id");
            int indexOfUserId = CursorUtil.getColumnIndexOrThrow(cursor, "user_id");
            int indexOfStatus = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            int indexOfAnswer = CursorUtil.getColumnIndexOrThrow(cursor, "answer");
            int indexOfReason = CursorUtil.getColumnIndexOrThrow(cursor, "reason");
            int indexOfCateId = CursorUtil.getColumnIndexOrThrow(cursor, "cate_id");
            int indexOfQuestion = CursorUtil.getColumnIndexOrThrow(cursor, "question");
            int indexOfCreateTime = CursorUtil.getColumnIndexOrThrow(cursor, "create_time");
            // The list is sized from the cursor's row count.
            ArrayList<ChatRecord> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // The arguments follow the ChatRecord constructor's order; client_id, answer and
                // reason turn a NULL column into null.
                result.add(new ChatRecord(
                        cursor.getLong(indexOfId),
                        cursor.getInt(indexOfType),
                        cursor.isNull(indexOfClientId) ? null : cursor.getString(indexOfClientId),
                        cursor.getLong(indexOfUserId),
                        cursor.getInt(indexOfStatus),
                        cursor.isNull(indexOfAnswer) ? null : cursor.getString(indexOfAnswer),
                        cursor.isNull(indexOfReason) ? null : cursor.getString(indexOfReason),
                        cursor.getLong(indexOfCateId),
                        cursor.getString(indexOfQuestion),
                        cursor.getLong(indexOfCreateTime)));
            }
            return result;
        } finally {
            // The cursor is closed and the statement goes back to Room's pool even when mapping
            // throws; the statement must not be used after release.
            cursor.close();
            statement.release();
        }
    }
}
