/*
 * Weakly held key entry that keeps a precomputed hash, so the hash stays available after the key
 * is collected, when getKey returns null.
 */
package unnamed;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public class HashedWeakReference extends WeakReference implements ReferenceEntry {

    public final int hash;

    public HashedWeakReference(ReferenceQueue referenceQueue, Object key, int hash) {
        super(key, referenceQueue);
        this.hash = hash;
    }

    @Override
    public final int getHash() {
        return this.hash;
    }

    @Override
    public final Object getKey() {
        return get();
    }

    @Override
    public ReferenceEntry next() {
        // Entries of this type never chain to a following entry.
        return null;
    }
}
