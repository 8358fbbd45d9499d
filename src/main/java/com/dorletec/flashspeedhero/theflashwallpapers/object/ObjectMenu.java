package com.dorletec.flashspeedhero.theflashwallpapers.object;

/**
 * One drawer menu entry: its title, the listing link it loads and whether it is the chosen one.
 */
public class ObjectMenu {
    private int id;
    private String content;
    private String link;
    /**
     * The only mutable field. setClick moves the highlight, while id, title and link stay fixed
     * from construction.
     */
    private boolean isClick;

    public ObjectMenu(int id, String content, String link, boolean isClick) {
        this.id = id;
        this.content = content;
        this.link = link;
        this.isClick = isClick;
    }

    public String getContent() {
        return content;
    }

    public String getLink() {
        return link;
    }

    public boolean isClick() {
        return isClick;
    }

    public void setClick(boolean click) {
        isClick = click;
    }
}
