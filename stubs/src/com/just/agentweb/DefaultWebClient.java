// Stand-in for AgentWeb (not served by the registry): how a link to another app is opened.
package com.just.agentweb;

public class DefaultWebClient {
    /**
     * Only ASK here; AgentWeb's enum also has DERECT and DISALLOW.
     */
    public enum OpenOtherPageWays {
        /** Ask the user before opening the other app. */
        ASK
    }
}
