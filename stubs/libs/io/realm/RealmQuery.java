// Stand-in for Realm Java's RealmQuery: a query over one class of the in-memory Realm.
package io.realm;

public class RealmQuery<E extends RealmObject> {

    private final Realm realm;
    private final Class<E> clazz;

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    /**
     * The stored object itself (not a copy), or null when none of this class is stored.
     */
    public E findFirst() {
        return realm.first(clazz);
    }
}
