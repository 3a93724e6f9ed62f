// Stand-in for Firebase Realtime Database (not served here): an in-memory tree, one per process.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class FirebaseDatabase {

    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    // null, a leaf (String, Number, Boolean) or a Map<String, Object> of non-empty nodes.
    private Object root;
    private final List<Map.Entry<String, ValueEventListener>> listeners = new ArrayList<>();
    private long pushCount;

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }

    synchronized String newPushKey() {
        pushCount++;
        return String.format(Locale.ROOT, "%013d-%06d", System.currentTimeMillis(), pushCount);
    }

    synchronized DataSnapshot snapshot(String path) {
        return new DataSnapshot(lastSegment(path), copy(get(root, path)));
    }

    void addListener(String path, ValueEventListener listener) {
        synchronized (this) {
            listeners.add(new SimpleEntry<>(path, listener));
        }
        deliver(listener, path);
    }

    synchronized void removeListener(String path, ValueEventListener listener) {
        listeners.removeIf(e -> e.getKey().equals(path) && e.getValue() == listener);
    }

    void write(String path, Object value) {
        Object converted = convert(value);
        List<Map.Entry<String, ValueEventListener>> affected = new ArrayList<>();
        synchronized (this) {
            root = put(root, segments(path), 0, converted);
            for (Map.Entry<String, ValueEventListener> e : listeners) {
                String listened = e.getKey();
                if (listened.equals(path) || isAncestor(listened, path) || isAncestor(path, listened)) {
                    affected.add(e);
                }
            }
        }
        for (Map.Entry<String, ValueEventListener> e : affected) {
            deliver(e.getValue(), e.getKey());
        }
    }

    // The snapshot is taken when the listener runs, so a write made by an earlier listener is never
    // followed by an older value.
    void deliver(final ValueEventListener listener, final String path) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            listener.onDataChange(snapshot(path));
        } else {
            new Handler(Looper.getMainLooper()).post(() -> listener.onDataChange(snapshot(path)));
        }
    }

    // Path helpers: a path is "" for the root or "a/b/c".

    static String normalize(String path) {
        StringBuilder sb = new StringBuilder();
        for (String segment : path.split("/")) {
            if (!segment.isEmpty()) {
                sb.append(sb.length() == 0 ? "" : "/").append(segment);
            }
        }
        return sb.toString();
    }

    static String lastSegment(String path) {
        return path.isEmpty() ? null : path.substring(path.lastIndexOf('/') + 1);
    }

    private static String[] segments(String path) {
        return path.isEmpty() ? new String[0] : path.split("/");
    }

    private static boolean isAncestor(String ancestor, String path) {
        return ancestor.isEmpty() || path.startsWith(ancestor + "/");
    }

    // Tree helpers.

    static Object get(Object node, String path) {
        for (String segment : segments(path)) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(segment) : null;
        }
        return node;
    }

    @SuppressWarnings("unchecked")
    private static Object put(Object node, String[] segments, int i, Object value) {
        if (i == segments.length) {
            return value;
        }
        Map<String, Object> map = node instanceof Map ? (Map<String, Object>) node : new HashMap<String, Object>();
        Object child = put(map.get(segments[i]), segments, i + 1, value);
        if (child == null) {
            map.remove(segments[i]);
        } else {
            map.put(segments[i], child);
        }
        return map.isEmpty() ? null : map;
    }

    static Object copy(Object value) {
        if (!(value instanceof Map)) {
            return value;
        }
        HashMap<String, Object> map = new HashMap<>();
        for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
            map.put((String) e.getKey(), copy(e.getValue()));
        }
        return map;
    }

    private static Object convert(Object value) {
        if (value == null || value instanceof String || value instanceof Number || value instanceof Boolean) {
            return value;
        }
        if (ServerValue.TIMESTAMP.equals(value)) {
            return System.currentTimeMillis();
        }
        Map<String, Object> map = new HashMap<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                putConverted(map, String.valueOf(e.getKey()), e.getValue());
            }
            return map.isEmpty() ? null : map;
        }
        try {
            for (Method m : value.getClass().getMethods()) {
                String name = m.getName();
                if (Modifier.isStatic(m.getModifiers()) || m.getParameterTypes().length > 0 || name.equals("getClass")) {
                    continue;
                }
                if (name.startsWith("get") && name.length() > 3) {
                    putConverted(map, property(name.substring(3)), m.invoke(value));
                } else if (name.startsWith("is") && name.length() > 2) {
                    putConverted(map, property(name.substring(2)), m.invoke(value));
                }
            }
            for (Field f : value.getClass().getFields()) {
                if (!Modifier.isStatic(f.getModifiers())) {
                    putConverted(map, f.getName(), f.get(value));
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        return map.isEmpty() ? null : map;
    }

    private static void putConverted(Map<String, Object> map, String key, Object value) {
        Object converted = convert(value);
        if (converted != null) {
            map.put(key, converted);
        }
    }

    private static String property(String name) {
        return Character.toLowerCase(name.charAt(0)) + name.substring(1);
    }
}
