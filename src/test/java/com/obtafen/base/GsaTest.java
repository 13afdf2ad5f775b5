/*
 * Calls each GsaManagerEx method by name with one JSON string and checks that a recording tracker,
 * added beside the two registered at launch, gets every call with the JSON parsed into GsaParam
 * fields. It also checks that a null dic still reaches later trackers and that the umeng and
 * tianti trackers logged their set-up.
 */
package com.obtafen.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obtafen.base.common.PrefSystem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Job 6: analytics from the script reach every registered tracker. */
@RunWith(RobolectricTestRunner.class)
public class GsaTest {
    /**
     * Records each call as one line: the call name followed by every GsaParam field, in call
     * order.
     */
    public static class RecordingGsa extends IGsa {
        final List<String> calls = new ArrayList<>();

        void record(String name, GsaParam p) {
            calls.add(name + " " + p.id + " " + p.dic + " " + p.cash + " " + p.coin + " " + p.source + " " + p.amount + " " + p.price);
        }

        @Override public void Event(GsaParam p) { record("Event", p); }
        @Override public void EventBegin(GsaParam p) { record("EventBegin", p); }
        @Override public void EventEnd(GsaParam p) { record("EventEnd", p); }
        @Override public void PageBegin(GsaParam p) { record("PageBegin", p); }
        @Override public void PageEnd(GsaParam p) { record("PageEnd", p); }
        @Override public void LevelStart(GsaParam p) { record("LevelStart", p); }
        @Override public void LevelFinish(GsaParam p) { record("LevelFinish", p); }
        @Override public void LevelFail(GsaParam p) { record("LevelFail", p); }
        @Override public void LevelEnd(GsaParam p) { record("LevelEnd", p); }
        @Override public void Pay(GsaParam p) { record("Pay", p); }
        @Override public void Buy(GsaParam p) { record("Buy", p); }
        @Override public void Use(GsaParam p) { record("Use", p); }
        @Override public void Bonus(GsaParam p) { record("Bonus", p); }
    }

    @Test
    public void scriptEventsReachEveryTracker() throws Exception {
        PrefSystem.setInt(PolicyManager.policyFlag, 1);
        Host host = new Host().launch(30_000);
        RecordingGsa recorder = DevGOManager.AddComponent(RecordingGsa.class);
        // Three trackers: the two registered at launch plus the recorder.
        assertEquals(3, DevGOManager.GetComponents(IGsa.class).size());

        String[] calls = {"Event", "EventBegin", "EventEnd", "PageBegin", "PageEnd", "LevelStart", "LevelFinish", "LevelFail",
                "LevelEnd", "Pay", "Buy", "Use", "Bonus"};
        for (String call : calls)
            GsaManagerEx.class.getMethod(call, String.class).invoke(null, "{\"id\":\"lv1\",\"amount\":2,\"price\":1.5,\"cash\":6,\"coin\":60,\"source\":1}");
        assertEquals(calls.length, recorder.calls.size());
        // Index 9 is Pay. dic prints {} because the JSON has none, and the numbers follow field
        // types: cash 6.0, coin 60.0, source 1, amount 2, price 1.5.
        assertEquals("Pay lv1 {} 6.0 60.0 1 2 1.5", recorder.calls.get(9));

        // umeng's tracker throws on a null dic; the trackers after it still get the event.
        GsaManagerEx.Event("{\"id\":\"shop\",\"dic\":null}");
        // Record 13, just after the thirteen loop calls, has a null dic and every number at its
        // default.
        assertEquals("Event shop null 0.0 0.0 0 0 0.0", recorder.calls.get(calls.length));

        // Umeng and tianti were initialised with HayConfig's keys; tianti logs the session on pause.
        assertTrue(StartTest.logged("UMConfigure", "current appkey is 5f0c3a1bd2e4f60012345678"));
        assertTrue(StartTest.logged("UMLog", "统计SDK初始化成功"));
        // Pausing MainActivity through its controller makes tianti log the session.
        host.alive.get(MainActivity.getInstance()).pause();
        assertTrue(StartTest.logged("tianti", "session "));
    }
}
