/*
 * Inserts a ChatRecord into chat_record. Room's EntityInsertionAdapter takes the SQL from
 * createQuery and calls bind once per entity to fill the ten placeholders in column order.
 */
package app.database.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pelnoren.bkfire.club.app.database.entity.ChatRecord;

public final class ChatRecordInsertAdapter extends EntityInsertionAdapter<ChatRecord> {
  public ChatRecordInsertAdapter(@NonNull final RoomDatabase database) {
    super(database);
  }

  @Override
  @NonNull
  public final String createQuery() {
    // OR ABORT makes a constraint conflict, such as an existing id, fail the statement with an
    // exception instead of replacing the row.
    return "INSERT OR ABORT INTO `chat_record` (`id`,`type`,`client_id`,`user_id`,`status`,`answer`,`reason`,`cate_id`,`question`,`create_time`) VALUES (?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final void bind(@NonNull final SupportSQLiteStatement statement,
      @NonNull final ChatRecord entity) {
    statement.bindLong(1, entity.getId());
    statement.bindLong(2, entity.getType());
    // client_id, answer and reason are written as SQL NULL when absent, so bindString is never
    // handed a null for them.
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
  }
}
