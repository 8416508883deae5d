/*
 * Produces a new table row view each time it is invoked, inflating tablerow with the stored
 * container as parent but without attaching it. UnitDetailFragment hands instances to
 * TechFragment.fillTableRows to build its tables.
 */
package app.cydario.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import welmefen.tech_tree.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class UnitRowFactory extends Lambda<View> implements Function0<View> {
    public final int type;
    /**
     * Held as Object and cast on each call, so they must be a LayoutInflater and a ViewGroup, or
     * invoke throws ClassCastException.
     */
    public final Object inflater;
    public final Object container;

    public UnitRowFactory(int type, Object inflater, Object container) {
        super(0);
        this.type = type;
        this.inflater = inflater;
        this.container = container;
    }

    @Override
    public final View invoke() {
        // Types 0 and 1 build the same row; any other type ends in a NullPointerException from
        // throw null.
        switch (type) {
            case 0:
                View view = ((LayoutInflater)inflater).inflate(R.layout.tablerow, (ViewGroup)container, false);
                Intrinsics.checkNotNullExpressionValue(view, "inflater.inflate(R.layou\u2026blerow, container, false)");
                return view;
            case 1:
                view = ((LayoutInflater)inflater).inflate(R.layout.tablerow, (ViewGroup)container, false);
                Intrinsics.checkNotNullExpressionValue(view, "inflater.inflate(R.layou\u2026blerow, container, false)");
                return view;
            default:
                throw null;
        }
    }
}
