/*
 * Constant integer resource IDs for two browser action context menu dimensions.
 */
package androidx.browser;

public abstract class R$dimen
{
    public static final int browser_actions_context_menu_max_width = 2131165933;
    public static final int browser_actions_context_menu_min_padding = 2131165934;
}
