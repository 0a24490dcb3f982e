/*
 * Holds one event's id, key, date and closed flag as public fields; ViewEvent sets all four at
 * once, while each setter replaces a single field.
 */
package com.controller.s388app.Model;

public class ModelEvent
{
    public String eventid, event_key, event_date;
    public boolean event_closed;

    /**
     * No value is checked here, so null strings are stored as given.
     */
    public void ViewEvent(String id, String key, String date, boolean closed)
    {
        eventid = id;
        event_key = key;
        event_date = date;
        event_closed = closed;
    }

    public void SetEventID(String value)
    {
        eventid = value;
    }

    public void SetEventKey(String value)
    {
        event_key = value;
    }

    public void SetEventDate(String value)
    {
        event_date = value;
    }

    public void SetEventClosed(boolean value)
    {
        event_closed = value;
    }
}
