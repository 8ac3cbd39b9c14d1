/*
 * Deletes a ChatRecord row by its id; Room's EntityDeletionOrUpdateAdapter takes the SQL from
 * createQuery and calls bind for each entity.
 */
package app.database.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pelnoren.bkfire.club.app.database.entity.ChatRecord;

public final class ChatRecordDeleteAdapter extends EntityDeletionOrUpdateAdapter<ChatRecord> {
  public ChatRecordDeleteAdapter(@NonNull final RoomDatabase database) {
    super(database);
  }

  @Override
  @NonNull
  public final String createQuery() {
    return "DELETE FROM `chat_record` WHERE `id` = ?";
  }

  @Override
  public final void bind(@NonNull final SupportSQLiteStatement statement,
      @NonNull final ChatRecord entity) {
    // Only the id is bound, to the single placeholder, so no other field of the entity affects
    // which row is removed.
    statement.bindLong(1, entity.getId());
  }
}
