/*
 * Reads and writes ArtworkInfo rows in the artwork_info table through a Room database. Insert,
 * update and delete each open a transaction and hand the entity to a matching adapter built in the
 * constructor. Each marks success only after that adapter returns, then ends the transaction in a
 * finally block, so an exception from the adapter leaves nothing committed. findById runs a
 * one-row parameterised query, maps each column into an ArtworkInfo, and turns JSON-text columns
 * into objects through the shared Converters instance. The style column must yield an object or
 * the read fails, while a missing or unparseable lora just becomes null.
 */
package app.database.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.converter.Converters;

import com.pelnoren.bkfire.club.app.database.AppDatabase;
import com.pelnoren.bkfire.club.app.database.entity.ArtworkInfo;
import com.pelnoren.bkfire.club.app.entity.ImageScale;
import com.pelnoren.bkfire.club.app.entity.ImageStyle;
import com.pelnoren.bkfire.club.app.entity.Lora;
import com.pelnoren.bkfire.club.app.entity.ServiceImageInfo;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.internal.Util;

import java.util.List;

public final class ArtworkInfoDaoImpl implements ArtworkInfoDao {
    // ================= 转换工具类 =================
    public final Converters converters = new Converters();

    /**
     * Database used by every method here for transactions and queries; it is set once in the
     * constructor.
     */
    public final RoomDatabase __db;
    public final ArtworkInfoInsertionAdapter insertAdapter;
    public final ArtworkInfoDeletionAdapter deleteAdapter;
    public final ArtworkInfoUpdateAdapter updateAdapter;

    public ArtworkInfoDaoImpl(@NonNull final AppDatabase database) {
        this.__db = database;
        // The insert and update adapters receive this DAO as well as the database, while the
        // delete adapter is given only the database.
        this.insertAdapter = new ArtworkInfoInsertionAdapter(this, database);
        this.deleteAdapter = new ArtworkInfoDeletionAdapter(database);
        this.updateAdapter = new ArtworkInfoUpdateAdapter(this, database);
    }

    // ================= Update =================

