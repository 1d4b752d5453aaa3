package com.sybebex.projects.bembos.ui.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * In-memory list that outlives a screen. insertItem tells the registered listeners, so a resumed
 * screen can put an item back into its adapter.
 */
public class BaseRepository<T> {

    public interface OnItemAdditionListener<T> {
        void onItemAdded(T item, int position);
    }

    private final List<T> items = new ArrayList<>();
    private final List<OnItemAdditionListener<T>> listeners = new ArrayList<>();

    public List<T> getAllItems() {
        return items;
    }

    public void setItems(List<T> newItems) {
        items.clear();
        items.addAll(newItems);
    }

    /** position must be between 0 and the current size. */
    public void insertItem(T item, int position) {
        items.add(position, item);
        for (OnItemAdditionListener<T> listener : new ArrayList<>(listeners)) {
            listener.onItemAdded(item, position);
        }
    }

    public void removeItem(T item) {
        items.remove(item);
    }

    public void addOnItemAdditionListener(OnItemAdditionListener<T> listener) {
        listeners.add(listener);
    }

    public void removeOnItemAdditionListener(OnItemAdditionListener<T> listener) {
        listeners.remove(listener);
    }
}
