/*
 * The three usability levels a storage location can have, as stored in StorageTarget.support.
 */
package app.telvolin;

public enum StorageSupport {
    FULL,
    IMAGE_ONLY,
    UNUSABLE
}
