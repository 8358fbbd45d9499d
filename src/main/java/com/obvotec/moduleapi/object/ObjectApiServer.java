/*
 * Plain holder for three link strings set in the constructor and changeable through setters, with
 * no checks, so any of them may be null.
 */
package com.obvotec.moduleapi.object;

public class ObjectApiServer {
    private String linkHome;
    private String linkBest;
    private String linkAfter;

    public ObjectApiServer(String linkHome, String linkBest, String linkAfter) {
        this.linkHome = linkHome;
        this.linkBest = linkBest;
        this.linkAfter = linkAfter;
    }

    public String getLinkHome() {
        return linkHome;
    }

    public void setLinkHome(String linkHome) {
        this.linkHome = linkHome;
    }

    public String getLinkBest() {
        return linkBest;
    }

    public void setLinkBest(String linkBest) {
        this.linkBest = linkBest;
    }

    public String getLinkAfter() {
        return linkAfter;
    }

    public void setLinkAfter(String linkAfter) {
        this.linkAfter = linkAfter;
    }
}
