/*
 * Room migration from version 7 to 8 that creates magic_record and rebuilds artwork_info so that
 * its artStyle column becomes style. Finally it runs MagicRecordMigrationSpec on the database. The
 * rebuild goes through a temporary _new_artwork_info table, and every row is copied there before
 * the old table is dropped.
 */
package app.db.migration;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import migrationspec.MagicRecordMigrationSpec;

public final class MagicRecordMigration extends Migration {

    public final MagicRecordMigrationSpec postMigrate;

    public MagicRecordMigration() {
        super(7, 8);
        postMigrate = new MagicRecordMigrationSpec();
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
        // Unlike in artwork_info, reason is NOT NULL here, and no column has a default.
        database.execSQL("CREATE TABLE IF NOT EXISTS `magic_record` (" +
            "`id` INTEGER NOT NULL, " +
            "`status` INTEGER NOT NULL, " +
            "`result` TEXT NOT NULL, " +
            "`prompt` TEXT NOT NULL, " +
            "`img` TEXT NOT NULL, " +
            "`reason` TEXT NOT NULL, " +
            "`regenerate` INTEGER NOT NULL, " +
            "`model_id` INTEGER NOT NULL, " +
            "`n` INTEGER NOT NULL, " +
            "`style` TEXT NOT NULL, " +
            "`coin` INTEGER NOT NULL, " +
            "`scale` TEXT NOT NULL, " +
            "`create_time` INTEGER NOT NULL, " +
            "PRIMARY KEY(`id`))");
        database.execSQL("CREATE TABLE IF NOT EXISTS `_new_artwork_info` ("
            + "`id` INTEGER NOT NULL, "
            + "`status` INTEGER NOT NULL, "
            + "`result` TEXT NOT NULL, "
            + "`userId` INTEGER NOT NULL, "
            + "`prompt` TEXT NOT NULL, "
            + "`reason` TEXT, "
            + "`scale` TEXT NOT NULL, "
            + "`n` INTEGER NOT NULL, "
            + "`coin` INTEGER NOT NULL, "
            + "`modelId` INTEGER NOT NULL, "
            + "`style` TEXT NOT NULL, "
            + "`createTime` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // The two column lists line up by position, so artStyle from the old table lands in style.
        // The other eleven columns keep their names.
        database.execSQL("INSERT INTO `_new_artwork_info` (`id`,`status`,`result`,`userId`,`prompt`,`reason`,`scale`,`n`,`coin`,`modelId`,`style`,`createTime`)"
            + " SELECT `id`,`status`,`result`,`userId`,`prompt`,`reason`,`scale`,`n`,`coin`,`modelId`,`artStyle`,`createTime` FROM `artwork_info`");
        // The drop comes only after the copy. The rename then gives the new table the name
        // artwork_info again.
        database.execSQL("DROP TABLE `artwork_info`");
        database.execSQL("ALTER TABLE `_new_artwork_info` RENAME TO `artwork_info`");
        // The spec runs after the rename, so it sees the final artwork_info.
        postMigrate.onPostMigrate(database);
    }
}
