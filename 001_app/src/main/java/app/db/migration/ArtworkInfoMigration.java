/*
 * Room migration from version 6 to 7 that replaces art_work with a new artwork_info table. It then
 * hands the database to ArtworkInfoMigrationSpec for follow-up work.
 */
package app.db.migration;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import migrationspec.ArtworkInfoMigrationSpec;

public final class ArtworkInfoMigration extends Migration {

    public final ArtworkInfoMigrationSpec postMigrate;

    public ArtworkInfoMigration() {
        super(6, 7);
        postMigrate = new ArtworkInfoMigrationSpec();
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
        // No rows are carried over: art_work is dropped before artwork_info is created, and no
        // INSERT copies between them.
        database.execSQL("DROP TABLE `art_work`");
        database.execSQL("CREATE TABLE IF NOT EXISTS `artwork_info` (" +
            "`id` INTEGER NOT NULL, " +
            "`status` INTEGER NOT NULL, " +
            "`result` TEXT NOT NULL, " +
            "`userId` INTEGER NOT NULL, " +
            "`prompt` TEXT NOT NULL, " +
            "`reason` TEXT, " +
            "`scale` TEXT NOT NULL, " +
            "`n` INTEGER NOT NULL, " +
            "`coin` INTEGER NOT NULL, " +
            "`modelId` INTEGER NOT NULL, " +
            "`artStyle` TEXT NOT NULL, " +
            "`createTime` INTEGER NOT NULL, " +
            "PRIMARY KEY(`id`))");
        // Runs last, after artwork_info exists.
        postMigrate.onPostMigrate(database);
    }
}
