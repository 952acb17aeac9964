/*
 * Supplies a sticky-header list. getView draws the city name, getHeaderView draws the py text, and
 * getHeaderId groups consecutive rows under one header. setData swaps in a new list and refreshes
 * the view.
 */
package com.dorronor.houseStaff.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorronor.houseStaff.R;
import com.dorronor.houseStaff.model.City;

import java.util.ArrayList;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/**
 * Rows of city names under sticky headers of their py letter; the header id is the letter's char,
 * so the list must be ordered by letter.
 */
public class SelectCityAdapter extends BaseAdapter implements StickyListHeadersAdapter {
    private final LayoutInflater inflater;
    /**
     * The list starts empty, so the adapter reports no rows until setData is called.
     */
    private ArrayList<City> list = new ArrayList<City>();

    public SelectCityAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setData(ArrayList<City> list) {
        // The given list is kept by reference, not copied.
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public City getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_city, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_city_name)).setText(getItem(position).getCity_name());
        return convertView;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_city_header, parent, false);
        }
        ((TextView) convertView).setText(getItem(position).getPy());
        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        // The id is the numeric value of py's first char: py "B" gives 66 for every row starting
        // with B. An empty py makes charAt throw.
        return getItem(position).getPy().charAt(0);
    }
}
