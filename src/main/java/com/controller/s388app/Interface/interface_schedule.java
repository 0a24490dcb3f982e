/*
 * Callback contract passing a single action string to MakeSchedule implementers.
 */
package com.controller.s388app.Interface;

public interface interface_schedule {
    public void MakeSchedule(String action);
}
