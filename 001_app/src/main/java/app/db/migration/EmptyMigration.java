/*
 * Room migration that changes nothing, letting Room step between the two given versions without
 * touching the schema or data.
 */
package app.db.migration;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class EmptyMigration extends Migration {

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
    }

    public EmptyMigration(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }
}
