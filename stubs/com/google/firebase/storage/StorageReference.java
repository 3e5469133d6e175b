// Stands in for Firebase Storage's StorageReference (not on Maven Central): an object is a file in the local bucket folder, its download URL a file: URL.
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class StorageReference {

    private final FirebaseStorage storage;
    private final File file;

    StorageReference(FirebaseStorage storage, File file) {
        this.storage = storage;
        this.file = file;
    }

    public StorageReference child(String pathString) {
        return new StorageReference(storage, new File(file, pathString));
    }

    /** Copies the bytes the Uri names into this object; a Uri that can't be read fails the task. */
    public UploadTask putFile(Uri uri) {
        // Copies on the calling thread before returning, whereas Firebase uploads in the
        // background and returns a running task.
        try (InputStream in = storage.getApp().getContentResolver().openInputStream(uri)) {
            if (in == null) throw new FileNotFoundException(uri.toString());
            file.getParentFile().mkdirs();
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return new UploadTask(new UploadTask.TaskSnapshot(this), null);
        } catch (Exception e) {
            return new UploadTask(null, e);
        }
    }

    public Task<Uri> getDownloadUrl() {
        return file.isFile() ? new Task<>(Uri.fromFile(file), null)
                : new Task<>(null, new FileNotFoundException("Object does not exist: " + file.getName()));
    }
}
