// Stand-in for the com.flask.colorpicker library (not served by any registry this project
// reaches), written from its caller ResourceEditFragment: only what that caller uses.
package com.flask.colorpicker.builder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.flask.colorpicker.ColorPickerView;

/**
 * Builds a dialog showing {@code density} swatches spread around the hue circle, a lightness
 * slider and a preview of the colour they make. Each swatch is tagged with its colour (an
 * Integer); the slider's content description is "lightness". The positive button hands the
 * previewed colour to its {@link ColorPickerClickListener}.
 */
public final class ColorPickerDialogBuilder {
    private static final int COLUMNS = 6;

    private final Context context;
    private int density = COLUMNS;
    private int positiveTextId;
    private ColorPickerClickListener positiveListener;
    private int negativeTextId;
    private DialogInterface.OnClickListener negativeListener;

    private ColorPickerDialogBuilder(final Context context) {
        this.context = context;
    }

    public static ColorPickerDialogBuilder with(final Context context) {
        return new ColorPickerDialogBuilder(context);
    }

    /**
     * Ignored here, whereas the library draws its wheel with the renderer this type selects.
     */
    public ColorPickerDialogBuilder wheelType(final ColorPickerView.WHEEL_TYPE wheelType) {
        return this;
    }

    public ColorPickerDialogBuilder density(final int density) {
        this.density = density;
        return this;
    }

    public ColorPickerDialogBuilder setPositiveButton(final int textId,
            final ColorPickerClickListener listener) {
        positiveTextId = textId;
        positiveListener = listener;
        return this;
    }

    public ColorPickerDialogBuilder setNegativeButton(final int textId,
            final DialogInterface.OnClickListener listener) {
        negativeTextId = textId;
        negativeListener = listener;
        return this;
    }

    /** The stand-in's only slider is the lightness slider, so this changes nothing. */
    public ColorPickerDialogBuilder lightnessSliderOnly() {
        return this;
    }

    public AlertDialog build() {
        final float dp = context.getResources().getDisplayMetrics().density;
        // The hue in degrees and the lightness from 0 (black) over 0.5 (pure hue) to 1 (white).
        final float[] choice = {0f, 0.5f};
        final LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        final int padding = (int) (16 * dp);
        root.setPadding(padding, padding, padding, padding);

        final View preview = new View(context);
        preview.setBackgroundColor(toColor(choice));
        root.addView(preview, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, (int) (48 * dp)));

        final GridLayout swatches = new GridLayout(context);
        swatches.setColumnCount(Math.max(1, Math.min(density, COLUMNS)));
        for (int i = 0; i < density; i++) {
            final float hue = 360f * i / density;
            final int color = toColor(new float[] {hue, 0.5f});
            final View swatch = new View(context);
            swatch.setBackgroundColor(color);
            swatch.setTag(color);
            swatch.setContentDescription(String.format("#%06X", color & 0xFFFFFF));
            swatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    choice[0] = hue;
                    preview.setBackgroundColor(toColor(choice));
                }
            });
            final GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = (int) (40 * dp);
            params.height = (int) (40 * dp);
            params.setMargins((int) (4 * dp), (int) (4 * dp), (int) (4 * dp), (int) (4 * dp));
            swatches.addView(swatch, params);
        }
        root.addView(swatches);

        final SeekBar lightness = new SeekBar(context);
        lightness.setContentDescription("lightness");
        lightness.setMax(100);
        lightness.setProgress(50);
        lightness.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(final SeekBar seekBar, final int progress,
                    final boolean fromUser) {
                choice[1] = progress / 100f;
                preview.setBackgroundColor(toColor(choice));
            }

            @Override
            public void onStartTrackingTouch(final SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(final SeekBar seekBar) {
            }
        });
        root.addView(lightness);

        final AlertDialog.Builder builder = new AlertDialog.Builder(context).setView(root);
        if (positiveListener != null) {
            builder.setPositiveButton(positiveTextId, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(final DialogInterface dialog, final int which) {
                    final int selected = toColor(choice);
                    positiveListener.onClick(dialog, selected, new Integer[] {selected});
                }
            });
        }
        if (negativeTextId != 0) {
            builder.setNegativeButton(negativeTextId, negativeListener);
        }
        return builder.create();
    }

    /** An opaque colour from {hue, lightness} at full saturation (HSL turned into HSV). */
    private static int toColor(final float[] hueLightness) {
        final float lightness = hueLightness[1];
        final float value = Math.min(1f, 2f * lightness);
        final float saturation = lightness <= 0.5f ? 1f : 2f * (1f - lightness);
        return Color.HSVToColor(new float[] {hueLightness[0], saturation, value});
    }
}
