/*
 * Analytics component base with one no-op hook per GsaManager call, so a subclass overrides only
 * the events it records; instances register through DevGOManager.
 */
package com.obtafen.base;

public class IGsa extends DevComponent {
    public void Event(GsaParam param){}
    public void EventBegin(GsaParam param){}
    public void EventEnd(GsaParam param){}
    public void PageBegin(GsaParam param){}
    public void PageEnd(GsaParam param){}

    public void LevelStart(GsaParam param){}
    public void LevelFinish(GsaParam param){}
    public void LevelFail(GsaParam param){}
    public void LevelEnd(GsaParam param){}

    public void Pay(GsaParam param){}
    public void Buy(GsaParam param){}
    public void Use(GsaParam param){}
    public void Bonus(GsaParam param){}
}
