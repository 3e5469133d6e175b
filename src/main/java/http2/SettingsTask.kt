/*
 * Applies a SETTINGS update received from the peer to the connection. It runs a single pass under
 * two locks, writer first and then connection. Under them it merges the received settings over the
 * stored peer settings, measures the change in initial window size, snapshots the open streams,
 * stores the result, schedules the listener callback and applies the settings to the writer. After
 * the locks are released, it shifts each snapshot stream's writeBytesMaximum by that change.
 */
package http2

import concurrent.Task
import java.io.IOException

class SettingsTask(name: String, private val owner: Http2Connection.Reader, private val settings: Settings) : Task(name, true) {
    private val mergeSettings = false
    override fun runOnce(): Long {
        val settingsFlag = mergeSettings
        val newSettings = settings
        lateinit var newPeerSettings: Settings
        var delta = 0L
        var streamsToUpdate: Array<Http2Stream>? = null
        // Holding the writer lock across both the store and applySettings keeps other code that
        // synchronizes on the writer from interleaving between them.
        synchronized(owner.connection.writer) {
            synchronized(owner.connection) {
                val previousPeerSettings = owner.connection.peerSettings
                // Combine the previous peer settings with the received ones unless they replace them
                if (!settingsFlag) {
                    val merged = Settings()
                    // The previous peer settings go in first and the received ones second.
                    merged.merge(previousPeerSettings)
                    merged.merge(newSettings)
                    newPeerSettings = merged
                } else {
                    newPeerSettings = newSettings
                }
                // Delta is the change of INITIAL_WINDOW_SIZE (RFC 7540 6.9.2); e.g. 65535 before
                // and 65545 merged gives 10.
                delta = newPeerSettings.initialWindowSize.toLong() - previousPeerSettings.initialWindowSize
                // Streams are copied only when the window actually changed; otherwise
                // streamsToUpdate stays null and the final loop is skipped.
                if (delta != 0L && !owner.connection.streams.isEmpty()) {
                    streamsToUpdate = owner.connection.streams.values.toTypedArray()
                }
                owner.connection.peerSettings = newPeerSettings
                // The listener is scheduled rather than called here, so it does not run while
                // these locks are held.
                owner.connection.taskRunner.schedule("${owner.connection.connectionName} onSettings", 0L) {
                    owner.connection.listener.onSettings(owner.connection, newPeerSettings)
                    -1L
                }
            }
            try {
                owner.connection.writer.applySettings(newPeerSettings)
            } catch (e: IOException) {
                owner.connection.failConnection(e)
            }
        }

        // Each stream is locked on its own, outside the connection locks. For example, a delta of
        // 10 raises its limit by 10. A delta of -10 lowers it and wakes no one, since a smaller
        // window frees no room for blocked writers.
        streamsToUpdate?.forEach { stream ->
            synchronized(stream) {
                stream.writeBytesMaximum += delta
                if (delta > 0L) {
                    (stream as Object).notifyAll()
                }
            }
        }

        return -1L
    }
}
