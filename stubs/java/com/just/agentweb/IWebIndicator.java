// Stand-in for the AgentWeb library, which no registry serves: the indicator side of a WebCreator (the stand-in shows no progress indicator).
package com.just.agentweb;

/**
 * Marker interface with no members, so implementers supply nothing.
 */
public interface IWebIndicator {
}
