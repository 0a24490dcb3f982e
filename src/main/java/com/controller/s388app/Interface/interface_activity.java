/*
 * Callback contract through which implementers receive one event-activity string update.
 */
package com.controller.s388app.Interface;

public interface interface_activity {
    public void UpdateEventActivity(String eventActivity);
}
