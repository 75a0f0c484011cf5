// Stand-in for the NPS module's statistics agent (com.statistics.agent.StatisticsAgent, a private module no
// registry serves): analytics record nothing here.
package com.statistics.agent;

public class StatisticsAgent {

    public static final StatisticsAgent instance = new StatisticsAgent();

    public void log(String eventId, String value) {
    }
}
