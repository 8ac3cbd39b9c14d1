/*
 * Room migration that creates gift_box_time. The table is keyed by user_id, so each user has at
 * most one row, holding a countdown start time and a purchased value.
 */
package app.db.migration;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class GiftBoxMigration extends Migration {

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
        database.execSQL("CREATE TABLE IF NOT EXISTS `gift_box_time` (" +
            "`user_id` INTEGER NOT NULL, " +
            "`start_countdown_time` INTEGER NOT NULL, " +
            "`purchased` INTEGER NOT NULL, " +
            "PRIMARY KEY(`user_id`))");
    }

    public GiftBoxMigration(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }
}
