package app.bottombar;

/**
 * Implements Cloneable so Object.clone can copy the four edge values without throwing.
 */
public final class BoundsState extends e2.e_2 implements Cloneable {
    public float left;
    public float top;
    public float right;
    public float bottom;
}
