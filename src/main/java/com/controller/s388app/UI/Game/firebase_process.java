/*
 * Writes app state into a Firebase Realtime Database tree: fight settings, video and reminder
 * fields, the event-closed flag, online users and per-operator bet statistics. Each method takes a
 * reference from its caller, attaches a one-time listener to the target node and makes its writes
 * inside onDataChange without reading the snapshot, so nothing is written until that read
 * completes. When the read is cancelled nothing is written, and every method but DeleteUser shows
 * a toast with the DatabaseError. The four video methods also set change_mode to name what
 * changed: video, title or reminders.
 */
package com.controller.s388app.UI.Game;

import android.content.Context;
import android.widget.Toast;

import com.controller.s388app.Library.text_formatting;
import com.controller.s388app.Model.ModelStatistic;
import com.controller.s388app.Model.ModelUsers;
import com.controller.s388app.Module.Information;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

public class firebase_process {
    /**
     * Used only for the failure toasts.
     */
    Context context;

    public firebase_process(Context context) {
        this.context = context;
    }

    /**
     * Copies fight fields from Information's static fields into four children of the given node,
     * which api_process passes as settings. The four reads are independent, so the groups are not
     * ordered against each other and a cancelled read skips only its own group. Values are taken
     * when each read completes, not when this method is called.
     */
    public void UpdateFightDetails(DatabaseReference databaseReference) {
        // Result
        DatabaseReference databaseReference_result = databaseReference.child("result");
        databaseReference_result.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // The value sits one level down under a child of the same name, which for the
                // settings node is settings/result/result.
                databaseReference_result.child("result").setValue(Information.globalFightResult);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // The toast text appends the DatabaseError; nothing is written for this group.
                Toast.makeText(context, "Fail to add data " + databaseError, Toast.LENGTH_SHORT).show();
            }
        });
        // Status
        DatabaseReference databaseReference_status = databaseReference.child("status");
        databaseReference_status.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Uses the same nesting as result: settings/status/status holds globalEventStatus.
                databaseReference_status.child("status").setValue(Information.globalEventStatus);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Toast.makeText(context, "Fail to add data " + databaseError, Toast.LENGTH_SHORT).show();
            }
        });
        // Fight
        DatabaseReference databaseReference_fight = databaseReference.child("fight");
        databaseReference_fight.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // These two keys are also written by UpdateFightNumber from its arguments;
                // whichever write lands later wins.
                databaseReference_fight.child("fightnumber").setValue(Information.globalFightNumber);
                databaseReference_fight.child("fightkey").setValue(Information.globalFightKey);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Toast.makeText(context, "Fail to add data " + databaseError, Toast.LENGTH_SHORT).show();
            }
        });
        // Trends & Totals
        DatabaseReference databaseReference_trends = databaseReference.child("trends");
        databaseReference_trends.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // globalTrendLogs is stored as held in Information, with the four totals beside it
                // under the same trends node.
                databaseReference_trends.child("trends").setValue(Information.globalTrendLogs);
                databaseReference_trends.child("total_cancelled").setValue(Information.globalTotalCancelled);
                databaseReference_trends.child("total_draw").setValue(Information.globalTotalDraw);
                databaseReference_trends.child("total_win_meron").setValue(Information.globalTotalWinMeron);
                databaseReference_trends.child("total_win_wala").setValue(Information.globalTotalWinWala);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Toast.makeText(context, "Fail to add data " + databaseError, Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * mode is compared case-sensitively with "YOUTUBE": that mode stores val as video_youtube_id,
     * and any other mode stores it as video_stream_url. Only the chosen key is written, so the
     * other keeps its earlier value, while video_mode records which one applies.
     */
    public void UpdateEventVideo(DatabaseReference databaseReference, String mode, String val) {
        DatabaseReference video = databaseReference.child("video");
        video.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                video.child("video_mode").setValue(mode);
                if (mode.equals("YOUTUBE")) {
                    video.child("video_youtube_id").setValue(val);
                } else {
                    video.child("video_stream_url").setValue(val);
                }
                // change_mode is written after the mode and source, marking this as a video
                // change.
                video.child("change_mode").setValue("video");

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Toast.makeText(context, "Fail to add data " + databaseError, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * change_mode is set to title, naming this change, alongside the new video_title.
     */
    public void UpdateVideoTitle(DatabaseReference databaseReference, String title) {
        DatabaseReference video = databaseReference.child("video");
        video.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                video.child("change_mode").setValue("title");
                video.child("video_title").setValue(title);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Toast.makeText(context, "Fail to add data " + databaseError, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Both texts are written as given, empty strings included; the argument order is warning then
     * message.
     */
    public void UpdateReminders(DatabaseReference databaseReference, String warning_reminder, String message_reminder) {
        DatabaseReference video = databaseReference.child("video");
        video.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                video.child("change_mode").setValue("reminders");
                video.child("video_reminders_message").setValue(message_reminder);
                video.child("video_reminders_warning").setValue(warning_reminder);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Toast.makeText(context, "Fail to add data " + databaseError, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Writes the given number and key as passed, unlike UpdateFightDetails, which takes them from
     * Information.
     */
    public void UpdateFightNumber(DatabaseReference databaseReference, String fightnumber, String fightkey) {
        DatabaseReference fight = databaseReference.child("fight");
        fight.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                fight.child("fightnumber").setValue(fightnumber);
                fight.child("fightkey").setValue(fightkey);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Toast.makeText(context, "Fail to add data " + databaseError, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void UpdateVideoState(DatabaseReference databaseReference, boolean video_state, String message) {
        DatabaseReference video = databaseReference.child("video");
        video.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                video.child("change_mode").setValue("video");
                // An empty message leaves any stored video_standby_message as it was;
                // video_standby is written either way.
                if (!message.isEmpty()) {
                    video.child("video_standby_message").setValue(message);
                }
                video.child("video_standby").setValue(video_state);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Toast.makeText(context, "Fail to add data " + databaseError, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Writes event_closed directly under drEvent, not under video, and sets no change_mode.
     */
    public void UpdateEventState(DatabaseReference drEvent, boolean event_state) {
        drEvent.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                drEvent.child("event_closed").setValue(event_state);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Toast.makeText(context, "Fail to add data " + databaseError, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void AddUserAccounts(DatabaseReference users, String accountid, String accountName, String creditBal) {
        // The record is built before the read, so the login date and time are those of the call;
        // status is always online.
        ModelUsers online = new ModelUsers();
        online.SetAccountid(accountid);
        online.SetAccountName(accountName);
        online.SetDateLogin(text_formatting.getCurrentDate());
        online.SetTimeLogin(text_formatting.getCurrentTime());
        online.SetCreditBal(creditBal);
        online.SetStatus("online");


        users.child(accountid).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // setValue replaces the whole node at users/<accountid>, so a repeat login
                // overwrites the earlier record.
                users.child(accountid).setValue(online);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Toast.makeText(context, "Fail to add data " + databaseError, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Removes reference/<key> after one read of it. Its onCancelled is empty, so a cancelled read
     * removes nothing and shows no toast.
     */
    public void DeleteUser(DatabaseReference reference,String key){
        DatabaseReference user = reference.child(key);
        user.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // The snapshot is not checked, so removeValue runs whether or not the node exists.
                user.removeValue();
            }
            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
    }

    /**
     * Stores one ModelStatistic per operator under drFight/<operatorid>. The counts and totals are
     * kept as the strings received. Two calls with the same operatorid write the same node, so
     * only one set survives.
     */
    public void UpdateFightStatistic(DatabaseReference drFight,String operatorid,String countMeron,String countDraw,String countWala,String totalMeron
    ,String totalDraw,String totalWala){
        // The model is filled at call time; only the write waits for the read of
        // drFight/<operatorid>.
        ModelStatistic modelStatistic = new ModelStatistic();
        modelStatistic.setOperatorid(operatorid);
        modelStatistic.SetCountMeron(countMeron);
        modelStatistic.SetCountDraw(countDraw);
        modelStatistic.SetCountWala(countWala);
        modelStatistic.SetTotalMeron(totalMeron);
        modelStatistic.SetTotalDraw(totalDraw);
        modelStatistic.SetTotalWala(totalWala);

        drFight.child(operatorid).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                drFight.child(operatorid).setValue(modelStatistic);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Toast.makeText(context, "Fail to add data " + databaseError, Toast.LENGTH_SHORT).show();
            }
        });

    }
}
