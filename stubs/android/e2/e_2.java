// Stand-in for Material's EdgeTreatment (minified e2.e_2): a plain base class for a shape's edge.
package e2;

public class e_2 {
}
