/*
 * Callback contract that hands a single status string to ExecuteStatus implementers.
 */
package com.controller.s388app.Interface;

public interface interface_execute {
    public void ExecuteStatus(String status);
}
