/*
 * Callback contract passing one selected value string to PassStatus implementers.
 */
package com.controller.s388app.Interface;

public interface interface_status {
    public void PassStatus(String selected);
}
