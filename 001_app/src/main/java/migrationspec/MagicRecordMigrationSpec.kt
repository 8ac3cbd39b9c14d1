package migrationspec

import androidx.room.migration.AutoMigrationSpec

/**
 * Post-migration step of MagicRecordMigration (7 to 8) and ChatTypeMigration (8 to 9); it adds
 * nothing to AutoMigrationSpec's.
 */
class MagicRecordMigrationSpec : AutoMigrationSpec
