// Stand-in for the cloud storage service's SDK: a reference to the storage root, on which the
// project calls nothing.
package com.google.firebase.storage;

public class StorageReference {
}
