/*
 * Each test builds an adapter over record objects and renders rows through row. row sets a fresh
 * ListView as the activity's content, attaches the adapter, and measures and lays it out at 480 by
 * 800 so that real row views exist. Rows are then read by view id, using text for names and badges
 * and, for default avatars, the resource id the drawable was created from.
 */
package io.rong.fast.adapter;

import static com.torritor.cube.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.torritor.atongmuteacher.R;
import com.torritor.cube.TestServer;
import com.torritor.cube.activity.WelcomeActivity;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The three adapters, each on a ListView in the app's activity. */
@RunWith(RobolectricTestRunner.class)
public class ListsTest {
    /**
     * JUnit makes a new test instance per method, so each test gets a fresh activity.
     */
    private final Activity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();

    private View row(ListAdapter adapter, int position) {
        ListView list = new ListView(activity);
        activity.setContentView(list);
        list.setAdapter(adapter);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        // The child index equals the adapter position only while the list sits at its top, as it
        // does after a fresh layout.
        return list.getChildAt(position);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static int imageRes(View row) {
        // Identifies a default avatar by the resource id its drawable was created from.
        return shadowOf(((ImageView) row.findViewById(R.id.iv_user)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void contactsShowNameNumberAndDefaultAvatarByType() {
        // An empty and a null avatar both fall back to a default chosen by type, and PARENT and
        // TEACHER get different drawables.
        ContactsAdapter adapter = new ContactsAdapter(activity, new ArrayList<Contacts>(Arrays.asList(
                new Contacts("王妈妈", "13900000000", "", "PARENT"),
                new Contacts("李老师", "13800000000", null, "TEACHER"))));
        View parent = row(adapter, 0);
        assertEquals("王妈妈", text(parent, R.id.txt1));
        assertEquals("13900000000", text(parent, R.id.txt2));
        assertEquals(R.drawable.img_default_parents, imageRes(parent));
        assertEquals(R.drawable.img_default_teacher, imageRes(row(adapter, 1)));
    }

    @Test
    public void dialButtonCallsWithSimElseToasts() {
        ContactsAdapter adapter = new ContactsAdapter(activity,
                new ArrayList<Contacts>(Arrays.asList(new Contacts("李老师", "13800000000", "", "TEACHER"))));
        View dial = row(adapter, 0).findViewById(R.id.iv_dial);
        TelephonyManager telephony = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        // With a ready SIM, dial starts an ACTION_CALL intent for tel: followed by the number.
        shadowOf(telephony).setSimState(TelephonyManager.SIM_STATE_READY);
        dial.performClick();
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13800000000", call.getDataString());

        // With no SIM, no activity starts and a toast shows instead.
        shadowOf(telephony).setSimState(TelephonyManager.SIM_STATE_ABSENT);
        dial.performClick();
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        assertEquals("未检测到sim卡", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void avatarLoadsFromPhotoServerSetting() throws Exception {
        TestServer server = new TestServer();
        server.body = Files.readAllBytes(Paths.get("src/main/res/drawable/ic_dial.png"));
        // The photoServer setting in the config preferences becomes the base URL for avatar
        // requests.
        activity.getSharedPreferences("config", 0).edit().putString("photoServer", server.url("")).commit();
        ImageView avatar = row(new ContactsAdapter(activity, new ArrayList<Contacts>(Arrays.asList(
                new Contacts("王妈妈", "13900000000", "p42", "PARENT")))), 0).findViewById(R.id.iv_user);
        // The server sends ic_dial.png's bytes; the row succeeds once it shows a BitmapDrawable 64
        // pixels wide.
        waitFor(() -> avatar.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) avatar.getDrawable()).getBitmap().getWidth() == 64);
        // Avatar p42 was requested with the raw query photoId=p42.
        assertEquals("photoId=p42", server.query);
        // This server is started inside the test, so it is stopped here as well.
        server.server.stop(0);
    }

    @Test
    public void groupBadgeSumsUnreadOfClassGroupsAndHidesAtZero() {
        // Class groups c1 and c2 get 2 and 3 unread. g1's badge sums them to 5, while g2's only
        // class c3 has no count set, so its badge is hidden.
        RongIMClient.getInstance().setUnreadCount(Conversation.ConversationType.GROUP, "c1", 2);
        RongIMClient.getInstance().setUnreadCount(Conversation.ConversationType.GROUP, "c2", 3);
        GroupListAdapter adapter = new GroupListAdapter(activity, new ArrayList<Group>(Arrays.asList(
                new Group("g1", "一年级", new ArrayList<Group>(Arrays.asList(
                        new Group("c1", "一班", null), new Group("c2", "二班", null)))),
                new Group("g2", "二年级", new ArrayList<Group>(Arrays.asList(new Group("c3", "三班", null)))))));
        View first = row(adapter, 0);
        assertEquals("一年级", text(first, R.id.tv_name));
        assertEquals("5", text(first, R.id.main_dfv));
        assertEquals(View.VISIBLE, first.findViewById(R.id.main_dfv).getVisibility());
        assertEquals(View.GONE, row(adapter, 1).findViewById(R.id.main_dfv).getVisibility());
    }

    @Test
    public void studentsShowNameBadgeAndDefaultAvatar() {
        // An empty and a null avatar both fall back to the student default. Count 4 shows as the
        // badge, and count 0 hides it.
        StudentListAdapetr adapter = new StudentListAdapetr(activity, new ArrayList<Kid>(Arrays.asList(
                new Kid("小明", "", 4), new Kid("小红", null, 0))));
        View first = row(adapter, 0);
        assertEquals("小明", text(first, R.id.txt1));
        assertEquals("4", text(first, R.id.main_dfv));
        assertEquals(View.VISIBLE, first.findViewById(R.id.main_dfv).getVisibility());
        assertEquals(R.drawable.img_default_students, imageRes(first));
        assertEquals(View.GONE, row(adapter, 1).findViewById(R.id.main_dfv).getVisibility());
    }
}
