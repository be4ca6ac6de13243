/*
 * Adapter that shows each drawable id from the array in an inflated spinner2 row, setting the
 * resource directly on the ImageView. Only the two-argument constructor fills the array that
 * getCount reads.
 */
package global.myphotoinvitationcardmaker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

public class DataListAdapterShader extends BaseAdapter{

    Context context=null;
    int submain[]=null;

    public DataListAdapterShader()
    {

    }
    public DataListAdapterShader(Context ctx, int[] items) {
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

        img1.setImageResource(submain[position]);
        return row;
    }

}
