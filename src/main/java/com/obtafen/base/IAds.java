/*
 * Ad component base that by default is tagged AdTag.channel, is never ready, and shows or removes
 * nothing.
 */
package com.obtafen.base;

public class IAds extends DevComponent{
    public AdTag ADTag(){
        return AdTag.channel;
    }
    public void ShowAD(AdParam param,AdGrade grade){}
    public boolean ADReady(AdParam param,AdGrade grade){
        return false;
    }
    public void RemoveAD(AdParam param,AdGrade grade){}
}
