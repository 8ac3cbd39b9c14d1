package app.filesystem

import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import okio.Sink
import okio.Source

/**
 * File operations sit behind one interface. Each implementation decides how a File maps to storage
 * and which okio Source or Sink it returns.
 */
internal interface FileSystem {
    /**
     * For obtaining a source to read from the file identified by [file].
     */
    @Throws(FileNotFoundException::class)
    fun source(file: File): Source

    /**
     * For obtaining a sink to write to overwrite the file identified by [file].
     */
    @Throws(FileNotFoundException::class)
    fun sink(file: File): Sink

    /**
     * For obtaining a sink to append to the end of the file identified by [file].
     */
    @Throws(FileNotFoundException::class)
    fun appendingSink(file: File): Sink

    /**
     * For deleting item identified by [file].
     * @throws IOException if [file] couldn't be deleted.
     */
    @Throws(IOException::class)
    fun delete(file: File)

    /**
     * For getting whether or not a file exists identified by [file].
     */
    fun exists(file: File): Boolean

    /**
     * For getting size of a file identified by [file] in bytes
     */
    fun size(file: File): Long

    /**
     * For deleting all contents of file identified by [file].
     * @throws IOException if the contents couldn't be deleted.
     */
    @Throws(IOException::class)
    fun deleteContents(file: File)

    /**
     * Moves the file at [from] to [to].
     */
    @Throws(IOException::class)
    fun rename(from: File, to: File)

    /**
     * This empty companion lets extension members be declared and called as FileSystem.name.
     */
    companion object
}
