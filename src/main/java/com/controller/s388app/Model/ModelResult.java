/*
 * Holds a single result string; ViewResult and SetResult both overwrite it.
 */
package com.controller.s388app.Model;

public class ModelResult
{
    public String result;

    public void ViewResult(String value)
    {
        result = value;
    }

    public void SetResult(String value)
    {
        result = value;
    }

}
