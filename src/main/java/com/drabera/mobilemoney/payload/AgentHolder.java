package com.drabera.mobilemoney.payload;

import com.drabera.mobilemoney.model.Agent;

/**
 * Carrier class representing Agent.
 */
public class AgentHolder {

        public AgentHolder(Agent agent) {

        }

}
