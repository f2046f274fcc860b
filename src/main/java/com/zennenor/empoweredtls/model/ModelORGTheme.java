package com.zennenor.empoweredtls.model;

/**
 * Menu resource and menu icon drawable of the organisation's theme.
 */
public class ModelORGTheme {
    private int menu_id;
    private int menu_icon_id;

    public int getMenu_id() {
        return menu_id;
    }

    public int getMenu_icon_id() {
        return menu_icon_id;
    }

    public void setMenu_id(int menu_id) {
        this.menu_id = menu_id;
    }

    public void setMenu_icon_id(int menu_icon_id) {
        this.menu_icon_id = menu_icon_id;
    }
}
