// Stand-in for Realm Java's Realm: a working in-memory store, one per configuration name, that
// lives as long as the process. Stored objects are kept as they are, so the object returned by
// findFirst is the stored one and its setters change the stored data, as with managed objects.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.realm.annotations.PrimaryKey;

public class Realm {

    private static final Map<String, Realm> STORES = new HashMap<>();
    private static RealmConfiguration defaultConfiguration;

    private final Map<Class<?>, List<RealmObject>> tables = new HashMap<>();

    public interface Transaction {
        void execute(Realm realm);
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static synchronized Realm getDefaultInstance() {
        if (defaultConfiguration == null) {
            throw new IllegalStateException("Call Realm.setDefaultConfiguration first");
        }
        Realm realm = STORES.get(defaultConfiguration.getName());
        if (realm == null) {
            realm = new Realm();
            STORES.put(defaultConfiguration.getName(), realm);
        }
        return realm;
    }

    /**
     * This stub's transaction methods do nothing, and stores and deletes also work outside them,
     * where Realm throws IllegalStateException.
     */
    public void beginTransaction() {
    }

    public void commitTransaction() {
    }

    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        // An exception from execute leaves the changes it already made in place, where Realm would
        // cancel the transaction and roll them back.
        transaction.execute(this);
        commitTransaction();
    }

    /**
     * Stores the object, replacing the stored one of its class that has the same primary key.
     */
    public synchronized <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        List<RealmObject> table = table(object.getClass());
        Field key = primaryKey(object.getClass());
        if (key != null) {
            Object value = valueOf(key, object);
            for (int i = 0; i < table.size(); i++) {
                Object stored = valueOf(key, table.get(i));
                if (value == null ? stored == null : value.equals(stored)) {
                    table.set(i, object);
                    return object;
                }
            }
        }
        // A class without a @PrimaryKey field is simply appended here, where Realm throws
        // IllegalArgumentException.
        table.add(object);
        return object;
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    public synchronized void delete(Class<? extends RealmObject> clazz) {
        table(clazz).clear();
    }

    synchronized <E extends RealmObject> E first(Class<E> clazz) {
        List<RealmObject> table = table(clazz);
        return table.isEmpty() ? null : clazz.cast(table.get(0));
    }

    private List<RealmObject> table(Class<?> clazz) {
        List<RealmObject> table = tables.get(clazz);
        if (table == null) {
            table = new ArrayList<>();
            tables.put(clazz, table);
        }
        return table;
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Class<?> c = clazz; c != RealmObject.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(PrimaryKey.class)) {
                    field.setAccessible(true);
                    return field;
                }
            }
        }
        return null;
    }

    private static Object valueOf(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
