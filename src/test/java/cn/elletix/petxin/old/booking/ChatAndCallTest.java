/*
 * Plays both sides of one conversation in a single Robolectric run by logging in in turn as two
 * seeded identities: user 1001, who books with bookAndPay, and the doctor, whose home is reached
 * through JsObject.gotoDoctor. Each side's message_list shows the sender as 我 on its own side and
 * as the sender's IM id, im1001, on the other side. A call the doctor starts is found on the
 * user's side as an intent started from the application with isComingCall set to true;
 * userPhoneRings then launches that intent. After a user-side login, the doctor side is opened
 * again for the video call.
 */
package cn.elletix.petxin.old.booking;

import android.app.Activity;
import android.app.Application;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.elletix.petxin.R;
import cn.elletix.petxin.Screens;
import cn.elletix.petxin.activity.ChatActivity;
import cn.elletix.petxin.activity.VideoCallActivity;
import cn.elletix.petxin.activity.VoiceCallActivity;
import cn.elletix.petxin.old.OldAppLogin;
import cn.elletix.petxin.util.JsObject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The user writes to the doctor from the paid reservation; the doctor reads it and calls back, by voice and
 * by video; the call rings on the user's phone, where the user answers or hangs up.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatAndCallTest extends BookingBase {

    @Test
    public void aMessageFromTheUserIsListedOnTheDoctorsSideAndTheDoctorCalls() throws Exception {
        // bookAndPay returns the reservation detail once the doctor's name has shown.
        Activity detail = bookAndPay();
        detail.findViewById(R.id.send_message).performClick();
        Activity chat = next(detail);
        assertEquals(ChatActivity.class, chat.getClass());
        ((EditText) chat.findViewById(R.id.message_input)).setText("医生您好，我最近总是失眠");
        chat.findViewById(R.id.send_btn).performClick();
        ListView sent = chat.findViewById(R.id.message_list);
        // The message list fills asynchronously; exactly one item means only the message just sent
        // is there.
        Screens.waitFor(() -> sent.getCount() == 1);
        assertEquals("我：医生您好，我最近总是失眠", sent.getItemAtPosition(0));

        // Logs in as the doctor identity; the user's activities stay usable as objects for the
        // rest of the test.
        Activity reservation = doctorOpensTheReservation();

        reservation.findViewById(R.id.send_message).performClick();
        Activity doctorChat = next(reservation);
        ListView got = doctorChat.findViewById(R.id.message_list);
        Screens.waitFor(() -> got.getCount() == 1);
        // On the doctor's side the same text carries the sender's IM id instead of 我.
        assertEquals("im1001：医生您好，我最近总是失眠", got.getItemAtPosition(0));

        reservation.findViewById(R.id.send_audio).performClick();
        Activity call = next(reservation);
        assertEquals(VoiceCallActivity.class, call.getClass());
        assertEquals("im1001", text(call, R.id.call_name));
        // The voice call screen opens showing 30:00 of remaining time.
        assertEquals("剩余时长 30:00", text(call, R.id.surplus_time));
        // Signing in again as the user is what lets the incoming call reach the user's side.
        Activity ringing = userPhoneRings();
        assertEquals(VoiceCallActivity.class, ringing.getClass());
        assertEquals("im1002", text(ringing, R.id.call_name));
        assertEquals("来电", text(ringing, R.id.call_state));
        // The tap on 接听 changes the state text at once, so no wait is needed before the check.
        Screens.tap(ringing.getWindow().getDecorView(), "接听");
        assertEquals("通话中", text(ringing, R.id.call_state));
        Screens.tap(ringing.getWindow().getDecorView(), "挂断");
        assertTrue(ringing.isFinishing());

        // A new doctor login and a newly opened reservation screen are used for the video call.
        Activity again = doctorOpensTheReservation();
        again.findViewById(R.id.send_video).performClick();
        assertEquals(VideoCallActivity.class, next(again).getClass());
        Activity video = userPhoneRings();
        assertEquals(VideoCallActivity.class, video.getClass());
        assertEquals("来电", text(video, R.id.call_state));
        Screens.tap(video.getWindow().getDecorView(), "挂断");
        assertTrue(video.isFinishing());
    }

    /** The doctor on another phone: logs in, opens the doctor's home (the web page's Android.gotoDoctor()) and the reservation. */
    private static Activity doctorOpensTheReservation() throws Exception {
        Activity main = OldAppLogin.loginAs("stand-in-doctor2-openid", "stand-in-doctor2-unionid");
        // JsObject is the object the web page calls; calling gotoDoctor directly does what the
        // page would do.
        new JsObject(main).gotoDoctor();
        Activity home = next(main);
        // Row 0 of the doctor's reservation list is taken to be the booking bookAndPay just made.
        clickRow(home, R.id.doctor_index_reservation, 0);
        Activity reservation = next(home);
        // The reservation has loaded once it shows the user name that submitVoiceBooking filled
        // in.
        Screens.waitFor(() -> text(reservation, R.id.user_name).equals("张三"));
        return reservation;
    }

    /** The user's phone, signed in again: the doctor's call rings there and opens its call screen. */
    private static Activity userPhoneRings() throws Exception {
        OldAppLogin.loginAs("stand-in-doctor-openid", "stand-in-doctor-unionid");
        Application app = RuntimeEnvironment.getApplication();
        // An incoming call is started from the application context, so the application's shadow
        // records it. Peeking leaves the intent queued until the isComingCall extra is seen.
        Screens.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null
            && shadowOf(app).peekNextStartedActivity().getBooleanExtra("isComingCall", false));
        // getNextStartedActivity takes the intent off the queue, and Screens.start launches the
        // call screen from it.
        return Screens.start(shadowOf(app).getNextStartedActivity());
    }
}
