/*
 * Room migration between versions that the caller supplies. It adds two scale columns to art_work
 * and rebuilds chat_record with a fixed set of columns.
 */
package app.db.migration;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class ArtWorkScaleMigration extends Migration {

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
        // A NOT NULL column added to existing rows needs a default, so every old row gets width
        // and height 1.
        database.execSQL("ALTER TABLE `art_work` ADD COLUMN `scale_width` INTEGER NOT NULL DEFAULT 1");
        database.execSQL("ALTER TABLE `art_work` ADD COLUMN `scale_height` INTEGER NOT NULL DEFAULT 1");
        // The rebuild goes through a temporary table in a set order: create it with the target
        // schema, copy every row, drop the old table, then rename the copy. The rows therefore
        // exist in the copy before the drop.
        database.execSQL("CREATE TABLE IF NOT EXISTS `_new_chat_record` ("
            + "`id` INTEGER NOT NULL, "
            + "`client_id` TEXT, "
            + "`user_id` INTEGER NOT NULL DEFAULT 0, "
            + "`status` INTEGER NOT NULL, "
            + "`answer` TEXT, "
            + "`reason` TEXT, "
            + "`cate_id` INTEGER NOT NULL, "
            + "`question` TEXT NOT NULL, "
            + "`create_time` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Columns are copied by name, so chat_record must already have every listed column,
        // including reason and user_id, or this statement fails.
        database.execSQL("INSERT INTO `_new_chat_record` (`id`,`client_id`,`user_id`,`status`,`answer`,`reason`,`cate_id`,`question`,`create_time`)"
            + " SELECT `id`,`client_id`,`user_id`,`status`,`answer`,`reason`,`cate_id`,`question`,`create_time` FROM `chat_record`");
        database.execSQL("DROP TABLE `chat_record`");
        database.execSQL("ALTER TABLE `_new_chat_record` RENAME TO `chat_record`");
    }

    public ArtWorkScaleMigration(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }
}
