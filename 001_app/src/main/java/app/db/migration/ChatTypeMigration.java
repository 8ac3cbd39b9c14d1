/*
 * Room migration from version 8 to 9 that extends chat_record and magic_record, creates
 * choose_image_record, and then runs MagicRecordMigrationSpec.
 */
package app.db.migration;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import migrationspec.MagicRecordMigrationSpec;

public final class ChatTypeMigration extends Migration {

    public final MagicRecordMigrationSpec postMigrate;

    public ChatTypeMigration() {
        super(8, 9);
        postMigrate = new MagicRecordMigrationSpec();
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
        // NOT NULL additions need defaults, so existing chat rows get type 2 and existing magic
        // rows get redraw_strength 5.
        database.execSQL("ALTER TABLE `chat_record` ADD COLUMN `type` INTEGER NOT NULL DEFAULT 2");
        database.execSQL("ALTER TABLE `magic_record` ADD COLUMN `redraw_strength` INTEGER NOT NULL DEFAULT 5");
        // id is AUTOINCREMENT here, so SQLite never reuses the id of a deleted row.
        database.execSQL("CREATE TABLE IF NOT EXISTS `choose_image_record` (" +
            "`path` TEXT NOT NULL, " +
            "`create_time` INTEGER NOT NULL, " +
            "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        postMigrate.onPostMigrate(database);
    }
}
