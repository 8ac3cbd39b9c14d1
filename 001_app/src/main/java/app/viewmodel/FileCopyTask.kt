/*
 * Copies one file's bytes to another path through NIO file channels and returns whether it worked,
 * logging any exception rather than throwing it.
 */
package app.viewmodel

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.nio.channels.FileChannel
import logging.Logger

internal suspend fun copyFile(soruceFilePath:String, destinationFilePath: String):Boolean{

    var sourceChannel: FileChannel? = null
    var distinationChannel: FileChannel? = null

    try {
        val soruceFile = File(soruceFilePath)
        val distinationFile = File(destinationFilePath)

        sourceChannel = FileInputStream(soruceFile).channel
        distinationChannel = FileOutputStream(distinationFile).channel

        distinationChannel.transferFrom(sourceChannel,0,sourceChannel.size())
        sourceChannel.close()
        distinationChannel.close()

        return true
    } catch (e: Exception) {
        Logger.error(e,"");
        return false
    }finally {
        // Closing again here covers the path where an exception skipped the closes above; closing
        // a channel that is already closed has no effect.
        sourceChannel?.close()
        distinationChannel?.close()
    }
}
