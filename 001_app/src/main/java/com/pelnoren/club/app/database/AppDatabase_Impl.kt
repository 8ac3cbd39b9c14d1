/*
 * Supplies Room's implementation of AppDatabase at schema version 10, over four tables:
 * chat_record, artwork_info, magic_record and choose_image_record. createOpenHelper builds the
 * open callback that Room drives. It creates every table in a new file, drops them on destructive
 * migration, forwards create and open events to registered callbacks, and checks each live table
 * against the expected schema after creation or migration. getAutoMigrations returns the automatic
 * steps that Room chains toward version 10, and the DAO accessors hand out implementations built
 * lazily, once per database instance. A table that is added or renamed must be changed in
 * createAllTables, dropAllTables, the invalidation tracker and onValidateSchema together.
 */
package com.pelnoren.club.app.database

import androidx.annotation.NonNull
import androidx.room.RoomOpenHelper
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import dao.ArtworkInfoDao
import dao.ArtworkInfoDao_Impl
import dao.ChatRecordDao
import dao.ChatRecordDao_Impl
import dao.ChooseImageRecordDao
import dao.ChooseImageRecordDao_Impl
import dao.MagicRecordDao
import dao.MagicRecordDao_Impl
import migration.AutoMigrationGroup
import migration.EighthAutoMigration
import migration.FourthAutoMigration
import migration.SecondAutoMigration
import migration.SeventhAutoMigration
import migration.SixthAutoMigration
import migration.ThirdAutoMigration

@Suppress("UNCHECKED_CAST", "DEPRECATION")
class AppDatabase_Impl : AppDatabase() {
    /**
     * Each DAO is built on its first request and then reused for the life of this database object;
     * lazy's default synchronized mode means concurrent first calls still create only one.
     */
    private val _chatRecordDao by lazy { ChatRecordDao_Impl(this) }

    private val _artworkInfoDao by lazy { ArtworkInfoDao_Impl(this) }

    private val _magicRecordDao by lazy { MagicRecordDao_Impl(this) }

    private val _chooseImageRecordDao by lazy { ChooseImageRecordDao_Impl(this) }

    /**
     * Observers are notified only for the four tables named here. The two empty maps mean there
     * are no shadow tables and no views, so a new table whose queries should refresh observers
     * must be added to this list.
     */
    override fun createInvalidationTracker(): InvalidationTracker = InvalidationTracker(
        this, mapOf(), mapOf(), "chat_record", "artwork_info", "magic_record", "choose_image_record"
    )

