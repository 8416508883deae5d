package app.cydario.ui;

import app.cydario.data.Tech;

import org.json.JSONObject;

/**
 * Pairs a Tech with a JSON object; both fields are set once.
 */
public final class ItemRecordAlt {
    public final Tech token;

    public final JSONObject json;

    public ItemRecordAlt(Tech token, JSONObject json) {
        this.token = token;
        this.json = json;
    }

}
