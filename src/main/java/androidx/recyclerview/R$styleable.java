/*
 * Arrays of attribute IDs, plus integer positions into the RecyclerView array.
 */
package androidx.recyclerview;

public abstract class R$styleable
{
    public static final int[] ColorStateListItem = { 16843173, 16843551, 2130968620 };
    public static final int[] FontFamily = { 2130968994, 2130968995, 2130968996, 2130968997, 2130968998, 2130968999, 2130969000 };
    public static final int[] FontFamilyFont = { 16844082, 16844083, 16844095, 16844143, 16844144, 2130968992, 2130969002, 2130969003, 2130969004, 2130969569 };
    public static final int[] GradientColor = { 16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051 };
    public static final int[] GradientColorItem = { 16843173, 16844052 };
    /**
     * Each RecyclerView_ constant below is an index into this array, and all twelve indices 0 to
     * 11 are used once. For example, RecyclerView_spanCount is 10, so it picks the eleventh entry,
     * and RecyclerView_android_orientation is 0, so it picks the first. If an entry is inserted or
     * reordered here, every index after it must shift to match.
     */
    public static final int[] RecyclerView = { 16842948, 16842987, 16842993, 2130968963, 2130968964, 2130968965, 2130968966, 2130968967, 2130969110, 2130969333, 2130969408, 2130969414 };
    public static final int RecyclerView_android_clipToPadding = 1;
    public static final int RecyclerView_android_descendantFocusability = 2;
    public static final int RecyclerView_android_orientation = 0;
    public static final int RecyclerView_fastScrollEnabled = 3;
    public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 4;
    public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 5;
    public static final int RecyclerView_fastScrollVerticalThumbDrawable = 6;
    public static final int RecyclerView_fastScrollVerticalTrackDrawable = 7;
    public static final int RecyclerView_layoutManager = 8;
    public static final int RecyclerView_reverseLayout = 9;
    public static final int RecyclerView_spanCount = 10;
    public static final int RecyclerView_stackFromEnd = 11;
}
