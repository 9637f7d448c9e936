/*
 * One category of good-day topics, with its name and topic list. The list is kept by reference, so
 * later changes by the caller show through getItems.
 */
package entity;

import java.util.List;

/**
 * One good-day category: its name and its topics.
 */
public class SuitableTypeItem {
    private final String name;
    private final List<String> items;

    public SuitableTypeItem(String name, List<String> items) {
        this.name = name;
        this.items = items;
    }

    public String getName() {
        return name;
    }

    public List<String> getItems() {
        return items;
    }
}
