/*
 * Room migration that creates image_style_pinned with a composite primary key. One style can be
 * pinned once per image_type, but it can be pinned under several image types.
 */
package app.db.migration;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class ImageStylePinnedMigration extends Migration {

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
        database.execSQL("CREATE TABLE IF NOT EXISTS `image_style_pinned` (" +
            "`style_id` INTEGER NOT NULL, " +
            "`image_type` INTEGER NOT NULL, " +
            "`create_time` INTEGER NOT NULL, " +
            "PRIMARY KEY(`style_id`, `image_type`))");

    }

    public ImageStylePinnedMigration(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }
}
