/*
 * Room migration that adds user_id to chat_record. Existing rows get 0, because a NOT NULL column
 * added by ALTER needs a default.
 */
package app.db.migration;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class ChatUserIdMigration extends Migration {

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
        database.execSQL("ALTER TABLE `chat_record` ADD COLUMN `user_id` INTEGER NOT NULL DEFAULT 0");
    }

    public ChatUserIdMigration(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }
}
