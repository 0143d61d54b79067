/*
 * A plain holder for the ad configuration. Every field is a public String that can be set directly
 * or through the setters, and nothing here checks or converts a value, so an unset field stays
 * null. Some fields have only setters, so code that reads them uses the public fields.
 */
package com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.pojoo;

/**
 * The ad configuration: which ad network the screens use (flag "2" AdMob, any other Facebook)
 * and its ad unit ids.
 */
public class Advertise {

    /**
     * Kept as text, so readers compare it as a String; "2" and " 2" are different values.
     */
    public String flag;
    public String facebookBanner;
    public String facebookIntertial;
    public String facebookNative;
    public String facebookSmall;
    public String admobBanner;
    public String admobIntertial;
    public String admobNative;
    /**
     * isAppUpdate, isShutDown and notifyUpdate are Strings, not booleans, so what counts as on
     * depends on how readers compare them.
     */
    public String isAppUpdate;
    public String isShutDown;
    public String newAppLink;
    public String notifyUpdate;

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getFacebookBanner() {
        return facebookBanner;
    }

    public void setFacebookBanner(String facebookBanner) {
        this.facebookBanner = facebookBanner;
    }

    public String getFacebookIntertial() {
        return facebookIntertial;
    }

    public void setFacebookIntertial(String facebookIntertial) {
        this.facebookIntertial = facebookIntertial;
    }

    public String getFacebookNative() {
        return facebookNative;
    }

    public void setFacebookNative(String facebookNative) {
        this.facebookNative = facebookNative;
    }

    public void setFacebookSmall(String facebookSmall) {
        this.facebookSmall = facebookSmall;
    }

    public String getAdmobBanner() {
        return admobBanner;
    }

    public void setAdmobBanner(String admobBanner) {
        this.admobBanner = admobBanner;
    }

    public String getAdmobIntertial() {
        return admobIntertial;
    }

    public void setAdmobIntertial(String admobIntertial) {
        this.admobIntertial = admobIntertial;
    }

    public String getAdmobNative() {
        return admobNative;
    }

    public void setAdmobNative(String admobNative) {
        this.admobNative = admobNative;
    }

    public void setIsAppUpdate(String isAppUpdate) {
        this.isAppUpdate = isAppUpdate;
    }

    public void setIsShutDown(String isShutDown) {
        this.isShutDown = isShutDown;
    }

    public void setNewAppLink(String newAppLink) {
        this.newAppLink = newAppLink;
    }

    public void setNotifyUpdate(String notifyUpdate) {
        this.notifyUpdate = notifyUpdate;
    }
}
