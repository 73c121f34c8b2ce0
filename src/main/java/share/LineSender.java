package share;

import android.graphics.Point;

import com.ainemo.sdk.model.LineMessage;

import net.dravator.uisdk.annotation.PaletteView;

import java.util.List;

/** Draws the annotation lines that arrive from the far end on the palette. */
public class LineSender {
    private final PaletteView paletteView;

    public LineSender(PaletteView paletteView) {
        this.paletteView = paletteView;
    }

    /** The message's points are x, y pairs. */
    public void addLine(LineMessage message) {
        LineData line = new LineData((int) message.getWidth(), message.getColor(), message.getCid());
        List<Float> points = message.getPoints();
        if (points != null) {
            for (int i = 0; i + 1 < points.size(); i += 2) {
                line.addPoint(new Point(Math.round(points.get(i)), Math.round(points.get(i + 1))));
            }
        }
        paletteView.post(() -> paletteView.addRemoteLine(line));
    }
}
