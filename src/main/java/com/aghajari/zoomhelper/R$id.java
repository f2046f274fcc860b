/*
 * A single integer resource ID constant for the zoomable view.
 */
package com.aghajari.zoomhelper;

public abstract class R$id
{
    public static final int zoomable = 2131363880;
}
