/*
 * Holds video playback settings: mode, title, stream URL, YouTube id, a standby flag with its
 * message, reminder texts and a change mode value.
 */
package com.controller.s388app.Model;

public class ModelVideo
{
    public String video_mode, video_title, video_stream_url, video_youtube_id, video_standby_message,
            video_reminders_message, video_reminders_warning, change_mode;
    /**
     * Defaults to false until ViewVideo or SetVideoStandby sets it.
     */
    public boolean video_standby;

    /**
     * Sets seven of the nine fields; video_reminders_message and video_reminders_warning are left
     * as they were, so they stay null until their own setters run.
     */
    public void ViewVideo(String mode, String title, String stream_url, String youtube_id,
                          boolean standby, String standby_message, String changemode)
    {
        video_mode = mode;
        video_title = title;
        video_stream_url = stream_url;
        video_youtube_id = youtube_id;
        video_standby = standby;
        video_standby_message = standby_message;
        change_mode = changemode;
    }

    public void SetVideoMode(String value)
    {
        video_mode = value;
    }

    public void SetVideoTitle(String value)
    {
        video_title = value;
    }

    public void SetVideoStreamURL(String value)
    {
        video_stream_url = value;
    }

    public void SetVideoStreamYoutubeID(String value)
    {
        video_youtube_id = value;
    }

    public void SetVideoStandby(boolean value)
    {
        video_standby = value;
    }

    public void SetVideoStandbyMessage(String value)
    {
        video_standby_message = value;
    }

    public void SetVideoRemindersMessage(String value)
    {
        video_reminders_message = value;
    }

    public void SetVideoRemindersWarning(String value)
    {
        video_reminders_warning = value;
    }

    public void SetChangeMode(String value)
    {
        change_mode = value;
    }
}
