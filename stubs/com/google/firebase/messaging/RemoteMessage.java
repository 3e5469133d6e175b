// Stands in for Firebase Messaging's RemoteMessage (not on Maven Central); bb.d0_2 is its obfuscated name.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.Map;

import bb.d0_2;

public class RemoteMessage extends d0_2 {

    public RemoteMessage(Bundle bundle) {
        super(bundle);
    }

    public Map<String, String> getData() {
        return t();
    }
}
