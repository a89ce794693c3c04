/*
 * Holds seven integer resource identifiers, each assigned once in the static initializer when the
 * class first loads.
 */
package app.ids;

public final class ResourceIds {
    public static final int s1;
    public static final int s2;
    public static final int s3;
    public static final int s4;
    public static final int s5;
    public static final int s6;
    public static final int s7;

    static {
        // Values rise by one from s1 to s7.
        s1 = 2131558448;
        s2 = 2131558449;
        s3 = 2131558450;
        s4 = 2131558451;
        s5 = 2131558452;
        s6 = 2131558453;
        s7 = 2131558454;
    }
}
