/*
 * Tree node holding a name and its child nodes; toString prints both and recurses through the
 * children.
 */
package com.bravivik.mai.main.selfview;

import java.util.List;

public class TreeItem {
    public String name;
    public List<TreeItem> items;

    @Override
    public String toString() {
        return "Item{" +
                "name='" + name + '\'' +
                ", items=" + items +
                '}';
    }
}
