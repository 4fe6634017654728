// Stand-in for the cloud storage service's SDK, which can't be had here: it only hands out a
// reference to the storage root.
package com.google.firebase.storage;

public class FirebaseStorage {

    private static final FirebaseStorage INSTANCE = new FirebaseStorage();

    /**
     * Needs no initialised app here, unlike the SDK, which throws without one.
     */
    public static FirebaseStorage getInstance() {
        return INSTANCE;
    }

    public StorageReference getReference() {
        return new StorageReference();
    }
}
