/*
 * Stand-in for the Firebase Realtime Database client, which no registry here serves: one
 * in-memory tree per database URL, kept for the life of the process. ".info/connected" reads true.
 * Only the members the app calls exist.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

public class FirebaseDatabase {
    private static final Map<String, FirebaseDatabase> instances = new HashMap<>();

    private final String url;
    private Object root;
    private final List<Registration> registrations = new ArrayList<>();

    private static class Registration {
        final List<String> path;
        final ValueEventListener listener;
        final boolean once;

        Registration(List<String> path, ValueEventListener listener, boolean once) {
            this.path = path;
            this.listener = listener;
            this.once = once;
        }
    }

    private FirebaseDatabase(String url) {
        this.url = url;
    }

    public static synchronized FirebaseDatabase getInstance() {
        return getInstance("");
    }

    /**
     * Any key is accepted here, with null becoming ""; Firebase's getInstance(url) throws for a
     * missing or malformed URL.
     */
    public static synchronized FirebaseDatabase getInstance(String url) {
        String key = url == null ? "" : url;
        FirebaseDatabase database = instances.get(key);
        if (database == null) {
            database = new FirebaseDatabase(key);
            instances.put(key, database);
        }
        return database;
    }

    /**
     * A call made after the database is already in use is accepted here, where Firebase throws.
     */
    public void setPersistenceEnabled(boolean enabled) {
        // Nothing is kept on disk by this stand-in.
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, new ArrayList<>());
    }

    public DatabaseReference getReference(String path) {
        return getReference().child(path);
    }

    String getUrl() {
        return url;
    }

    synchronized Object read(List<String> path) {
        if (path.size() == 2 && path.get(0).equals(".info") && path.get(1).equals("connected")) {
            return Boolean.TRUE;
        }
        Object node = root;
        for (String part : path) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(part) : null;
        }
        return node;
    }

    void write(List<String> path, Object value) {
        List<Registration> affected = new ArrayList<>();
        List<Object> before = new ArrayList<>();
        synchronized (this) {
            for (Registration r : registrations) {
                if (isPrefix(r.path, path) || isPrefix(path, r.path)) {
                    affected.add(r);
                    before.add(read(r.path));
                }
            }
            root = replace(root, path, 0, value);
        }
        for (int i = 0; i < affected.size(); i++) {
            Registration r = affected.get(i);
            Object after = read(r.path);
            if (!Objects.equals(before.get(i), after)) {
                deliver(r, after, false);
            }
        }
    }

    /** Copy-on-write: the maps on the path are copied, so earlier snapshots never change. */
    @SuppressWarnings("unchecked")
    private static Object replace(Object node, List<String> path, int index, Object value) {
        if (index == path.size()) {
            return value;
        }
        Map<String, Object> copy = node instanceof Map ? new TreeMap<>((Map<String, Object>) node) : new TreeMap<>();
        Object child = replace(copy.get(path.get(index)), path, index + 1, value);
        if (child == null) {
            copy.remove(path.get(index));
        } else {
            copy.put(path.get(index), child);
        }
        return copy.isEmpty() ? null : copy;
    }

    void listen(DatabaseReference reference, ValueEventListener listener, boolean once) {
        Registration registration = new Registration(reference.getPath(), listener, once);
        if (!once) {
            synchronized (this) {
                registrations.add(registration);
            }
        }
        deliver(registration, null, true);
    }

    synchronized void unlisten(List<String> path, ValueEventListener listener) {
        registrations.removeIf(r -> r.listener == listener && r.path.equals(path));
    }

    /**
     * Only onDataChange is ever called here; Firebase calls onCancelled when the server refuses a
     * listener, as on a security rule.
     */
    private void deliver(Registration r, Object value, boolean readNow) {
        new Handler(Looper.getMainLooper()).post(() -> {
            synchronized (this) {
                if (!r.once && !registrations.contains(r)) return;
            }
            Object current = readNow ? read(r.path) : value;
            String key = r.path.isEmpty() ? null : r.path.get(r.path.size() - 1);
            r.listener.onDataChange(new DataSnapshot(key, current));
        });
    }

    private static boolean isPrefix(List<String> prefix, List<String> path) {
        return prefix.size() <= path.size() && path.subList(0, prefix.size()).equals(prefix);
    }
}
