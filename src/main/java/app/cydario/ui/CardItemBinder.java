package app.cydario.ui;

/**
 * Default binder that turns any item, including null, into text using String.valueOf.
 */
public final class CardItemBinder extends e.f.b.d_2 implements e.f.a.b_2 {
    public static final CardItemBinder INSTANCE = new CardItemBinder();

    @Override
    public Object c(Object item) {
        return String.valueOf(item);
    }

    public CardItemBinder() {
        super(1);
    }
}
