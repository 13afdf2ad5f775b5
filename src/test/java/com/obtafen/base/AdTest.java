/*
 * Robolectric tests of script-driven ads. After a launch with policy consent stored, reward,
 * normal and banner requests go through the registered providers, and each event returns as an
 * ExternCallback line logged under the tag "cocos"; scripts() collects these by guid. The second
 * test drives CallbackInfo directly: bound ids, quote escaping, unknown event names and what Clone
 * shares.
 */
package com.obtafen.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.obtafen.base.common.CallbackInfo;
import com.obtafen.base.common.Event;
import com.obtafen.base.common.PrefSystem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** Job 5: ads from the script, with events back to it as ExternCallback(guid, ordinal, json). */
@RunWith(RobolectricTestRunner.class)
public class AdTest {
    /**
     * Always reports ready, then answers every show with NoAds. It counts shows and keeps the last
     * param so the test can inspect its flags.
     */
    public static class NoFillAds extends IAds {
        int shown;
        AdParam param;

        @Override
        public boolean ADReady(AdParam param, AdGrade grade) {
            return true;
        }

        @Override
        public void ShowAD(AdParam param, AdGrade grade) {
            shown++;
            this.param = param;
            param.cbi.Run(Event.NoAds);
        }
    }

    @Test
    public void scriptShowsAdsAndGetsTheirEvents() {
        // Stores policy consent so the launch does not stop at the policy dialog.
        PrefSystem.setInt(PolicyManager.policyFlag, 1);
        // Starts LaunchActivity and plays up to 30 s of looper time.
        Host host = new Host().launch(30_000);
        assertTrue(AdManagerEx.Exist());
        assertEquals("[\"channel\"]", AdManagerEx.ADTags());
        assertTrue(AdManagerEx.RewardReady("{}"));

        AdManagerEx.ShowReward("{\"cbi\":\"r1\"}");
        host.run(0);
        // The numbers are Event ordinals in reporting order: 5 Expose, 3 Complete, 9 Reward, 2
        // Close.
        assertEquals(List.of("ExternCallback('r1','5','')", "ExternCallback('r1','3','')", "ExternCallback('r1','9','')",
                "ExternCallback('r1','2','')"), scripts("r1"));

        // The video reloads 1 s after closing: until then nothing is ready.
        assertFalse(AdManagerEx.RewardReady("{}"));
        AdManagerEx.ShowReward("{\"cbi\":\"r2\"}");
        host.run(0);
        // 7 is NoAds, the only event the script hears while no video is loaded.
        assertEquals(List.of("ExternCallback('r2','7','')"), scripts("r2"));

        // A Java caller's own Reward callback runs once the video completes.
        host.run(2_000);
        List<String> rewarded = new ArrayList<>();
        AdParam javaParam = new AdParam();
        javaParam.cbi.Add(Event.Reward, () -> rewarded.add("reward"));
        // No Bind on this param, so only the Reward action added above can observe the reward.
        AdManager.ShowReward(javaParam);
        host.run(0);
        assertEquals(List.of("reward"), rewarded);

        // A provider of higher order that has no ad hands on to the next one.
        NoFillAds noFill = DevGOManager.AddComponent(NoFillAds.class);
        // Order 20 for the com.obtafen.base component puts NoFillAds ahead of the other provider.
        ComponentManager.GetComponent("com.obtafen.base").order = 20;
        host.run(2_000);
        AdManagerEx.ShowNormal("{\"cbi\":\"n1\"}");
        host.run(0);
        assertEquals(1, noFill.shown);
        // Flags the JSON leaves out are true.
        assertTrue(noFill.param.extraAd && noFill.param.template && noFill.param.video);
        // NoFillAds' NoAds never reaches the script; the next provider's Expose (5) and Close (2)
        // do.
        assertEquals(List.of("ExternCallback('n1','5','')", "ExternCallback('n1','2','')"), scripts("n1"));

        // place is sent as the int value of the FrameLayout gravity BOTTOM | CENTER_HORIZONTAL.
        AdManagerEx.ShowBanner("{\"cbi\":\"b1\",\"place\":" + (Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL) + "}");
        host.run(0);
        ViewGroup content = MainActivity.getInstance().findViewById(android.R.id.content);
        // The banner is expected as the last child added to the content view.
        View banner = content.getChildAt(content.getChildCount() - 1);
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
        assertEquals(List.of("ExternCallback('b1','5','')"), scripts("b1"));
        AdManagerEx.RemoveBanner("{}");
        host.run(0);
        // -1 shows that RemoveBanner detached the view.
        assertEquals(-1, content.indexOfChild(banner));
    }

    @Test
    public void boundCallbacksReachTheScriptEscapedAndClonesShareActions() {
        CallbackInfo cbi = new CallbackInfo();
        cbi.Bind("c1");
        cbi.Run(Event.Success, "{\"name\":\"it's\"}");
        cbi.Run(Event.Close);
        // A name that Event lacks produces no callback line.
        cbi.Run("unknown");
        // 11 is Success. Because the call quotes its argument in single quotes, the quote in
        // "it's" arrives escaped.
        assertEquals(List.of("ExternCallback('c1','11','{\"name\":\"it\\'s\"}')", "ExternCallback('c1','2','')"), scripts("c1"));

        // Add on a clone appends to the shared action; Set replaces it in the clone only.
        List<String> ran = new ArrayList<>();
        CallbackInfo clone = cbi.Clone();
        clone.Add(Event.Close, () -> ran.add("added"));
        clone.Set(Event.NoAds, () -> ran.add("set"));
        cbi.Run(Event.Close);
        cbi.Run(Event.NoAds);
        // Close on the original ran the action added through the clone, but NoAds on the original
        // did not run the clone's Set action.
        assertEquals(List.of("added"), ran);
    }

    /**
     * Returns the logged ExternCallback lines for one guid, in log order.
     */
    static List<String> scripts(String guid) {
        List<String> found = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("cocos")) {
            if (item.msg.startsWith("ExternCallback('" + guid + "'")) found.add(item.msg);
        }
        return found;
    }
}
