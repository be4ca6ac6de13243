/*
 * Passes the sticker ids to DataListAdapterShader unchanged, with no copy or conversion here.
 */
package global.myphotoinvitationcardmaker;

import android.content.Context;

/**
 * EditImage's sticker grid: one image per entry of clob.mThumbIds_emogies, shown the way
 * DataListAdapterShader shows its ids.
 */
public class ImageAdapter_Emogies extends DataListAdapterShader {

    public ImageAdapter_Emogies(Context ctx, int[] items) {
        super(ctx, items);
    }
}
