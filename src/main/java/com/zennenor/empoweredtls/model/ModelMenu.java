/*
 * Plain value holder filled only through its constructor; with private fields and no setters, the
 * id and name cannot change afterwards.
 */
package com.zennenor.empoweredtls.model;

/**
 * Entry of the dashboard navigation menu.
 */
public class ModelMenu {
    private int menuID;
    private String menuName;

    public ModelMenu(int menuID, String menuName) {
        this.menuID = menuID;
        this.menuName = menuName;
    }

    public int getMenuID() {
        return menuID;
    }

    public String getMenuName() {
        return menuName;
    }
}
