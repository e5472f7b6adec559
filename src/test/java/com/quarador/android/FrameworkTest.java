/*
 * Robolectric tests that drive a live LFActivity through the FrameworkManager instance. Each test
 * starts a fresh activity in startActivity and tears it down in destroyActivity. The form tests
 * stack View1 instances at numbered levels and read their visibility. The back-key checks go
 * through activity.onKeyDown and then run the main looper. The database tests reset LDBHelper's
 * static helper between writes and reads, so the values have to come back from storage.
 */
package com.quarador.android;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.quarador.android.database.LDBHelper;
import com.quarador.android.database.table.LoginUserInfo;
import com.quarador.android.database.table.MarkCache;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rules of the LF framework: form levels, child forms and the back key in an LFActivity, the
 * message bus, and the local database calls of FrameworkManager.
 */
@RunWith(RobolectricTestRunner.class)
public class FrameworkTest {
    private ActivityController<LFActivity> controller;
    private LFActivity activity;
    private FrameworkManager fm;

    /** An LFView that notes its destruction and answers -10 ("may I close?") with closeAnswer. */
    static class View1 extends LFView {
        boolean destroyed;
        Object closeAnswer;

        View1() {
            super(null);
        }

        @Override
        public void init() {
        }

        @Override
        public View getView() {
            return null;
        }

        @Override
        public FormParameter getFormParameter() {
            return null;
        }

        @Override
        public void refresh() {
        }

        @Override
        public void refreshByTime() {
        }

        @Override
        public LinearLayout getBodyView() {
            return null;
        }

        @Override
        public void OnDestroy() {
            destroyed = true;
        }

        @Override
        public Object LFMsgCall(int id, Object... args) {
            // Only message -10 gets an answer. childFormClosesOnBackAndWithItsFather sets "false"
            // here to keep a child open and null to let it close.
            return id == -10 ? closeAnswer : null;
        }
    }

    @Before
    public void startActivity() {
        // setup() takes the activity through create, start, resume and visible, so it can show
        // forms as soon as a test begins.
        controller = Robolectric.buildActivity(LFActivity.class).setup();
        activity = controller.get();
        fm = FrameworkManager.getInstance();
    }

    @After
    public void destroyActivity() {
        // Pause, stop and destroy run in lifecycle order so the activity's teardown happens after
        // each test.
        controller.pause().stop().destroy();
    }

    private int visibility(int level) {
        return fm.getForm(level).getVisibility();
    }

    private boolean back() {
        boolean consumed = activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Idling the main looper runs anything the key handling posted to the main thread before
        // the test looks at forms, toasts or finishing.
        shadowOf(Looper.getMainLooper()).idle();
        return consumed;
    }

    @Test
    public void showFormReplacesItsLevelAndDestroysTheLevelsAbove() {
        View1 home = new View1(), list = new View1(), detail = new View1(), other = new View1();
        fm.showForm(activity, home, 0);
        fm.showForm(activity, list, 1);
        fm.showForm(activity, detail, 2);

        // Level 1 is already filled: the new form takes it, and the form above it, detail at level
        // 2, is destroyed.
        fm.showForm(activity, other, 1);

        assertSame(home, fm.getForm(0).getLFView());
        assertSame(other, fm.getForm(1).getLFView());
        assertNull(fm.getForm(2));
        assertTrue(list.destroyed && detail.destroyed);
        assertFalse(home.destroyed);
        assertEquals(View.VISIBLE, visibility(0));
        assertEquals(View.VISIBLE, visibility(1));
    }

