/*
 * Holds one static string value shared by the communication code.
 */
package com.beldatia.robots6.utils;

public class CommunicationConstants {

    /**
     * Not final, so any assignment changes it for all readers.
     */
    static public String STR_REMOTE_NAME = "HCRemoteMonitor";
}
