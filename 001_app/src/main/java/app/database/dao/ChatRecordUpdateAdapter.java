/*
 * Rewrites every column of an existing chat_record row from a ChatRecord, matched by its id.
 * Room's EntityDeletionOrUpdateAdapter prepares this SQL and calls bind for each entity.
 */
package app.database.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pelnoren.bkfire.club.app.database.entity.ChatRecord;

public final class ChatRecordUpdateAdapter extends EntityDeletionOrUpdateAdapter<ChatRecord> {
  public ChatRecordUpdateAdapter(@NonNull final RoomDatabase database) {
    super(database);
  }

  @Override
  @NonNull
  public final String createQuery() {
    // There are eleven placeholders: ten for the SET list and a last one for the WHERE clause.
    return "UPDATE OR ABORT `chat_record` SET `id` = ?,`type` = ?,`client_id` = ?,`user_id` = ?,`status` = ?,`answer` = ?,`reason` = ?,`cate_id` = ?,`question` = ?,`create_time` = ? WHERE `id` = ?";
  }

  @Override
  public final void bind(@NonNull final SupportSQLiteStatement statement,
      @NonNull final ChatRecord entity) {
    statement.bindLong(1, entity.getId());
    statement.bindLong(2, entity.getType());
    // Nullable columns get bindNull when absent, in the same way as the insert adapter.
    if (entity.getClientId() == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, entity.getClientId());
    }
    statement.bindLong(4, entity.getUserId());
    statement.bindLong(5, entity.getStatus());
    if (entity.getAnswer() == null) {
      statement.bindNull(6);
    } else {
      statement.bindString(6, entity.getAnswer());
    }
    if (entity.getReason() == null) {
      statement.bindNull(7);
    } else {
      statement.bindString(7, entity.getReason());
    }
    statement.bindLong(8, entity.getCateId());
    statement.bindString(9, entity.getQuestion());
    statement.bindLong(10, entity.getCreateTime());
    // The id fills both the first and the eleventh placeholder, so the row is found by its own id
    // and keeps it; a record with id 5 runs as SET id = 5 … WHERE id = 5.
    statement.bindLong(11, entity.getId());
  }
}
