package app.ui.component;

import androidx.compose.material3.SheetValue;

/**
 * Sheet-state test that is true only for SheetValue.Expanded and false for every other value,
 * including null.
 */
public final class SheetExpandedPredicate extends o3.i_2 implements u3.e_2 {
    public Object value;

    public SheetExpandedPredicate(int i, m3.e_2 continuation) {
        super(i, continuation);
    }

    @Override
    public final m3.e_2 create(Object obj, m3.e_2 continuation) {
        // Arity 2 covers the sheet value plus the continuation.
        SheetExpandedPredicate predicate = new SheetExpandedPredicate(2, continuation);
        predicate.value = obj;
        return predicate;
    }

    @Override
    public final Object invoke(Object sheetValue, Object continuation) {
        return ((SheetExpandedPredicate) create(sheetValue, (m3.e_2) continuation)).invokeSuspend(j3.k_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        m3.h_2.J1(obj);
        return Boolean.valueOf(this.value == SheetValue.Expanded);
    }
}
