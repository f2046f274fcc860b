/*
 * Integer resource ID constants for three fast-scroll dimensions: thickness, margin and minimum
 * range.
 */
package androidx.recyclerview;

public abstract class R$dimen
{
    public static final int fastscroll_default_thickness = 2131166007;
    public static final int fastscroll_margin = 2131166008;
    public static final int fastscroll_minimum_range = 2131166009;
}
