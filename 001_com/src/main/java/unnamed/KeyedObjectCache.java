/*
 * Keeps Serializable values in one KeyValueStore and their key order as a list in a second store,
 * with an in-memory copy of that list. Every public method locks the instance, and each mutating
 * method updates the stores and the in-memory list together. put moves a key to the end, and
 * takeAll returns values in that order and then empties everything.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 按写入顺序记录key的Cache，用来存放Serializable对象，暂时不限制大小
 */
public class KeyedObjectCache {
    private KeyValueStore store = null;
    private KeyValueStore keyStore = null;
    /**
     * name + "_key" is used both to open the key store and as the single entry that holds the
     * list.
     */
    private String keysKey = null;
    private ArrayList<String> keys = null;

    public KeyedObjectCache(Context context, String name) {
        store = KeyValueStore.open(context, name);
        keysKey = name + "_key";
        keyStore = KeyValueStore.open(context, keysKey);
        // On first use the list entry is absent, so an empty list is started.
        keys = (ArrayList<String>) keyStore.get(keysKey);
        if (null == keys) {
            keys = new ArrayList<String>();
        }
    }

    /**
     * 获取并移除缓存的所有数据
     *
     * @return 取出的对象列表，没有数据时为null
     */
    synchronized public Object takeAll() {
        // Order comes from the persisted list, not the field. Empty keys and keys with no stored
        // value are skipped. If every key is skipped, the stores are still cleared and null is
        // returned.
        ArrayList<String> keys = (ArrayList<String>) keyStore.get(keysKey);
        ArrayList<Object> result = null;
        if (null != keys && keys.size() > 0) {
            for (int i = 0; i < keys.size(); ++i) {
                String key = keys.get(i);
                if (TextUtils.isEmpty(key)) {
                    continue;
                }
                Object content = store.get(key);
                if (null == content) {
                    continue;
                }
                if (null == result) {
                    result = new ArrayList<Object>();
                }
                result.add(content);
            }
            store.clear();
            keyStore.clear();
            this.keys.clear();
            return result;
        }
        // Reached when the persisted list is absent or empty. Nothing is cleared in that case.
        return null;
    }

    /**
     * 根据key从缓存中删掉对应的数据
     */
    synchronized public void remove(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        store.remove(key);
        keys.remove(key);
        keyStore.remove(keysKey);
        // When the list becomes empty, its entry is left removed, and the constructor later reads
        // that back as null.
        if (!keys.isEmpty()) {
            keyStore.put(keysKey, keys);
        }
    }

    /**
     * 写入数据
     */
    synchronized public void put(String key, Serializable obj) {
        if (null == obj || TextUtils.isEmpty(key)) {
            return;
        }

        //为了更新当前这个对象的位置到最后，先删掉，然后再加入
        store.remove(key);
        store.put(key, obj);
        // Example: with keys [a, b], put("a", x) gives [b, a].
        keys.remove(key);
        keys.add(key);
        keyStore.remove(keysKey);
        keyStore.put(keysKey, keys);
    }

    /**
     * 根据key获取缓存的数据
     */
    synchronized public Object get(@NonNull String key) {
        return store.get(key);
    }

    /**
     * 获取所有key，配合get使用，可获取缓存的所有数据
     */
    synchronized public ArrayList<String> getKeys() {
        // Returns a shallow copy, so callers cannot reorder or shrink the internal list.
        return (ArrayList<String>) keys.clone();
    }

    /**
     * 清空全部数据
     */
    synchronized public void clear() {
        store.clear();
        keyStore.clear();
        keys.clear();
    }
}
