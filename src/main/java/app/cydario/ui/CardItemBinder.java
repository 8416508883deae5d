/*
 * Turns any item into its text with String.valueOf, so a null item becomes the text "null"; the
 * shared INSTANCE serves as SimpleListAdapter's default view binder.
 */
package app.cydario.ui;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CardItemBinder extends Lambda<String> implements Function1<Object, String> {
    public static final CardItemBinder INSTANCE = new CardItemBinder();

    @Override
    public String invoke(Object item) {
        return String.valueOf(item);
    }

    public CardItemBinder() {
        super(1);
    }
}
