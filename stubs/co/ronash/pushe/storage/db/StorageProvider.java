// Stand-in for the Pushe push SDK's StorageProvider (co.ronash.pushe.storage.db.StorageProvider):
// keeps task extras by id. The SDK stored them in its database; this stand-in keeps them in
// memory for the life of the process.
package co.ronash.pushe.storage.db;

import android.content.Context;

import co.ronash.pushe.json.JsonMap;

import java.util.HashMap;
import java.util.Map;

public class StorageProvider {
    private static volatile StorageProvider instance;
    private final Map<String, JsonMap> store = new HashMap<>();

    private StorageProvider() {
    }

    public static StorageProvider getInstance(Context context) {
        if (instance == null)
            synchronized (StorageProvider.class) {
                if (instance == null)
                    instance = new StorageProvider();
            }
        return instance;
    }

    public synchronized JsonMap get(String id) {
        return store.get(id);
    }

    public synchronized void put(String id, JsonMap extras) {
        store.put(id, extras);
    }

    public synchronized void remove(String id) {
        store.remove(id);
    }
}
