/*
 * Immutable pairing of a Tech with the JSONObject it goes with.
 */
package app.cydario.ui;

import app.cydario.data.Tech;

import org.json.JSONObject;

public final class ItemRecord {
    public final Tech tech;

    public final JSONObject json;

    public ItemRecord(Tech tech, JSONObject json) {
        this.tech = tech;
        this.json = json;
    }

}
