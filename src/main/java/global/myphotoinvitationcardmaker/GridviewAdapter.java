/*
 * Gives the category grid its cell count from the names array, while the inherited image handling
 * draws each cell.
 */
package global.myphotoinvitationcardmaker;

import android.content.Context;

/**
 * CardItemList's grid of the cards of one category. The count comes from the names, and cell p
 * shows images[p], so both arrays must have the same length.
 */
public class GridviewAdapter extends CardArrayAdapter {

    String[] names;

    public GridviewAdapter(Context ctx, String[] names, Integer[] images) {
        super(ctx, images);
        this.names = names;
    }

    /**
     * Eight names give cells 0 to 7, each of which reads images[p].
     */
    @Override
    public int getCount() {
        return names.length;
    }
}
