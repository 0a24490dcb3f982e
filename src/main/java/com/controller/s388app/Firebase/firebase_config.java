/*
 * Topic names are built from Information.globalFirebaseMode once, at class load, so later changes
 * to that mode do not affect them.
 */
package com.controller.s388app.Firebase;

import com.controller.s388app.Module.Information;

public class firebase_config {
    public static final String TOPIC_GLOBAL = Information.globalFirebaseMode + "_global";
    public static final String TOPIC_CHAT = Information.globalFirebaseMode + "_chat";
    public static final String ONLINE_USERS = "ONLINE_USERS";

    public firebase_config() {

    }
}
