/*
 * Adapter that shows each drawable id from the array as a decoded bitmap in an inflated spinner2
 * row. Callers must use the two-argument constructor, since getCount reads the array length and
 * the no-argument constructor leaves it null.
 */
package global.myphotoinvitationcardmaker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

public class DataListAdapterColor extends BaseAdapter{

    Context context=null;
    int submain[]=null;

    public DataListAdapterColor() 
    {

    }
    public DataListAdapterColor(Context ctx, int[] items) {
        super();

        context=ctx;
        submain=items;
    }
    @Override
    public int getCount() {

        return submain.length;
    }

    @Override
    public Object getItem(int position) {

        return null;
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    @SuppressLint("ViewHolder") public View getView(int position, View convertView, ViewGroup parent) {


        View row=LayoutInflater.from(context).inflate(R.layout.spinner2, parent, false);

        ImageView img1=(ImageView)row.findViewById(R.id.imageview123);

        Bitmap bitmap_image_id = BitmapFactory.decodeResource(context.getResources(), submain[position]);
        img1.setImageBitmap(bitmap_image_id);


        return row;
    }

}
