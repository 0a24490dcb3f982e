/*
 * Contract exposing a boolean-returning onBackPressed hook that implementers answer when back is
 * pressed.
 */
package com.controller.s388app.Interface;

public interface interface_fragment {
    public boolean onBackPressed();
}
