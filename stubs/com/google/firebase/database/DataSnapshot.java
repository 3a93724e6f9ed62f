// Stand-in for Firebase Realtime Database's DataSnapshot (not served here): a copy of one node of the in-memory tree.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class DataSnapshot {

    private final String key;
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    // value is already the snapshot's own copy, taken when it was made.
    public Object getValue() {
        return value;
    }

    @SuppressWarnings("unchecked")
    public <T> T getValue(Class<T> valueType) {
        if (valueType == Integer.class && value instanceof Number) {
            return (T) Integer.valueOf(((Number) value).intValue());
        }
        if (valueType == Long.class && value instanceof Number) {
            return (T) Long.valueOf(((Number) value).longValue());
        }
        return (T) getValue();
    }

    public DataSnapshot child(String path) {
        String childPath = FirebaseDatabase.normalize(path);
        return new DataSnapshot(FirebaseDatabase.lastSegment(childPath), FirebaseDatabase.get(value, childPath));
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            for (Map.Entry<String, Object> e : new TreeMap<>(asMap()).entrySet()) {
                children.add(new DataSnapshot(e.getKey(), e.getValue()));
            }
        }
        return children;
    }

    public long getChildrenCount() {
        return value instanceof Map ? asMap().size() : 0;
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> asMap() {
        return (Map<String, Object>) value;
    }
}
