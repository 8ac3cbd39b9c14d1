/*
 * Builds the INSERT OR REPLACE statement for magic_record and binds all sixteen columns from a
 * MagicRecord. Plain numbers and strings are bound directly, and regenerate becomes 1 or 0. The
 * nested result list and the img, mask, style and scale objects are turned into JSON text. This
 * uses Moshi adapters taken from the Converters held by the owning MagicRecordDaoImpl.
 */
package app.database.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.converter.Converters;
import com.squareup.moshi.JsonAdapter;
import com.pelnoren.bkfire.club.app.database.AppDatabase;
import com.pelnoren.bkfire.club.app.database.entity.MagicRecord;
import com.pelnoren.bkfire.club.app.entity.ImageScale;
import com.pelnoren.bkfire.club.app.entity.ImageStyle;
import com.pelnoren.bkfire.club.app.entity.ServiceImageInfo;

import java.util.List;

// app.database.dao.MagicRecordInsertAdapter
public final class MagicRecordInsertAdapter extends EntityInsertionAdapter {
    /**
     * This field is read on every bind rather than at construction, so the DAO's converters field
     * must be set before the first insert runs.
     */
    public final MagicRecordDaoImpl dao;

    public MagicRecordInsertAdapter(MagicRecordDaoImpl daoImpl, AppDatabase database) {
        super(database);
        this.dao = daoImpl;
    }

    @Override
    @NonNull
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `magic_record` (`id`,`status`,`result`,`prompt`,`redraw_strength`,`img`,`mask`,`img_type`,`reason`,`regenerate`,`model_id`,`n`,`style`,`coin`,`scale`,`create_time`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(@NonNull SupportSQLiteStatement stmt, @NonNull Object item) {
        MagicRecord entity = (MagicRecord) item;
        // Bind positions 1 to 16 follow the column order in createQuery; adding a column means
        // changing the column list, the placeholder count and these indices together.
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getStatus());

        MagicRecordDaoImpl daoImpl = this.dao;
        Converters converters = daoImpl.converters;

        List<ServiceImageInfo> resultList = entity.getResult();
        // Each adapter is fetched through getValue at bind time. img and mask share the same
        // single-object adapter, while result uses the list adapter.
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
        // Booleans are stored as integers, 1 for true and 0 for false.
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
    }
}
