/*
 * Handles a (position, tech) click from the successor list by opening a TechFragment for that tech
 * in place of the fragment held by the given SucTechsAdapterLambda; the position is ignored.
 */
package app.cydario.ui;

import app.cydario.data.Tech;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TechInfoHandler extends Lambda<Unit> implements Function2<Integer, Tech, Unit> {
    public final SucTechsAdapterLambda sucTechsLambda;

    public TechInfoHandler(SucTechsAdapterLambda sucTechsAdapterLambda) {
        super(2);
        this.sucTechsLambda = sucTechsAdapterLambda;
    }

    @Override
    public Unit invoke(Integer num, Tech tech) {
        invoke(num.intValue(), tech);
        return Unit.INSTANCE;
    }

    /**
     * A null tech is rejected by Kotlin's parameter null-check, which throws before any fragment
     * is built.
     */
    public final void invoke(int i, Tech it) {
        if (it != null) {
            BaseTechFragment fragment = this.sucTechsLambda.fragment;
            TechFragment techFragment = new TechFragment();
            BaseTechFragment.withTechId(techFragment, it);
            fragment.replaceFragment(techFragment);
        } else {
            Intrinsics.checkNotNullParameter(it, "it");
            throw null;
        }
    }
}
