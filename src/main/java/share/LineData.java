/*
 * Holds one stroke as mutable public fields, with points appended in drawing order through
 * addPoint; copy gives a stroke that can change without touching this one.
 */
package share;

import android.graphics.Point;

import java.util.ArrayList;
import java.util.List;

/** One annotation stroke: its id, pen width and colour, and its points in the palette's coordinates. */
public class LineData {
    public String id;
    public int width;
    public int color;
    public List<Point> points = new ArrayList<>();
    public long timestamp;
    public String label;

    public LineData(int width, int color, String id) {
        this.width = width;
        this.color = color;
        this.id = id;
    }

    public void addPoint(Point point) {
        points.add(point);
    }

    public LineData copy() {
        LineData copy = new LineData(width, color, id);
        for (Point p : points) {
            // Each point is cloned, so moving a point in the copy leaves the original stroke as it
            // was.
            copy.points.add(new Point(p));
        }
        copy.timestamp = timestamp;
        copy.label = label;
        return copy;
    }

    public String describe() {
        // Only the point count is printed, not the coordinates, timestamp or label.
        return "LineData{id=" + id + ", width=" + width + ", color=" + color + ", points=" + points.size() + "}";
    }
}
