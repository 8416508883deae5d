// Stand-in for the com.flask.colorpicker library (not served by any registry this project
// reaches), written from its caller ResourceEditFragment: only what that caller uses.
package com.flask.colorpicker;

/** Holds the wheel types a picker can be asked for. */
public final class ColorPickerView {
    private ColorPickerView() {
    }

    /** The look of the colour choice; the stand-in draws the same swatches for every type. */
    public enum WHEEL_TYPE {
        /**
         * Only FLOWER exists here; the library's enum also has CIRCLE.
         */
        FLOWER
    }
}
