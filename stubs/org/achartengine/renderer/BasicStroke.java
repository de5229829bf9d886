// Stand-in for AChartEngine's BasicStroke: only the SOLID stroke the app sets (lines are drawn
// solid). Not the real library.
package org.achartengine.renderer;

public class BasicStroke {

    /**
     * AChartEngine also defines DASHED, DOTTED and DASH_DOT strokes; this stub offers only SOLID.
     */
    public static final BasicStroke SOLID = new BasicStroke();

    private BasicStroke() {
    }
}
