package yuku.ambilwarna;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

/**
 * Stand-in for the AmbilWarna colour picker: hue, saturation and value sliders over a preview
 * swatch. OK hands the chosen colour to onOk, Cancel calls onCancel.
 */
public class AmbilWarnaDialog {

    public interface OnAmbilWarnaListener {
        void onCancel(AmbilWarnaDialog dialog);

        void onOk(AmbilWarnaDialog dialog, int color);
    }

    private final AlertDialog dialog;
    private final float[] hsv = new float[3];

    public AmbilWarnaDialog(Context context, int initialColor, final OnAmbilWarnaListener listener) {
        Color.colorToHSV(initialColor, hsv);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        final View swatch = new View(context);
        swatch.setBackgroundColor(Color.HSVToColor(hsv));
        layout.addView(swatch, LinearLayout.LayoutParams.MATCH_PARENT, 150);
        for (int i = 0; i < 3; i++) {
            final int channel = i;
            SeekBar bar = new SeekBar(context);
            // Hue moves in whole degrees and saturation and value in hundredths, so the channel a
            // bar moves is rounded; the library picks colours on a continuous hue strip and
            // saturation-value square.
            bar.setMax(i == 0 ? 360 : 100);
            bar.setProgress(Math.round(i == 0 ? hsv[0] : hsv[i] * 100));
            bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    hsv[channel] = channel == 0 ? progress : progress / 100f;
                    swatch.setBackgroundColor(Color.HSVToColor(hsv));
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
        dialog = new AlertDialog.Builder(context)
                .setView(layout)
                .setPositiveButton(android.R.string.ok, (d, w) -> listener.onOk(this, Color.HSVToColor(hsv)))
                .setNegativeButton(android.R.string.cancel, (d, w) -> listener.onCancel(this))
                .setOnCancelListener(d -> listener.onCancel(this))
                .create();
    }

    public void show() {
        dialog.show();
    }
}
