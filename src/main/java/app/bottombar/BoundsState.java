/*
 * An EdgeTreatment that also carries four public float edges: left, top, right, bottom.
 */
package app.bottombar;

import com.google.android.material.shape.EdgeTreatment;

public final class BoundsState extends EdgeTreatment implements Cloneable {
    public float left;
    public float top;
    public float right;
    public float bottom;
}
