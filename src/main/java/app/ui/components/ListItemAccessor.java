package app.ui.components;

import java.util.List;

import kotlin.jvm.functions.Function1;

// Looks up the item at the given index; no value is produced for it.
public final class ListItemAccessor implements Function1 {
    public final List $items;

    public ListItemAccessor(List list) {
        this.$items = list;
    }

    @Override
    public final Object invoke(Object obj) {
        int it = ((Number) obj).intValue();
        // The index must lie within the list, since get throws otherwise. The result is always
        // null.
        this.$items.get(it);
        return null;
    }
}
