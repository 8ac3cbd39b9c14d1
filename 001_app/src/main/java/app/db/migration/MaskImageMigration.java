/*
 * Room migration that adds two magic_record columns. For existing rows, mask is null and img_type
 * is 1, the default that NOT NULL requires.
 */
package app.db.migration;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class MaskImageMigration extends Migration {

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
        database.execSQL("ALTER TABLE `magic_record` ADD COLUMN `mask` TEXT DEFAULT NULL");
        database.execSQL("ALTER TABLE `magic_record` ADD COLUMN `img_type` INTEGER NOT NULL DEFAULT 1");
    }

    public MaskImageMigration(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }
}
