/*
 * Room migration, with versions the caller supplies, that creates the art_work table; it copies no
 * data and changes no other table.
 */
package app.db.migration;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class ArtWorkTableMigration extends Migration {

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
        // IF NOT EXISTS turns this into a no-op when art_work already exists, leaving that schema
        // untouched. Only reason may be null, and id is the primary key without AUTOINCREMENT.
        database.execSQL("CREATE TABLE IF NOT EXISTS `art_work` (" +
            "`id` INTEGER NOT NULL, " +
            "`status` INTEGER NOT NULL, " +
            "`result` TEXT NOT NULL, " +
            "`prompt` TEXT NOT NULL, " +
            "`reason` TEXT, " +
            "`model_id` INTEGER NOT NULL, " +
            "`style_id` INTEGER NOT NULL, " +
            "`style_name` TEXT NOT NULL, " +
            "`style_img` TEXT NOT NULL, " +
            "`coin` INTEGER NOT NULL, " +
            "`batch_id` INTEGER NOT NULL, " +
            "`batch_count` INTEGER NOT NULL, " +
            "`batch_coin` INTEGER NOT NULL, " +
            "`user_id` INTEGER NOT NULL, " +
            "`create_time` INTEGER NOT NULL, " +
            "PRIMARY KEY(`id`))");

    }

    public ArtWorkTableMigration(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }
}
