/*
 * Route strings in two groups: the /api paths name request endpoints, and the /topic paths name
 * the alarm, io and coordinates destinations. Interface fields are implicitly public, static and
 * final, so each is a compile-time constant any class can use without implementing the interface.
 */
package com.beldatia.robots6.utils.text;

public interface Routes {
    public static final String getCoordinates = "/api/coordinates";
    public static final String setCoordinates ="/api/setCoordinates";
    public static final String getInputs = "/api/inputs";
    public static final String getOutputs = "/api/outputs";
    public static final String setOutputs = "/api/setOutputs";
    public static final String getMoldList = "/api/moldList";
    public static final String setMold = "/api/setMold";
    public static final String start = "/api/start";
    public static final String stop = "/api/stop";
    public static final String actionStop = "/api/actionStop";
    public static final String actionPause = "/api/actionPause";
    public static final String clearAlarm = "/api/clearAlarm";
    public static final String clearAlarmContinue = "/api/clearAlarmContinue";

    /**
     * These three use the /topic prefix instead of /api, so they are kept as a separate group from
     * the request routes above.
     */
    public static final String alarm = "/topic/alarm";
    public static final String io = "/topic/io";
    public static final String coordinates = "/topic/coordinates";
}