    @Override
    public int update(final ArtworkInfo info) {
        // Room's check that this blocking call is not made inside a suspending transaction; it
        // runs before beginTransaction, so it fails before any transaction is opened.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        int handled;
        try {
            handled = this.updateAdapter.handle(info);
            // Success is marked only after handle returns; if handle throws, endTransaction in the
            // finally block runs without it and the change is rolled back.
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
        return handled;
    }

    // ================= Delete =================

    @Override
    public int delete(final ArtworkInfo info) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        int handled;
        try {
            // Same transaction pattern as update: a failure in handle skips
            // setTransactionSuccessful, so no row is deleted.
            handled = this.deleteAdapter.handle(info);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
        return handled;
    }

    // ================= Insert =================

    @Override
    public long insert(final ArtworkInfo info) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        long insertedId;
        try {
            insertedId = this.insertAdapter.insertAndReturnId(info);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
        // The id is returned only after endTransaction has committed, so the caller never sees an
        // id for a rolled-back insert; a failure propagates as an exception instead.
        return insertedId;
    }

    // ================= Query by id =================

    @Override
    public ArtworkInfo findById(final long id) {
        // The id is bound to the single placeholder rather than written into the SQL text, and
        // LIMIT 1 means at most one row is read.
        final String sql = "SELECT * FROM artwork_info WHERE id = ? LIMIT 1";
        // RoomSQLiteQuery objects come from a shared pool sized by the argument count, here 1, so
        // the finally block must release this one back.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 1);
        statement.bindLong(1, id);

        this.__db.assertNotSuspendingTransaction();

        // Runs the query without copying the cursor and without a cancellation signal.
        Cursor cursor = DBUtil.query(this.__db, statement, false, null);
        try {
            // Column positions are looked up once by name; getColumnIndexOrThrow throws if any of
            // these columns is missing, before any row is read.
            int idIdx        = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int statusIdx    = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            int resultIdx    = CursorUtil.getColumnIndexOrThrow(cursor, "result");
            int userIdIdx    = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
            int promptIdx    = CursorUtil.getColumnIndexOrThrow(cursor, "prompt");
            int reasonIdx    = CursorUtil.getColumnIndexOrThrow(cursor, "reason");
            int scaleIdx     = CursorUtil.getColumnIndexOrThrow(cursor, "scale");
            int numIdx       = CursorUtil.getColumnIndexOrThrow(cursor, "n");
            int coinIdx      = CursorUtil.getColumnIndexOrThrow(cursor, "coin");
            int modelIdx     = CursorUtil.getColumnIndexOrThrow(cursor, "modelId");
            int styleIdx     = CursorUtil.getColumnIndexOrThrow(cursor, "style");
            int createIdx    = CursorUtil.getColumnIndexOrThrow(cursor, "createTime");
            int loraIdx      = CursorUtil.getColumnIndexOrThrow(cursor, "lora");

            // When no row matches, the cursor is empty, moveToFirst returns false and the method
            // returns null instead of throwing.
            if (cursor.moveToFirst()) {
                // id
                long idValue = cursor.getLong(idIdx);
                // status
                int status = cursor.getInt(statusIdx);
                // result
                String shotsJson = cursor.isNull(resultIdx) ? null : cursor.getString(resultIdx);
                // The result and scale columns hold JSON text; SQL NULL is passed to Converters as
                // a Java null, and Converters decides what that becomes.
                List<ServiceImageInfo> result = converters.parseImageInfoList(shotsJson);
                // userId
                long userId = cursor.getLong(userIdIdx);
                // prompt
                String prompt = cursor.getString(promptIdx);
                // reason
                String reason = cursor.isNull(reasonIdx) ? null : cursor.getString(reasonIdx);
                // scale
                String scaleJson = cursor.isNull(scaleIdx) ? null : cursor.getString(scaleIdx);
                ImageScale scale = converters.parseImageScale(scaleJson);
                // n
                int nValue = cursor.getInt(numIdx);
                // coin
                int coinValue = cursor.getInt(coinIdx);
                // modelId
                int modelId = cursor.getInt(modelIdx);
                // style (非空)
                String styleJson = cursor.isNull(styleIdx) ? null : cursor.getString(styleIdx);
                ImageStyle style;
                try {
                    if (styleJson == null) {
                        style = null;
                    } else {
                        // The JSON is parsed through the converters' style adapter; any exception,
                        // including malformed JSON, is printed and then treated like a missing
                        // value.
                        style = (ImageStyle) ((JsonAdapter) converters.imageStyleAdapter.getValue()).fromJson(styleJson);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    style = null;
                }
                // A NULL column and a parse failure both end here, so one bad style value makes
                // the whole lookup throw rather than return a partial ArtworkInfo.
                if (style == null) {
                    throw new IllegalStateException("Expected NON-NULL 'com.pelnoren.bkfire.club.app.entity.ImageStyle', but it was NULL.");
                }
                // createTime
                long createTimeValue = cursor.getLong(createIdx);
                // lora
                String loraJson = cursor.isNull(loraIdx) ? null : cursor.getString(loraIdx);
                Lora lora = null;
                try {
                    if (loraJson != null) {
                        // The Lora adapter is requested from the converters' Moshi instance on
                        // every read, with no qualifier annotations.
                        JsonAdapter adapter = converters.moshi.adapter(Lora.class, Util.NO_ANNOTATIONS, null);
                        lora = (Lora) adapter.fromJson(loraJson);
                    }
                } catch (Exception e) {
                    // Unlike style, a lora that fails to parse is dropped without a stack trace,
                    // and the row still loads with a null lora.
                    lora = null;
                }

                // Arguments follow the constructor's parameter order; swapping two values of the
                // same type, such as status and nValue, would still compile but load the wrong
                // data.
                return new ArtworkInfo(
                        idValue,
                        status,
                        result,
                        userId,
                        prompt,
                        reason,
                        scale,
                        nValue,
                        coinValue,
                        modelId,
                        style,
                        createTimeValue,
                        lora
                );
            } else {
                return null;
            }
        } finally {
            // Closing the cursor and releasing the pooled statement happen on every path,
            // including the null return and the style exception.
            cursor.close();
            statement.release();
        }
    }

}
