/*
 * Translates the framework's generic analytics calls into SDK calls. Custom events and page timing
 * go to MobclickAgent; level progress and the pay, buy, use and bonus calls go to UMGameAgent.
 * Each override first calls the IGsa base method, then forwards fields of the GsaParam.
 * EventBegin, EventEnd and LevelEnd only reach the base method and send nothing to the SDK.
 */
package com.obtafen.sdk.umeng;

import android.text.TextUtils;

import com.obtafen.base.GsaParam;
import com.obtafen.base.IGsa;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;

public class OGsa extends IGsa {

    @Override
    public void onInit() {
        super.onInit();
    }

    @Override
    public void Event(GsaParam param) {
        super.Event(param);
        // An event with attributes sends the dic map along with the id; an empty map sends the id
        // alone.
        if (param.dic.size() > 0) {
            MobclickAgent.onEvent(application, param.id, param.dic);
        } else {
            MobclickAgent.onEvent(application, param.id);
        }
    }

    @Override
    public void EventBegin(GsaParam param) {
        super.EventBegin(param);

    }

    @Override
    public void EventEnd(GsaParam param) {
        super.EventEnd(param);
    }

    @Override
    public void PageBegin(GsaParam param) {
        super.PageBegin(param);
        // Pairs with the onPageEnd in PageEnd on the same param.id.
        MobclickAgent.onPageStart(param.id);
    }

    @Override
    public void PageEnd(GsaParam param) {
        super.PageEnd(param);
        MobclickAgent.onPageEnd(param.id);
    }

    @Override
    public void LevelStart(GsaParam param) {
        super.LevelStart(param);
        UMGameAgent.startLevel(param.id);
    }

    @Override
    public void LevelFinish(GsaParam param) {
        super.LevelFinish(param);
        UMGameAgent.finishLevel(param.id);
    }

    @Override
    public void LevelFail(GsaParam param) {
        super.LevelFail(param);
        UMGameAgent.failLevel(param.id);
    }

    @Override
    public void LevelEnd(GsaParam param) {
        super.LevelEnd(param);
    }

    @Override
    public void Pay(GsaParam param) {
        super.Pay(param);
        // TextUtils.isEmpty is true for null or "", so a payment with no item id is logged as cash
        // for coin. With an id, it is logged as buying amount of that item at price. Example: id
        // "gem", amount 10, price 5 takes the second call.
        if(TextUtils.isEmpty(param.id)) {
            UMGameAgent.pay(param.cash, param.coin, param.source);
        } else
            UMGameAgent.pay(param.cash, param.id, param.amount, param.price, param.source);
    }

    @Override
    public void Buy(GsaParam param) {
        super.Buy(param);
        UMGameAgent.buy(param.id, param.amount, param.price);
    }

    @Override
    public void Use(GsaParam param) {
        super.Use(param);
        UMGameAgent.use(param.id, param.amount, param.price);
    }

    @Override
    public void Bonus(GsaParam param) {
        super.Bonus(param);
        UMGameAgent.bonus(param.id, param.amount, param.price, param.source);
    }
}
