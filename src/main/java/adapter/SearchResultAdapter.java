/*
 * Feeds a ListView from a list of strings. Each string is split on "#", and its two halves fill
 * the two TextViews of a searchresultrow layout; a recycled row is reused when the ListView offers
 * one. setList swaps the backing list and asks the ListView to redraw, so later searches can reuse
 * one adapter.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import in.co.telmebex.R;

/**
 * One row an entry of the form "WrdAsm (pRoman)#WrdEng": the Assamese word with its roman form,
 * then the English word.
 */
public class SearchResultAdapter extends BaseAdapter {
    private final Context context;
    private ArrayList<String> list;

    public SearchResultAdapter(Context context, ArrayList<String> list) {
        this.context = context;
        this.list = list;
    }

    public void setList(ArrayList<String> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.searchresultrow, parent, false);
        }
        // Every entry needs a "#" followed by text: "পানী (pānī)#water" gives {"পানী (pānī)",
        // "water"}. With limit 0, trailing empty strings are dropped, so "x#" or "x" gives one
        // element and splt[1] throws.
        String[] splt = list.get(position).split("#", 0);
        ((TextView) convertView.findViewById(R.id.tvrowassamese)).setText(splt[0]);
        ((TextView) convertView.findViewById(R.id.tvrowenglish)).setText(splt[1]);
        return convertView;
    }
}
