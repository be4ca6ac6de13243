/*
 * Adapts a boxed id array to DataListAdapterShader by unboxing each element into an int array; a
 * null element throws NullPointerException during construction.
 */
package global.myphotoinvitationcardmaker;

import android.content.Context;

import java.util.Arrays;

/**
 * Catogary's Gallery of categories: one image per entry of clob.img_list, shown the way
 * DataListAdapterShader shows its ids.
 */
public class CardArrayAdapter extends DataListAdapterShader {

    public CardArrayAdapter(Context ctx, Integer[] items) {
        super(ctx, Arrays.stream(items).mapToInt(Integer::intValue).toArray());
    }
}
