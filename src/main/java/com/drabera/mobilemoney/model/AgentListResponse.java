/*
 * Carries one response's agent list, entity list and server time string. agentList and entities
 * are public fields, but only entities has a getter. serverTime is private and can be replaced
 * through its setter.
 */
package com.drabera.mobilemoney.model;

import com.drabera.mobilemoney.payment.ResponseCallback;

import java.util.List;

public class AgentListResponse implements ResponseCallback {

    public List<Agent> agentList;
    public List<Entity> entities;
    private String serverTime;

    public AgentListResponse(List<Agent> agentList, List<Entity> entities, String serverTime) {
        this.agentList = agentList;
        this.entities = entities;
        this.serverTime = serverTime;
    }

    public List<Entity> getEntities() {
        return entities;
    }

    public String getServerTime() {
        return serverTime;
    }

    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
    }
}
