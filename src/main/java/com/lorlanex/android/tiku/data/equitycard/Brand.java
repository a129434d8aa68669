/*
 * Holds a goods brand as an immutable value. The constructor sets all five fields once and the
 * getters only read them, so changing a brand means building a new Brand.
 */
package com.lorlanex.android.tiku.data.equitycard;

/** The brand of a goods. */
public class Brand {
    private final String id;
    private final String name;
    private final String logo;
    private final int status;
    private final String description;

    /**
     * Arguments are stored as given, with no checks, so null strings pass straight through to the
     * getters.
     */
    public Brand(String id, String name, String logo, int status, String description) {
        this.id = id;
        this.name = name;
        this.logo = logo;
        this.status = status;
        this.description = description;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public int getStatus() {
        return status;
    }

    public String getDescription() {
        return description;
    }
}
