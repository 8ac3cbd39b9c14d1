package migrationspec

import androidx.room.migration.AutoMigrationSpec

/**
 * Post-migration step of ArtworkInfoMigration (6 to 7); it adds nothing to AutoMigrationSpec's.
 */
class ArtworkInfoMigrationSpec : AutoMigrationSpec
