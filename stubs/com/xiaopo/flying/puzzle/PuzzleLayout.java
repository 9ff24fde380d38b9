/* Stand-in for the puzzle library com.xiaopo.flying.puzzle, which no registry serves: a collage layout, i.e. convex polygon areas tiling the unit square. */
package com.xiaopo.flying.puzzle;

import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;

public abstract class PuzzleLayout {
    private final List<float[]> areas = new ArrayList<>();

    public int getAreaCount() {
        return areas.size();
    }

    /** Outline of each area, scaled from the unit square to width x height. */
    public List<Path> getAreaPaths(float width, float height) {
        List<Path> paths = new ArrayList<>();
        for (float[] a : areas) {
            Path p = new Path();
            for (int i = 0; i < a.length; i += 2) {
                if (i == 0) p.moveTo(a[i] * width, a[i + 1] * height);
                else p.lineTo(a[i] * width, a[i + 1] * height);
            }
            p.close();
            paths.add(p);
        }
        return paths;
    }

    /** Vertices x0, y0, x1, y1, ... of area {@code index} in the unit square. */
    float[] getArea(int index) {
        return areas.get(index);
    }

    protected void addArea(float... xy) {
        areas.add(xy);
    }

    /**
     * Adds a grid: counts[i] pieces in band i. Bands are rows (or columns when vertical);
     * band dividers are tilted by bandTilt, dividers inside a band by pieceTilt
     * (each as an offset at the two ends of the line, 0 for straight lines).
     */
    protected void addGrid(boolean vertical, float bandTilt, float pieceTilt, int... counts) {
        int bands = counts.length;
        for (int i = 0; i < bands; i++) {
            float[] top = line(i, bands, bandTilt);
            float[] bottom = line(i + 1, bands, bandTilt);
            int c = counts[i];
            float tilt = i % 2 == 0 ? pieceTilt : -pieceTilt;
            for (int j = 0; j < c; j++) {
                float[] left = line(j, c, tilt);
                float[] right = line(j + 1, c, tilt);
                float[] q = new float[8];
                cross(top, left, q, 0);
                cross(top, right, q, 2);
                cross(bottom, right, q, 4);
                cross(bottom, left, q, 6);
                if (vertical) {
                    for (int k = 0; k < 8; k += 2) {
                        float t = q[k];
                        q[k] = q[k + 1];
                        q[k + 1] = t;
                    }
                }
                addArea(q);
            }
        }
    }

    /** Divider k of n as {start, end}; the outer ones are never tilted. */
    private static float[] line(int k, int n, float tilt) {
        float p = (float) k / n;
        if (k == 0 || k == n) return new float[]{p, p};
        return new float[]{p + tilt, p - tilt};
    }

    /** Crossing of band line y = a0 + (a1 - a0) x with piece line x = b0 + (b1 - b0) y. */
    private static void cross(float[] a, float[] b, float[] out, int at) {
        float ka = a[1] - a[0];
        float kb = b[1] - b[0];
        float x = (b[0] + kb * a[0]) / (1 - kb * ka);
        out[at] = x;
        out[at + 1] = a[0] + ka * x;
    }
}
