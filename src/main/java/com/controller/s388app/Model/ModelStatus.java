package com.controller.s388app.Model;

/**
 * ViewStatus and SetStatus both overwrite the single status field.
 */
public class ModelStatus
{
    public String status;

    public void ViewStatus(String value)
    {
        status = value;
    }

    public void SetStatus(String value)
    {
        status = value;
    }

}
