/*
 * Defines the concrete Room database that creates, checks and migrates six tables and hands out
 * one shared DAO object per table. Opening goes through createOpenHelper: its RoomOpenHelper
 * delegate creates the tables on a fresh file, compares the live layout of each table against the
 * expected one after an upgrade, and on open stores the connection and starts change tracking. The
 * invalidation tracker watches the same six table names, so observers hear about writes made
 * through the DAOs. clearAllTables empties every table in one transaction and then shrinks the
 * file. The migration list and the converter and spec maps are read by the RoomDatabase base class
 * while it sets up the database.
 */
package com.pelnoren.bkfire.club.app.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.db.migration.ArtWorkScaleMigration;
import app.db.migration.ArtWorkTableMigration;
import app.db.migration.ArtworkInfoMigration;
import app.db.migration.ChatRecordReasonMigration;
import app.db.migration.ChatTypeMigration;
import app.db.migration.ChatUserIdMigration;
import app.db.migration.EmptyMigration;
import app.db.migration.GiftBoxMigration;
import app.db.migration.ImageStylePinnedMigration;
import app.db.migration.MagicRecordMigration;
import app.db.migration.MaskImageMigration;

import app.database.dao.ArtworkInfoDao;
import app.database.dao.ArtworkInfoDaoImpl;
import app.database.dao.ChatRecordDao;
import app.database.dao.ChatRecordDaoImpl;
import app.database.dao.ChooseImageRecordDao;
import app.database.dao.ChooseImageRecordDaoImpl;
import app.database.dao.GiftBoxTimeDao;
import app.database.dao.GiftBoxTimeDaoImpl;
import app.database.dao.ImageStylePinnedDao;
import app.database.dao.ImageStylePinnedDaoImpl;
import app.database.dao.MagicRecordDao;
import app.database.dao.MagicRecordDaoImpl;

