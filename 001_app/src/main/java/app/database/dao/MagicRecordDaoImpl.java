/*
 * Reads and writes MagicRecord rows through Room. insert, delete and update each wrap one adapter
 * call in a transaction of its own. Each commits only if the adapter returns without throwing, and
 * returns either the new row id or the number of rows touched. findById runs a one-row SELECT on
 * magic_record and rebuilds the record column by column, decoding the JSON columns through the
 * Converters instance that the insert and update adapters also reach through this DAO. A row whose
 * img or style is missing or cannot be decoded makes the lookup throw instead of returning a
 * partial record.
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
import com.pelnoren.bkfire.club.app.database.entity.MagicRecord;
import com.pelnoren.bkfire.club.app.entity.ImageScale;
import com.pelnoren.bkfire.club.app.entity.ImageStyle;
import com.pelnoren.bkfire.club.app.entity.ServiceImageInfo;

import app.converter.Converters;

import java.util.List;

public final class MagicRecordDaoImpl implements MagicRecordDao {
   @NonNull
   public final RoomDatabase database;
   @NonNull
   public final MagicRecordInsertAdapter insertionAdapter;
   @NonNull
   public final MagicRecordDeleteAdapter deletionAdapter;
   @NonNull
   public final MagicRecordUpdateAdapter updateAdapter;
   /**
    * A single Converters per DAO, shared with the insert and update adapters through the reference
    * to this DAO they receive.
    */
   @NonNull
   public final Converters converters = new Converters();

   public MagicRecordDaoImpl(@NonNull AppDatabase __db) {
      super();
      this.database = __db;
      // Field initialisers run before this body, so converters is already set when this is handed
      // to the adapters.
      this.insertionAdapter = new MagicRecordInsertAdapter(this, __db);
      this.deletionAdapter = new MagicRecordDeleteAdapter(__db);
      this.updateAdapter = new MagicRecordUpdateAdapter(this, __db);
   }

   @Override
   public long insert(@NonNull MagicRecord history) {
      // Room throws here if the caller is inside a suspending (coroutine) transaction, where this
      // blocking path must not be mixed in.
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();

      long insertedId;
      try {
         // setTransactionSuccessful is reached only when the insert did not throw, so
         // endTransaction in the finally block rolls back on any exception.
         insertedId = this.insertionAdapter.insertAndReturnId(history);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }

      return insertedId;
   }

   @Override
   public int delete(@NonNull MagicRecord history) {
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();

      int handledRows;
      try {
         // handle returns the number of rows affected, which is 0 when no row has the record's id.
         handledRows = this.deletionAdapter.handle(history);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }

      return handledRows;
   }

   @Override
   public int update(@NonNull MagicRecord history) {
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();

      int handledRows;
      try {
         handledRows = this.updateAdapter.handle(history);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }

      return handledRows;
   }

   @Override
   @Nullable
   public MagicRecord findById(long id) {
      // acquire takes a pooled query sized for one argument, and it must go back to the pool
      // through release in the finally block below.
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM magic_record WHERE id = ? LIMIT 1", 1);
      _statement.bindLong(1, id);
      this.database.assertNotSuspendingTransaction();
      // maybeCopy set to false keeps the live cursor, and null passes no cancellation signal.
      Cursor _cursor = DBUtil.query(this.database, _statement, false, null);

      MagicRecord _record;
      try {
         // Columns are resolved by name before any row is read, so a table missing one of them
         // throws IllegalArgumentException even when no row matches.
         int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
         int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
         int _cursorIndexOfResult = CursorUtil.getColumnIndexOrThrow(_cursor, "result");
         int _cursorIndexOfPrompt = CursorUtil.getColumnIndexOrThrow(_cursor, "prompt");
         int _cursorIndexOfRedrawStrength = CursorUtil.getColumnIndexOrThrow(_cursor, "redraw_strength");
         int _cursorIndexOfImg = CursorUtil.getColumnIndexOrThrow(_cursor, "img");
         int _cursorIndexOfMask = CursorUtil.getColumnIndexOrThrow(_cursor, "mask");
         int _cursorIndexOfImgType = CursorUtil.getColumnIndexOrThrow(_cursor, "img_type");
         int _cursorIndexOfReason = CursorUtil.getColumnIndexOrThrow(_cursor, "reason");
         int _cursorIndexOfRegenerate = CursorUtil.getColumnIndexOrThrow(_cursor, "regenerate");
         int _cursorIndexOfModelId = CursorUtil.getColumnIndexOrThrow(_cursor, "model_id");
         int _cursorIndexOfN = CursorUtil.getColumnIndexOrThrow(_cursor, "n");
         int _cursorIndexOfStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "style");
         int _cursorIndexOfCoin = CursorUtil.getColumnIndexOrThrow(_cursor, "coin");
         int _cursorIndexOfScale = CursorUtil.getColumnIndexOrThrow(_cursor, "scale");
         int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
         MagicRecord _result;
         // Only the first row is read, and an empty result gives null instead of an exception.
         if (_cursor.moveToFirst()) {
            long _tmpId = _cursor.getLong(_cursorIndexOfId);
            int _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            // _tmp is reused as scratch text for each nullable JSON column in turn: result, img,
            // mask, style and scale.
            String _tmp;
            if (_cursor.isNull(_cursorIndexOfResult)) {
               _tmp = null;
            } else {
               _tmp = _cursor.getString(_cursorIndexOfResult);
            }

            List<ServiceImageInfo> _tmpResult = this.converters.parseImageInfoList(_tmp);
            String _tmpPrompt = _cursor.getString(_cursorIndexOfPrompt);
            int _tmpRedrawStrength = _cursor.getInt(_cursorIndexOfRedrawStrength);
            if (_cursor.isNull(_cursorIndexOfImg)) {
               _tmp = null;
            } else {
               _tmp = _cursor.getString(_cursorIndexOfImg);
            }

            // Unparseable JSON is reported and treated as missing
            ServiceImageInfo _tmpImg;
            if (_tmp == null) {
               _tmpImg = null;
            } else {
               try {
                  _tmpImg = this.converters.imageInfoAdapter.getValue().fromJson(_tmp);
               } catch (Exception e) {
                  e.printStackTrace();
                  _tmpImg = null;
               }
            }
            // img is required. A NULL column and a decode failure both reach this point and abort
            // the lookup with IllegalStateException.
            if (_tmpImg == null) {
               throw new IllegalStateException("Expected NON-NULL 'com.pelnoren.bkfire.club.app.entity.ServiceImageInfo', but it was NULL.");
            }

            if (_cursor.isNull(_cursorIndexOfMask)) {
               _tmp = null;
            } else {
               _tmp = _cursor.getString(_cursorIndexOfMask);
            }

            ServiceImageInfo _tmpMask;
            // Unlike img, mask is optional: a NULL column or a failed decode both leave it null
            // without throwing.
            try {
               _tmpMask = _tmp == null ? null : this.converters.imageInfoAdapter.getValue().fromJson(_tmp);
            } catch (Exception e) {
               e.printStackTrace();
               _tmpMask = null;
            }
            int _tmpImgType = _cursor.getInt(_cursorIndexOfImgType);
            String _tmpReason = _cursor.getString(_cursorIndexOfReason);
            // SQLite has no boolean type, so any non-zero integer reads as true: 1 or 2 give true,
            // and 0 gives false.
            boolean _tmpRegenerate = _cursor.getInt(_cursorIndexOfRegenerate) != 0;
            long _tmpModelId = _cursor.getLong(_cursorIndexOfModelId);
            int _tmpN = _cursor.getInt(_cursorIndexOfN);
            if (_cursor.isNull(_cursorIndexOfStyle)) {
               _tmp = null;
            } else {
               _tmp = _cursor.getString(_cursorIndexOfStyle);
            }

            ImageStyle _tmpStyle;
            if (_tmp == null) {
               _tmpStyle = null;
            } else {
               try {
                  _tmpStyle = this.converters.imageStyleAdapter.getValue().fromJson(_tmp);
               } catch (Exception e) {
                  e.printStackTrace();
                  _tmpStyle = null;
               }
            }
            // style is mandatory like img, so a missing or unreadable style throws and has no
            // fallback.
            if (_tmpStyle == null) {
               throw new IllegalStateException("Expected NON-NULL 'com.pelnoren.bkfire.club.app.entity.ImageStyle', but it was NULL.");
            }

            int _tmpCoin = _cursor.getInt(_cursorIndexOfCoin);
            if (_cursor.isNull(_cursorIndexOfScale)) {
               _tmp = null;
            } else {
               _tmp = _cursor.getString(_cursorIndexOfScale);
            }

            // The raw scale text goes to parseImageScale even when it is null, so how a missing
            // scale is handled is decided in Converters.
            ImageScale _tmpScale = this.converters.parseImageScale(_tmp);
            long _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
            // Arguments are positional, and several are ints (status, redrawStrength, imgType, n,
            // coin), so a swapped order would still compile but silently mix up fields.
            _result = new MagicRecord(_tmpId, _tmpStatus, _tmpResult, _tmpPrompt, _tmpRedrawStrength, _tmpImg, _tmpMask, _tmpImgType, _tmpReason, _tmpRegenerate, _tmpModelId, _tmpN, _tmpStyle, _tmpCoin, _tmpScale, _tmpCreateTime);
         } else {
            _result = null;
         }

         _record = _result;
      } finally {
         // The cursor is closed and the pooled query released even when decoding throws partway
         // through the row.
         _cursor.close();
         _statement.release();
      }

      return _record;
   }
}
