/*
 * Serializable holder for one tab's title, read through getName when CustomTabLayout builds its
 * row.
 */
package com.mellenor.shoppingguide.ui.widget.tablayout;

import java.io.Serializable;

/** One tab: its title. */
public class TabEntity implements Serializable {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
