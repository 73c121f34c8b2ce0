/* Stand-in for the Ainemo video SDK's answer-publish stop notice (vendor SDK, not served). */
package com.ainemo.sdk.model;

public class PublishStopResponse {
}