/**
 * Subclass of AppDatabase that supplies each abstract DAO getter and the setup hooks. Every DAO
 * implementation receives this object, so all of them share one open helper, one transaction scope
 * and one invalidation tracker.
 */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Lazily built DAO instances, one per table. They are volatile so that the unlocked null check
     * in each getter sees a fully constructed object once another thread has published it; they
     * stay null until their getter is first called.
     */
    public volatile ChatRecordDaoImpl chatRecordDao;

    public volatile ArtworkInfoDaoImpl artworkInfoDao;

    public volatile MagicRecordDaoImpl magicRecordDao;

    public volatile ChooseImageRecordDaoImpl chooseImageRecordDao;

    public volatile GiftBoxTimeDaoImpl giftBoxTimeDao;

    public volatile ImageStylePinnedDaoImpl imageStylePinnedDao;

    @Override
    @NonNull
    public SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration configuration) {
        // Schema version 13 passed to the delegate is the version the open helper upgrades to. The
        // two hash strings after the delegate are the identity hash written into room_master_table
        // and an older-format hash; RoomOpenHelper compares the stored hash with them on open to
        // detect a file whose schema does not match this code.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(13) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // type defaults to 2 and user_id to 0, so an insert that leaves them out stores
                // those values. The same defaults must appear in the validation map below, or a
                // freshly created table would fail its own check.
                db.execSQL("CREATE TABLE IF NOT EXISTS `chat_record` (`id` INTEGER NOT NULL, `type` INTEGER NOT NULL DEFAULT 2, `client_id` TEXT, `user_id` INTEGER NOT NULL DEFAULT 0, `status` INTEGER NOT NULL, `answer` TEXT, `reason` TEXT, `cate_id` INTEGER NOT NULL, `question` TEXT NOT NULL, `create_time` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `artwork_info` (`id` INTEGER NOT NULL, `status` INTEGER NOT NULL, `result` TEXT NOT NULL, `userId` INTEGER NOT NULL, `prompt` TEXT NOT NULL, `reason` TEXT, `scale` TEXT NOT NULL, `n` INTEGER NOT NULL, `coin` INTEGER NOT NULL, `modelId` INTEGER NOT NULL, `style` TEXT NOT NULL, `createTime` INTEGER NOT NULL, `lora` TEXT, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `magic_record` (`id` INTEGER NOT NULL, `status` INTEGER NOT NULL, `result` TEXT NOT NULL, `prompt` TEXT NOT NULL, `redraw_strength` INTEGER NOT NULL DEFAULT 5, `img` TEXT NOT NULL, `mask` TEXT, `img_type` INTEGER NOT NULL DEFAULT 1, `reason` TEXT NOT NULL, `regenerate` INTEGER NOT NULL, `model_id` INTEGER NOT NULL, `n` INTEGER NOT NULL, `style` TEXT NOT NULL, `coin` INTEGER NOT NULL, `scale` TEXT NOT NULL, `create_time` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // AUTOINCREMENT makes SQLite hand out ids larger than any ever used, so the id of
                // a deleted row is not reused. id is the only key column and is listed last here,
                // which the validation accepts because columns are compared by name, not position.
                db.execSQL("CREATE TABLE IF NOT EXISTS `choose_image_record` (`path` TEXT NOT NULL, `create_time` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `gift_box_time` (`user_id` INTEGER NOT NULL, `start_countdown_time` INTEGER NOT NULL, `purchased` INTEGER NOT NULL, PRIMARY KEY(`user_id`))");
                // Composite key: a row is unique per pair of style_id and image_type, so the same
                // style can be pinned once for each image type. A second insert with an existing
                // pair conflicts unless the DAO resolves it.
                db.execSQL("CREATE TABLE IF NOT EXISTS `image_style_pinned` (`style_id` INTEGER NOT NULL, `image_type` INTEGER NOT NULL, `create_time` INTEGER NOT NULL, PRIMARY KEY(`style_id`, `image_type`))");
                // Room's bookkeeping table holds a single row with id 42 storing the identity
                // hash. INSERT OR REPLACE keeps it at one row even if creation runs against an
                // existing file.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7eda0060b2c0e86802d701e604aca440')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Drops only the six app tables; room_master_table is left and rewritten when
                // createAllTables runs next. Callbacks hear of the destructive migration after the
                // drops so they can react to the lost data.
                db.execSQL("DROP TABLE IF EXISTS `chat_record`");
                db.execSQL("DROP TABLE IF EXISTS `artwork_info`");
                db.execSQL("DROP TABLE IF EXISTS `magic_record`");
                db.execSQL("DROP TABLE IF EXISTS `choose_image_record`");
                db.execSQL("DROP TABLE IF EXISTS `gift_box_time`");
                db.execSQL("DROP TABLE IF EXISTS `image_style_pinned`");
                // mCallbacks may be null when no callbacks were registered on the builder, hence
                // the guard before iterating.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                // Runs after the tables exist, so registered callbacks can seed rows into a new
                // database.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // The connection is stored and the invalidation tracker bound to it before user
                // callbacks run, so a callback that queries or observes tables already has a
                // working database and tracker.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                // Removes the content-sync triggers that Room attaches to full-text tables before
                // migrations change the schema.
                DBUtil.dropFtsSyncTriggers(db);
            }

            // No extra work after migrating; validation runs separately through onValidateSchema.
            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            // Builds the expected layout of each table and compares it with what TableInfo.read
            // finds in the file. Tables are checked in a fixed order and the first mismatch
            // returns a failed result naming that table with both layouts, which makes the open
            // fail instead of running DAOs against the wrong columns.
            @Override
            @NonNull
            public RoomOpenHelper.ValidationResult onValidateSchema(
                    @NonNull final SupportSQLiteDatabase db) {
                // Column arguments are name, SQL type, NOT NULL flag, position in the primary key
                // (0 for non-key columns) and default value text. For example id gets 1 because it
                // is the only key column, while type carries default "2" to match DEFAULT 2 in the
                // CREATE statement.
                final HashMap<String, TableInfo.Column> _columnsChatRecord = new HashMap<String, TableInfo.Column>(10);
                _columnsChatRecord.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChatRecord.put("type", new TableInfo.Column("type", "INTEGER", true, 0, "2", TableInfo.CREATED_FROM_ENTITY));
                _columnsChatRecord.put("client_id", new TableInfo.Column("client_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChatRecord.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
                _columnsChatRecord.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChatRecord.put("answer", new TableInfo.Column("answer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChatRecord.put("reason", new TableInfo.Column("reason", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChatRecord.put("cate_id", new TableInfo.Column("cate_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChatRecord.put("question", new TableInfo.Column("question", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChatRecord.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // No foreign keys or indices are declared, so the live table must have none either
                // for the comparison to pass.
                final HashSet<TableInfo.ForeignKey> _foreignKeysChatRecord = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesChatRecord = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoChatRecord = new TableInfo("chat_record", _columnsChatRecord, _foreignKeysChatRecord, _indicesChatRecord);
                final TableInfo _existingChatRecord = TableInfo.read(db, "chat_record");
                // TableInfo equality compares the column maps, foreign keys and indices; a table
                // missing from the file reads back with no columns and fails here.
                if (!_infoChatRecord.equals(_existingChatRecord)) {
                    return new RoomOpenHelper.ValidationResult(false, "chat_record(com.pelnoren.bkfire.club.app.database.entity.ChatRecord).\n"
                            + " Expected:\n" + _infoChatRecord + "\n"
                            + " Found:\n" + _existingChatRecord);
                }
                // artwork_info uses camelCase column names (userId, modelId, createTime), unlike
                // the snake_case tables, so queries must use these exact spellings.
                final HashMap<String, TableInfo.Column> _columnsArtworkInfo = new HashMap<String, TableInfo.Column>(13);
                _columnsArtworkInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsArtworkInfo.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsArtworkInfo.put("result", new TableInfo.Column("result", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsArtworkInfo.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsArtworkInfo.put("prompt", new TableInfo.Column("prompt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsArtworkInfo.put("reason", new TableInfo.Column("reason", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsArtworkInfo.put("scale", new TableInfo.Column("scale", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsArtworkInfo.put("n", new TableInfo.Column("n", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsArtworkInfo.put("coin", new TableInfo.Column("coin", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsArtworkInfo.put("modelId", new TableInfo.Column("modelId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsArtworkInfo.put("style", new TableInfo.Column("style", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsArtworkInfo.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsArtworkInfo.put("lora", new TableInfo.Column("lora", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysArtworkInfo = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesArtworkInfo = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoArtworkInfo = new TableInfo("artwork_info", _columnsArtworkInfo, _foreignKeysArtworkInfo, _indicesArtworkInfo);
                final TableInfo _existingArtworkInfo = TableInfo.read(db, "artwork_info");
                if (!_infoArtworkInfo.equals(_existingArtworkInfo)) {
                    return new RoomOpenHelper.ValidationResult(false, "artwork_info(com.pelnoren.bkfire.club.app.database.entity.ArtworkInfo).\n"
                            + " Expected:\n" + _infoArtworkInfo + "\n"
                            + " Found:\n" + _existingArtworkInfo);
                }
                // magic_record has two defaults that must match the CREATE statement:
                // redraw_strength 5 and img_type 1. Here reason is NOT NULL, while in chat_record
                // and artwork_info the same-named column may be null.
                final HashMap<String, TableInfo.Column> _columnsMagicRecord = new HashMap<String, TableInfo.Column>(16);
                _columnsMagicRecord.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMagicRecord.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMagicRecord.put("result", new TableInfo.Column("result", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMagicRecord.put("prompt", new TableInfo.Column("prompt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMagicRecord.put("redraw_strength", new TableInfo.Column("redraw_strength", "INTEGER", true, 0, "5", TableInfo.CREATED_FROM_ENTITY));
                _columnsMagicRecord.put("img", new TableInfo.Column("img", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMagicRecord.put("mask", new TableInfo.Column("mask", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMagicRecord.put("img_type", new TableInfo.Column("img_type", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY));
                _columnsMagicRecord.put("reason", new TableInfo.Column("reason", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMagicRecord.put("regenerate", new TableInfo.Column("regenerate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMagicRecord.put("model_id", new TableInfo.Column("model_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMagicRecord.put("n", new TableInfo.Column("n", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMagicRecord.put("style", new TableInfo.Column("style", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMagicRecord.put("coin", new TableInfo.Column("coin", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMagicRecord.put("scale", new TableInfo.Column("scale", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMagicRecord.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysMagicRecord = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesMagicRecord = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoMagicRecord = new TableInfo("magic_record", _columnsMagicRecord, _foreignKeysMagicRecord, _indicesMagicRecord);
                final TableInfo _existingMagicRecord = TableInfo.read(db, "magic_record");
                if (!_infoMagicRecord.equals(_existingMagicRecord)) {
                    return new RoomOpenHelper.ValidationResult(false, "magic_record(com.pelnoren.bkfire.club.app.database.entity.MagicRecord).\n"
                            + " Expected:\n" + _infoMagicRecord + "\n"
                            + " Found:\n" + _existingMagicRecord);
                }
                final HashMap<String, TableInfo.Column> _columnsChooseImageRecord = new HashMap<String, TableInfo.Column>(3);
                _columnsChooseImageRecord.put("path", new TableInfo.Column("path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChooseImageRecord.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // Key position 1 for id matches the AUTOINCREMENT key even though it is the last
                // column in the CREATE statement.
                _columnsChooseImageRecord.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysChooseImageRecord = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesChooseImageRecord = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoChooseImageRecord = new TableInfo("choose_image_record", _columnsChooseImageRecord, _foreignKeysChooseImageRecord, _indicesChooseImageRecord);
                final TableInfo _existingChooseImageRecord = TableInfo.read(db, "choose_image_record");
                if (!_infoChooseImageRecord.equals(_existingChooseImageRecord)) {
                    return new RoomOpenHelper.ValidationResult(false, "choose_image_record(com.pelnoren.bkfire.club.app.database.entity.ChooseImageRecord).\n"
                            + " Expected:\n" + _infoChooseImageRecord + "\n"
                            + " Found:\n" + _existingChooseImageRecord);
                }
                final HashMap<String, TableInfo.Column> _columnsGiftBoxTime = new HashMap<String, TableInfo.Column>(3);
                // user_id is the sole key, so gift_box_time keeps at most one row per user.
                _columnsGiftBoxTime.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGiftBoxTime.put("start_countdown_time", new TableInfo.Column("start_countdown_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGiftBoxTime.put("purchased", new TableInfo.Column("purchased", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysGiftBoxTime = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesGiftBoxTime = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoGiftBoxTime = new TableInfo("gift_box_time", _columnsGiftBoxTime, _foreignKeysGiftBoxTime, _indicesGiftBoxTime);
                final TableInfo _existingGiftBoxTime = TableInfo.read(db, "gift_box_time");
                if (!_infoGiftBoxTime.equals(_existingGiftBoxTime)) {
                    return new RoomOpenHelper.ValidationResult(false, "gift_box_time(com.pelnoren.bkfire.club.app.database.entity.GiftBoxTime).\n"
                            + " Expected:\n" + _infoGiftBoxTime + "\n"
                            + " Found:\n" + _existingGiftBoxTime);
                }
                final HashMap<String, TableInfo.Column> _columnsImageStylePinned = new HashMap<String, TableInfo.Column>(3);
                // Positions 1 and 2 record the order of the composite key; swapping them would no
                // longer match the PRIMARY KEY(style_id, image_type) clause and validation would
                // fail.
                _columnsImageStylePinned.put("style_id", new TableInfo.Column("style_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsImageStylePinned.put("image_type", new TableInfo.Column("image_type", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsImageStylePinned.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysImageStylePinned = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesImageStylePinned = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoImageStylePinned = new TableInfo("image_style_pinned", _columnsImageStylePinned, _foreignKeysImageStylePinned, _indicesImageStylePinned);
                final TableInfo _existingImageStylePinned = TableInfo.read(db, "image_style_pinned");
                if (!_infoImageStylePinned.equals(_existingImageStylePinned)) {
                    return new RoomOpenHelper.ValidationResult(false, "image_style_pinned(com.pelnoren.bkfire.club.app.database.entity.ImageStylePinned).\n"
                            + " Expected:\n" + _infoImageStylePinned + "\n"
                            + " Found:\n" + _existingImageStylePinned);
                }
                // Reached only when all six tables matched.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "7eda0060b2c0e86802d701e604aca440", "7b6e5ee8310b94d86bb9267e0749b940");
        // The database file name comes from the builder configuration; the callback ties SQLite's
        // create, upgrade and open events to the delegate above.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        // The factory from the configuration decides which SQLite implementation backs the helper,
        // so this class does not depend on a specific driver.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    /**
     * Lists the tables whose writes are tracked. The shadow-table and view maps are empty because
     * the schema declares no full-text tables or views.
     */
    @Override
    @NonNull
    public InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // The names must match the real table names exactly; a table left out here would not
        // notify observers when it changes.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "chat_record","artwork_info","magic_record","choose_image_record","gift_box_time","image_style_pinned");
    }

    @Override
    public void clearAllTables() {
        // Fails when called on the main thread unless the builder allowed main-thread queries,
        // since deleting every row and vacuuming can take a long time.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // All six deletes share one transaction, so either every table is emptied or, if a
            // delete throws, none is.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `chat_record`");
            _db.execSQL("DELETE FROM `artwork_info`");
            _db.execSQL("DELETE FROM `magic_record`");
            _db.execSQL("DELETE FROM `choose_image_record`");
            _db.execSQL("DELETE FROM `gift_box_time`");
            _db.execSQL("DELETE FROM `image_style_pinned`");
            // Without this mark endTransaction rolls back, so an exception in any delete leaves
            // all tables untouched.
            super.setTransactionSuccessful();
        } finally {
            // Ends the transaction in finally so the connection is released even when a delete
            // fails.
            super.endTransaction();
            // A full checkpoint copies pages from the write-ahead log into the main file, so
            // VACUUM works on the current data. The cursor is closed at once because only the side
            // effect is wanted.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so it runs only when no outer
            // transaction is still open on this connection.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    /**
     * Double-checked lazy creation: the first null check avoids taking the lock once the DAO
     * exists; the second, under the lock, stops two threads from both building one. Every caller
     * gets the same instance.
     */
    @Override
    public ChooseImageRecordDao getChooseImageRecordDao() {
        if (chooseImageRecordDao != null) {
            return chooseImageRecordDao;
        } else {
            synchronized(this) {
                if(chooseImageRecordDao == null) {
                    chooseImageRecordDao = new ChooseImageRecordDaoImpl(this);
                }
                return chooseImageRecordDao;
            }
        }
    }

    /**
     * Same locking pattern as the other getters; the DAO is bound to this database for its
     * transactions and tracker.
     */
    @Override
    public ChatRecordDao getChatRecordDao() {
        if (chatRecordDao != null) {
            return chatRecordDao;
        } else {
            synchronized(this) {
                if(chatRecordDao == null) {
                    chatRecordDao = new ChatRecordDaoImpl(this);
                }
                return chatRecordDao;
            }
        }
    }

    /**
     * Same lazy, locked creation; later calls return the cached artworkInfoDao without locking.
     */
    @Override
    public ArtworkInfoDao getArtworkInfoDao() {
        if (artworkInfoDao != null) {
            return artworkInfoDao;
        } else {
            synchronized(this) {
                if(artworkInfoDao == null) {
                    artworkInfoDao = new ArtworkInfoDaoImpl(this);
                }
                return artworkInfoDao;
            }
        }
    }

    /**
     * Same lazy, locked creation for the magic_record DAO.
     */
    @Override
    public MagicRecordDao getMagicRecordDao() {
        if (magicRecordDao != null) {
            return magicRecordDao;
        } else {
            synchronized(this) {
                if(magicRecordDao == null) {
                    magicRecordDao = new MagicRecordDaoImpl(this);
                }
                return magicRecordDao;
            }
        }
    }

    /**
     * Same lazy, locked creation for the gift_box_time DAO.
     */
    @Override
    public GiftBoxTimeDao getGiftBoxTimeDao() {
        if (giftBoxTimeDao != null) {
            return giftBoxTimeDao;
        } else {
            synchronized(this) {
                if(giftBoxTimeDao == null) {
                    giftBoxTimeDao = new GiftBoxTimeDaoImpl(this);
                }
                return giftBoxTimeDao;
            }
        }
    }

    /**
     * Same lazy, locked creation for the image_style_pinned DAO.
     */
    @Override
    public ImageStylePinnedDao getImageStylePinnedDao() {
        if (imageStylePinnedDao != null) {
            return imageStylePinnedDao;
        } else {
            synchronized(this) {
                if(imageStylePinnedDao == null) {
                    imageStylePinnedDao = new ImageStylePinnedDaoImpl(this);
                }
                return imageStylePinnedDao;
            }
        }
    }

    /**
     * Returns the migration steps the base class adds to its migration set; Room picks steps by
     * their start and end versions, so what counts is the version pairs they cover, not their
     * order in the list.
     */
    @Override
    @NonNull
    public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        List<Migration> autoMigrationList = new ArrayList<>();
        // The same migration class is used twice, built with arguments 0 and 1, so the argument
        // selects which step it performs.
        autoMigrationList.add(new ChatRecordReasonMigration(0));
        autoMigrationList.add(new ArtWorkTableMigration(2,3));
        autoMigrationList.add(new ChatUserIdMigration(3,4));
        autoMigrationList.add(new ArtWorkScaleMigration(4,5));
        autoMigrationList.add(new EmptyMigration(5,6));
        // These four are built without arguments, so their version ranges are set inside their own
        // classes.
        autoMigrationList.add(new ArtworkInfoMigration());
        autoMigrationList.add(new MagicRecordMigration());
        autoMigrationList.add(new ChatTypeMigration());
        autoMigrationList.add(new ChatRecordReasonMigration(1));
        // The explicit pairs 10 to 11, 11 to 12 and 12 to 13 carry the schema up to version 13,
        // the version passed to the delegate.
        autoMigrationList.add(new MaskImageMigration(10, 11));
        autoMigrationList.add(new GiftBoxMigration(11, 12));
        autoMigrationList.add(new ImageStylePinnedMigration(12, 13));
        return autoMigrationList;
    }

    @NonNull
    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // Empty because none of the listed migrations needs a spec object supplied through the
        // builder.
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    @NonNull
    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Each DAO maps to an empty list, meaning none of them needs a type converter supplied at
        // build time.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(ChatRecordDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(ArtworkInfoDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(MagicRecordDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(ChooseImageRecordDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(GiftBoxTimeDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(ImageStylePinnedDao.class, Collections.<Class<?>>emptyList());
        return _typeConvertersMap;
    }
}
