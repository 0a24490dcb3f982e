/*
 * Callback contract with one argument-free ExecuteRefresh hook for implementers to run.
 */
package com.controller.s388app.Interface;

public interface interface_refresh {
    public void ExecuteRefresh();
}
