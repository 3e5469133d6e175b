// Stands in for Firebase Storage's FirebaseStorage (not on Maven Central): the bucket is the folder firebase-storage in the app's files.
package com.google.firebase.storage;

import android.app.Application;

import java.io.File;

public class FirebaseStorage {

    private static FirebaseStorage instance;

    private final Application app;

    private FirebaseStorage(Application app) {
        this.app = app;
    }

    /** The default app, as Firebase's auto-initialisation would hand it over. */
    public static synchronized FirebaseStorage getInstance() {
        try {
            // Takes the app from ActivityThread, not the default FirebaseApp that Firebase's
            // getInstance needs initialised.
            Application app = (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            if (instance == null || instance.app != app) instance = new FirebaseStorage(app);
            return instance;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    Application getApp() {
        return app;
    }

    public StorageReference getReference() {
        return new StorageReference(this, new File(app.getFilesDir(), "firebase-storage"));
    }
}
