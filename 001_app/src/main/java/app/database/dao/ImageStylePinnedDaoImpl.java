/*
 * Room access to image_style_pinned rows, each holding a style_id, an image_type and a
 * create_time. Both queries fix image_type to 1 in the bound argument instead of taking it from
 * the caller. insert and delete use whatever type the entity carries, so a row written with
 * another type is stored and can be deleted but is never returned by these reads. Each write runs
 * in its own transaction through the two adapters built in the constructor. Each read borrows a
 * pooled query, maps columns by name and releases the query in a finally block.
 */
package app.database.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.pelnoren.bkfire.club.app.database.AppDatabase;
import com.pelnoren.bkfire.club.app.database.entity.ImageStylePinned;

import java.util.ArrayList;

// app.database.dao.ImageStylePinnedDaoImpl
public final class ImageStylePinnedDaoImpl implements ImageStylePinnedDao {
    public final RoomDatabase database;
    public final ImageStylePinnedInsertAdapter insertionAdapter;
    public final ImageStylePinnedDeleteAdapter deletionAdapter;

    public ImageStylePinnedDaoImpl(@NonNull AppDatabase database) {
        this.database = database;
        this.insertionAdapter = new ImageStylePinnedInsertAdapter(database);
        this.deletionAdapter = new ImageStylePinnedDeleteAdapter(database);
    }

    @Override // ImageStylePinnedDao
    public final ImageStylePinned findByStyleAndType(long styleId) {
        // Although the method takes only styleId, image_type is bound to the constant 1 below;
        // LIMIT 1 yields at most one row, and null comes back when none matches.
        String sql = "SELECT * FROM image_style_pinned WHERE style_id = ? AND image_type == ? LIMIT 1";
        // The count passed to acquire must equal the number of ? placeholders, here two.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, 2);
        query.bindLong(1, styleId);
        query.bindLong(2, 1);

        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            // getColumnIndexOrThrow resolves columns by name, so a schema missing any of these
            // columns throws instead of reading the wrong one.
            int styleIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "style_id");
            int imageTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "image_type");
            int createTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "create_time");

            ImageStylePinned result = null;
            if (cursor.moveToFirst()) {
                long rowStyleId = cursor.getLong(styleIdIndex);
                int rowImageType = cursor.getInt(imageTypeIndex);
                long rowCreateTime = cursor.getLong(createTimeIndex);
                result = new ImageStylePinned(rowStyleId, rowImageType, rowCreateTime);
            }
            return result;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override // ImageStylePinnedDao
    public final int delete(ImageStylePinned item) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // rows is the number removed by the adapter's keyed DELETE: 0 when no row matches the
            // item's style_id and image_type.
            int rows = this.deletionAdapter.handle(item);
            this.database.setTransactionSuccessful();
            return rows;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override // ImageStylePinnedDao
    public final long insert(ImageStylePinned item) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // The adapter uses INSERT OR REPLACE, so a row that conflicts on a unique key is
            // replaced instead of raising a constraint error.
            long insertedId = this.insertionAdapter.insertAndReturnId(item);
            this.database.setTransactionSuccessful();
            return insertedId;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override // ImageStylePinnedDao
    public final ArrayList findAllByType() {
        // Newest pins come first by create_time; when nothing has image_type 1 the result is an
        // empty list, never null.
        String sql = "SELECT * FROM image_style_pinned WHERE image_type == ? ORDER BY create_time DESC";
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, 1);
        query.bindLong(1, 1);

        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            int styleIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "style_id");
            int imageTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "image_type");
            int createTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "create_time");

            // getCount sizes the list up front, and moveToNext starting before the first row
            // visits every row in order.
            ArrayList<ImageStylePinned> items = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                long rowStyleId = cursor.getLong(styleIdIndex);
                int rowImageType = cursor.getInt(imageTypeIndex);
                long rowCreateTime = cursor.getLong(createTimeIndex);
                items.add(new ImageStylePinned(rowStyleId, rowImageType, rowCreateTime));
            }
            return items;
        } finally {
            cursor.close();
            query.release();
        }
    }
}
