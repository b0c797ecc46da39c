package com.drabera.mobilemoney.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The state list stored at login, read by Gson from its "states" array.
 */
public class State {

    @SerializedName("states")
    private List<StateItem> states;

    public List<StateItem> getStates() {
        return states;
    }
}
