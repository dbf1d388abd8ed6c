/*
 * Binds each SearchResults entry to a thumb_row view: a thumbnail decoded from an asset, the name,
 * family and author texts, and a check-box image chosen from the row's check code. The adapter
 * reads the caller's list directly, so getCount and getView always reflect its current contents.
 * The row position is stored on the check image for the click handler.
 */
package com.eldelix.mawildflowers;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Shows the rows of the results list. It holds the very list that ThumbScroller refills, so a
 * notifyDataSetChanged after processList shows the new rows.
 */
public class MyCustomBaseAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<SearchResults> searchArrayList;

    public MyCustomBaseAdapter(Context context, ArrayList<SearchResults> results) {
        this.context = context;
        searchArrayList = results;
    }

    public int getCount() {
        return searchArrayList.size();
    }

    public Object getItem(int position) {
        return searchArrayList.get(position);
    }

    /**
     * The position doubles as the id, so ids shift whenever the list is refilled.
     */
    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row keeps its old views and values, so every field below is set on each call
        // rather than only when the row is inflated.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.thumb_row, parent, false);
        }
        SearchResults sr = searchArrayList.get(position);
        ImageView thumb = (ImageView) convertView.findViewById(R.id.thumb);
        try {
            // getTname is an asset path; a missing asset throws IOException and leaves the row
            // with no thumbnail.
            InputStream is = context.getAssets().open(sr.getTname());
            thumb.setImageBitmap(BitmapFactory.decodeStream(is));
            is.close();
        } catch (IOException e) {
            // Clearing the image matters for recycled rows, which would otherwise keep the
            // previous plant's thumbnail.
            thumb.setImageDrawable(null);
        }
        ((TextView) convertView.findViewById(R.id.cname)).setText(sr.getCname());
        ((TextView) convertView.findViewById(R.id.sname)).setText(sr.getSname());
        ((TextView) convertView.findViewById(R.id.fname)).setText(sr.getFname() + " " + sr.getFname2());
        ((TextView) convertView.findViewById(R.id.author)).setText(sr.getAuthor());
        ImageView check = (ImageView) convertView.findViewById(R.id.check);
        // "C" and "G" get the green boxes; "B" and any other code fall through to the black box.
        switch (sr.getCheck()) {
            case "C":
                check.setImageResource(R.drawable.green_checked_box);
                break;
            case "G":
                check.setImageResource(R.drawable.green_check_box);
                break;
            default:
                check.setImageResource(R.drawable.black_check_box);
                break;
        }
        // onCheckClick reads the row from this tag
        check.setTag(position);
        return convertView;
    }
}
