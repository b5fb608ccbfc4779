// Stand-in for Material's EdgeTreatment: a plain base class for a shape's edge.
package com.google.android.material.shape;

public class EdgeTreatment {
}
