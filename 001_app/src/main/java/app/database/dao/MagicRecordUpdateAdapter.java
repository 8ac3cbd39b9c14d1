/*
 * Builds the UPDATE OR ABORT statement for magic_record, rewriting every column of the row whose
 * id matches the record. Binding mirrors the insert adapter field for field. It uses the same
 * Converters from the owning MagicRecordDaoImpl to turn result, img, mask, style and scale into
 * JSON. The two adapters must change together, or updated rows would store a different format than
 * inserted ones.
 */
package app.database.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.converter.Converters;
import com.squareup.moshi.JsonAdapter;
import com.pelnoren.bkfire.club.app.database.AppDatabase;
import com.pelnoren.bkfire.club.app.database.entity.MagicRecord;
import com.pelnoren.bkfire.club.app.entity.ImageScale;
import com.pelnoren.bkfire.club.app.entity.ImageStyle;
import com.pelnoren.bkfire.club.app.entity.ServiceImageInfo;

import java.util.List;

// app.database.dao.MagicRecordUpdateAdapter
public final class MagicRecordUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    /**
     * Only its converters field is used, and it is read during each bind.
     */
    public final MagicRecordDaoImpl dao;

    public MagicRecordUpdateAdapter(MagicRecordDaoImpl daoImpl, AppDatabase database) {
        super(database);
        this.dao = daoImpl;
    }

    @Override
    @NonNull
    public final String createQuery() {
        return "UPDATE OR ABORT `magic_record` SET `id` = ?,`status` = ?,`result` = ?,`prompt` = ?,`redraw_strength` = ?,`img` = ?,`mask` = ?,`img_type` = ?,`reason` = ?,`regenerate` = ?,`model_id` = ?,`n` = ?,`style` = ?,`coin` = ?,`scale` = ?,`create_time` = ? WHERE `id` = ?";
    }

    @Override
    public final void bind(@NonNull SupportSQLiteStatement stmt, @NonNull Object item) {
        MagicRecord entity = (MagicRecord) item;
        // Positions 1 to 16 are the SET values in createQuery order and position 17 is the WHERE
        // key, so id is bound twice and stays unchanged.
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getStatus());

        MagicRecordDaoImpl daoImpl = this.dao;
        Converters converters = daoImpl.converters;

        List<ServiceImageInfo> resultList = entity.getResult();
        // The list adapter handles result here; img and mask below both go through the
        // single-object image adapter.
        String resultJson = ((JsonAdapter) converters.imageInfoListAdapter.getValue()).toJson(resultList);
        stmt.bindString(3, resultJson);

        stmt.bindString(4, entity.getPrompt());
        stmt.bindLong(5, entity.getRedrawStrength());

        ServiceImageInfo imageInfo = entity.getImg();
        String imgJson = ((JsonAdapter) converters.imageInfoAdapter.getValue()).toJson(imageInfo);
        stmt.bindString(6, imgJson);

        ServiceImageInfo maskInfo = entity.getMask();
        String maskJson = ((JsonAdapter) converters.imageInfoAdapter.getValue()).toJson(maskInfo);
        stmt.bindString(7, maskJson);

        stmt.bindLong(8, entity.getImgType());
        stmt.bindString(9, entity.getReason());
        // regenerate is stored as 1 or 0, matching the insert adapter.
        stmt.bindLong(10, entity.getRegenerate() ? 1 : 0);
        stmt.bindLong(11, entity.getModelId());
        stmt.bindLong(12, entity.getN());

        ImageStyle style = entity.getStyle();
        String styleJson = ((JsonAdapter) converters.imageStyleAdapter.getValue()).toJson(style);
        stmt.bindString(13, styleJson);

        stmt.bindLong(14, entity.getCoin());

        ImageScale scale = entity.getScale();
        String scaleJson = ((JsonAdapter) converters.imageScaleAdapter.getValue()).toJson(scale);
        stmt.bindString(15, scaleJson);

        stmt.bindLong(16, entity.getCreateTime());
        // An unbound 17th parameter would be NULL, and id = NULL matches no row, so this binding
        // is what targets the record being updated.
        stmt.bindLong(17, entity.getId());
    }
}
