package com.quarador.android.example;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarador.LEAP.Base.Objects.EntityBean;
import com.quarador.android.FormParameter;
import com.quarador.android.FrameworkManager;
import com.quarador.android.ILSMsgListener;
import com.quarador.android.LFActivity;
import com.quarador.android.LFView;
import com.quarador.android.database.LDBHelper;
import com.quarador.android.database.table.LoginUserInfo;
import com.quarador.android.database.table.MarkCache;
import com.quarador.android.loaddata.newloaddata.LoadDataManager3;
import com.quarador.android.loaddata.newloaddata.LoadDataManagerFather.OnRequestCompleteListener;
import com.quarador.android.loaddata.newloaddata.LoadDataManagerFather.ResultType;
import com.quarador.co.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.Date;
import java.util.UUID;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * The LF framework (com.quarador.android) as a host uses it: an LFActivity shows forms, a login
 * through LoadDataManager3 (against the backend stand-in's lflogin) is announced over the message
 * bus, the user's lock password and auto-login flag go to the local database, and old caches are
 * cleaned. Run: mvn -B test -Dtest=FrameworkExampleTest
 */
public class FrameworkExampleTest extends AppTestCase {
    static final int MSG_LOGIN = 1;

    /** The host's screen: its main form, and a child form above it. */
    public static class HostActivity extends LFActivity {
        NoteView home;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            home = new NoteView(this, "车主首页");
            addILSMsgListener(home);
            showForm(home);
        }

        int openChild(String text) {
            return FrameworkManager.getInstance().showChildForm(this, new NoteView(this, text), 0, true);
        }

        void closeChild(int level) {
            closeFormByLevel(level);
        }
    }

    /** A small LFView: one line of text, which a login message replaces with a greeting. */
    static class NoteView extends LFView implements ILSMsgListener {
        private final String text;
        TextView view;

        NoteView(Context context, String text) {
            super(context);
            this.text = text;
        }

        @Override
        public void init() {
            view = new TextView(context);
            view.setText(text);
        }

        @Override
        public View getView() {
            return view;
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
            FrameworkManager.getInstance().removeILSMsgListener(this);
        }

        @Override
        public Object onLSMsg(int msgType, Object... params) {
            if (msgType == MSG_LOGIN) {
                view.setText("欢迎，" + params[0]);
                return Boolean.TRUE;
            }
            return null;
        }
    }

    @Test
    public void hostShowsFormsLogsInAndKeepsTheUserLocally() throws Exception {
        ActivityController<HostActivity> controller = Robolectric.buildActivity(HostActivity.class).setup();
        final HostActivity host = controller.get();
        FrameworkManager fm = FrameworkManager.getInstance();

        // Log in through LoadDataManager3; the reply's restate "1" comes back as onSuccess.
        final EntityBean[] reply = new EntityBean[1];
        EntityBean login = new EntityBean();
        login.set("username", "demo");
        login.set("password", "123456");
        LoadDataManager3 loader = LoadDataManager3.getInstance(host);
        loader.callService(loader.getKey(), server.address() + "/restservices/lf", "lflogin", login, new OnRequestCompleteListener() {
            @Override
            public void onSuccess(String tag, String service, Object result) {
                reply[0] = (EntityBean) result;
            }

            @Override
            public void onError(String tag, String service, ResultType type) {
            }

            @Override
            public void onFinished(String tag, String service) {
            }
        });
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return reply[0] != null;
            }
        });
        EntityBean user = reply[0].getBean("data");

        // Announce it over the bus: the home form's view answers it.
        fm.LSMsgCall(MSG_LOGIN, user.getString("nickname"));
        assertEquals("欢迎，演示车主", host.home.view.getText().toString());

        // Keep the user in the local database with a lock password and auto-login.
        LDBHelper.createTable(host, LoginUserInfo.class);
        LDBHelper.createOrUpdate(host, LoginUserInfo.class, new LoginUserInfo(user.getString("userid"), user.getString("username"), new Date()));
        fm.setLockPassword(host, "demo", 1357);
        fm.setAutoLogin(host, "demo", 1);
        assertEquals(1357, fm.getLockPassword(host, "demo"));
        assertEquals(1, fm.getAutoLogin(host, "demo"));

        // A child form above the home form says so, and is closed again.
        int level = host.openChild("锁屏密码已设置");
        assertEquals(View.VISIBLE, fm.getForm(level).getVisibility());
        host.closeChild(level);
        assertEquals(View.GONE, fm.getForm(level).getVisibility());
        assertEquals(View.VISIBLE, fm.getForm(0).getVisibility());

        // Clean the image caches marked before yesterday (as LFActivity does a month back on exit).
        File picture = new File(host.getCacheDir(), "old.jpg");
        picture.createNewFile();
        LDBHelper.createTable(host, MarkCache.class);
        LDBHelper.create(host, MarkCache.class, new MarkCache(UUID.randomUUID().toString(), 2, new Date(System.currentTimeMillis() - 7 * 86400000L), picture.getPath()));
        fm.cleanMarkCacheBefore(host, new Date(System.currentTimeMillis() - 86400000L));
        assertFalse(picture.exists());

        controller.pause().stop().destroy();
    }
}
