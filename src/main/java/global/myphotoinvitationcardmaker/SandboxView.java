/*
 * Shows one bitmap through a Matrix and rebuilds that matrix on every move from savedMatrix plus
 * the change between start and the current gesture, so moves never compound. gesture reduces an
 * event to focus, spread, angle and finger count, which onTouchEvent compares.
 */
package global.myphotoinvitationcardmaker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;

/**
 * The photo picked from the gallery. One finger moves it; two fingers scale and rotate it about
 * the point between them. The drawn picture is the bitmap under matrix.
 */
public class SandboxView extends View {

    Bitmap bitmap;
    Matrix matrix = new Matrix();
    /**
     * The matrix and the gesture (focus x, focus y, finger distance, finger angle, finger count)
     * when the number of fingers last changed; each move applies to this state.
     */
    Matrix savedMatrix = new Matrix();
    float[] start;

    public SandboxView(Context context, Bitmap bitmap) {
        super(context);
        this.bitmap = bitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Without a bitmap nothing is drawn and the view stays transparent.
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, matrix, null);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                savedMatrix.set(matrix);
                start = gesture(event, -1);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The fingers that stay down go on from here.
                savedMatrix.set(matrix);
                // The lifting finger is still in this event, so its index is skipped to measure
                // only the fingers that remain.
                start = gesture(event, event.getActionIndex());
                break;
            case MotionEvent.ACTION_MOVE:
                float[] now = gesture(event, -1);
                matrix.set(savedMatrix);
                matrix.postTranslate(now[0] - start[0], now[1] - start[1]);
                // Needs two fingers at both ends, and a nonzero start spread so the division is
                // defined. From (30,30),(50,50) to (30,30),(70,70): focus goes from (40,40) to
                // (50,50), spread from 28.3 to 56.6 so the scale is 2, and the angle stays 45 so
                // there is no turn.
                if (start[4] == 2 && now[4] == 2 && start[2] > 0) {
                    float scale = now[2] / start[2];
                    matrix.postScale(scale, scale, now[0], now[1]);
                    // Angles lie in −180..180, so a small turn across that seam gives a delta near
                    // 360, which draws as the same small turn.
                    matrix.postRotate(now[3] - start[3], now[0], now[1]);
                }
                invalidate();
                break;
        }
        return true;
    }

    /**
     * The focus, distance and angle of the first two fingers down, leaving out pointer skip.
     */
    private static float[] gesture(MotionEvent event, int skip) {
        float[] x = new float[2], y = new float[2];
        int n = 0;
        for (int i = 0; i < event.getPointerCount() && n < 2; i++) {
            if (i != skip) {
                x[n] = event.getX(i);
                y[n] = event.getY(i);
                n++;
            }
        }
        // With one finger the second point copies the first, giving a focus on that finger, spread
        // 0 and angle 0.
        if (n < 2) {
            x[1] = x[0];
            y[1] = y[0];
        }
        return new float[]{(x[0] + x[1]) / 2, (y[0] + y[1]) / 2, (float) Math.hypot(x[1] - x[0], y[1] - y[0]),
                (float) Math.toDegrees(Math.atan2(y[1] - y[0], x[1] - x[0])), n};
    }
}