    /**
     * Room calls this while it builds the database. The returned helper opens the file lazily, and
     * on the first open RoomOpenHelper compares the stored identity hash and version with the
     * values passed below to decide between creating, migrating or just opening.
     */
    override fun createOpenHelper(@NonNull config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // The two strings after the delegate are the current identity hash and a legacy hash,
        // which is also accepted when an existing file is checked.
        val _openCallback = RoomOpenHelper(
            config,
            object : RoomOpenHelper.Delegate(10) {
                // Runs only when the file is new. The DEFAULT clauses here (type 2, user_id 0,
                // redraw_strength 5) must match the default values given to TableInfo.Column in
                // onValidateSchema, which compares them.
                override fun createAllTables(_db: SupportSQLiteDatabase) {
                    // type and user_id have defaults, so a row inserted without them still
                    // satisfies NOT NULL.
                    _db.execSQL("CREATE TABLE IF NOT EXISTS `chat_record` (`id` INTEGER NOT NULL, `type` INTEGER NOT NULL DEFAULT 2, `client_id` TEXT, `user_id` INTEGER NOT NULL DEFAULT 0, `status` INTEGER NOT NULL, `answer` TEXT, `reason` TEXT, `cate_id` INTEGER NOT NULL, `question` TEXT NOT NULL, `create_time` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                    _db.execSQL("CREATE TABLE IF NOT EXISTS `artwork_info` (`id` INTEGER NOT NULL, `status` INTEGER NOT NULL, `result` TEXT NOT NULL, `userId` INTEGER NOT NULL, `prompt` TEXT NOT NULL, `reason` TEXT, `scale` TEXT NOT NULL, `n` INTEGER NOT NULL, `coin` INTEGER NOT NULL, `modelId` INTEGER NOT NULL, `style` TEXT NOT NULL, `createTime` INTEGER NOT NULL, `lora` TEXT, PRIMARY KEY(`id`))")
                    _db.execSQL("CREATE TABLE IF NOT EXISTS `magic_record` (`id` INTEGER NOT NULL, `status` INTEGER NOT NULL, `result` TEXT NOT NULL, `prompt` TEXT NOT NULL, `redraw_strength` INTEGER NOT NULL DEFAULT 5, `img` TEXT NOT NULL, `reason` TEXT NOT NULL, `regenerate` INTEGER NOT NULL, `model_id` INTEGER NOT NULL, `n` INTEGER NOT NULL, `style` TEXT NOT NULL, `coin` INTEGER NOT NULL, `scale` TEXT NOT NULL, `create_time` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                    // AUTOINCREMENT keeps SQLite from reusing the ids of deleted rows.
                    _db.execSQL("CREATE TABLE IF NOT EXISTS `choose_image_record` (`path` TEXT NOT NULL, `create_time` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
                    // Room stores the schema's identity hash in row 42 of this table. Every later
                    // open compares it with the first hash passed to RoomOpenHelper, so the two
                    // literals must stay identical.
                    _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                    _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1da21a0f806eb63fb801a20762991220')")
                }

                // Used for destructive migration: it drops all four tables and then notifies each
                // registered callback through onDestructiveMigration. Room recreates the tables
                // afterwards through createAllTables.
                override fun dropAllTables(_db: SupportSQLiteDatabase) {
                    _db.execSQL("DROP TABLE IF EXISTS `chat_record`")
                    _db.execSQL("DROP TABLE IF EXISTS `artwork_info`")
                    _db.execSQL("DROP TABLE IF EXISTS `magic_record`")
                    _db.execSQL("DROP TABLE IF EXISTS `choose_image_record`")
                    // mCallbacks stays null when the builder registered no callbacks, so every
                    // forwarding loop in this delegate checks for null first.
                    val _callbacks = mCallbacks
                    if (_callbacks != null) {
                        for (_callback in _callbacks) {
                            _callback.onDestructiveMigration(_db)
                        }
                    }
                }

                // Called after the tables of a new file have been created and validated, so
                // callbacks see the full schema.
                override fun onCreate(_db: SupportSQLiteDatabase) {
                    val _callbacks = mCallbacks
                    if (_callbacks != null) {
                        for (_callback in _callbacks) {
                            _callback.onCreate(_db)
                        }
                    }
                }

                // mDatabase is assigned and the invalidation tracker is set up on this connection
                // before the callbacks run. This way, queries made from a callback's onOpen
                // already go to this database and are tracked.
                override fun onOpen(_db: SupportSQLiteDatabase) {
                    mDatabase = _db
                    internalInitInvalidationTracker(_db)
                    val _callbacks = mCallbacks
                    if (_callbacks != null) {
                        for (_callback in _callbacks) {
                            _callback.onOpen(_db)
                        }
                    }
                }

                // Runs before the migration steps and removes any of Room's FTS content-sync
                // triggers from the file.
                override fun onPreMigrate(_db: SupportSQLiteDatabase) {
                    dropFtsSyncTriggers(_db)
                }

                // Nothing extra is needed once the migrations have run.
                override fun onPostMigrate(_db: SupportSQLiteDatabase) {
                }

                // Builds the expected shape of each table and compares it with the live schema
                // read from the file, one table at a time in creation order. The first mismatch
                // returns a failed result that names the table and entity and shows both shapes,
                // and RoomOpenHelper turns that result into an exception. Example: a file whose
                // chat_record lacks user_id fails at the first check, before artwork_info is read.
                override fun onValidateSchema(_db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
                    // The initial capacity of 10 equals the table's column count; it only sizes
                    // the map.
                    val _columnsChatRecord: HashMap<String, TableInfo.Column> =
                        HashMap<String, TableInfo.Column>(10)
                    // The Column arguments are name, SQL type, not-null flag, primary key
                    // position, default value and origin. Position 1 makes id the only key column,
                    // and 0 leaves a column out of the key.
                    _columnsChatRecord.put(
                        "id",
                        TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY)
                    )
                    // The default text "2" mirrors DEFAULT 2 in createAllTables; a migration that
                    // adds this column must use the same default.
                    _columnsChatRecord.put(
                        "type",
                        TableInfo.Column("type", "INTEGER", true, 0, "2", TableInfo.CREATED_FROM_ENTITY)
                    )
                    // client_id, answer and reason are nullable here, matching the columns without
                    // NOT NULL in createAllTables.
                    _columnsChatRecord.put(
                        "client_id",
                        TableInfo.Column("client_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                    )
                    _columnsChatRecord.put(
                        "user_id",
                        TableInfo.Column("user_id", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY)
                    )
                    _columnsChatRecord.put(
                        "status",
                        TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                    )
                    _columnsChatRecord.put(
                        "answer",
                        TableInfo.Column("answer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                    )
                    _columnsChatRecord.put(
                        "reason",
                        TableInfo.Column("reason", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                    )
                    _columnsChatRecord.put(
                        "cate_id",
                        TableInfo.Column("cate_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                    )
                    _columnsChatRecord.put(
                        "question",
                        TableInfo.Column("question", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                    )
                    _columnsChatRecord.put(
                        "create_time",
                        TableInfo.Column(
                            "create_time",
                            "INTEGER",
                            true,
                            0,
                            null,
                            TableInfo.CREATED_FROM_ENTITY
                        )
                    )
                    // The empty sets assert that chat_record has no foreign keys or indices;
                    // adding an index in a migration without listing it here makes validation
                    // fail.
                    val _foreignKeysChatRecord: HashSet<TableInfo.ForeignKey> =
                        HashSet<TableInfo.ForeignKey>(0)
                    val _indicesChatRecord: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
                    val _infoChatRecord: TableInfo = TableInfo(
                        "chat_record", _columnsChatRecord, _foreignKeysChatRecord,
                        _indicesChatRecord
                    )
                    // read takes the live columns, keys and indices of the named table from the
                    // opened file.
                    val _existingChatRecord: TableInfo =
                        read(_db, "chat_record")
                    // The message includes both the table name and the entity class name, so the
                    // failing table can be identified.
                    if (!_infoChatRecord.equals(_existingChatRecord)) {
                        return RoomOpenHelper.ValidationResult(
                            false,
                            "chat_record(com.pelnoren.club.app.database.entity.ChatRecord).\n" +
                                    " Expected:\n" + _infoChatRecord + "\n" +
                                    " Found:\n" + _existingChatRecord
                        )
                    }
                    // artwork_info uses camelCase column names (userId, modelId, createTime),
                    // while the other tables use snake_case, so queries against it must use these
                    // exact spellings.
                    val _columnsArtworkInfo: HashMap<String, TableInfo.Column> =
                        HashMap<String, TableInfo.Column>(13)
                    _columnsArtworkInfo.put(
                        "id",
                        TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY)
                    )
                    _columnsArtworkInfo.put(
                        "status",
                        TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                    )
                    _columnsArtworkInfo.put(
                        "result",
                        TableInfo.Column("result", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                    )
                    _columnsArtworkInfo.put(
                        "userId",
                        TableInfo.Column("userId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                    )
                    _columnsArtworkInfo.put(
                        "prompt",
                        TableInfo.Column("prompt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                    )
                    // reason and lora are the only nullable columns of artwork_info.
                    _columnsArtworkInfo.put(
                        "reason",
                        TableInfo.Column("reason", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                    )
                    _columnsArtworkInfo.put(
                        "scale",
                        TableInfo.Column("scale", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                    )
                    _columnsArtworkInfo.put(
                        "n",
                        TableInfo.Column("n", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                    )
                    _columnsArtworkInfo.put(
                        "coin",
                        TableInfo.Column("coin", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                    )
                    _columnsArtworkInfo.put(
                        "modelId",
                        TableInfo.Column("modelId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                    )
                    _columnsArtworkInfo.put(
                        "style",
                        TableInfo.Column("style", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                    )
                    _columnsArtworkInfo.put(
                        "createTime",
                        TableInfo.Column(
                            "createTime",
                            "INTEGER",
                            true,
                            0,
                            null,
                            TableInfo.CREATED_FROM_ENTITY
                        )
                    )
                    _columnsArtworkInfo.put(
                        "lora",
                        TableInfo.Column("lora", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                    )
                    val _foreignKeysArtworkInfo: HashSet<TableInfo.ForeignKey> =
                        HashSet<TableInfo.ForeignKey>(0)
                    val _indicesArtworkInfo: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
                    val _infoArtworkInfo: TableInfo = TableInfo(
                        "artwork_info", _columnsArtworkInfo, _foreignKeysArtworkInfo,
                        _indicesArtworkInfo
                    )
                    val _existingArtworkInfo: TableInfo =
                        read(_db, "artwork_info")
                    if (!_infoArtworkInfo.equals(_existingArtworkInfo)) {
                        return RoomOpenHelper.ValidationResult(
                            false,
                            "artwork_info(com.pelnoren.club.app.database.entity.ArtworkInfo).\n" +
                                    " Expected:\n" + _infoArtworkInfo + "\n" +
                                    " Found:\n" + _existingArtworkInfo
                        )
                    }
                    // All fourteen columns of magic_record are NOT NULL, including reason, which
                    // is nullable in the other two tables that have it.
                    val _columnsMagicRecord: HashMap<String, TableInfo.Column> =
                        HashMap<String, TableInfo.Column>(14)
                    _columnsMagicRecord.put(
                        "id",
                        TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY)
                    )
                    _columnsMagicRecord.put(
                        "status",
                        TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                    )
                    _columnsMagicRecord.put(
                        "result",
                        TableInfo.Column("result", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                    )
                    _columnsMagicRecord.put(
                        "prompt",
                        TableInfo.Column("prompt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                    )
                    // The default "5" matches DEFAULT 5 for redraw_strength in createAllTables.
                    _columnsMagicRecord.put(
                        "redraw_strength",
                        TableInfo.Column(
                            "redraw_strength",
                            "INTEGER",
                            true,
                            0,
                            "5",
                            TableInfo.CREATED_FROM_ENTITY
                        )
                    )
                    _columnsMagicRecord.put(
                        "img",
                        TableInfo.Column("img", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                    )
                    _columnsMagicRecord.put(
                        "reason",
                        TableInfo.Column("reason", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                    )
                    _columnsMagicRecord.put(
                        "regenerate",
                        TableInfo.Column("regenerate", "INTEGER", true, 0, null,
                            TableInfo.CREATED_FROM_ENTITY)
                    )
                    _columnsMagicRecord.put(
                        "model_id",
                        TableInfo.Column("model_id", "INTEGER", true, 0, null,
                            TableInfo.CREATED_FROM_ENTITY)
                    )
                    _columnsMagicRecord.put(
                        "n",
                        TableInfo.Column("n", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                    )
                    _columnsMagicRecord.put(
                        "style",
                        TableInfo.Column("style", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                    )
                    _columnsMagicRecord.put(
                        "coin",
                        TableInfo.Column("coin", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                    )
                    _columnsMagicRecord.put(
                        "scale",
                        TableInfo.Column("scale", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                    )
                    _columnsMagicRecord.put(
                        "create_time",
                        TableInfo.Column(
                            "create_time",
                            "INTEGER",
                            true,
                            0,
                            null,
                            TableInfo.CREATED_FROM_ENTITY
                        )
                    )
                    val _foreignKeysMagicRecord: HashSet<TableInfo.ForeignKey> =
                        HashSet<TableInfo.ForeignKey>(0)
                    val _indicesMagicRecord: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
                    val _infoMagicRecord: TableInfo = TableInfo(
                        "magic_record", _columnsMagicRecord, _foreignKeysMagicRecord,
                        _indicesMagicRecord
                    )
                    val _existingMagicRecord: TableInfo =
                        read(_db, "magic_record")
                    // Reached only when chat_record and artwork_info have matched, so a single
                    // open reports at most one bad table.
                    if (!_infoMagicRecord.equals(_existingMagicRecord)) {
                        return RoomOpenHelper.ValidationResult(
                            false,
                            "magic_record(com.pelnoren.club.app.database.entity.MagicRecord).\n" +
                                    " Expected:\n" + _infoMagicRecord + "\n" +
                                    " Found:\n" + _existingMagicRecord
                        )
                    }
                    // choose_image_record is checked last; the capacity of 3 matches its path,
                    // create_time and id columns.
                    val _columnsChooseImageRecord: HashMap<String, TableInfo.Column> =
                        HashMap<String, TableInfo.Column>(3)
                    _columnsChooseImageRecord.put(
                        "path",
                        TableInfo.Column("path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                    )
                    _columnsChooseImageRecord.put(
                        "create_time",
                        TableInfo.Column(
                            "create_time",
                            "INTEGER",
                            true,
                            0,
                            null,
                            TableInfo.CREATED_FROM_ENTITY
                        )
                    )
                    // id is declared last in the CREATE statement but is still at key position 1,
                    // as the only primary key column.
                    _columnsChooseImageRecord.put(
                        "id",
                        TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY)
                    )
                    val _foreignKeysChooseImageRecord: HashSet<TableInfo.ForeignKey> =
                        HashSet<TableInfo.ForeignKey>(0)
                    val _indicesChooseImageRecord: HashSet<TableInfo.Index> =
                        HashSet<TableInfo.Index>(0)
                    val _infoChooseImageRecord: TableInfo = TableInfo(
                        "choose_image_record", _columnsChooseImageRecord,
                        _foreignKeysChooseImageRecord, _indicesChooseImageRecord
                    )
                    val _existingChooseImageRecord: TableInfo =
                        read(_db, "choose_image_record")
                    if (!_infoChooseImageRecord.equals(_existingChooseImageRecord)) {
                        return RoomOpenHelper.ValidationResult(
                            false,
                            "choose_image_record(com.pelnoren.club.app.database.entity.ChooseImageRecord).\n" +
                                    " Expected:\n" + _infoChooseImageRecord + "\n" +
                                    " Found:\n" + _existingChooseImageRecord
                        )
                    }
                    // Reached only when all four tables match their expected shape.
                    return RoomOpenHelper.ValidationResult(true, null)
                }
            },
            "1da21a0f806eb63fb801a20762991220",
            "37a1de5e520b62cdd772142b2ee53fae"
        )
        // Wraps the open callback with the file name from config; a null name gives an in-memory
        // database.
        val _sqliteConfig =
            SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name)
                .callback(_openCallback).build()
        // The helper factory comes from config, so the builder decides which SQLite helper
        // implementation opens the file.
        return config.sqliteOpenHelperFactory.create(_sqliteConfig)
    }

    /**
     * Nine automatic steps. Room merges them with the builder's migrations and picks a path by
     * each step's start and end versions, so the order of this list does not choose the path.
     */
    @NonNull
    override fun getAutoMigrations(@NonNull autoMigrationSpecs: Map<Class<out AutoMigrationSpec>,
            AutoMigrationSpec>):
            List<Migration> = mutableListOf<Migration>(AutoMigrationGroup(0),
        SecondAutoMigration(),ThirdAutoMigration(),FourthAutoMigration(),AutoMigrationGroup(1),
        SixthAutoMigration(),SeventhAutoMigration(),EighthAutoMigration(),AutoMigrationGroup(2))

    /**
     * No automatic step needs a spec object, so the builder has none to supply.
     */
    override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> = hashSetOf()

    /**
     * Each of the four DAOs maps to an empty list, meaning none of them needs a type converter
     * that the builder must provide.
     */
    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap()
        _typeConvertersMap.put(ChatRecordDao::class.java, emptyList())
        _typeConvertersMap.put(ArtworkInfoDao::class.java, emptyList())
        _typeConvertersMap.put(ChooseImageRecordDao::class.java, emptyList())
        _typeConvertersMap.put(MagicRecordDao::class.java, emptyList())
        return _typeConvertersMap
    }

    /**
     * These accessors return the lazily built DAOs, so repeated calls on the same database give
     * the same object.
     */
    override fun artworkDao(): ArtworkInfoDao = _artworkInfoDao

    override fun chatRecordDao(): ChatRecordDao = _chatRecordDao

    override fun magicRecordDao(): MagicRecordDao = _magicRecordDao

    override fun chooseImageRecordDao(): ChooseImageRecordDao = _chooseImageRecordDao
}
