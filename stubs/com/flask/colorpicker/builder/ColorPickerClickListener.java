// Stand-in for the com.flask.colorpicker library (not served by any registry this project
// reaches), written from its caller ResourceEditFragment: only what that caller uses.
package com.flask.colorpicker.builder;

import android.content.DialogInterface;

/** Receives the chosen colour when the picker's positive button is pressed. */
public interface ColorPickerClickListener {
    void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors);
}
