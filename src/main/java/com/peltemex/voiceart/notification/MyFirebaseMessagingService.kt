/*
 * Relays incoming Firebase Cloud Messaging messages inside the app. Each message becomes a
 * broadcast whose action is INTENT_FILTER, with the message's data map carried as a Bundle in the
 * pushNotification extra.
 */
package com.peltemex.voiceart.notification

import android.content.Intent
import android.util.Log
import androidx.core.os.bundleOf
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class MyFirebaseMessagingService : FirebaseMessagingService() {

    companion object {
        private const val TAG = "MyFirebaseMsgService"

        /**
         * Used as the broadcast action, so receivers must register for this same string to get the
         * messages.
         */
        val INTENT_FILTER = "INTENT_FILTER"
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Log.i(TAG, "New Message ---> onMessageReceived")
        val intent = Intent(INTENT_FILTER)
        // Each key/value string pair of the data map is spread into bundleOf; an empty map yields
        // an empty Bundle.
        intent.putExtra("pushNotification", bundleOf(*remoteMessage.data.map { it.key to it.value }.toTypedArray()))
        sendBroadcast(intent)
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
    }
}
