// Small working replacement for the colour picker yuku.ambilwarna.AmbilWarnaDialog, which no registry
// here serves: a dialog built in code with hue, saturation and value bars (and an alpha bar when asked)
// over a swatch of the colour. OK hands the picked colour to onOk, Cancel calls onCancel.
package yuku.ambilwarna;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

public class AmbilWarnaDialog {

    public interface OnAmbilWarnaListener {
        void onCancel(AmbilWarnaDialog dialog);

        void onOk(AmbilWarnaDialog dialog, int color);
    }

    private final AlertDialog dialog;
    private final View swatch;
    /** Hue (0 to 360), saturation and value (0 to 100 each), then alpha (0 to 255). */
    private final int[] values = new int[4];

    public AmbilWarnaDialog(Context context, int color, boolean supportsAlpha, final OnAmbilWarnaListener listener) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        // Hue is rounded to whole degrees, and saturation and value to whole percent, so OK on an
        // untouched picker can return a colour slightly off the one given, unlike the library,
        // which keeps the HSV values as floats.
        values[0] = Math.round(hsv[0]);
        values[1] = Math.round(hsv[1] * 100);
        values[2] = Math.round(hsv[2] * 100);
        values[3] = supportsAlpha ? Color.alpha(color) : 255;

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        swatch = new View(context);
        layout.addView(swatch, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 120));
        int[] max = {360, 100, 100, 255};
        for (int i = 0; i < (supportsAlpha ? 4 : 3); i++) {
            final int index = i;
            SeekBar bar = new SeekBar(context);
            bar.setMax(max[i]);
            bar.setProgress(values[i]);
            bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    values[index] = progress;
                    swatch.setBackgroundColor(getColor());
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
            layout.addView(bar);
        }
        swatch.setBackgroundColor(getColor());

        dialog = new AlertDialog.Builder(context)
                .setView(layout)
                .setPositiveButton(android.R.string.ok, (d, which) -> listener.onOk(this, getColor()))
                .setNegativeButton(android.R.string.cancel, (d, which) -> listener.onCancel(this))
                .setOnCancelListener(d -> listener.onCancel(this))
                .create();
    }

    private int getColor() {
        return Color.HSVToColor(values[3], new float[]{values[0], values[1] / 100f, values[2] / 100f});
    }

    public void show() {
        dialog.show();
    }
}