    @Test
    public void childFormClosesOnBackAndWithItsFather() {
        View1 home = new View1(), child = new View1();
        fm.showForm(activity, home, 0);
        // showChildForm returns the level the child lands on, here 1, one above its father at 0.
        assertEquals(1, fm.showChildForm(activity, child, 0, true));
        assertEquals(View.VISIBLE, visibility(1));

        // Back closes the child only; with no child left it asks to press again, then exits.
        assertTrue(back());
        assertEquals(View.GONE, visibility(1));
        assertEquals(View.VISIBLE, visibility(0));
        // With no child left, this back is not consumed: only the exit toast appears and the
        // activity keeps running.
        assertFalse(back());
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // A child that answers "false" to -10 stays open; closing its father closes it first.
        View1 stubborn = new View1();
        stubborn.closeAnswer = "false";
        assertEquals(1, fm.showChildForm(activity, stubborn, 0));
        // Closing asks the child through message -10, and its "false" answer leaves level 1
        // visible.
        fm.closeForm(1, true);
        assertEquals(View.VISIBLE, visibility(1));
        stubborn.closeAnswer = null;
        fm.closeForm(0, true);
        // Closed forms end up GONE rather than removed, so getForm still returns them and
        // visibility can be read.
        assertEquals(View.GONE, visibility(1));
        assertEquals(View.GONE, visibility(0));

        assertFalse(back());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void messageGoesToListenersInTurnUntilOneAnswersTrue() {
        final List<String> heard = new ArrayList<String>();
        ILSMsgListener text = listener("text", "true", heard);
        // Only Boolean.TRUE stops delivery. The string "true" from text does not, so stop hears
        // message 7 and last does not.
        ILSMsgListener stop = listener("stop", Boolean.TRUE, heard);
        ILSMsgListener last = listener("last", null, heard);
        fm.addILSMsgListener(text);
        fm.addILSMsgListener(stop);
        fm.addILSMsgListener(last);

        fm.LSMsgCall(7, "a");
        // With stop removed, message 8 reaches text and then last.
        fm.removeILSMsgListener(stop);
        fm.LSMsgCall(8, "b");

        assertEquals(Arrays.asList("text 7 a", "stop 7 a", "text 8 b", "last 8 b"), heard);
    }

    private static ILSMsgListener listener(final String name, final Object answer, final List<String> heard) {
        return new ILSMsgListener() {
            @Override
            public Object onLSMsg(int msgType, Object... params) {
                heard.add(name + " " + msgType + " " + params[0]);
                return answer;
            }
        };
    }

    /** Drops the open database helper, as a new process starts without one. */
    private static void restart() throws Exception {
        // helper is a private static field of LDBHelper, reached by reflection. Closing it and
        // setting it to null means the reads after it cannot reuse the earlier open helper.
        Field field = LDBHelper.class.getDeclaredField("helper");
        field.setAccessible(true);
        LDBHelper helper = (LDBHelper) field.get(null);
        if (helper != null) {
            helper.close();
        }
        field.set(null, null);
    }

    @Test
    public void lockPasswordAndAutoLoginAreKeptPerUserAcrossARestart() throws Exception {
        restart();
        LDBHelper.createTable(activity, LoginUserInfo.class);
        LDBHelper.create(activity, LoginUserInfo.class, new LoginUserInfo("u1", "zhang", new Date()));
        LDBHelper.create(activity, LoginUserInfo.class, new LoginUserInfo("u2", "wang", new Date()));
        // The values are set only for zhang. wang also has a row and must read 0 for both values
        // when nothing was set for him.
        fm.setLockPassword(activity, "zhang", 2468);
        fm.setAutoLogin(activity, "zhang", 1);

        restart();

        assertEquals(2468, fm.getLockPassword(activity, "zhang"));
        assertEquals(1, fm.getAutoLogin(activity, "zhang"));
        assertEquals(0, fm.getLockPassword(activity, "wang"));
        assertEquals(0, fm.getAutoLogin(activity, "wang"));
    }

    @Test
    public void cleanMarkCacheBeforeRemovesTheOlderMarksAndTheirPictures() throws Exception {
        restart();
        // The marks are dated 10 days and 1 day back. The cut-off 5 days back falls between them,
        // so both 10-day marks go and the 1-day one stays.
        long day = 86400000L, now = System.currentTimeMillis();
        File old = new File(activity.getCacheDir(), "old.jpg"), recent = new File(activity.getCacheDir(), "recent.jpg");
        old.createNewFile();
        recent.createNewFile();
        LDBHelper.createTable(activity, MarkCache.class);
        // This mark has no picture path, so the clean has to remove it with no file to delete.
        LDBHelper.create(activity, MarkCache.class, new MarkCache("input-old", 1, new Date(now - 10 * day), null));
        LDBHelper.create(activity, MarkCache.class, new MarkCache("image-old", 2, new Date(now - 10 * day), old.getPath()));
        LDBHelper.create(activity, MarkCache.class, new MarkCache("image-recent", 2, new Date(now - day), recent.getPath()));

        fm.cleanMarkCacheBefore(activity, new Date(now - 5 * day));

        assertFalse(old.exists());
        assertTrue(recent.exists());
        List<MarkCache> left = LDBHelper.queryForAll(activity, MarkCache.class);
        assertEquals(1, left.size());
        // getCaches returns the picture path given as the mark's fourth constructor argument.
        assertEquals(recent.getPath(), left.get(0).getCaches());
    }
}
