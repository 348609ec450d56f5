// Stands in for the camera SDK's key/value item (com.xm.ui.widget.listselectitem.extra.data.ItemData).
package com.xm.ui.widget.listselectitem.extra.data;

public class ItemData<T> {
    private final String key;
    private final T value;

    public ItemData(String key, T value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public T getValue() {
        return value;
    }
}
