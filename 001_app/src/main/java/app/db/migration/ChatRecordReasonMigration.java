/*
 * One class covering two migrations, chosen by variant: the reason column on chat_record or the
 * lora column on artwork_info.
 */
package app.db.migration;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class ChatRecordReasonMigration extends Migration {

    public final int variant;

    public ChatRecordReasonMigration(int variant) {
        // Variant 1 gives Migration(9, 10), which adds lora. Every other value gives Migration(1,
        // 2), and migrate adds reason only when variant is 0.
        super(variant == 1 ? 9 : 1, variant == 1 ? 10 : 2);
        this.variant = variant;
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        switch (variant) {
            case 0: {
                database.execSQL("ALTER TABLE `chat_record` ADD COLUMN `reason` TEXT DEFAULT NULL");
                break;
            }
            default: {
                database.execSQL("ALTER TABLE `artwork_info` ADD COLUMN `lora` TEXT DEFAULT NULL");
                break;
            }
        }
    }
}
