/* Stand-in for the puzzle library com.xiaopo.flying.puzzle, which no registry serves: a square view that draws pictures into the areas of a PuzzleLayout. */
package com.xiaopo.flying.puzzle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class SquarePuzzleView extends View {
    private static final int HANDLE_COLOR = 0xFF99BBFB;

    private final Paint piecePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix matrix = new Matrix();
    private final RectF bounds = new RectF();
    private final RectF picture = new RectF();
    private final List<PuzzlePiece> pieces = new ArrayList<>();
    private PuzzleLayout layout;
    private PuzzlePiece handling;
    private boolean needDrawLine;
    private boolean needDrawOuterLine;
    private int lineSize = 4;
    private int lineColor = Color.WHITE;
    private float pieceRadian;
    private boolean touchEnable = true;

    public SquarePuzzleView(Context context) {
        this(context, null);
    }

    public SquarePuzzleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(Math.max(1f, density));
        handlePaint.setStyle(Paint.Style.STROKE);
        handlePaint.setStrokeWidth(3 * density);
        handlePaint.setColor(HANDLE_COLOR);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int h = MeasureSpec.getSize(heightMeasureSpec);
        boolean freeW = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED;
        boolean freeH = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED;
        int size = freeW && freeH ? Math.max(getSuggestedMinimumWidth(), getSuggestedMinimumHeight())
                : freeW ? h : freeH ? w : Math.min(w, h);
        setMeasuredDimension(size, size);
    }

    public void setPuzzleLayout(PuzzleLayout puzzleLayout) {
        layout = puzzleLayout;
        pieces.clear();
        handling = null;
        for (int i = 0; layout != null && i < layout.getAreaCount(); i++) pieces.add(new PuzzlePiece(i));
        invalidate();
    }

    /** Puts the bitmaps into the empty areas, in area order. */
    public void addPieces(List<Bitmap> bitmaps) {
        int next = 0;
        for (Bitmap bitmap : bitmaps) {
            while (next < pieces.size() && pieces.get(next).bitmap != null) next++;
            if (next >= pieces.size()) break;
            pieces.get(next).setBitmap(bitmap, null);
        }
        invalidate();
    }

    /** Replaces the picture of the selected piece. */
    public void replace(Bitmap bitmap, String path) {
        if (handling == null || bitmap == null) return;
        handling.setBitmap(bitmap, path);
        invalidate();
    }

    public void setNeedDrawLine(boolean needDrawLine) {
        this.needDrawLine = needDrawLine;
        invalidate();
    }

    public void setNeedDrawOuterLine(boolean needDrawOuterLine) {
        this.needDrawOuterLine = needDrawOuterLine;
        invalidate();
    }

    public void setLineSize(int lineSize) {
        this.lineSize = Math.max(0, lineSize);
        invalidate();
    }

    public int getLineSize() {
        return lineSize;
    }

    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
        invalidate();
    }

    public void setPieceRadian(float pieceRadian) {
        this.pieceRadian = Math.max(0f, pieceRadian);
        invalidate();
    }

    public float getPieceRadian() {
        return pieceRadian;
    }

    public void setTouchEnable(boolean touchEnable) {
        this.touchEnable = touchEnable;
    }

    public void clearHandling() {
        handling = null;
        invalidate();
    }

    public PuzzlePiece getHandlingPiece() {
        return handling;
    }

    public void rotate(float degrees) {
        if (handling == null) return;
        handling.orientation.postRotate(degrees);
        invalidate();
    }

    public void flipHorizontally() {
        if (handling == null) return;
        handling.orientation.postScale(-1f, 1f);
        invalidate();
    }

    public void flipVertically() {
        if (handling == null) return;
        handling.orientation.postScale(1f, -1f);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touch here only selects the area under the finger on ACTION_DOWN and clicks on
        // ACTION_UP; nothing is moved or zoomed, unlike the library's puzzle view, where the
        // pieces can be dragged and zoomed with the fingers and the dividing lines dragged.
        if (!touchEnable || layout == null) return super.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            handling = null;
            for (PuzzlePiece piece : pieces) {
                if (contains(outline(piece.areaIndex, false), event.getX(), event.getY())) handling = piece;
            }
            invalidate();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            performClick();
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (layout == null) return;
        for (PuzzlePiece piece : pieces) {
            float[] poly = outline(piece.areaIndex, true);
            if (poly == null) continue;
            Path path = roundedPath(poly, pieceRadian);
            if (piece.shader != null) {
                bounds.set(poly[0], poly[1], poly[0], poly[1]);
                for (int k = 2; k < poly.length; k += 2) bounds.union(poly[k], poly[k + 1]);
                fit(piece);
                piece.shader.setLocalMatrix(matrix);
                piecePaint.setShader(piece.shader);
                canvas.drawPath(path, piecePaint);
            } else {
                linePaint.setColor(lineColor);
                canvas.drawPath(path, linePaint);
            }
            if (piece == handling) canvas.drawPath(path, handlePaint);
        }
    }

    /** Centre-crops the piece's picture, turned by its orientation, into bounds. */
    private void fit(PuzzlePiece piece) {
        int bw = piece.bitmap.getWidth();
        int bh = piece.bitmap.getHeight();
        matrix.setTranslate(-bw / 2f, -bh / 2f);
        matrix.postConcat(piece.orientation);
        picture.set(0, 0, bw, bh);
        matrix.mapRect(picture);
        float scale = Math.max(bounds.width() / picture.width(), bounds.height() / picture.height());
        matrix.postScale(scale, scale);
        matrix.postTranslate(bounds.centerX(), bounds.centerY());
    }

    /** The area in view pixels; inset leaves the line gaps (half a line inside, a whole one at the border). */
    private float[] outline(int index, boolean inset) {
        float[] unit = layout.getArea(index);
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        int n = unit.length / 2;
        float[] p = new float[unit.length];
        float[] gaps = new float[n];
        for (int k = 0; k < n; k++) {
            p[2 * k] = getPaddingLeft() + unit[2 * k] * w;
            p[2 * k + 1] = getPaddingTop() + unit[2 * k + 1] * h;
            int m = (k + 1) % n;
            boolean outer = sameBorder(unit[2 * k], unit[2 * m]) || sameBorder(unit[2 * k + 1], unit[2 * m + 1]);
            gaps[k] = outer ? (needDrawOuterLine ? lineSize : 0) : (needDrawLine ? lineSize / 2f : 0);
        }
        return inset ? inset(p, gaps) : p;
    }

    private static boolean sameBorder(float a, float b) {
        return (Math.abs(a) < 1e-4f && Math.abs(b) < 1e-4f) || (Math.abs(a - 1) < 1e-4f && Math.abs(b - 1) < 1e-4f);
    }

    private static float signedArea(float[] p) {
        int n = p.length / 2;
        float sum = 0;
        for (int k = 0; k < n; k++) {
            int m = (k + 1) % n;
            sum += p[2 * k] * p[2 * m + 1] - p[2 * m] * p[2 * k + 1];
        }
        return sum / 2;
    }

    /** Moves each edge of a convex polygon inwards by gaps[edge]; null when nothing is left. */
    private static float[] inset(float[] p, float[] gaps) {
        int n = p.length / 2;
        float area = signedArea(p);
        if (area == 0) return null;
        float side = Math.signum(area);
        float[] ox = new float[n], oy = new float[n], dx = new float[n], dy = new float[n];
        for (int k = 0; k < n; k++) {
            int m = (k + 1) % n;
            float ex = p[2 * m] - p[2 * k];
            float ey = p[2 * m + 1] - p[2 * k + 1];
            float len = Math.max(1e-6f, (float) Math.hypot(ex, ey));
            dx[k] = ex / len;
            dy[k] = ey / len;
            ox[k] = p[2 * k] - dy[k] * side * gaps[k];
            oy[k] = p[2 * k + 1] + dx[k] * side * gaps[k];
        }
        float[] out = new float[p.length];
        for (int k = 0; k < n; k++) {
            int j = (k + n - 1) % n;
            float denom = dx[j] * dy[k] - dy[j] * dx[k];
            float t = Math.abs(denom) < 1e-6f ? 0 : ((ox[k] - ox[j]) * dy[k] - (oy[k] - oy[j]) * dx[k]) / denom;
            out[2 * k] = Math.abs(denom) < 1e-6f ? ox[k] : ox[j] + t * dx[j];
            out[2 * k + 1] = Math.abs(denom) < 1e-6f ? oy[k] : oy[j] + t * dy[j];
        }
        return signedArea(out) * side > 0 ? out : null;
    }

    /** The polygon with each corner rounded by up to radius (never more than half an adjacent edge). */
    private static Path roundedPath(float[] p, float radius) {
        Path path = new Path();
        int n = p.length / 2;
        for (int k = 0; k < n; k++) {
            float x = p[2 * k];
            float y = p[2 * k + 1];
            int a = (k + n - 1) % n;
            int b = (k + 1) % n;
            float ax = p[2 * a] - x, ay = p[2 * a + 1] - y, bx = p[2 * b] - x, by = p[2 * b + 1] - y;
            float la = (float) Math.hypot(ax, ay), lb = (float) Math.hypot(bx, by);
            float r = Math.min(radius, Math.min(la, lb) / 2);
            if (r <= 0) {
                if (k == 0) path.moveTo(x, y);
                else path.lineTo(x, y);
                continue;
            }
            if (k == 0) path.moveTo(x + ax / la * r, y + ay / la * r);
            else path.lineTo(x + ax / la * r, y + ay / la * r);
            path.quadTo(x, y, x + bx / lb * r, y + by / lb * r);
        }
        path.close();
        return path;
    }

    private static boolean contains(float[] p, float x, float y) {
        boolean in = false;
        int n = p.length / 2;
        for (int i = 0, j = n - 1; i < n; j = i++) {
            float xi = p[2 * i], yi = p[2 * i + 1], xj = p[2 * j], yj = p[2 * j + 1];
            if ((yi > y) != (yj > y) && x < (xj - xi) * (y - yi) / (yj - yi) + xi) in = !in;
        }
        return in;
    }
}
