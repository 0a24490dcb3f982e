/*
 * Stand-in for the Firebase Realtime Database client: a path in one FirebaseDatabase's in-memory
 * tree. Writes replace the node (null removes it); value listeners are called on the main thread,
 * once when added and again whenever the value at their path changes.
 */
package com.google.firebase.database;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class DatabaseReference {
    private final FirebaseDatabase database;
    private final List<String> path;

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        this.database = database;
        this.path = path;
    }

    static List<String> split(String path) {
        List<String> parts = new ArrayList<>();
        for (String part : path.split("/")) {
            if (!part.isEmpty()) parts.add(part);
        }
        return parts;
    }

    /**
     * No segment is checked here; Firebase's child throws for path segments holding ".", "#", "$",
     * "[" or "]".
     */
    public DatabaseReference child(String pathString) {
        List<String> childPath = new ArrayList<>(path);
        childPath.addAll(split(pathString));
        return new DatabaseReference(database, childPath);
    }

    public String getKey() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    List<String> getPath() {
        return path;
    }

    /**
     * Returns nothing, where Firebase's setValue and removeValue return a Task that completes once
     * the write is committed.
     */
    public void setValue(Object value) {
        database.write(path, toPlain(value));
    }

    public void removeValue() {
        database.write(path, null);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.listen(this, listener, false);
        return listener;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        database.listen(this, listener, true);
    }

    public void removeEventListener(ValueEventListener listener) {
        database.unlisten(path, listener);
    }

    /** Strings, booleans and numbers stay; a model object becomes a map of its public fields. */
    static Object toPlain(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean) {
            return value;
        }
        if (value instanceof Double || value instanceof Float) {
            return ((Number) value).doubleValue();
        }
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        Map<String, Object> map = new TreeMap<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                putPlain(map, String.valueOf(e.getKey()), e.getValue());
            }
            return map.isEmpty() ? null : map;
        }
        if (value instanceof List) {
            List<?> list = (List<?>) value;
            for (int i = 0; i < list.size(); i++) {
                putPlain(map, String.valueOf(i), list.get(i));
            }
            return map.isEmpty() ? null : map;
        }
        // Only public fields are read; Firebase also serializes public getters, so a model whose
        // fields are private becomes null here, dropped from its parent or, at the top, removing
        // the node.
        for (Field field : value.getClass().getFields()) {
            if (Modifier.isStatic(field.getModifiers())) continue;
            try {
                putPlain(map, field.getName(), field.get(value));
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return map.isEmpty() ? null : map;
    }

    private static void putPlain(Map<String, Object> map, String key, Object value) {
        Object plain = toPlain(value);
        if (plain != null) map.put(key, plain);
    }

    @Override
    public String toString() {
        return database.getUrl() + "/" + String.join("/", path);
    }
}
