/*
 * Drives MyLiveListActivity end to end under Robolectric against a local InterfaceServer. Each
 * test opens the list as a user over a data file and forces rows into view with row. It then
 * checks what the rows show, what taps start, and what the server holds afterwards. Every wait
 * goes through the activity's _IS_REQUESING flag, and pull fakes a swipe-to-refresh gesture.
 */
package com.mellaro.qcloud.xiaozhibo.ui;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellaro.qcloud.xiaozhibo.AppTestBase;
import com.mellaro.qcloud.xiaozhibo.R;
import com.mellaro.qcloud.xiaozhibo.net.OK;
import com.mellaro.qcloud.xiaozhibo.ui.customviews.PQDShareView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.ServerSocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyLiveListActivityTest extends AppTestBase {

    private MyLiveListActivity open() throws Exception {
        MyLiveListActivity activity = Robolectric.buildActivity(MyLiveListActivity.class).setup().get();
        // Returns as soon as the flag reads false, so it relies on the first request already being
        // under way when setup() returns.
        idleUntil(() -> !activity._IS_REQUESING);
        return activity;
    }

    private MyLiveListActivity openSample() throws Exception {
        return open(SAMPLE, "anchor01");
    }

    /** Opens the list as user over a backend stand-in that holds the file's data. */
    private MyLiveListActivity open(String file, String user) throws Exception {
        startServer(0, file);
        // Set before the activity is built, so the user is in place when the first page is
        // requested.
        System.setProperty("tls.user", user);
        return open();
    }

    /** Scrolls the row into view and lays the list out at once, before any answer is handled. */
    private static View row(MyLiveListActivity activity, int position) {
        RecyclerView list = activity.recyclerView;
        list.scrollToPosition(position);
        // Measures at the list's current size with EXACTLY specs, so the layout pass places the
        // scrolled-to row without resizing anything. Without this pass,
        // findViewHolderForAdapterPosition would find no holder yet.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view, int id) {
        // An id of 0 means view is itself the TextView.
        return ((TextView) (id == 0 ? view : view.findViewById(id))).getText().toString();
    }

    @Test
    public void openShowsTheSignedInUsersRows() throws Exception {
        MyLiveListActivity activity = openSample();
        // SAMPLE holds three entries for anchor01: a live, a replay and a forenotice, in that
        // order.
        assertEquals(3, activity.adapter.getItemCount());
        View live = row(activity, 0);
        assertEquals("直播中 小米粒 周末吉他弹唱 128 56", text(live, R.id.live_logo) + " " + text(live, R.id.host_name) + " "
                + text(live, R.id.live_title) + " " + text(live, R.id.live_members) + " " + text(live, R.id.praises));
        ImageView cover = live.findViewById(R.id.cover);
        // The cover ends as the no_pic resource, the default that showPicWithUrl uses.
        assertEquals(R.mipmap.no_pic, shadowOf(cover.getDrawable()).getCreatedFromResId());
        assertEquals("回放", text(row(activity, 1), R.id.live_logo));
        View forenotice = row(activity, 2);
        assertEquals("预告 2026-12-20 20:00", text(forenotice, R.id.live_logo) + " " + text(forenotice, R.id.live_time));
        assertEquals(View.GONE, forenotice.findViewById(R.id.live_members).getVisibility());
    }

    @Test
    public void fullPagesEndInALoadingRowThatFetchesTheNext() throws Exception {
        MyLiveListActivity activity = open(records(25), "u1");
        // 25 records in pages of 20 give 20 rows plus one loading row, 21 in all.
        assertEquals(21, activity.adapter.getItemCount());
        // The 12-character nickname is cut to its first 10 characters plus three dots.
        assertEquals("一二三四五六七八九十...", text(row(activity, 0), R.id.host_name));
        assertEquals("正在加载中...", text(row(activity, 20), 0));
        // Laying out row 20 binds the loading row, which fetches page 2. Its 5 entries replace the
        // loading row, so 20 + 5 = 25.
        idleUntil(() -> !activity._IS_REQUESING && activity.adapter.getItemCount() == 25);
        assertEquals("第25场", text(row(activity, 24), R.id.live_title));
        // A second wait catches any further page request; none may add rows.
        idleUntil(() -> !activity._IS_REQUESING);
        assertEquals("a short page ends the list", 25, activity.adapter.getItemCount());
    }

    @Test
    public void anEmptyLaterPageShowsNoMore() throws Exception {
        MyLiveListActivity activity = open(records(20), "u1");
        // Exactly 20 records fill page 1, so the loading row appears, and binding it asks for page
        // 2, which comes back empty.
        row(activity, 20);
        idleUntil(() -> !activity._IS_REQUESING && activity._LIST_IS_END);
        assertEquals(21, activity.adapter.getItemCount());
        // The last row then stays as the no-more text instead of being removed, so there are still
        // 21 rows.
        assertEquals("没有更多了...", text(row(activity, 20), 0));
    }

    @Test
    public void pullToRefreshReloadsFromPageOne() throws Exception {
        MyLiveListActivity activity = openSample();
        // Adds a forenotice for anchor01 on the server behind the already open list, so only a
        // reload can show it.
        call(c -> OK.Forenotice(activity, 0, 0, "anchor01", null, "新预告", null, null, "小米粒", null, null, null, null, c));
        pull(activity);
        // Three sample entries plus the new one, which lands last at position 3.
        idleUntil(() -> !activity._IS_REQUESING && activity.adapter.getItemCount() == 4);
        assertEquals("新预告", text(row(activity, 3), R.id.live_title));
    }

    @Test
    public void aRefreshWhileTheNextPageLoadsShowsPageOneAgain() throws Exception {
        MyLiveListActivity activity = open(records(25), "u1");
        // Binding row 20 sends the page 2 request, then row 0 scrolls the list back to the top.
        row(activity, 20);
        row(activity, 0);
        // page 2 is still out when the refresh starts, and the list scrolls before any answer
        pull(activity);
        // Scrolling far down can bind the loading row again while both answers are still out.
        activity.recyclerView.scrollBy(0, 2000);
        idleUntil(() -> !activity._IS_REQUESING);
        // The expected result is page 1 alone, 21 rows starting from the first record; 25 rows
        // would mean page 2's answer was added after the refresh.
        assertEquals(21, activity.adapter.getItemCount());
        assertEquals("第1场", text(row(activity, 0), R.id.live_title));
    }

    /** Swipes the list down until it refreshes. */
    private static void pull(MyLiveListActivity activity) throws Exception {
        View refresh = activity.swipeRefreshLayout;
        long t = SystemClock.uptimeMillis();
        // Presses near the top and moves down in 20px steps to y = 400 with rising event times,
        // then lifts, a drag long enough to start the refresh.
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 20; y <= 400; y += 20) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, 100, 400, 0));
        // Robolectric ends the spinner's animation without the view's own end callback, where
        // SwipeRefreshLayout calls onRefresh: deliver it as a drawn frame would
        Method animationEnd = View.class.getDeclaredMethod("onAnimationEnd");
        animationEnd.setAccessible(true);
        animationEnd.invoke(activity.swipeRefreshLayout.getChildAt(1));
    }

    @Test
    public void anEmptyFirstPageShowsNoDataAndAFailedOneATipThatReloads() throws Exception {
        startServer(0, SAMPLE);
        // No tls.user is set for this first open, and the expected result is an empty list with
        // noDataTip shown.
        assertEquals(View.VISIBLE, open().noDataTip.getVisibility());
        server.stop();

        int port;
        // Binds a free loopback port and closes it at once, so api.url points at a port where
        // nothing listens.
        try (ServerSocket socket = new ServerSocket(0, 0, InetAddress.getLoopbackAddress())) {
            port = socket.getLocalPort();
        }
        System.setProperty("api.url", "http://127.0.0.1:" + port + "/interface.php");
        System.setProperty("tls.user", "anchor01");
        MyLiveListActivity activity = open();
        assertTrue(activity.errorTip.isShown());
        assertEquals("请求异常，点击重新刷新", text(activity.errorTip, 0));

        // Restarts the server on that same port, so the URL the activity already uses now answers.
        startServer(port, SAMPLE);
        // Tapping the tip reloads from the start; three rows and a hidden tip show the list
        // recovered.
        activity.errorTip.performClick();
        idleUntil(() -> !activity._IS_REQUESING && activity.adapter != null);
        assertEquals(3, activity.adapter.getItemCount());
        assertEquals(View.GONE, activity.errorTip.getVisibility());
    }

    /** Taps the row's "more" button and gives the shown menu's entries. */
    private static String menu(MyLiveListActivity activity, int position) {
        row(activity, position).findViewById(R.id.menu_more).performClick();
        // Looked up again through row, which lays the list out afresh after the click; a menu that
        // is not shown gives an empty string.
        ViewGroup menu = row(activity, position).findViewById(R.id.over_menu);
        StringBuilder entries = new StringBuilder();
        for (int i = 0; menu.isShown() && i < menu.getChildCount(); i++) {
            entries.append(text(menu.getChildAt(i), 0)).append(' ');
        }
        return entries.toString().trim();
    }

    private static void tapEntry(MyLiveListActivity activity, int position, String entry) {
        // findText matches only shown views, so the menu must already be open, as menu leaves it.
        findText(row(activity, position).findViewById(R.id.over_menu), entry).performClick();
    }

    @Test
    public void theRowMenuOffersEntriesByTypesAndOnlyOneIsOpen() throws Exception {
        MyLiveListActivity activity = openSample();
        // The forenotice row offers publishing as well as share and delete; the live row offers
        // only share and delete.
        assertEquals("发布直播 分享 删除", menu(activity, 2));
        assertEquals("分享 删除", menu(activity, 0));
        // Opening row 0's menu closed the one on row 2, so at most one row menu is open at a time.
        assertEquals(View.GONE, row(activity, 2).findViewById(R.id.over_menu).getVisibility());
    }

    @Test
    public void publishOpensTheForenoticesPublishSettings() throws Exception {
        MyLiveListActivity activity = openSample();
        menu(activity, 2);
        tapEntry(activity, 2, "发布直播");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        PublishSettingActivity settings = Robolectric.buildActivity(PublishSettingActivity.class, intent).setup().get();
        assertNotNull(findText(settings.getWindow().getDecorView(), "新歌首唱预告"));
    }

    @Test
    public void shareOpensThePanelThatHandsTheLinkToTheShareSheet() throws Exception {
        MyLiveListActivity activity = openSample();
        menu(activity, 0);
        tapEntry(activity, 0, "分享");
        // The expected link is built from the live's userid and fileid.
        String link = "http://stream.example/?ac=live&userid=anchor01&fid=1001";
        assertNotNull(findText(activity.shareView, link));
        assertNotNull(findText(activity.shareView, "周末吉他弹唱"));

        // This is the panel's own share button, found inside shareView, not the row-menu entry
        // with the same text.
        findText(activity.shareView, "分享").performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("周末吉他弹唱\n小米粒正在直播！\n" + link, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void deleteDropsTheRowAndTheBackendsRecord() throws Exception {
        MyLiveListActivity activity = openSample();
        menu(activity, 2);
        // Deleting the forenotice at position 2 leaves 2 rows; deleting the live at position 0
        // then leaves 1.
        tapEntry(activity, 2, "删除");
        assertEquals(2, activity.adapter.getItemCount());
        menu(activity, 0);
        tapEntry(activity, 0, "删除");
        assertEquals(1, activity.adapter.getItemCount());
        // the forenotice goes with flag 2 and the live with flag 3; a wrong flag leaves it held
        idleUntil(() -> open().adapter.getItemCount() == 1);
        // Each open() builds a fresh activity, so what remains is what the server still holds: the
        // replay.
        assertEquals("昨晚的回放", text(row(open(), 0), R.id.live_title));
    }

    @Test
    public void tappingALiveRowPlaysIt() throws Exception {
        MyLiveListActivity activity = openSample();
        row(activity, 0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The intent from the tap is fed into a real player to check its video path, title, host
        // and back text.
        TCLivePlayerActivity player = Robolectric.buildActivity(TCLivePlayerActivity.class, intent).setup().get();
        assertEquals("rtmp://live.example/live/1001", shadowOf(player.videoView).getVideoPath());
        View screen = player.getWindow().getDecorView();
        assertNotNull(findText(screen, "周末吉他弹唱"));
        assertNotNull(findText(screen, "小米粒"));
        findText(screen, "返回").performClick();
        assertTrue(player.isFinishing());
    }

    @Test
    public void tappingAForenoticeRowOpensItsPageWithAShareAction() throws Exception {
        MyLiveListActivity activity = openSample();
        row(activity, 2).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The forenotice opens a web page rather than the player. Its url and title are checked,
        // and sharing must then show the same url in the panel.
        View screen = Robolectric.buildActivity(WebActivity.class, intent).setup().get().getWindow().getDecorView();
        String page = "http://stream.example/index.php?ac=forenotice&fid=1003";
        WebView web = find(screen, v -> v instanceof WebView);
        assertEquals(page, shadowOf(web).getLastLoadedUrl());
        assertNotNull(findText(screen, "新歌首唱预告"));

        findText(screen, "分享").performClick();
        PQDShareView panel = find(screen, v -> v instanceof PQDShareView);
        assertNotNull(findText(panel, page));
    }

    @Test
    public void theBackButtonClosesTheList() throws Exception {
        MyLiveListActivity activity = openSample();
        activity.back.performClick();
        assertTrue(activity.isFinishing());
    }
}
