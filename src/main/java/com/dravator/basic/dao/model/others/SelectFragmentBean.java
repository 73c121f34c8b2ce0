package com.dravator.basic.dao.model.others;

/** One default-home-page choice: its icon (an asset), description and name, and whether it is chosen. */
public class SelectFragmentBean {
    private final String icon;
    private final int desc;
    private final int name;
    private boolean selected;

    public SelectFragmentBean(String icon, int desc, int name, boolean selected) {
        this.icon = icon;
        this.desc = desc;
        this.name = name;
        this.selected = selected;
    }

    public String getIcon() {
        return icon;
    }

    public int getDesc() {
        return desc;
    }

    public int getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
